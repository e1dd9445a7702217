package com.jallerix.sanfen;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * The permission name is prefixed with this app's application id.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.jallerix.sanfen.permission.JPUSH_MESSAGE";
  }
}
