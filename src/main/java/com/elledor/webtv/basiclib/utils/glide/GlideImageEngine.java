/*
 * Image loading for the PictureSelector library. Each call is a plain Glide load into the given
 * ImageView, tied to the context it is given.
 */
package com.elledor.webtv.basiclib.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 相册选择器（PictureSelector）的图片加载：交给 Glide。BaseActivity 在每个页面回到前台时交给选择器。
 */
public class GlideImageEngine implements ImageEngine {

    /**
     * The class holds no state, so this one shared object serves every caller.
     */
    public static final GlideImageEngine INSTANCE = new GlideImageEngine();

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers and grid thumbnails are centre-cropped to fill their cells, while single
        // images load with Glide's default scaling.
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }
}
