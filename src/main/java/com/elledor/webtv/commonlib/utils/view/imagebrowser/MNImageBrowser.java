package com.elledor.webtv.commonlib.utils.view.imagebrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.elledor.webtv.commonlib.utils.phone.PhotoBrowserActivity;

import java.util.List;

/**
 * Opens the full-screen photo browser on a list of picture urls.
 */
public class MNImageBrowser {

    /**
     * Shows the pictures starting at position, growing out of the tapped view. An empty list
     * opens nothing; a position outside the list starts at the first picture.
     */
    public static void showImageBrowser(Context context, View view, int position, List<String> imageUrls) {
        if (context == null || imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        if (position < 0 || position >= imageUrls.size()) {
            position = 0;
        }
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putExtra("imageUrls", imageUrls.toArray(new String[0]));
        intent.putExtra("curImageUrl", imageUrls.get(position));
        Bundle options = null;
        if (context instanceof Activity) {
            if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ContextCompat.startActivity(context, intent, options);
    }
}
