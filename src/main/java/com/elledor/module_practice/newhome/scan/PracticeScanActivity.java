/*
 * Shows a full-screen QR scanner and turns each decoded code into a volunteer sign request. The
 * scan result and the user's phone are stored in fields, then passed through PracticeScanPresenter
 * to PracticeScanModel with type "signIn". The model's answer comes back through the presenter to
 * one of three view methods: a toast and finish, an error toast, or a dialog. If the user confirms
 * in that dialog, the same stored phone and code are sent again as "signOut".
 */
package com.elledor.module_practice.newhome.scan;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 *
 * 文件名： PracticeScanActivity
 * 描    述： 扫码页面
 */
@Route(path = "/practice/practice_scan")
public class PracticeScanActivity extends BaseActivity implements PracticeScanContract.PracticeScanView {
    @BindView(R2.id.light_btn)
    public ToggleButton lightBtn;//闪关灯开关

    private PracticeScanPresenter presenter;
    private String qrCode;//二维码
    private String phone;//用户手机号


    /**
     * 解析二维码回调
     */
    public CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // 解析二维码成功回调
            resumeScan();
            // Both values are kept in fields, not locals, because showSignOutPrompt later resends
            // them unchanged with a different sign type.
            phone = CommonUtils.getInstance().getPhone();
            qrCode = result;
            // Every scan starts as a sign-in. Only the server's reply decides whether the sign-out
            // dialog appears.
            presenter.submitSign(phone, qrCode, "signIn");
        }

        @Override
        public void onAnalyzeFailed() {
            // 解析二维码失败回调
            showToast("\u89e3\u6790\u4e8c\u7ef4\u7801\u5931\u8d25\uff01");
        }
    };

    /**
     * Keeps the scanner reading: the next code in view reaches analyzeCallback again.
     */
    private void resumeScan() {
        // The fragment is found by the same container id that initViews used. instanceof is false
        // for null, so nothing happens if no scanner is attached.
        Fragment capture = getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        if (capture instanceof CaptureFragment) {
            ((CaptureFragment) capture).setAnalyzeCallback(analyzeCallback);
        }
    }

    @Override
    public void showError(String msg) {
        // A loading dialog may still be showing when the reply arrives, so it is closed before the
        // message is shown.
        dismissLoadingDialogs();
        showToast(msg);
    }

    @Override
    public void showSuccessAndFinish(String msg) {
        dismissLoadingDialogs();
        showToast(msg);
        // Success in either direction closes the scanner, so the page handles at most one
        // completed sign per visit.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_scan;
    }

    @Override
    public void initViews() {
        // The presenter must exist before the scanner is attached, because the analyze callback
        // calls presenter.submitSign as soon as a code is read.
        presenter = new PracticeScanPresenter(this);
        CaptureFragment captureFragment = new CaptureFragment();//二维码解析视图
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.practice_scan_camera);
        // This callback is the only route from a decoded code to the network request.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace rather than add, so the container holds at most one scanner fragment for
        // resumeScan to find.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_my_container, captureFragment)
                .commit();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.fullScreen(true).init();
    }

    @Override
    public void initData() {
        // The toggle state maps directly onto the camera flash: checked turns it on, unchecked
        // turns it off.
        lightBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // 开启闪光灯
                CodeUtils.isLightEnable(true);
            } else {
                // 关闭闪关灯
                CodeUtils.isLightEnable(false);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses usage tracking under the same page key that onResume uses.
        ActionLogUtils.getInstance().onPause(this, "practiceScan");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onResume(this, "practiceScan");
    }

    @OnClick(R2.id.cancel_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // The base class gets no presenter from here. This screen builds its own presenter in
        // initViews.
        return null;
    }

    @Override
    public void showSignOutPrompt() {
        // The dialog can't be dismissed by back or by an outside tap, so the user must choose.
        // Negative closes the page without signing out.
        new OtherDialog.Builder(this)
                .setContentView(R.layout.practice_dialog_edu_course_teacher)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setText(R.id.title, "\u5df2\u7b7e\u5230\uff0c\u662f\u5426\u7b7e\u9000\uff1f\u5982\u679c\u63d0\u524d\u7b7e\u9000\u5c06\u4f1a\u5f71\u54cd\u60a8\u7684\u670d\u52a1\u65f6\u957f\uff01")
                .setClickListener(R.id.negative_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setClickListener(R.id.positive_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reply comes back through the same model callback. Code 200 then
                        // shows the sign-out message and finishes.
                        presenter.submitSign(phone, qrCode, "signOut");
                    }
                })
                .show();
    }
}
