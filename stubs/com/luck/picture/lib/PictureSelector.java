/*
 * Stand-in for PictureSelector (com.luck.picture.lib), served from JitPack and not on any reachable
 * registry; a gallery/camera picker UI. Own code: create(...) returns a PictureSelectionModel that
 * opens the system picker for the chosen media kind; obtainMultipleResult(data) reads the picked
 * files back from the result Intent.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** Opens the picker for the given kind (PictureMimeType); the obfuscated name is l. */
    public PictureSelectionModel l(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return l(mimeType);
    }

    /** The files picked, read from the picker's result Intent. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    result.add(new LocalMedia(toPath(uri)));
                }
            }
        } else if (data.getData() != null) {
            result.add(new LocalMedia(toPath(data.getData())));
        }
        return result;
    }

    private static String toPath(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }
}
