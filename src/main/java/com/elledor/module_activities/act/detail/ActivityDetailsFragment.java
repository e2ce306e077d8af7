/*
 * Shows an activity's rich-text detail in a WebView and lets embedded videos play full screen.
 * newInstance stores the HTML in the arguments under detail, and initViews copies it into
 * detailHtml. lazyLoadData then configures the WebView, caps img and video tags at the page width
 * and loads the markup. The WebChromeClient's show and hide custom-view callbacks call
 * toggleFullScreen and exitFullScreen, which share isFullScreen and fullScreenView to add and
 * later remove a black overlay on the window's decor view.
 */
package com.elledor.module_activities.act.detail;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.elledor.module_activities.R;
import com.elledor.module_activities.utils.view.NestedScrollWebView;
import com.elledor.webtv.basiclib.base.BaseFragment;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ActivityDetailsFragment extends BaseFragment {
    @BindView(R.id.webview)
    public NestedScrollWebView webview;
    private String detailHtml;
    /**
     * 视频全屏参数
     */
    private boolean isFullScreen = false;
    private View fullScreenView;

    /**
     * 处理html，限制图片和视频的最大宽度
     */
    private String processHtml(String detail) {
        // Jsoup wraps a fragment in html and body tags, so the returned string is a full document.
        // Each img and video has its style attribute replaced, discarding any inline style it had,
        // so media never exceed the view's width.
        Document document = Jsoup.parse(detail);
        Elements elements = document.select("img");
        for (Element element : elements) {
            //单独设置图片样式
            element.attr("style", "max-width:100% !important;max-height:auto !important");
        }
        Elements videos = document.select("video");
        for (Element video : videos) {
            //单独设置视频样式
            video.attr("style", "max-width:100% !important;max-height:auto !important");
        }
        return document.toString();
    }

    private void exitFullScreen() {
        if (isFullScreen) {
            // 1、关闭Android的全屏模式
            // 2、显示状态栏
            // 3、将视频全屏的参数恢复到原始的状态
            // 4、将横屏变为竖屏
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                // Orientation is left alone on API 26 only; every other level goes back to
                // portrait.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
            // Removing the overlay also detaches the video view that toggleFullScreen placed
            // inside it.
            decor.removeView(fullScreenView);
            // Below API 23 the flags are reset to visible; from 23 on, the light status bar flag
            // is set.
            decor.setSystemUiVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? View.SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Reset even when not in full screen, so the flag is false after any call.
        isFullScreen = false;

    }


    private void initWebView() {
        // With empty HTML nothing is configured or loaded, and the WebView stays blank.
        if (!TextUtils.isEmpty(detailHtml)) {

            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);

            webSettings.setDefaultTextEncodingName("utf-8");//设置字符编码
            //开启DomStorage缓存
            webSettings.setDomStorageEnabled(true);
            //让图片自动加载
            webSettings.setBlockNetworkImage(false);
            //不启用宽视口
            webSettings.setUseWideViewPort(false);

            // Together with the disabled wide viewport, content is laid out to the view's own
            // width.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //不支持缩放
            webSettings.setSupportZoom(false);
            //关闭内置缩放控件
            webSettings.setBuiltInZoomControls(false);
            String html = processHtml(detailHtml);
            // A null base URL loads the markup as about:blank, so relative paths in it have no
            // site to resolve against.
            webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            // The client only matters once a video asks for full screen, so setting it after
            // loading starts is enough.
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    toggleFullScreen(view);
                }

                @Override
                public void onHideCustomView() {
                    exitFullScreen();
                }
            });

        }
    }

    public static ActivityDetailsFragment newInstance(String html) {
        ActivityDetailsFragment fragment = new ActivityDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("detail", html);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 切换视频全屏
     */
    private void toggleFullScreen(final View view) {
        // The WebView's video view is resized to match its parent and moved into a new black
        // FrameLayout added over the decor view; the decor view must be a FrameLayout for these
        // casts. The system UI flags then hide the status and navigation bars in sticky immersive
        // mode.
        if (!isFullScreen) {
            // 1、实现Android的全屏模式
            // 2、隐藏屏幕上方状态栏
            // 3、将当前视频的view全屏，使用FrameLayout将视图进行全屏
            // 4、将竖屏变为横屏
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
            fullScreenView = new FrameLayout(getActivity());
            ((FrameLayout) fullScreenView).setLayoutParams(params);
            ((FrameLayout) fullScreenView).setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.black));
            view.setLayoutParams(params);
            ((FrameLayout) fullScreenView).addView(view);
            decor.addView(fullScreenView);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | //沉浸式
                    View.SYSTEM_UI_FLAG_FULLSCREEN |               //全屏显示
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);          //隐藏 导航栏

            isFullScreen = true;


        } else {
            // A call while already in full screen acts as a toggle back to normal.
            exitFullScreen();
        }
    }

    @Override
    public void initViews() {
        // Reads the HTML stored by newInstance; lazyLoadData depends on this value already being
        // set.
        detailHtml = getArguments().getString("detail");

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_fragment_activity_details, container, false);
    }

    @Override
    public void initData() {

    }

    public void setListener() {

    }

    @Override
    public void lazyLoadData() {
        initWebView();
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {


    }

}
