package com.selmevex.service.model;

/**
 * Stock holder; no caller reads it yet.
 */
public class StockModel {
}
