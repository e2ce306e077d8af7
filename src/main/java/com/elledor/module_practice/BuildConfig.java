package com.elledor.module_practice;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elledor.module_practice";
  public static final String BUILD_TYPE = "release";
}
