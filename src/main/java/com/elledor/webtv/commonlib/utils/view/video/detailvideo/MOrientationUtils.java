/*
 * Replaces the player library's tap-to-toggle fullscreen handling. It works by reading and writing
 * the private fields of OrientationUtils through reflection. Each tap flips the mIsLand flag
 * between 0 and 1, copies the old value into screenType, and sets the fullscreen button icon to
 * match. The shown method does not call super and does not itself request a new screen
 * orientation.
 */
package com.elledor.webtv.commonlib.utils.view.video.detailvideo;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.reflect.Field;

/**
 *描　　述: 屏幕翻转规制类
 *
 */
public class MOrientationUtils extends OrientationUtils {

    /**
     * Passes the activity and player to the library, which keeps the player in its private
     * gsyVideoPlayer field that resolveByClick reads back later.
     */
    public MOrientationUtils(Activity activity, GSYBaseVideoPlayer gsyBaseVideoPlayer) {
        super(activity, gsyBaseVideoPlayer);
    }

    /**
     * 点击屏幕全屏切换
     */
    @Override
    @SuppressLint("WrongConstant")
    public void resolveByClick() {
        // Field names are looked up by string, so a library version that renames one throws
        // NoSuchFieldException at that step. Writes made before that point, such as mClick being
        // set to true, stay in place.
        try {
            Field field = OrientationUtils.class.getDeclaredField("mClick");
            field.setAccessible(true);
            field.set(this, true);
            field = OrientationUtils.class.getDeclaredField("mIsLand");
            field.setAccessible(true);
            // The cast assumes mIsLand is stored as an int; a boxed Integer is unboxed here, and a
            // null value would throw.
            int mIsLand = (int) field.get(this);
            field = OrientationUtils.class.getDeclaredField("screenType");
            field.setAccessible(true);
            Field playerField = OrientationUtils.class.getDeclaredField("gsyVideoPlayer");
            playerField.setAccessible(true);
            GSYBaseVideoPlayer gsyVideoPlayer = (GSYBaseVideoPlayer) playerField.get(this);
            // screenType gets the value mIsLand had before this tap. For example, with mIsLand 0
            // the tap leaves screenType 0 and mIsLand 1.
            field.set(this, mIsLand);

            // State 0 moves to 1 and always shows the shrink icon. Any other value moves to 0, and
            // the icon then depends on whether the player is currently fullscreen.
            if (mIsLand == 0) {
                gsyVideoPlayer.getFullscreenButton().setImageResource(gsyVideoPlayer.getShrinkImageRes());
                field = OrientationUtils.class.getDeclaredField("mIsLand");
                field.setAccessible(true);
                field.set(this, 1);
                field = OrientationUtils.class.getDeclaredField("mClickLand");
                field.setAccessible(true);
                field.set(this, false);

            } else {
                if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                    gsyVideoPlayer.getFullscreenButton().setImageResource(gsyVideoPlayer.getShrinkImageRes());
                } else {
                    gsyVideoPlayer.getFullscreenButton().setImageResource(gsyVideoPlayer.getEnlargeImageRes());
                }
                field = OrientationUtils.class.getDeclaredField("mIsLand");
                field.setAccessible(true);
                field.set(this, 0);
                field = OrientationUtils.class.getDeclaredField("mClickPort");
                field.setAccessible(true);
                field.set(this, false);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }



}
