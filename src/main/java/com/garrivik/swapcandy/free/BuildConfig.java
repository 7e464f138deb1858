package com.garrivik.swapcandy.free;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garrivik.swapcandy.free";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "V1";
  public static final int VERSION_CODE = 233911;
  public static final String VERSION_NAME = "2.3.3911";
}
