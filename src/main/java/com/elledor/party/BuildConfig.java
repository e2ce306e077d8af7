package com.elledor.party;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.elledor.party";
  public static final String BUILD_TYPE = "release";
}
