package com.elledor.webtv.basiclib.utils.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * Shared Glide request options. a and b are the names release-built callers use for getInstance
 * and getOptions.
 */
public class GlideOptionsUtils {
    private static final GlideOptionsUtils instance = new GlideOptionsUtils();

    private GlideOptionsUtils() {
    }

    public static GlideOptionsUtils getInstance() {
        return instance;
    }

    public static GlideOptionsUtils a() {
        return getInstance();
    }

    /**
     * Options showing placeholderRes while loading and errorRes when the image cannot be loaded.
     */
    public RequestOptions getOptions(int placeholderRes, int errorRes) {
        return new RequestOptions().placeholder(placeholderRes).error(errorRes);
    }

    public RequestOptions b(int placeholderRes, int errorRes) {
        return getOptions(placeholderRes, errorRes);
    }
}
