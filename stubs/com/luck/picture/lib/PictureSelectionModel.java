/*
 * Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib, served from JitPack and
 * not on any reachable registry). The option setters keep what the system picker can honour (how
 * many files) and accept the rest (crop, compress, camera, grid) without effect; h(requestCode)
 * starts the system picker for a result.
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private int maxCount = 9;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    /** Most files to pick. */
    public PictureSelectionModel m(int max) {
        maxCount = max;
        return this;
    }

    public PictureSelectionModel r(int min) { return this; }
    public PictureSelectionModel C(int mode) {
        if (mode == 1) {
            maxCount = 1;
        }
        return this;
    }
    public PictureSelectionModel t(int value) { return this; }
    public PictureSelectionModel n(boolean on) { return this; }
    public PictureSelectionModel w(boolean on) { return this; }
    public PictureSelectionModel q(boolean on) { return this; }
    public PictureSelectionModel a(boolean on) { return this; }
    public PictureSelectionModel i(boolean on) { return this; }
    public PictureSelectionModel f(boolean on) { return this; }
    public PictureSelectionModel b(boolean on) { return this; }
    public PictureSelectionModel E(boolean on) { return this; }
    public PictureSelectionModel F(boolean on) { return this; }
    public PictureSelectionModel e(int width, int height) { return this; }
    public PictureSelectionModel M(int x, int y) { return this; }

    /** Starts the system picker; the result comes back to onActivityResult with requestCode. */
    public void h(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == PictureMimeType.TYPE_VIDEO ? "video/*"
                : mimeType == PictureMimeType.TYPE_IMAGE ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        if (selector.fragment != null) {
            selector.fragment.startActivityForResult(intent, requestCode);
        } else if (selector.activity != null) {
            selector.activity.startActivityForResult(intent, requestCode);
        }
    }

    public void forResult(int requestCode) {
        h(requestCode);
    }
}
