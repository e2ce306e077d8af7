/*
 * Runs the startup screen: it asks the presenter for the app configuration and a token, then
 * either shows a start advertisement with a countdown or goes straight to the home page. Config
 * results come back through showConfig or showLoadFailed; showConfig stores the chosen ad group in
 * startAdv and the rotated index in advPosition, which the tap handler and the countdown read
 * later. The screen ends through the skip button, the countdown finishing, a tap on the ad, or a
 * result from the ad detail page, each navigating to the home route and finishing this activity.
 */
package com.elledor.module_home.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.entity.news.AdvertiseBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

/**
 * APP启动引导Activity
 */
@Route(path = "/home/mainAct")
public class MainActivity extends BaseActivity implements MainContract.MainView {
    private static final String TAG = MainActivity.class.getSimpleName();
    private static final long DELAY_MILLIS = 2000;
    private static final String storagePath = Environment.getExternalStorageDirectory().
            getPath() + PathConfigConstant.ROOT_PATH;
    @BindView(R2.id.adv_cover)
    public ImageView advCover;
    @BindView(R2.id.arrow)
    public ImageView arrow;
    @BindView(R2.id.adv_title)
    public TextView advTitle;
    @BindView(R2.id.adv_title_layout)
    public RelativeLayout advTitleLayout;
    @BindView(R2.id.adv_tag_txt)
    public TextView advTagTxt;

    @BindView(R2.id.skip_btn)
    public TextView skipBtn;
    @BindView(R2.id.loading_mask)
    public LoadingLayout loadingMask;
    @BindView(R2.id.adv_layout)
    public RelativeLayout advLayout;
    @BindView(R2.id.boot_screen_cover)
    public ImageView bootScreen;
    /**
     * Assigned in initViews and used by initData, so it must be set before initData runs.
     */
    private MainPresenter presenter;
    /**
     * Created only by onRetryClick; showConfig and showLoadFailed dismiss it when the retried
     * request answers.
     */
    private LoadingDialog.Builder loadingDialog;
    /**
     * First entry of the config's start-ad list; set in showConfig and read by the tap handler and
     * the countdown.
     */
    private AppConfigBean.startAdvNew startAdv;
    /**
     * Set by startCountDown; cancelled on skip, ad tap and destroy so its onFinish cannot navigate
     * a second time.
     */
    private CountDownTimer countDownTimer;
    /**
     * Ad display time in milliseconds, derived from the config's seconds value.
     */
    private long advDuration;
    /**
     * Index of the advertisement shown on this launch; the tap handler reads it to pick the
     * matching link.
     */
    private int advPosition;

    @Override
    public int getLayoutId() {
        //黑白灰
        if (DateUtils.isGrayMode() && CommonUtils.getInstance().getSiteId() == 140) {
            // A zero-saturation color matrix on a hardware layer of the decor view draws the whole
            // window in grayscale, and only when gray mode is on and the site id is 140.
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(f);
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        return R.layout.home_activity_main;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        //配置沉浸式导航栏
        immersionBar.fullScreen(true)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.transparent)
                .init();
    }

    @Override
    public void initData() {
        // Config and token are requested independently; only config outcomes reach this screen,
        // through showConfig or showLoadFailed.
        setListeners();
        presenter.loadConfig();
        presenter.loadToken();


    }

    @Override
    public void initViews() {
        presenter = new MainPresenter(this);
        // The mask starts in its content state; showLoadFailed switches it to Error, whose reload
        // callback is onRetryClick.
        loadingMask.setStatus(LoadingLayout.Success);
    }

    private void setListeners(){
        skipBtn.setOnClickListener(view -> onSkipClick(view));
        loadingMask.setOnReloadListener(view -> onRetryClick(view));
    }

