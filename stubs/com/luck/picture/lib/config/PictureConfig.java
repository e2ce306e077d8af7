/*
 * Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib, served from JitPack and not on
 * any reachable registry): the request code its callers start the picker with.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
