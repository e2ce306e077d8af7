/*
 * Loads images for the picture-selector library through Glide. All loads go into a plain
 * ImageView, and one shared instance is handed out.
 */
package com.elledor.webtv.module_microvideo.shortvideo.shoot;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.module_microvideo.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 相册选择器的图片加载：交给 Glide
 */
public class GlideEngine implements ImageEngine {

    /**
     * Every createGlideEngine call returns this one instance; the class keeps no state.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The long-image view and the completion callback are not used; the image loads into imageView
     * just as in the simple overload.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Folder and grid thumbnails share the same options: center-cropped, with the default video
     * cover shown until the load finishes.
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop().placeholder(R.drawable.cover_video_default)).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop().placeholder(R.drawable.cover_video_default)).into(imageView);
    }
}
