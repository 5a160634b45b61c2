/*
 * Nests a permission class holding one custom permission name string constant.
 */
package com.selmevex.service;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.selmevex.service.permission.JPUSH_MESSAGE";
  }
}
