/*
 * Runs the settings screen: cache clearing, update checks, logout, a no-picture switch, font size,
 * screen brightness, and links to the profile, shield list, privacy, user agreement and SDK list
 * pages. initViews registers on the event bus and fills the views from stored config, preferences
 * and package info, while initData attaches the listeners separately. Cache clearing shows a
 * dialog and hands completion to a weakly held handler 1.5 seconds later. onDestroy unregisters
 * from the bus and drops pending messages. Login state comes from stored tokens at start and from
 * LoginMessage events afterwards.
 */
package com.elledor.webtv.module_user.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.leancloud.chatkit.LCChatKit;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.library.PopupView;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.glide.GlideCacheUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.VersionBean;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.UpdateAPK;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.push.PushTools;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/users/setting")
public class SettingActivity extends BaseActivity {


    @BindView(R2.id.unlogin)
    public Button unlogin;
    @BindView(R2.id.cache_size)
    public TextView cacheSize;
    @BindView(R2.id.wifiload)
    public Switch wifiload;//无图模式
    @BindView(R2.id.user_setting_text)
    public TextView userSettingText;
    @BindView(R2.id.popup)
    public PopupView popup;
    @BindView(R2.id.clear)
    public RelativeLayout clear;
    @BindView(R2.id.check_version)
    public RelativeLayout check_version;
    @BindView(R2.id.checkoutNew)
    public TextView checkoutNew;
    @BindView(R2.id.user_my_home)
    public RelativeLayout user_my_home;
    @BindView(R2.id.user_my_privacy)
    public RelativeLayout user_my_privacy;
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.brightness)
    public SeekBar brightness;
    @BindView(R2.id.version_name)
    public TextView mVersionName;
    @BindView(R2.id.shield_list)
    public RelativeLayout shieldList;
    @BindView(R2.id.cancel)
    public TextView cancel;

    /**
     * Set true in initView when any config tab menu has type id 17; it only decides whether the
     * shield list row is shown.
     */
    private boolean shieldEnabled; //屏蔽列表

    /**
     * Installed version code, filled in initView and compared with the saved version bean there
     * and in checkForUpdate. It stays 0 if the package lookup fails, so any saved bean with a
     * positive code then counts as newer.
     */
    private int versionCode;//版本号
    /**
     * Lets onBrightnessTouch inspect only the first touch per screen instance, whether or not that
     * touch is a press.
     */
    private boolean firstTouch = true;//屏幕亮度控制

    private UpdateAPK updateAPK;//更新相关

    /**
     * Built once in initView, shown by clearCache and dismissed by MyHandler.
     */
    private LoadingDialog.Builder clearDialogBuilder;//清理缓存dialog
    /**
     * A static handler subclass that holds the activity weakly, so a delayed message does not keep
     * a finished screen reachable. onDestroy removes its pending messages.
     */
    private final Handler handler = new MyHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_setting;
    }

    @Override
    public void initViews() {
        // Pairs with the unregister in onDestroy; getMessage hears login events only while this
        // screen is registered.
        BusFactory.getBus().register(this);
        initView();
    }

    @Override
    public void initData() {
        setListeners();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    /**
     * Runs on the main thread for each LoginMessage posted while registered, including the one
     * that logout posts. true shows the logout and account-cancel buttons; false hides both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        if (message != null) {
            if (message.getLoggedIn()) {
                unlogin.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.VISIBLE);
            } else {
                unlogin.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * One handler for five rows, told apart by view id. Only the profile row needs a valid login.
     * The three page rows open the shared web-detail route with a title, a URL and sharing turned
     * off.
     */
    @OnClick({R2.id.check_version, R2.id.user_my_home, R2.id.user_my_privacy,
            R2.id.user_rule, R2.id.sdk_list})
    public void onClick(View view) {
        int id = view.getId();
        //检查版本更新
        if (id == R.id.check_version) {
            checkForUpdate();
        } else if (id == R.id.user_my_home) {
            // A failed check and a false login state lead to the same toast and login screen; only
            // a confirmed login opens the profile.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onFailure(String msg) {
                    Toasty.normal(SettingActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                    RouterManager.routerLogin(SettingActivity.this, 0);
                }

                @Override
                public void onLoginState(boolean hasLogin) {
                    if (hasLogin) {
                        RouterManager.router("/users/userInfo");
                    } else {
                        Toasty.normal(SettingActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                        RouterManager.routerLogin(SettingActivity.this, 0);
                    }
                }
            });
        } else if (id == R.id.user_my_privacy) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私条款");
            bundle.putString("url", CommonUtils.getInstance().getPrivacyUrl());
            bundle.putBoolean("hasShare", false);
            RouterManager.routerWithExtras("/adv/advDetail", bundle);
        } else if (id == R.id.user_rule) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "用户协议");
            bundle.putString("url", "http://vod.example/customerUse.html");
            bundle.putBoolean("hasShare", false);
            RouterManager.routerWithExtras("/adv/advDetail", bundle);
        } else if (id == R.id.sdk_list) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "第三方SDK列表");
            bundle.putString("url", CommonUtils.getInstance().getSdkListUrl());
            bundle.putBoolean("hasShare", false);
            RouterManager.routerWithExtras("/adv/advDetail", bundle);
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The listener toasts each message it receives and saves any newer version it is given
        // under "versionBean" through saveConfig.
        updateAPK = new UpdateAPK(this, true).setOnStateListener(new UpdateAPK.OnStateListener() {
            @Override
            public void onMessage(String msg) {
                Toasty.normal(SettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNewVersion(VersionBean.DataBean dataBean) {
                CommonUtils.getInstance().saveConfig("versionBean", dataBean);
            }
        });


        // Outside touches cannot dismiss the dialog, but the back key can.
        clearDialogBuilder = new LoadingDialog.Builder(this);
        clearDialogBuilder.setTitle("清理中...");
        clearDialogBuilder.setCanceledOnTouchOutside(false);
        clearDialogBuilder.setCancelable(true);

        // Reads the cached app config. The loop keeps going after a match, and repeated matches
        // only set the same flag again. A list with no type-17 entry leaves the shield row hidden.
        List<AppConfigBean.tabMenus> menusBeanList = ((AppConfigBean)Hawk.get("config")).getTabMenus();
        for(int i = 0; i<menusBeanList.size(); i++){
            if(menusBeanList.get(i).getTypeId() == 17){
                shieldEnabled = true;
            }
        }

        if(shieldEnabled){
            shieldList.setVisibility(View.VISIBLE);
        }else{
            shieldList.setVisibility(View.GONE);
        }



        //5.0及以上水波纹
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clear.setBackgroundResource(R.drawable.center_item_ripple);
            shieldList.setBackgroundResource(R.drawable.center_item_ripple);
            user_my_home.setBackgroundResource(R.drawable.center_item_ripple);
            check_version.setBackgroundResource(R.drawable.center_item_ripple);
            user_my_privacy.setBackgroundResource(R.drawable.center_item_ripple);
        }

        // An empty size string hides the label instead of showing an empty amount.
        if (StringUtils.isEmpty(GlideCacheUtils.getInstance().getCacheSize(this))) {
            cacheSize.setVisibility(View.GONE);
        } else {
            cacheSize.setText("缓存大小：" + GlideCacheUtils.getInstance().getCacheSize(this));
        }

        //已登录时才显示注销按钮
        if (StringUtils.isNotEmpty(CommonUtils.getInstance().getLoginToken()) && Hawk.contains("login")) {
            unlogin.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        } else {
            unlogin.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        }

        // Example: installed code 12 and saved bean code 13 shows the new-version marker, while
        // equal codes leave it hidden. A failed package lookup skips the version label and leaves
        // versionCode at 0.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mVersionName.setText("当前版本V" + packageInfo.versionName);
            versionCode = packageInfo.versionCode;
            VersionBean.DataBean dataBean = CommonUtils.getInstance().getVersionBean();
            if (dataBean != null && versionCode < dataBean.getCode()) {
                checkoutNew.setVisibility(View.VISIBLE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //初始化进度条
        brightness.setProgress(getScreenBrightness());

        //设置无图模式
        wifiload.setChecked(SpfManager.getInstance(this).getBoolean("noPicture", false));

        //初始化字体大小
        popup.setPostion(SpfManager.getInstance(this).getInt("fontSize", 2));
    }

    /**
     * Attaches the click, check, touch, seek and selection handlers. The touch listener runs
     * before the seek bar's own handling, so when it returns true the press is swallowed.
     */
    private void setListeners() {
        clear.setOnClickListener(view -> showClearCacheDialog(view));
        shieldList.setOnClickListener(view -> openShieldListIfLoggedIn(view));

        backBtn.setOnClickListener(view -> onBackClick(view));
        unlogin.setOnClickListener(view -> showLogoutDialog(view));


        wifiload.setOnCheckedChangeListener((btn, checked) -> saveNoPicturePref(btn, checked));

        brightness.setOnTouchListener((v, event) -> onBrightnessTouch(v, event));

        // Every progress change, from the user or from code, first switches the system brightness
        // mode from 1 to 0 and then applies the value. A failed mode write is caught in
        // setBrightnessMode.
        brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (getBrightnessMode() == 1) {
                    setBrightnessMode(0);
                }
                setScreenBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Only the chosen index is stored under "fontSize"; initView reads it back with 2 as the
        // default.
        popup.setOnItemClickListener((postion, index, text) -> onFontSizeSelected(postion, index, text));

        cancel.setOnClickListener(view -> RouterManager.router("/users/userCancelTip"));
    }

    /**
     * 清除缓存
     */
    private void clearCache(View view) {
        clearDialogBuilder.show();
        GlideCacheUtils.getInstance().clearAllCache(this);
        clearCookies();
        handler.sendEmptyMessageDelayed(0, 1500);
    }

    /**
     * Static, so it holds no implicit reference to the activity. The weak reference lets the
     * activity be collected while a message waits.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<SettingActivity> activityRef;

        public MyHandler(SettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SettingActivity mActivity = this.activityRef.get();
            // Only message 0 is handled. It rereads the cache size, shows "0" when the size string
            // is empty, and closes the clearing dialog.
            switch (msg.what) {
                case 0:
                    if (StringUtils.isEmpty(GlideCacheUtils.getInstance().getCacheSize(mActivity))) {
                        mActivity.cacheSize.setText("缓存大小：0");
                    } else {
                        mActivity.cacheSize.setText("缓存大小：" + GlideCacheUtils.getInstance().getCacheSize(mActivity));
                    }
                    mActivity.clearDialogBuilder.dismiss();
                    break;
                default:
            }
        }
    }

    /**
     * Clearing every pending message means a clear-cache completion still queued when the screen
     * is destroyed never runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Closes the page timing for analytics and the action log, pairing with the page-start calls
     * in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置");
        MobclickAgent.onPause(this);
        com.elledor.webtv.commonlib.utils.action.ActionLogUtils.getInstance().logPageVisit(this, "setting");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("设置");
        MobclickAgent.onResume(this);
        ActionLogUtils.getInstance().onPageStart(this, "setting");
    }

    /**
     * 检查更新
     */
    private void checkForUpdate() {
        // A saved version newer than the installed one is shown directly; otherwise the network
        // check runs.
        VersionBean.DataBean dataBean = CommonUtils.getInstance().getVersionBean();
        if (dataBean != null && versionCode < dataBean.getCode()) {
            updateAPK.showUpdateDialog(dataBean);
        } else {
            updateAPK.checkUpdate();
        }
    }

    /**
     * 清除ＣＯＯＫＩＥ
     */
    private void clearCookies() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * The confirm label sits on the negative button and calls clearCache. The cancel label sits on
     * the positive button with no action.
     */
    private void showClearCacheDialog(View v) {
        new CommonDialog.Builder(this)
                .setTitleWithColor("提示", R.color.global_black_lv1)
                .setLinkedMessage("是否要清除缓存，将会造成首次加载偏慢哟！", R.color.global_black_lv2)
                .setNegativeButtonWithColor("确定", mView -> clearCache(mView), R.color.global_base)
                .setPositiveButtonWithColor("取消", null, R.color.global_gray_lv2)
                .show();
    }

    /**
     * Uses the same login gate as the profile row and routes to the shield list on success.
     */
    private void openShieldListIfLoggedIn(View view) {
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onFailure(String msg) {
                Toasty.normal(SettingActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                RouterManager.routerLogin(SettingActivity.this, 0);
            }

            @Override
            public void onLoginState(boolean hasLogin) {
                if (hasLogin) {
                    RouterManager.router("/circle/circleShield");
                } else {
                    Toasty.normal(SettingActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                    RouterManager.routerLogin(SettingActivity.this, 0);
                }
            }
        });
    }

    /**
     * Removes token and login from Hawk and blanks the saved nickname, token, user name and invite
     * code. It then clears the push account and posts LoginMessage(false), so registered screens,
     * this one included, hide their logged-out controls. The chat client is closed only if one
     * exists, with an empty callback, and the screen finishes without waiting for it.
     */
    private void logout(View v) {
        if (Hawk.contains("token")) {
            Hawk.delete("token");
        }

        if (Hawk.contains("login")) {
            Hawk.delete("login");
        }
        CommonUtils.getInstance().saveConfig("nickName", "");
        CommonUtils.getInstance().saveConfig("loginToken", "");
        CommonUtils.getInstance().saveConfig("userName", "");
        CommonUtils.getInstance().saveConfig("inviteCode", "");

        PushTools.clearPushAccount();
        BusFactory.getBus().post(new Event.LoginMessage(false));
        Toasty.normal(SettingActivity.this, "退出成功！").show();
        unlogin.setVisibility(View.GONE);

        if (LCChatKit.getInstance().getClient() != null) {
            LCChatKit.getInstance().close(new AVIMClientCallback() {
                @Override
                public void done(AVIMClient avimClient, AVIMException e) {

                }
            });
        }

        finish();
    }

    /**
     * Wired the same way as the cache dialog: the confirm label calls logout.
     */
    private void showLogoutDialog(View view) {
        new CommonDialog.Builder(this)
                .setTitleWithColor("注销", R.color.global_black_lv1)
                .setLinkedMessage("确定要退出该账号！", R.color.global_black_lv2)
                .setNegativeButtonWithColor("确定", mView -> logout(mView), R.color.global_base)
                .setPositiveButtonWithColor("取消", null, R.color.global_gray_lv2)
                .show();
    }

    private void saveNoPicturePref(CompoundButton btn, boolean checked) {
        SpfManager.getInstance(this).putBoolean("noPicture", checked);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Called by the confirm button of the brightness permission prompt.
     */
    private void openWriteSettingsPermission(View v) {
        requestWriteSettings();
    }

    /**
     * Checks only the first touch event on the slider. If that event is a press on API 23 or later
     * without write-settings permission, a prompt is shown and the event is consumed, so that
     * press does not move the slider. Every later touch returns false and is handled normally,
     * even if permission is still missing.
     */
    private boolean onBrightnessTouch(View v, MotionEvent event) {
        if (firstTouch) {
            firstTouch = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    !Settings.System.canWrite(this)) {
                new CommonDialog.Builder(this)
                        .setTitleWithColor("提示", R.color.global_black_lv1)
                        .setLinkedMessage("打开系统权限才能全局生效，是否去打开？", R.color.global_black_lv2)
                        .setNegativeButtonWithColor("去打开", mView -> openWriteSettingsPermission(mView), R.color.global_base)
                        .show();
                return true;
            }
        }
        return false;
    }

    private void onFontSizeSelected(int postion, int index, String text) {
        SpfManager.getInstance(this).putInt("fontSize", index);
    }

    /**
     * Reads the system brightness and falls back to 0 on any error; initView uses the result as
     * the slider's starting position.
     */
    private int getScreenBrightness() {
        int brightness = 0;
        try {
            brightness = Settings.System.getInt(getContentResolver(), "screen_brightness");
        } catch (Exception e) {
        }
        return brightness;
    }

    /**
     * Returns 0 on any read error. onProgressChanged treats 1 as the mode to switch away from.
     */
    private int getBrightnessMode() {
        int mode = 0;
        try {
            mode = Settings.System.getInt(getContentResolver(), "screen_brightness_mode");
        } catch (Exception e) {
        }

        return mode;
    }

    private void setBrightnessMode(int mode) {
        try {
            Settings.System.putInt(getContentResolver(), "screen_brightness_mode", mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system page for this package's write-settings grant; below API 23 nothing happens.
     * The result for request code 0 is not handled in this activity.
     */
    private void requestWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Scales the slider value into the window's 0-to-1 brightness; for example, 128 gives about
     * 0.502 and 255 about 1.0. This window setting applies even without permission. The method
     * then tries to write the system value and notify observers, and skips both silently if the
     * write throws.
     */
    private void setScreenBrightness(int value) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        float f = (float) value * 0.003921569F;
        lp.screenBrightness = f;
        this.getWindow().setAttributes(lp);

        try {
            Settings.System.putInt(this.getContentResolver(), "screen_brightness", value);
            Uri uri = Settings.System.getUriFor("screen_brightness");
            this.getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
        }
    }

}
