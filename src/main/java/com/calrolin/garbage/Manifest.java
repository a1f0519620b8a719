/*
 * Holds the string name of the app's custom push-message permission.
 */
package com.calrolin.garbage;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.calrolin.garbage.permission.JPUSH_MESSAGE";
  }
}
