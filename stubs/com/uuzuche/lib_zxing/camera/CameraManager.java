// Stand-in for lib_zxing (com.uuzuche:lib-zxing), which no registry here serves. The camera is a
// device: this manager opens none, so getCamera() gives null until a camera is handed to it, and
// the torch calls of its callers then do nothing.
package com.uuzuche.lib_zxing.camera;

import android.content.Context;
import android.hardware.Camera;

public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public Context getContext() {
        return context;
    }

    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
