package com.elledor.cloud.webtv.module_integral;

public final class BuildConfig {
    public static final boolean debug = false;
    public static final String applicationId = "com.elledor.cloud.webtv.module_integral";
    public static final String buildType = "release";
}
