// Stand-in for lib_zxing (com.uuzuche:lib-zxing), which no registry here serves. The real fragment
// shows the camera preview and decodes frames; a camera is a device, so this one shows the caller's
// layout (CodeUtils.setFragmentArgs) and reports a result only when a picture is handed to it.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int layoutId = bundle == null ? -1 : bundle.getInt(CodeUtils.LAYOUT_ID, -1);
        if (layoutId != -1) {
            return inflater.inflate(layoutId, container, false);
        }
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    public CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** Reads the code in a captured picture and tells the callback. */
    public void handleDecode(Bitmap barcode) {
        String text = CodeUtils.decode(barcode);
        if (analyzeCallback == null) {
            return;
        }
        if (text != null) {
            analyzeCallback.onAnalyzeSuccess(barcode, text);
        } else {
            analyzeCallback.onAnalyzeFailed();
        }
    }
}
