/*
 * Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib, served from JitPack and not
 * on any reachable registry): the media kinds a picker can be opened for. o() is the image kind.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private PictureMimeType() {
    }

    public static int o() {
        return TYPE_IMAGE;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }
}
