package com.elledor.webtv.module_user;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.elledor.webtv.module_user";
  public static final String BUILD_TYPE = "release";
}
