/*
 * Holds one shared string constant whose value is fromIntentFlag.
 */
package com.selmevex.service;

public class IntentConstant {
    public final static String FROMINTENTFLAG = "fromIntentFlag";
}
