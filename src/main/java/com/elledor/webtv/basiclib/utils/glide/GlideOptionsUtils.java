package com.elledor.webtv.basiclib.utils.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * Shared Glide request options.
 */
public class GlideOptionsUtils {
    private static final GlideOptionsUtils instance = new GlideOptionsUtils();

    private GlideOptionsUtils() {
    }

    public static GlideOptionsUtils getInstance() {
        return instance;
    }

    /**
     * Options showing placeholderRes while loading and errorRes when the image cannot be loaded.
     */
    public RequestOptions getOptions(int placeholderRes, int errorRes) {
        return new RequestOptions().placeholder(placeholderRes).error(errorRes);
    }
}
