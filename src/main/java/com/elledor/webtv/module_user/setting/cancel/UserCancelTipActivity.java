/*
 * Shows the account cancellation notice before the actual cancellation screen. A remote page loads
 * into an AgentWeb view placed inside webLayout. The commit button's enabled state follows the
 * user_rule toggle, and clicking it navigates to "/users/userCancel". The activity registers on
 * the event bus in initViews and unregisters in onDestroy. In between, a LoginMessage whose
 * getLoggedIn() is false, as posted after a successful cancellation, closes this screen as well.
 */
package com.elledor.webtv.module_user.setting.cancel;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 注销账号提示页面
@Route(path = "/users/userCancelTip")
public class UserCancelTipActivity extends BaseActivity {

    /**
     * Its checked state decides whether commitBtn can be clicked.
     */
    @BindView(R2.id.user_rule)
    public ToggleButton userRule;
    @BindView(R2.id.commit_btn)
    public TextView commitBtn;
    @BindView(R2.id.web_layout)
    public LinearLayout webLayout;

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * The button's enabled state simply mirrors isChecked; buttonView is not read.
     */
    private void updateCommitEnabled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            commitBtn.setEnabled(true);
        } else {
            commitBtn.setEnabled(false);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.login_activity_user_cancel_tip;
    }

    @Override
    public void initViews() {
        // Registered before the page loads, so a logout event arriving at any later point is
        // received; onDestroy unregisters it.
        BusFactory.getBus().register(UserCancelTipActivity.this);
        // Used only for the AgentWeb set up below; it overrides SSL error handling and link
        // routing.
        WebViewClient client = new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            // 证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the page with the certificate error from loading instead of
                // proceeding.
                handler.cancel(); //Android默认的处理方式
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用自带webview的话不进行处理
                if(!url.startsWith("http:")&&!url.startsWith("https:")){
                    //当不是http和https开头的时候打开系统应用
                    try{
                        // A link such as "tel:..." is handed to the system with ACTION_VIEW. If no
                        // app can open it, the exception is caught and printed, and true is still
                        // returned so the WebView never loads it.
                        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;
                }
                // Returning false lets the WebView load http and https links itself.
                return false;
            }
        };
        // Puts the web view in webLayout at full size with the default progress bar, applies
        // CustomSettings and the client above, then loads the notice page with go().
        AgentWeb.with(UserCancelTipActivity.this)//传入Activity
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebSettings(new CustomSettings())//使用自定义配置
                .setWebViewClient(client)//设置WebViewClient
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    // The page title is received but not used.
                    @Override
                    public void onReceivedTitle(WebView web, String title) {
                    }
                })//设置标题回调
                .createAgentWeb()//创建
                .ready()
                .go("http://www.tvportal.example/Registration.html");

    }
    /**
     * 自定义配置
     */
    public class CustomSettings extends WebDefaultSettingsManager {
        /**
         * Calls super first to apply the defaults, then overrides selected settings on the same
         * WebSettings.
         */
        @Override
        public WebSettings toSetting(WebView webView) {
            super.toSetting(webView);
            // Builds a directory under the external storage root and creates it if absent; it then
            // serves as the geolocation database path.
            String cacheDirPath =  Environment.getExternalStorageDirectory().getPath() + "/baidudata" ;
            File file = new File(cacheDirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            //设置地理定位数据库路径
            getWebSettings().setGeolocationDatabasePath(cacheDirPath);
            //启用DOM存储
            getWebSettings().setDomStorageEnabled(true);
            //不阻止网络图片
            getWebSettings().setBlockNetworkImage(false);
            //禁止文件访问
            getWebSettings().setAllowFileAccess(false);
            //禁用file域访问file域资源
            getWebSettings().setAllowFileAccessFromFileURLs(false);
            //禁用file域访问其他域资源
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);
            //网页自适应手机大小
            getWebSettings().setUseWideViewPort(true);
            //允许缩放
            getWebSettings().setSupportZoom(true);
            getWebSettings().setBuiltInZoomControls(true);//支持缩放
            // Returns the settings manager itself, which extends WebDefaultSettingsManager, as the
            // WebSettings result.
            return this;
        }
    }
    @Override
    public void configImmersionBar(ImmersionBar mBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        // Each toggle change re-evaluates the commit button.
        userRule.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateCommitEnabled(buttonView, isChecked);
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // Null messages and logged-in events are ignored; only a logged-out event closes the
        // screen.
        if (message != null) {
            if(!message.getLoggedIn()) {
                finish();
            }
        }
    }
    @Override
    public void onDestroy() {
        // Paired with the registration in initViews, so the bus stops delivering to this activity
        // once it is destroyed.
        super.onDestroy();
        BusFactory.getBus().unregister(UserCancelTipActivity.this);
    }
    @OnClick({R2.id.back_btn, R2.id.commit_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id ==  R.id.commit_btn) {
            // Reachable only while commitBtn is enabled, which means the user_rule toggle is
            // checked.
            RouterManager.navigate("/users/userCancel");
        }
    }
}
