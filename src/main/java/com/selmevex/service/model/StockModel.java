package com.selmevex.service.model;

/**
 * Stock holder.
 */
public class StockModel {
}
