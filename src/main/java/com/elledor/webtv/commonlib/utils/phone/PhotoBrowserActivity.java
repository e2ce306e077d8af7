/*
 * Shows a full-screen, swipeable gallery of the image URLs passed in the launching intent, opening
 * at the entry that matches curImageUrl. Each page is a zoomable PhotoView filled by Glide.
 * loadStates records which pages have a finished image. A single centre icon shows a spinning
 * loading image or an error image, but only for the selected page. The adapter's load callbacks
 * and the page-change listener share currentIndex and loadStates, so the icon hides when the
 * visible page finishes or when the user swipes to a page that is already loaded. The save button
 * turns the primary page's drawable into a bitmap and hands it to FileUtils.
 */
package com.elledor.webtv.commonlib.utils.phone;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elledor.webtv.basiclib.utils.FileUtils;
import com.elledor.webtv.commonlib.R;

import es.dmoral.toasty.Toasty;

/**
 * Other modules open this screen by this route path. The caller must supply the string array extra
 * imageUrls and the string extra curImageUrl.
 */
@Route(path = "/common/photo")
public class PhotoBrowserActivity extends Activity implements View.OnClickListener{
    /**
     * Set by the adapter's setPrimaryItem and read by saveCurrentImage. It is cleared in
     * onDestroy.
     */
    private View currentView;// CurrentView
    private TextView saveTv, photoOrderTv;
    /**
     * Stays -1 until onCreate picks the start page. Glide callbacks compare their page position
     * against this to decide whether the centre icon should change.
     */
    private int currentIndex = -1;// CurrentImageIndex
    private ImageView crossIv, centerIv;
    private ViewPager pager;

    private String curImageUrl = "";// CurrentImageUrl
    private String[] imageUrls = new String[]{};// All ImageUrl

    // 已加载：存该页的位置
    // -1 未加载
    private int[] loadStates = null;

