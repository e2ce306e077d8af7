/*
 * Base fragment that builds its view once, binds it with ButterKnife, and then runs a lazy-loading
 * scheme gated by two flags. The view must exist and the fragment must have been marked visible
 * before lazyLoadData, onUserVisibleResume or onUserInvisible fire. onCreateView and
 * setUserVisibleHint both route through dispatchVisibility, so whichever of the two arrives second
 * triggers the first load. It also forwards lifecycle events to an immersion-bar proxy and keeps
 * the host Activity, captured in onAttach, for the keyboard and toast helpers. The loading-dialog
 * helpers all share one builder field.
 */
package com.elledor.webtv.basiclib.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.elledor.webtv.basiclib.R;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

public abstract class BaseFragment extends Fragment implements SimpleImmersionOwner {
    /**
     * Set in onAttach by casting the context, so it is null before attachment; hideKeyboard and
     * showToastByType read it.
     */
    public Activity activity;

    /**
     * Once non-null, onCreateView returns this same view, so the create, bind and init steps run
     * only once per fragment instance.
     */
    private View rootView;

    /**
     * Holds the most recently built loading dialog; each show method replaces it, so
     * dismissLoading closes only the last one shown.
     */
    private LoadingDialog.Builder loadingDialogBuilder;

    /**
     * Type codes accepted by showToastByType.
     */
    public static final int TYPE_SUCCESS = 1; // 成功
    public static final int TYPE_ERROR = 2; // 错误
    public static final int TYPE_WARNING = 3; // 警告

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initViews();  // 实现功能和界面相关关联


    public abstract void initData();  // 获取数据

    /**
     * Created at field initialization with this fragment as owner; the overrides below forward
     * activity-created, visibility, hidden, configuration and destroy events to it.
     */
    private SimpleImmersionProxy immersionProxy = new SimpleImmersionProxy(this);

    /**
     * 该页面是否已经加载过了
     */
    private boolean viewCreated = false;


    /**
     * 是否对用户页面显示的可见状态
     */
    private boolean visibleToUser = false;

    /**
     * 是否是第一次加载
     */
    private boolean firstLoad = true;


    /**
     * Called by dispatchVisibility at most once per instance: the first time the view exists and
     * the fragment has been marked visible.
     */
    public abstract void lazyLoadData();

    /**
     * Called on each later visible dispatch after the first load has happened.
     */
    public abstract void onUserVisibleResume();

    /**
     * Called when a false hint arrives after the view exists and the fragment has been visible at
     * least once.
     */
    public abstract void onUserInvisible();

    /**
     * 是否执行刷新、是否执行懒加载的依据方法
     *
     * @param visible true 当前是可见状态
     */
    private void dispatchVisibility(boolean visible) {
        // Both gates are needed because onCreateView may run before or after
        // setUserVisibleHint(true). Example: hint true arrives first with no view, so nothing
        // fires; onCreateView then sets viewCreated and dispatches true, and lazyLoadData runs. A
        // fragment that never receives a true hint never loads.
        if (viewCreated && visibleToUser) {
            if (visible) {
                // 第一次加载数据
                if (firstLoad) {
                    lazyLoadData();
                    // Cleared after the call so that later visible dispatches go to
                    // onUserVisibleResume instead.
                    firstLoad = false;
                } else {
                    onUserVisibleResume();
                }
            } else {
                onUserInvisible();
            }
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            // The subclass builds the layout, and binding must follow so that initViews sees bound
            // views. viewCreated is set last so the dispatch sees a ready view.
            rootView = createContentView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            initViews();
            initData();
            viewCreated = true;
            // Dispatches true unconditionally; data loads only if a visible hint has already
            // arrived.
            dispatchVisibility(true);
        }
        return rootView;
    }

    public void showEmptyState(LoadingLayout loadingLayout) {
        loadingLayout.setEmptyText("暂无内容");
        loadingLayout.setEmptyImage(R.drawable.empty_comment);
        loadingLayout.setStatus(LoadingLayout.Empty);
    }

    public void showErrorState(String message, LoadingLayout loadingLayout) {
        loadingLayout.setErrorText(message);
        loadingLayout.setErrorImage(R.drawable.error_content);
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Uses the input method service and the host window's decor-view token, so the fragment
        // must be attached; activity is null before onAttach.
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public void showLoadingDialog() {
        // Each call dismisses a dialog shown earlier, then builds a new builder on getActivity()
        // and overwrites the field.
        dismissLoading();
        loadingDialogBuilder = new LoadingDialog.Builder(getActivity());
        loadingDialogBuilder.setCanceledOnTouchOutside(false);
        loadingDialogBuilder.setCancelable(true);
        loadingDialogBuilder.show();
    }

    public void dismissLoading() {
        // The null check covers a call made before any show method.
        if (loadingDialogBuilder != null) {
            loadingDialogBuilder.dismiss();
        }
    }

    public void showLoadingWithResId(int progressResId) {
        dismissLoading();
        loadingDialogBuilder = new LoadingDialog.Builder(getActivity());
        loadingDialogBuilder.updateProgress(progressResId);
        loadingDialogBuilder.setCanceledOnTouchOutside(false);
        loadingDialogBuilder.setCancelable(true);
        loadingDialogBuilder.show();
    }

    public void showLoadingWithText(String tvTitle) {
        dismissLoading();
        loadingDialogBuilder = new LoadingDialog.Builder(getActivity());
        loadingDialogBuilder.setTitle(tvTitle);
        loadingDialogBuilder.setCanceledOnTouchOutside(false);
        loadingDialogBuilder.setCancelable(true);
        loadingDialogBuilder.show();
    }

    public void showLoadingWithTextAndIcon(String tvTitle, int progressResId) {
        dismissLoading();
        loadingDialogBuilder = new LoadingDialog.Builder(getActivity());
        loadingDialogBuilder.setTitle(tvTitle);
        loadingDialogBuilder.updateProgress(progressResId);
        loadingDialogBuilder.setCanceledOnTouchOutside(false);
        loadingDialogBuilder.setCancelable(true);
        loadingDialogBuilder.show();
    }

    public void showShortToast(String toastContent) {
        Toast.makeText(getActivity(), toastContent, Toast.LENGTH_SHORT).show();
    }

    // 提示
    public void showToastByType(String toastContent, int type) {
        // The toast appears only when StringUtils.isNotEmpty returns true for the text.
        if (StringUtils.isNotEmpty(toastContent)) {
            switch (type) {
                case TYPE_SUCCESS:
                    Toasty.normal(activity, toastContent).show();
                    break;
                case TYPE_ERROR:
                    Toasty.normal(activity, toastContent).show();
                    break;
                case TYPE_WARNING:
                    Toasty.normal(activity, toastContent).show();
                    break;
                default:
                    Toasty.normal(activity, toastContent).show();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the context is an Activity; any other Context type throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // visibleToUser is set true only here and reset only in onDestroy. After the first visible
        // hint, a later false hint still passes the gate and reaches onUserInvisible.
        if (isVisibleToUser) {
            visibleToUser = true;
        }
        dispatchVisibility(isVisibleToUser);
        immersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // Clearing both flags stops later hints from dispatching. firstLoad is not reset, so
        // lazyLoadData stays a once-per-instance call.
        visibleToUser = false;
        viewCreated = false;
        // Detaches the cached root from its current parent, so the kept view object holds no
        // parent.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroy();
        immersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
