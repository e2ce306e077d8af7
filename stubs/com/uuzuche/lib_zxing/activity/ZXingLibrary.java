// Stand-in for lib_zxing (com.uuzuche:lib-zxing), which no registry here serves: the start-up call
// that keeps the screen size for the scanner and sets up the camera manager.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

import com.uuzuche.lib_zxing.camera.CameraManager;

public class ZXingLibrary {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        CameraManager.init(context);
    }
}
