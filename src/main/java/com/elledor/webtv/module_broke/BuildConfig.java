package com.elledor.webtv.module_broke;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elledor.webtv.module_broke";
  public static final String BUILD_TYPE = "release";
}
