/*
 * Base activity whose onCreate runs a fixed setup order: it registers the context, exits early if
 * brought to front, and may apply grayscale. It then inflates getLayoutId, configures the
 * immersion bar, injects views and route extras, creates the presenter, computes the keyboard
 * threshold, and finally calls initViews and initData. It also hides the keyboard when a touch
 * lands outside the focused EditText. Other helpers cover loading, mask and upload dialogs, toasts
 * and LoadingLayout empty or error states. Keyboard show and hide events are found in
 * onLayoutChange and sent to a static listener list that all instances share.
 */
package com.elledor.webtv.basiclib.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.R;
import com.elledor.webtv.basiclib.common.MyObserver;
import com.elledor.webtv.basiclib.utils.ContextUtilts;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.glide.GlideImageEngine;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements View.OnLayoutChangeListener {
    private ImmersionBar immersionBar;
    private LoadingDialog.Builder loadingBuilder;
    private LoadingDialog.Builder maskLoadingBuilder;
    private BaseIViewPresenter presenter;

    private int pageState = 1;

    public static final int TOAST_KIND_ONE = 1;
    public static final int TOAST_KIND_TWO = 2;
    public static final int TOAST_KIND_THREE = 3;

    /**
     * Static, so listeners added from any activity are notified by every activity. It is created
     * lazily by addInputListener. removeInputListener and onLayoutChange read it without a null
     * check, so a listener must be added before either of them runs.
     */
    private static List<InputListener> inputListeners;

    public int screenWidth = 0;
    /**
     * Set in onCreate to a third of the screen width. For example, a width of 1080 px gives 360
     * px, and a layout must move by more than that to count as the keyboard opening or closing.
     */
    public int keyboardThreshold = 0;    //键盘是否弹出的阈值

    /**
     * Kept so setUploadProgress can update the dialog; it stays null until showUploadDialog runs.
     */
    private ProgressDialog progressDialog;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs only on ACTION_DOWN, before the event is dispatched, so the keyboard hides as the
        // touch starts. The event still goes on to the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {   //判断是否点击输入框之外的区域，如果是，则自动隐藏键盘
                hideKeyboardFromToken(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies strictly outside
     * its window rectangle. A null or non-EditText focus returns false, so nothing is hidden.
     * Example: an EditText at (100,200) sized 300x50 counts as inside for x in (100,400) and y in
     * (200,250). A touch exactly on an edge counts as outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return false;   // 点击的是输入框区域
            } else {
                return true;
            }
        }
        return false;
    }

    public void addInputListener(InputListener listener) {
        if (inputListeners == null) {
            synchronized (this) {
                if (inputListeners == null) {
                    inputListeners = new ArrayList<>();
                }
            }
        }
        // Duplicates are not checked, so a listener added twice is notified twice per event.
        inputListeners.add(listener);
    }

    /**
     * Each show call dismisses and replaces its builder, so only the most recently shown normal
     * dialog and mask dialog are left to dismiss here.
     */
    public void dismissLoadingDialogs() {
        if (loadingBuilder != null)
            loadingBuilder.dismiss();
        if (maskLoadingBuilder != null)
            maskLoadingBuilder.dismiss();
    }

    /**
     * The text, retry label and image are set before the status. This class uses status 1 for the
     * empty state and status 2 for the error state below.
     */
    public void showEmptyState(LoadingLayout loadingLayout ) {

        loadingLayout.setEmptyText("暂无内容");
        loadingLayout.setReloadButtonText("点击重试");
        loadingLayout.setEmptyImage(R.drawable.empty_comment);
        loadingLayout.setStatus(LoadingLayout.Empty);
    }

    public void showErrorState(String errorMsg,LoadingLayout loadingLayout ) {

        loadingLayout.setErrorText(errorMsg);
        loadingLayout.setReloadButtonText("点击重试");
        loadingLayout.setErrorImage(R.drawable.error_content);
        loadingLayout.setStatus(LoadingLayout.Error);
    }



    /**
     * 隐藏键盘
     * 请在要隐藏键盘的activity里调用。如果当前有活动输入框，则用输入框对象的getWindowToken()代替下面的getWindow().getDecorView()
     */
    public void hideKeyboard() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Uses the decor view's token, so this works even when no input field has focus.
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 根据软键盘token来隐藏
     */
    public void hideKeyboardFromToken(IBinder token) {
        // A null token, for example when nothing has focus, leaves the keyboard as it is.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Removes one matching entry, and a null listener is ignored.
     */
    public void removeInputListener(InputListener listener) {
        if (listener != null)
            inputListeners.remove(listener);
    }

    public void removeWebViewJsInterfaces(WebView webview) {
        // A null WebView is ignored; otherwise the three named JavaScript interfaces are removed
        // from it.
        if (webview != null) {
            webview.removeJavascriptInterface("searchBoxJavaBridge_");
            webview.removeJavascriptInterface("accessibility");
            webview.removeJavascriptInterface("accessibilityTraversal");
        }
    }


    /**
     * 配置沉浸式状态栏，如果任一页面不想配置沉浸式状态栏，在此方法里请写一个空方法
     */
    public void initImmersionBar() {

        // Uses the bar created in onCreate, so it must not run before onCreate has assigned
        // immersionBar. This class itself never calls it, and subclasses decide when it runs.
        immersionBar.fitsSystemWindows(true).keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();

    }


    /**
     * Called in onCreate right after the layout is set, with the bar just obtained for this
     * activity.
     */
    public abstract void configImmersionBar(ImmersionBar immersionBar);

    /**
     * The result is kept until onDestroy, where the reference is dropped.
     */
    public abstract BaseIViewPresenter createPresenter();

    public abstract void initViews();

    public abstract void initData();

    public abstract int getLayoutId();


    public void setUploadProgress(int progress) {
        // Does nothing until showUploadDialog has created a dialog.
        if (progressDialog != null)
            progressDialog.setProgress(progress);
    }


    public void showUploadDialog(String message) {
        // Each call builds a new dialog and replaces the stored one. Back and outside taps cannot
        // close it, so the "取消" button is the only way the user can close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("上传中……");
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);//不能手动取消上传进度对话框
        //点击对话框外部,对话框不会消失
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.dismiss();
            }
        });
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        progressDialog.show();
    }

    public void showLoadingDialog() {

        // The back key can cancel this dialog, but an outside tap cannot. The previous builder is
        // dismissed before it is overwritten.
        if (loadingBuilder != null)
            loadingBuilder.dismiss();
        loadingBuilder = new LoadingDialog.Builder(BaseActivity.this, true);
        loadingBuilder.setCanceledOnTouchOutside(false);
        loadingBuilder.setCancelable(true);
        loadingBuilder.show();
    }

    public void showLoadingDialogWithResId(int imgResId) {
        if (loadingBuilder != null)
            loadingBuilder.dismiss();
        loadingBuilder = new LoadingDialog.Builder(BaseActivity.this);
        loadingBuilder.updateProgress(imgResId);
        loadingBuilder.setCanceledOnTouchOutside(false);
        loadingBuilder.setCancelable(true);
        loadingBuilder.show();
    }

    public void showLoadingDialogWithMessage(String message) {
        if (loadingBuilder != null)
            loadingBuilder.dismiss();
        loadingBuilder = new LoadingDialog.Builder(BaseActivity.this);
        loadingBuilder.setTitle(message);
        loadingBuilder.setCanceledOnTouchOutside(false);
        loadingBuilder.setCancelable(true);
        loadingBuilder.show();
    }

    public void showLoadingDialogWithMessageAndRes(String message, int imgResId) {

        if (loadingBuilder != null)
            loadingBuilder.dismiss();
        loadingBuilder = new LoadingDialog.Builder(BaseActivity.this);
        loadingBuilder.setTitle(message);
        loadingBuilder.updateProgress(imgResId);
        loadingBuilder.setCanceledOnTouchOutside(false);
        loadingBuilder.setCancelable(true);
        loadingBuilder.show();
    }

    public void showMaskLoadingDialog() {
        // Mask dialogs are tracked apart from normal loading dialogs, and onDestroy dismisses only
        // the normal one.
        if (maskLoadingBuilder != null)
            maskLoadingBuilder.dismiss();
        maskLoadingBuilder = new LoadingDialog.Builder(BaseActivity.this);
        maskLoadingBuilder.setCanceledOnTouchOutside(false);
        maskLoadingBuilder.setCancelable(true);
        maskLoadingBuilder.getLoadingDialog().setOnDismissListener(dialog -> { });
        maskLoadingBuilder.show();
    }

    /**
     * 显示带有文字的加载框
     * @param message
     */
    public void showMaskLoadingDialogWithMessage(String message) {

        if (maskLoadingBuilder != null)
            maskLoadingBuilder.dismiss();
        maskLoadingBuilder = new LoadingDialog.Builder(BaseActivity.this);
        maskLoadingBuilder.setCanceledOnTouchOutside(false);
        maskLoadingBuilder.setTitle(message);
        maskLoadingBuilder.setCancelable(true);
        maskLoadingBuilder.show();
    }

    public void showToastWithType(String message, int TOAST_KIND) {
        // A null or empty message shows nothing. Every kind, including unknown values, ends in the
        // same Toasty call.
        if (StringUtils.isNotEmpty(message)) {
            switch (TOAST_KIND) {
                case TOAST_KIND_ONE:
                    Toasty.normal(this, message).show();
                    break;
                case TOAST_KIND_TWO:
                    Toasty.normal(this, message).show();
                    break;
                case TOAST_KIND_THREE:
                    Toasty.normal(this, message).show();
                    break;
                default:
                    Toasty.normal(this, message).show();
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Done first, so later setup steps and callbacks in this activity see it as the current
        // context.
        ContextUtilts.getInstance().setContext(this);
        // When launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes at once. No
        // layout, injection, presenter, initViews or initData runs for it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        //灰色色调
        if (Hawk.contains("homeGray") && ((Integer) Hawk.get("homeGray")).intValue() == 1) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        // The layout must be set before ButterKnife.bind, or the bound views would not exist yet.
        setContentView(getLayoutId());
        //沉浸式
        immersionBar = ImmersionBar.with(this);
        configImmersionBar(immersionBar);
        //注入
        ButterKnife.bind(this);
        // Route extras are injected before createPresenter, initViews and initData, so those
        // methods can read them.
        ARouter.getInstance().inject(this);

        this.presenter = createPresenter();


        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        screenWidth = size.x;
        keyboardThreshold = screenWidth / 3;   //以屏幕宽度的三分之一作为键盘弹出与否的阈值

        initViews();
        initData();

        // The observer is attached only after initViews and initData have run.
        getLifecycle().addObserver(new MyObserver());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The picture picker needs an image engine before each pick and drops it when it closes.
        if (PictureSelectionConfig.imageEngine == null) {
            PictureSelectionConfig.imageEngine = GlideImageEngine.INSTANCE;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.start();
            this.presenter = null;
        }

        // Only the normal loading dialog is dismissed here; mask and upload dialogs are left as
        // they are.
        if (loadingBuilder != null) {
            loadingBuilder.dismiss();
        }
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero, which skips the first layout pass. If the bottom shrinks
        // by more than the threshold, the keyboard counts as shown; if it grows by more, it counts
        // as hidden. Example: with a threshold of 360, a bottom going from 1920 to 1200 moves 720
        // and triggers onKeyboardShown. Nothing in this class registers the activity as a layout
        // listener.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            for (InputListener listener : inputListeners)
                listener.onKeyboardShown();
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            for (InputListener listener : inputListeners) {
                listener.onKeyboardHidden();
            }
        }
    }

    public void showToast(String message) {
        // Unlike showToastWithType, there is no empty check, so an empty message still shows a
        // toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Its callbacks come only from onLayoutChange, one call per registered entry.
     */
    public interface InputListener {
        //键盘弹出
        void onKeyboardShown();

        //键盘收起
        void onKeyboardHidden();
    }
}
