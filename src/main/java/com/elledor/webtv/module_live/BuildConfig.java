package com.elledor.webtv.module_live;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elledor.webtv.module_live";
  public static final String BUILD_TYPE = "release";
}
