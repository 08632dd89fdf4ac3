package com.learning.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.learning.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "alpha";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "2.7.0";
  public static final boolean DEBUG_ENABLE = false;
}
