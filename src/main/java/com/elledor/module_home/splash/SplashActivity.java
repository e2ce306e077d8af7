/*
 * Runs the launch screen: it records deep-link parameters, resets cached state when the installed
 * version code changes, and marks whether this is the first launch of the day. It then reads two
 * stored flags, "Skip" and "privacy", to decide between showing the consent dialog and going
 * straight to the main screen. Agreeing in the dialog, or choosing the browse button, builds the
 * three-page guide, whose enter view leads through a permission prompt to the main screen. The
 * views exist only after initViews runs inside a dialog handler, so setupBannerListeners and
 * setBannerData must follow it. The device id and queued action logs are shared through static
 * state in ActionLogUtils.
 */
package com.elledor.module_home.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.elledor.module_home.R;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.base.ComminApplication;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;
import java.util.UUID;

/**
 * 启动页:隐私协议确认、首次启动引导页以及跳转首页
 */
@Route(path = "/home/splash")
public class SplashActivity extends AppCompatActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Both banners stay null until initViews runs from a dialog handler; only the background
     * banner gets listeners, while the foreground one only receives images.
     */
    private BGABanner backgroundBanner,foregroundBanner;
    /**
     * The three page indicators of the guide; onPageSelected marks at most one of them as checked
     * at a time.
     */
    public ImageView indicatorOne,indicatorTwo,indicatorThree;
    /**
     * Stays 0 if the package lookup in checkAppVersion fails, and in that case 0 is what gets
     * compared and stored.
     */
    private int appVersionCode;

    /**
     * 检查app的版本是否有发生变化
     */
    private void checkAppVersion() {
        // The default of -1 makes a fresh install always count as a version change, because any
        // real version code differs from it.
        int lastCode = SpfManager.getInstance(this).getInt("app_code", -1);
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Example: stored 41 and installed 42, so 42 is saved and Hawk.deleteAll() runs once; on the next
        // launch both values are 42 and this block is skipped.
        if (lastCode != appVersionCode) {
            // 保存本次版本号
            SpfManager.getInstance(this).putInt("app_code", appVersionCode);
            Hawk.deleteAll();
        }
    }

    /**
     * 解析/处理intent携带的参数
     */
    private void parseIntentParams(){
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Only a launch that carries a data URI overwrites the shared values; a plain launcher
        // start leaves PathConfigConstant as it was, and a missing pId or pType query parameter is
        // stored as null.
        if (uri != null){
            String paramObjId = uri.getQueryParameter("pId");
            String paramObjType = uri.getQueryParameter("pType");

            // These are static fields, so the values outlive this activity once it finishes.
            PathConfigConstant.pendingObjId = paramObjId;
            PathConfigConstant.pendingObjType = paramObjType;
        }
    }

    /**
     * 初始化控件
     */
    private void initViews(){
        // The content view is set here rather than in onCreate, so no layout exists while the
        // consent dialog is open; the guide layout is inflated only after Agree or browse mode.
        setContentView(R.layout.home_activity_splash);
        backgroundBanner = findViewById(R.id.banner_guide_background);
        foregroundBanner = findViewById(R.id.banner_guide_foreground);
        indicatorOne = findViewById(R.id.splash_indicator_one);
        indicatorTwo = findViewById(R.id.splash_indicator_two);
        indicatorThree = findViewById(R.id.splash_indicator_three);
    }

    /**
     * 设置是否第一次启动标志
     */
    private void updateFirstStartFlag(){
        // A stored time of 0 means there was no earlier launch, which isSameDay should not match
        // with today, so the first run stores isFirst as true. Example: last start yesterday
        // evening and now this morning gives true; a second start this afternoon gives false.
        long currentTimeMillis = System.currentTimeMillis();
        boolean isSameDay = DateUtils.isSameDay(SpfManager.getInstance(this).getLong("time",0L),currentTimeMillis);
        if (isSameDay){
            SpfManager.getInstance(this).putBoolean("isFirst",false);
        }else {
            SpfManager.getInstance(this).putBoolean("isFirst",true);
        }
        // The time is rewritten on every launch, so the next check compares against the previous
        // launch, not against the first launch of the day.
        SpfManager.getInstance(this).putLong("time",currentTimeMillis);
    }

    /**
     * 展示协议dialog
     */
    private void showPrivacyDialog(){
        // Three states: Skip false (default, or after refusing) shows the dialog from scratch;
        // Skip true with privacy true (after browse mode) shows it again; Skip true with privacy
        // false (after agreeing) skips the dialog and opens the main screen.
        boolean isSkip = SpfManager.getInstance(SplashActivity.this).getBoolean("Skip",false);
        boolean isPrivacy = SpfManager.getInstance(SplashActivity.this).getBoolean("privacy",true);
        if (isSkip){
            if (isPrivacy){
                // The text is built from spans so that the two clause titles get their own
                // appearance and click handler; each setSpans and setClickSpan pair is chained
                // right after the clause it belongs to.
                SpanUtils spanUtils = new SpanUtils(this);
                spanUtils.append("欢迎使用"+ getResources().getString(R.string.app_name) +"App!\n")
                        .append("为确保能够更好地为您提供阅读新闻、发布评论等相关服务,以及使用相关功能实现与应用能够安全稳定的运行,我们会接入由第三方提供的软件开发包(SDK)实现相关功能。" +
                                "分别是:\n")
                        .append("1.高德地图:便于您使用定位功能;\n2.友盟分享:便于您使用分享功能;\n3.友盟和微信:实现第三方登录功能。\n4.Leancloud即时通讯:提供聊天室服务。\n" +
                                "5.阿里云推送:实现统计分析、推送功能;\n6.Alipay支付:便于您在应用内使用支付宝提现功能;\n7.百度统计分析sdk：为App提供统计分析服务及基础反作弊服务;\n" +
                                "您可通过阅读")
                        .append("《隐私条款》")
                        .setSpans(new TextAppearanceSpan(this, R.style.clause))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                // Opens the privacy terms in the in-app detail page with the URL
                                // from CommonUtils, an empty id and sharing turned off.
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "隐私条款");
                                bundle.putString("url", CommonUtils.getInstance().getPrivacyUrl());
                                bundle.putString("id", "");
                                bundle.putBoolean("hasShare", false);
                                // Both clause links use the same router path and bundle keys and
                                // differ only in title and url.
                                RouterManager.navigateWithBundle("/adv/advDetail",bundle);
                            }
                        })
                        .append("和")
                        .append("《用户使用协议》")
                        .setSpans(new TextAppearanceSpan(this, R.style.clause))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "用户协议");
                                bundle.putString("url", "http://vod.newsapp.example/customerUse.html");
                                bundle.putString("id", "");
                                bundle.putBoolean("hasShare", false);
                                RouterManager.navigateWithBundle("/adv/advDetail",bundle);
                            }
                        })
                        .append("了解第三方SDK收集、使用、存储、分享个人信息的情况，以及对您个人隐私的保护措施。\n是否同意"+ getResources().getString(R.string.app_name) +"App为您启用上述SDK?\n" +
                                "如您同意,请点击“同意”开始接受我们的服务。如果您仅需要使用浏览新闻资讯、观看电视和收听广播、接收推送消息、点赞、分享、等基本服务，" +
                                "则不需要注册成为我们的会员及提供上述信息，我们需要获取您手机的SD卡数据读写权限，以存储APP配置信息，进行数据缓存，节省用户流量；" +
                                "还需要获取您手机的当前状态，以保证APP的媒体播放、推送、分享功能。");
                // Back-press cancel and outside-touch dismissal are turned off, so the dialog
                // closes only through one of its three buttons.
                new OtherDialog.Builder(this)
                        .setContentView(R.layout.home_layout_privacy_dialog)
                        .setRichText(R.id.content,spanUtils.create())
                        .setWidthRatio(0.8f)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setClickListener(R.id.agree_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Agree: privacy false together with Skip true is the state that
                                // lets later launches go straight to the main screen.
                                SpfManager.getInstance(SplashActivity.this).putBoolean("privacy",false);
                                Hawk.deleteAll();
                                // A new random device id replaces any stored one on every
                                // agreement, and it is also put into ActionLogUtils so that the
                                // entries logged from here on carry it.
                                String deviceId = UUID.randomUUID().toString();
                                ActionLogUtils.deviceId = deviceId;
                                SpfManager.getInstance(SplashActivity.this).putString("DEVICE_ID",deviceId);
                                SpfManager.getInstance(SplashActivity.this).putBoolean("Skip",true);
                                // initViews has to come before setupBannerListeners and
                                // setBannerData, because both of them dereference the banners it
                                // looks up.
                                initViews();
                                setupBannerListeners();
                                setBannerData();
                                // firstStart is logged before uploadActionLogs so that this entry
                                // goes out in the same upload.
                                ActionLogUtils.getInstance().logAction("firstStart");
                                uploadActionLogs();
                                // 百度统计sdk启动
                                StatService.start(SplashActivity.this);
                                // Within this class, cloud push and Umeng are initialized only on
                                // Agree; the already-agreed launch path below starts only Baidu
                                // statistics.
                                ComminApplication.getInstance().initCloudPush(SplashActivity.this.getApplication());
                                // 友盟初始化
                                UMConfigure.init(SplashActivity.this, CommonUtils.getInstance().getUmengAppKey(),
                                        CommonUtils.getInstance().getUmengChannel(), 1, "");
                            }
                        })
                        .setClickListener(R.id.refuse_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Refuse puts both flags back to their first-run values and closes
                                // the screen, so the next start shows the dialog again.
                                SpfManager.getInstance(SplashActivity.this).putBoolean("Skip",false);
                                SpfManager.getInstance(SplashActivity.this).putBoolean("privacy",true);
                                finish();
                            }
                        })
                        .setClickListener(R.id.scan_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Browse mode: the guide is built just as on Agree, but privacy
                                // stays true so the next launch asks again, and neither the log
                                // upload nor any SDK start runs.
                                SpfManager.getInstance(SplashActivity.this).putBoolean("privacy",true);
                                Hawk.deleteAll();
                                String deviceId = UUID.randomUUID().toString();
                                ActionLogUtils.deviceId = deviceId;
                                SpfManager.getInstance(SplashActivity.this).putString("DEVICE_ID",deviceId);
                                SpfManager.getInstance(SplashActivity.this).putBoolean("Skip",true);
                                initViews();
                                setupBannerListeners();
                                setBannerData();
                                ActionLogUtils.getInstance().logAction("firstStart");
                            }
                        })
                        .show();
            }else {
                // On the already-agreed path, actions queued by earlier launches are uploaded
                // first, before startUp is logged below.
                uploadActionLogs();
                //百度统计注册
                StatService.start(this);
                // 获取deviceId
                String deviceId = SpfManager.getInstance(SplashActivity.this).getString("DEVICE_ID","");
                // An empty stored id is replaced by a new random one, so the logs of this launch
                // still carry an id.
                if (StringUtils.isEmpty(deviceId)) {
                    deviceId = UUID.randomUUID().toString();
                    SpfManager.getInstance(SplashActivity.this).putString("DEVICE_ID", deviceId);
                }
                ActionLogUtils.deviceId = deviceId;
                // The main screen opens directly and the guide is never shown; the activity
                // finishes right after the startUp entry is queued.
                RouterManager.navigate("/home/mainAct");
                ActionLogUtils.getInstance().logAction("startUp");
                finish();
            }
        }else {
            // Writing privacy false here unlocks nothing by itself because Skip is still false;
            // whichever of the three buttons is pressed then overwrites it.
            SpfManager.getInstance(this).putBoolean("privacy",false);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("欢迎使用"+ getResources().getString(R.string.app_name) +"App!\n")
                    .append("为确保能够更好地为您提供阅读新闻、发布评论等相关服务,以及使用相关功能实现与应用能够安全稳定的运行,我们会接入由第三方提供的软件开发包(SDK)实现相关功能。" +
                            "分别是:\n")
                    .append("1.高德地图:便于您使用定位功能;\n2.友盟分享:便于您使用分享功能;\n3.友盟和微信:实现第三方登录功能。\n4.Leancloud即时通讯:提供聊天室服务。\n" +
                            "5.阿里云推送:实现统计分析、推送功能;\n6.Alipay支付:便于您在应用内使用支付宝提现功能;\n7.百度统计分析sdk：为App提供统计分析服务及基础反作弊服务;\n" +
                            "您可通过阅读")
                    .append("《隐私条款》")
                    .setSpans(new TextAppearanceSpan(this, R.style.clause))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "隐私条款");
                            bundle.putString("url", CommonUtils.getInstance().getPrivacyUrl());
                            bundle.putString("id", "");
                            bundle.putBoolean("hasShare", false);
                            RouterManager.navigateWithBundle("/adv/advDetail",bundle);
                        }
                    })
                    .append("和")
                    .append("《用户使用协议》")
                    .setSpans(new TextAppearanceSpan(this, R.style.clause))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "用户协议");
                            bundle.putString("url", "http://vod.newsapp.example/customerUse.html");
                            bundle.putString("id", "");
                            bundle.putBoolean("hasShare", false);
                            RouterManager.navigateWithBundle("/adv/advDetail",bundle);
                        }
                    })
                    .append("了解第三方SDK收集、使用、存储、分享个人信息的情况，以及对您个人隐私的保护措施。\n是否同意"+ getResources().getString(R.string.app_name) +"App为您启用上述SDK?\n" +
                            "如您同意,请点击“同意”开始接受我们的服务。如果您仅需要使用浏览新闻资讯、观看电视和收听广播、接收推送消息、点赞、分享、等基本服务，" +
                            "则不需要注册成为我们的会员及提供上述信息，我们需要获取您手机的SD卡数据读写权限，以存储APP配置信息，进行数据缓存，节省用户流量；" +
                            "还需要获取您手机的当前状态，以保证APP的媒体播放、推送、分享功能。");
            // This dialog and its handlers repeat those of the Skip-with-privacy branch above, so
            // a change to one has to be made in the other too.
            new OtherDialog.Builder(this)
                    .setContentView(R.layout.home_layout_privacy_dialog)
                    .setRichText(R.id.content,spanUtils.create())
                    .setWidthRatio(0.8f)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setClickListener(R.id.agree_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SpfManager.getInstance(SplashActivity.this).putBoolean("privacy",false);
                            Hawk.deleteAll();
                            String deviceId = UUID.randomUUID().toString();
                            ActionLogUtils.deviceId = deviceId;
                            SpfManager.getInstance(SplashActivity.this).putString("DEVICE_ID",deviceId);
                            SpfManager.getInstance(SplashActivity.this).putBoolean("Skip",true);
                            initViews();
                            setupBannerListeners();
                            setBannerData();
                            ActionLogUtils.getInstance().logAction("firstStart");
                            uploadActionLogs();
                            // 百度统计sdk启动
                            StatService.start(SplashActivity.this);
                            ComminApplication.getInstance().initCloudPush(SplashActivity.this.getApplication());
                            // 友盟初始化
                            UMConfigure.init(SplashActivity.this, CommonUtils.getInstance().getUmengAppKey(),
                                    CommonUtils.getInstance().getUmengChannel(), 1, "");
                        }
                    })
                    .setClickListener(R.id.refuse_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SpfManager.getInstance(SplashActivity.this).putBoolean("Skip",false);
                            SpfManager.getInstance(SplashActivity.this).putBoolean("privacy",true);
                            finish();
                        }
                    })
                    .setClickListener(R.id.scan_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SpfManager.getInstance(SplashActivity.this).putBoolean("privacy",true);
                            Hawk.deleteAll();
                            String deviceId = UUID.randomUUID().toString();
                            ActionLogUtils.deviceId = deviceId;
                            SpfManager.getInstance(SplashActivity.this).putString("DEVICE_ID",deviceId);
                            SpfManager.getInstance(SplashActivity.this).putBoolean("Skip",true);
                            initViews();
                            setupBannerListeners();
                            setBannerData();
                            ActionLogUtils.getInstance().logAction("firstStart");
                        }
                    })
                    .show();
        }

    }

    /**
     * 设置引导页数据
     */
    private void setBannerData(){
        // Three pages per banner; the count has to stay at three to match the three indicators and
        // the cases in onPageSelected.
        backgroundBanner.setData(R.drawable.splash_bg0,R.drawable.splash_bg1,R.drawable.splash_bg2);
        foregroundBanner.setData(R.drawable.splash_fg0,R.drawable.splash_fg1,R.drawable.splash_fg2);
    }

    /**
     * 重置指示器
     */
    private void resetIndicators(){
        // Clearing all three first lets onPageSelected check a single indicator without keeping
        // track of the previous page.
        indicatorOne.setBackgroundResource(R.drawable.home_splash_indicator_unchecked);
        indicatorTwo.setBackgroundResource(R.drawable.home_splash_indicator_unchecked);
        indicatorThree.setBackgroundResource(R.drawable.home_splash_indicator_unchecked);
    }

    /**
     * 设置引导页监听
     */
    private void setupBannerListeners(){
        // Pressing the guide's enter view does not leave at once; it first shows a dialog that
        // explains the storage permission.
        backgroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, 0 , new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                // The negative slot holds the confirm label and starts the permission request,
                // while the positive slot holds cancel; both paths end at the main screen.
                new CommonDialog.Builder(SplashActivity.this)
                        .setTitleWithColor("权限申请", R.color.global_black_lv1)
                        .setLinkedMessage("存储空间权限，用于您保存图片、上传图片或视频等",R.color.global_black_lv2)
                        .setNegativeButtonWithColor("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Every outcome of this request, granted or denied, leads to the
                                // main screen, so the permissions are never required to enter.
                                String[] permissions = {
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.WRITE_SETTINGS,
                                        Manifest.permission.WRITE_SETTINGS
                                };

                                // Request code 1 is also the code that onRequestPermissionsResult
                                // matches.
                                MPermissionUtils.requestPermissionsForActivity(SplashActivity.this, 1, permissions, new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        RouterManager.navigate("/home/mainAct");
                                        finish();
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        RouterManager.navigate("/home/mainAct");
                                        finish();
                                    }
                                });

                            }
                        },R.color.global_base)
                        .setPositiveButtonWithColor("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel skips the permission request but still opens the main
                                // screen and closes the guide.
                                RouterManager.navigate("/home/mainAct");
                                finish();


                            }
                        },R.color.global_gray_lv2)
                        .show();
            }
        });
        // Only the background banner's page changes drive the indicators.
        backgroundBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 重置指示器
                resetIndicators();

                // 再建立position与指示器的对应关系
                switch (position) {
                    // Positions map as 0 to indicator one, 1 to two and 2 to three; any other
                    // position leaves all three unchecked after the reset.
                    case 0:
                        indicatorOne.setBackgroundResource(R.drawable.home_splash_indicator_checked);
                        break;
                    case 1:
                        indicatorTwo.setBackgroundResource(R.drawable.home_splash_indicator_checked);
                        break;
                    case 2:
                        indicatorThree.setBackgroundResource(R.drawable.home_splash_indicator_checked);
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 上传行为日志
     */
    private void uploadActionLogs(){
        // The queue is cleared right after it is read and before the post is sent, and both
        // callbacks are empty, so nothing is put back whatever the request's outcome.
        List actions = ActionLogUtils.getInstance().getActions();
        ActionLogUtils.getInstance().clearActions();
        // A null or empty queue sends nothing; otherwise the whole list goes out as one JSON array
        // body.
        if (actions != null && actions.size() != 0) {
            EasyHttp.post("http://report.newsapp.example/")
                    .upJson(new Gson().toJson(actions))
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {

                        }

                        @Override
                        public void onSuccess(String s) {

                        }
                    });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set; that holds here because the
        // layout is set later, in initViews.
        super.onCreate(savedInstanceState);
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 隐藏状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    , WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // From API 23 the decor view also asks for layout behind the status bar and for a
            // light status bar, which gives dark status icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(option);
            }
        }

        // Parsed before the brought-to-front check, so the pId and pType of a deep link are
        // recorded even when this instance closes at once.
        parseIntentParams();

        // 已有任务被带到前台时直接关闭本页,不再重新走启动流程
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The version check and the day flag are written before showPrivacyDialog, which on the
        // already-agreed path finishes the activity.
        checkAppVersion();
        updateFirstStartFlag();
        showPrivacyDialog();
    }

    @Override
    public void onPause() {
        // The page end below pairs with the page start in onResume under the same page name, so
        // the two names must match.
        super.onPause();

        // 页面统计
        MobclickAgent.onPageEnd("引导页");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the guide's permission request; whatever was granted, the main screen
        // opens and this activity finishes.
        switch (requestCode) {
            case 1:
                RouterManager.navigate("/home/mainAct");
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        // Page start and session resume for the analytics SDK, matched by the calls in onPause.
        super.onResume();
        // 页面统计
        MobclickAgent.onPageStart("引导页");
        MobclickAgent.onResume(this);
    }
}
