package com.selmevex.service.model;

/**
 * Branch entry.
 */
public class BranchListModel {
}
