package com.selmevex.service.ui.adapter;

/**
 * Branch list of the pay-type popup. CheckPayTypePopwindow only declares a field of this type and
 * never creates or calls it, so the class has no members.
 */
public class BranchListAdapter {
}