    private void onRetryClick(View view) {
        // With a connection the config is requested again and a loading dialog stays up until
        // showConfig or showLoadFailed dismisses it.
        if (NetUtil.isNetworkConnected(this)) {
            presenter.loadConfig();
            loadingDialog = new LoadingDialog.Builder(this);
            loadingDialog.setTitle("获取中...").show();
        } else {
            // LENGTH_INDEFINITE keeps the snackbar visible until dismissed so the user can open
            // Wi-Fi settings.
            Snackbar.make(loadingMask, "当前没有可以使用的网络，请设置网络！", Snackbar.LENGTH_INDEFINITE).
                    setAction("设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            // Request code 0 is ignored by onActivityResult, so coming back from
                            // Wi-Fi settings changes nothing until the user retries.
                            startActivityForResult(wifiIntent, 0);
                        }
                    }).show();
        }
    }

    @Override
    public void showConfig(AppConfigBean appConfigBean) {
        //取消对话框
        dismissLoadingDialogs();
        // Full-size params with a 270 px bottom margin, applied below only for the default ad
        // style, which makes the ad layout stop 270 px short of the bottom.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 270);

        // An empty or "0" advStyle is the default style: the ad layout gets the margin and the ad
        // tag shows; any other style keeps the layout's own params and hides the tag.
        if (StringUtils.isEmpty(appConfigBean.getAdvStyle()) || "0".equals(appConfigBean.getAdvStyle())) {
            advLayout.setLayoutParams(layoutParams);
            advTagTxt.setVisibility(View.VISIBLE);
        } else {
            advTagTxt.setVisibility(View.GONE);
        }

        // Resets a mask that may still be in Error from an earlier failed attempt.
        loadingMask.setStatus(LoadingLayout.Success);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // An ad is shown only when the first start-ad group has at least one advertisement; a
        // missing or empty level at any step goes straight home.
        if (appConfigBean.getStartAdvList() != null && appConfigBean.getStartAdvList().size() > 0
                && appConfigBean.getStartAdvList().get(0).getAdvertise() != null
                && appConfigBean.getStartAdvList().get(0).getAdvertise().size() > 0) {
            skipBtn.setVisibility(View.VISIBLE);
            advLayout.setVisibility(View.VISIBLE);
            advCover.setVisibility(View.VISIBLE);

            advPosition = SpfManager.getInstance(this).getInt("advPosition", 0);//获取启动页的广告位
            //防止数组越界
            if (advPosition >= appConfigBean.getStartAdvList().get(0).getAdvertise().size()) {
                // Example with 3 ads: a stored 3 is reset to 0 here.
                advPosition = 0;
            }
            String cover = appConfigBean.getStartAdvList().get(0).getAdvertise().get(advPosition).getImageUrl();
            // The field keeps the shown index for the tap handler while the stored value is the
            // next one, e.g. show 2, store 3, then reset to 0 on the next launch.
            SpfManager.getInstance(this).putInt("advPosition", advPosition + 1);// 每次轮播一个位置
            startAdv = appConfigBean.getStartAdvList().get(0);//保存启动页信息

            // E.g. a duration of 5 gives 5000 ms for the countdown.
            advDuration = appConfigBean.getStartAdvList().get(0).getDuration() * 1000;//获取广告显示时间
            Glide.with(this).load(cover).into(advCover);

            // Only jumpover "1" enables the skip button; the countdown labels follow the same
            // flag.
            if ("1".equals(startAdv.getJumpover())) {
                skipBtn.setEnabled(true);
            } else {
                skipBtn.setEnabled(false);
            }

            advLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    List<AdvertiseBean> advertiseBeans = startAdv.getAdvertise();
                    String linkType;
                    // The tap handler uses the rotated advertisement whose image is shown.
                    String link = advertiseBeans.get(advPosition).getLink();
                    String advName = startAdv.getName();

                    // Same element as the link above, read again for its type and id.
                    AdvertiseBean advertiseBean = startAdv.getAdvertise().get(advPosition);

                    //没有链接且链接类型不是1-4时直接返回
                    if (StringUtils.isEmpty(link) && !advertiseBean.getLinkType().equals("1") && !advertiseBean.getLinkType().equals("2") && !advertiseBean.getLinkType().equals("3") && !advertiseBean.getLinkType().equals("4")) {
                        // Returning here leaves the countdown running, so the screen still goes
                        // home when it ends.
                        return;
                    }
                    // Home is opened before the target page, so the target sits on top of it in
                    // the back stack.
                    RouterManager.navigate("/home/homeAct");

                    linkType = advertiseBean.getLinkType();
                    switch (linkType) {
                        case "3"://内容

                            // Content type picks the news route; types other than 1, 2, 5 and 101
                            // open nothing beyond home.
                            switch (advertiseBean.getContentType()) {
                                case "1":// 普通稿件
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("id", advertiseBean.getLinkId());
                                    RouterManager.navigateWithBundle("/news/normal", bundle1);

                                    break;
                                case "2":// 图集
                                    Bundle bundle2 = new Bundle();
                                    // The picture route takes the link id under "section" instead
                                    // of "id".
                                    bundle2.putString("section", advertiseBean.getLinkId());
                                    RouterManager.navigateWithBundle("/news/picture", bundle2);
                                    break;
                                case "5":// 视频
                                    Bundle bundle5 = new Bundle();
                                    bundle5.putString("id", advertiseBean.getLinkId());
                                    RouterManager.navigateWithBundle("/news/video", bundle5);
                                    break;
                                case "101":
                                    Bundle bundle101 = new Bundle();
                                    bundle101.putString("id", advertiseBean.getLinkId());
                                    RouterManager.navigateWithBundle("/news/catch", bundle101);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case "1":// 直播
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("id", advertiseBean.getLinkId());
                            RouterManager.navigateWithBundle("/live/teletextVideo", bundle1);
                            break;
                        case "2":// 爆料
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("id", advertiseBean.getLinkId());
                            RouterManager.navigateWithBundle("/broke/detail", bundle2);
                            break;
                        case "4":// 活动
                            Bundle bundle4 = new Bundle();
                            // The activity route expects "actId", and this branch also logs the
                            // scene change from the startup page to activity detail.
                            bundle4.putString("actId", advertiseBean.getLinkId());
                            RouterManager.navigateWithBundle("/act/newdetail", bundle4);
                            ActionLogUtils.getInstance().logSceneChange("flowScene", "startupPage", "activityDetail");
                            break;
                        default:
                            //链接
                            if (StringUtils.isNotEmpty(link)) {
                                // Any other link type with a non-empty link opens the ad detail
                                // page with request code 1, passing the link, group name and group
                                // id.
                                Bundle bundle = new Bundle();
                                bundle.putString("url", link);
                                bundle.putString("title", advName);
                                bundle.putString("id", startAdv.getId() + "");
                                RouterManager.navigateForResult(MainActivity.this, "/adv/advDetail", bundle, 1);
                            }
                            break;
                    }
                    // Cancelling stops onFinish from navigating home again; the splash then
                    // finishes.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        finish();
                    }
                }
            });
            startCountDown(advDuration);
        } else {
            //没有启动广告就直接进入首页
            jumpToHome();
        }

    }

    @Override
    public void showLoadFailed() {
        loadingMask.setStatus(LoadingLayout.Success);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The error text is set before switching to Error; tapping reload then goes to
        // onRetryClick.
        loadingMask.setErrorText("配置信息获取失败，点击重新获取...");
        loadingMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the ad detail page opened from the tap handler; other codes, such as 0 from
        // Wi-Fi settings, are ignored.
        if (requestCode == 1) {
            advLayout.setVisibility(View.GONE);
            RouterManager.navigate("/home/homeAct");
            finish();
        }
    }

    //----------------------------------------倒计时设置--------------------------------------------
    private void startCountDown(long duration) {

        // Ticks every 1000 ms over the ad duration; onFinish is the timed exit to home.
        countDownTimer = new CountDownTimer(duration, 1000) {

            @Override
            @SuppressLint("SetTextI18n")
            public void onFinish() {
                // Without ad data the label is left alone, but the navigation below still happens.
                if (startAdv == null || startAdv.getJumpover() == null) {
                    //没有广告信息时不更新跳过按钮文字
                } else {
                    if ("1".equals(startAdv.getJumpover())) {
                        skipBtn.setText("1 跳过");
                    } else {
                        skipBtn.setText("1 s");
                    }
                }

                RouterManager.navigate("/home/homeAct");
                finish();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows whole seconds rounded up: 2400 ms left gives 2400 / 1000 + 1 =
                // 3, so "3 跳过" or "3 s". Any exception while setting it is only printed.
                try {
                    if ("1".equals(startAdv.getJumpover())) {
                        skipBtn.setText((millisUntilFinished / 1000 + 1) + " 跳过");
                    } else {
                        skipBtn.setText((millisUntilFinished / 1000 + 1) + " s");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Used when the config has no start ad; goes home without a countdown.
     */
    private void jumpToHome() {
        RouterManager.navigate("/home/homeAct");
        finish();
    }

    //  ------------------------------------------点击事件-----------------------------------------
    private void onSkipClick(View view) {
        // Cancel first so the timer's onFinish cannot open home a second time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        RouterManager.navigate("/home/homeAct");
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so it cannot navigate after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("启动页");  // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("启动页");  // 统计页面
        MobclickAgent.onResume(this);
    }
}