    /**
     * Created on the first showLoadingIcon call and then reused for every later spinner.
     */
    private ObjectAnimator rotationAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.news_activity_photo_browser);

        this.imageUrls = this.getIntent().getStringArrayExtra("imageUrls");
        this.curImageUrl = this.getIntent().getStringExtra("curImageUrl");

        // The early return stops the code below from indexing a null array after finish() has been
        // requested.
        if(imageUrls == null || curImageUrl == null){
            Toasty.normal(PhotoBrowserActivity.this,"图片出错！").show();
            finish();
            return;
        }

        // One slot per URL. Page 3 holds 3 once its image is ready and -1 otherwise.
        loadStates = new int[imageUrls.length];

        // A new int array is all zeros, which would make page 0 look loaded. Resetting every slot
        // to -1 avoids that.
        resetLoadStates();

        photoOrderTv = (TextView) findViewById(R.id.photoOrderTv);
        saveTv = (TextView) findViewById(R.id.saveTv);
        saveTv.setOnClickListener(this);
        centerIv = (ImageView) findViewById(R.id.centerIv);
        crossIv = (ImageView) findViewById(R.id.crossIv);
        crossIv.setOnClickListener(this);
        pager = (ViewPager) findViewById(R.id.pager);

        // 设置ViewPager滑动左右间距
        int pageMargin = (int) (15 * getResources().getDisplayMetrics().density);
        // Converts 15 dp to pixels, so at density 3.0 the gap between pages is 45 px.
        pager.setPageMargin(pageMargin);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.length;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself as its key object, so identity
                // comparison is enough.
                return arg0 == arg1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                PhotoView imageView = null;
                // A null or empty URL gets no view: nothing is added to the container and the page
                // key is null.
                if(imageUrls[position] != null && !"".equals(imageUrls[position])){
                    imageView = new PhotoView(PhotoBrowserActivity.this);
                    imageView.enable();
                    // Users can pinch-zoom up to 4.5 times the fitted size.
                    imageView.setMaxScale(4.5f);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    Glide.with(PhotoBrowserActivity.this)
                            .load(imageUrls[position])//加载地址
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // The pager also builds neighbouring pages off screen, so only
                                    // a failure on the selected page may touch the shared centre
                                    // icon.
                                    if (position == currentIndex) {
                                        hideCenterIv();
                                        // The error icon is shown only for the page on screen.
                                        showLoadError();
                                    }
                                    // Returning false lets Glide go on with its own handling of
                                    // the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Off-screen pages are marked too, so swiping to them later
                                    // hides the spinner at once.
                                    markLoaded(position);
                                    if (position == currentIndex) {
                                        hideCenterIv();
                                    }
                                    // Returning false lets Glide put the drawable into the
                                    // PhotoView.
                                    return false;
                                }
                            })
                            .into(imageView);//放在哪显示
                    container.addView(imageView);
                }
                return imageView;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                // When a page falls outside the pager's kept range, its slot goes back to -1.
                // Returning to it shows the spinner until Glide reports ready again.
                markUnloaded(position);
                container.removeView((View) object);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // Tracks whichever page the pager treats as primary. That is the page
                // saveCurrentImage writes out.
                currentView = (View) object;// CurrentView
            }

        });
        // Falls back to the first page when curImageUrl is not in the list. With an empty
        // imageUrls array, index 0 has no load state and no spinner is shown.
        currentIndex = findImagePosition() == -1 ? 0 : findImagePosition();
        pager.setCurrentItem(currentIndex);
        pager.setTag(currentIndex);
        // The spinner starts only if the start page is not already marked loaded.
        if(currentIndex < loadStates.length && loadStates[currentIndex] != currentIndex){
            showLoadingIcon();
        }

        // Shown one-based, so index 2 of five images reads "3/5".
        photoOrderTv.setText(currentIndex +1  + "/" + imageUrls.length);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                // Chooses the icon for the new page from its load slot before currentIndex moves.
                // Later Glide callbacks for pos then match the updated index.
                if(loadStates[pos] != pos){
                    showLoadingIcon();
                } else {
                    hideCenterIv();
                }
                currentIndex = pos;

                photoOrderTv.setText(currentIndex + 1 + "/" + imageUrls.length);
                pager.setTag(currentIndex);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });

    }

    /**
     * Stops the rotation first, so no animator keeps spinning a hidden view.
     */
    private void hideCenterIv(){
        stopAnimation();
        centerIv.setVisibility(View.GONE);
    }

    private void resetLoadStates(){
        for(int i = 0; i < loadStates.length; i++){
            loadStates[i] = -1;
        }
    }

    private void markLoaded(int pos){
        loadStates[pos] = pos;
    }

    private void markUnloaded(int pos){
        loadStates[pos] = -1;
    }

    /**
     * end() stops the infinite repeat and leaves rotation at its end value of 360, which looks
     * upright. Any view animation on the icon is cancelled as well.
     */
    private void stopAnimation(){
        if (rotationAnimator != null) {
            rotationAnimator.end();
        }

        if (centerIv.getAnimation() != null) {
            centerIv.getAnimation().cancel();
        }
    }


    /**
     * Linear search for an exact string match. With duplicate URLs the first index wins, and with
     * no match it returns -1.
     */
    private int findImagePosition() {
        if (imageUrls != null && curImageUrl != null) {
            for (int i = 0; i < imageUrls.length; i++) {
                StringBuilder sb = new StringBuilder();
                sb.append(curImageUrl);
                sb.append("   -    ");
                sb.append(imageUrls[i]);
                if (curImageUrl.equals(imageUrls[i])) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Returns silently when there is no primary page, or when its image has not loaded or failed.
     */
    private void saveCurrentImage() {

        // Non-null page keys are always PhotoViews, because instantiateItem creates only those.
        PhotoView photoView = (PhotoView) currentView;
        if (photoView == null || photoView.getDrawable() == null) {
            return;
        }
        Bitmap bitmap = drawableToBitmap(photoView.getDrawable());
        if (bitmap == null) {
            return;
        }

        // Toasts must be shown on the UI thread, so both results are posted through runOnUiThread
        // whatever thread FileUtils calls back on.
        FileUtils.saveBitmap(this, bitmap, new FileUtils.SaveResultCallback() {
            @Override
            public void onSuccess() {
                PhotoBrowserActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PhotoBrowserActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onFail() {
                PhotoBrowserActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PhotoBrowserActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


    }

    /**
     * Stopping the animator before swapping the image leaves the error icon upright rather than at
     * a random angle.
     */
    private void showLoadError(){
        centerIv.setVisibility(View.VISIBLE);
        stopAnimation();
        centerIv.setImageResource(R.drawable.load_error);
    }


    /**
     * The animator is built once: one full turn per 2000 ms, repeating indefinitely. On API 18 and
     * later, autoCancel stops other running animators on the same property of the icon when this
     * one starts.
     */
    private void showLoadingIcon() {
        centerIv.setVisibility(View.VISIBLE);
        centerIv.setImageResource(R.drawable.loading);
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(centerIv, "rotation", new float[]{0, 360});
            rotationAnimator.setDuration(2000);
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                rotationAnimator.setAutoCancel(true);
            }
        }
        rotationAnimator.start();
    }

    /**
     * Draws the drawable at its intrinsic size. Opaque images use RGB_565 at 2 bytes per pixel and
     * others ARGB_8888 at 4, so an opaque 1000x800 image needs 1.6 MB instead of 3.2 MB.
     */
    public Bitmap drawableToBitmap(Drawable drawable) // drawable 转换成 bitmap
    {
        int width = drawable.getIntrinsicWidth();// 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;// 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);// 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);// 建立对应 bitmap 的画布
        // The bounds make the drawable fill the whole bitmap from its top-left corner.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);// 把 drawable 内容画到画布中
        return bitmap;
    }

    @Override
    public void onDestroy() {
        stopAnimation();
        currentView = null;
        // pager is never assigned when onCreate finished early because of missing extras.
        if(pager != null){
            pager.removeAllViews();
            pager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Compares ids with if/else, because resource ids in library modules are not compile-time
        // constants and cannot be switch labels.
        int i = view.getId();
        if (i == R.id.crossIv) {
            finish();

        } else if (i == R.id.saveTv) {
            saveCurrentImage();

        }
    }
}
