package com.draderel.androidvpos;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.draderel.androidvpos";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yikayi";
  public static final int VERSION_CODE = 217;
  public static final String VERSION_NAME = "5.2.7";
}
