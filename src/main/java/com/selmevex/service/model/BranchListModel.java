package com.selmevex.service.model;

/**
 * Branch entry; only named by callers.
 */
public class BranchListModel {
}
