/*
 * Hosts a zxing CaptureFragment that scans a code with the camera and hands the outcome back to
 * the calling activity. initViews puts the fragment into the fl_my_container view with
 * analyzeCallback attached. The callback writes result_type and result_string into the result
 * intent and finishes the screen. The cancel button finishes with no result, and the light button
 * switches the camera flash through CodeUtils while swapping the button's top icon.
 */
package com.elledor.webtv.module_news.luckydraw.ScanCode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

@Route(path = "/news/scanCode")
public class ScanCodeActivity extends BaseActivity {
    @BindView(R2.id.cancel)
    public ImageView cancel;
    @BindView(R2.id.camera_light)
    public TextView cameraLight;
    private CaptureFragment captureFragment;
    /**
     * 闪光灯切换标记，每次点击后取反
     */
    private boolean isOpen = false;


    private void showCaptureFragment() {
        captureFragment = new CaptureFragment();
        // Gives the fragment the news_my_camera layout to inflate as its scanner view.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.news_my_camera);
        // Scan results reach this activity only through this callback, which builds the result
        // intent.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace swaps out any fragment already in the container instead of stacking a second
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * 二维码解析回调函数
     */
    public CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // Both outcomes report RESULT_OK, so the caller tells them apart by result_type: 1
            // here with the decoded text, 2 on failure.
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            ScanCodeActivity.this.setResult(RESULT_OK, resultIntent);
            ScanCodeActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            // Failure still puts result_string, as an empty string, so the caller always finds the
            // key.
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            ScanCodeActivity.this.setResult(RESULT_OK, resultIntent);
            ScanCodeActivity.this.finish();
        }
    };

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {

    }

    @Override
    public int getLayoutId() {
        // 全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return R.layout.news_activity_scan_code;
    }

    @Override
    public void initViews() {
        showCaptureFragment();
    }

    @Override
    public void initData() {
        initListeners();
    }

    /**
     * Finishing without setResult leaves the default RESULT_CANCELED with no data for the caller.
     */
    private void onCancelClick(View view) {
        finish();
    }

    /**
     * The light is enabled when isOpen is false and disabled when it is true. The flag is inverted
     * after the call, so it holds the current state of the light.
     */
    private void toggleLight(View view) {
        // For example, the first tap sees isOpen false, turns the flash on, shows the on icon and
        // leaves isOpen true; the next tap reverses all three.
        if (!isOpen) {
            CodeUtils.isLightEnable(true);
            Drawable lightOn = getResources().getDrawable(R.drawable.scan_code_light_on);
            cameraLight.setCompoundDrawablesWithIntrinsicBounds(null, lightOn, null, null);
        } else {
            CodeUtils.isLightEnable(false);
            Drawable lightOff = getResources().getDrawable(R.drawable.scan_code_light_off);
            cameraLight.setCompoundDrawablesWithIntrinsicBounds(null, lightOff, null, null);
        }
        isOpen = !isOpen;
    }

    private void initListeners() {
        // cancel and cameraLight must already be bound here, or these calls throw
        // NullPointerException.
        cancel.setOnClickListener(this::onCancelClick);
        cameraLight.setOnClickListener(this::toggleLight);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }
}
