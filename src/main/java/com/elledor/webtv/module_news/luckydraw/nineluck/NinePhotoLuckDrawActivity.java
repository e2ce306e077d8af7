/*
 * Loads a lottery page into an embedded web view for the activity id passed in the launch intent.
 * initViews shows the loading mask, reads the id and calls loadLotteryUrl. That method builds a
 * JSON request, encrypts it with the codeKey from the decoded service config and posts it to the
 * configured url. On success with a non-null url, the mask switches to Success and an AgentWeb
 * instance is built inside advWebLayout with CustomSettings; otherwise the mask shows an error
 * whose reload button repeats the request. Both the back key and the toolbar home button step back
 * through web history before finishing.
 */
package com.elledor.webtv.module_news.luckydraw.nineluck;

import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.just.library.AgentWeb;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.LuckDrawUrlBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/news/nineLuckDraw")
public class NinePhotoLuckDrawActivity extends BaseActivity {
    @BindView(R2.id.adv_toolbar)
    public Toolbar advToolbar;
    @BindView(R2.id.adv_web_layout)
    public LinearLayout advWebLayout;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    @BindView(R2.id.title)
    public TextView title;
    /**
     * Read from the "id" intent extra, defaulting to 0 when absent, and sent to the server as
     * actId.
     */
    private int activityId;
    /**
     * Null until the first successful response creates it; the back handlers check it to decide
     * whether to finish straight away.
     */
    private AgentWeb agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_nine_luck_draw;
    }

    @Override
    public void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        activityId = getIntent().getIntExtra("id", 0);
        setSupportActionBar(advToolbar);
        // Runs after the mask is set to Loading, so the mask stays up until one of the request
        // callbacks changes it.
        loadLotteryUrl();
    }

    @Override
    public void configImmersionBar(ImmersionBar bar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(v -> {
            onRetryClick(v);
        });
    }

    /**
     * 获取抽奖页面地址并加载
     */
    private void loadLotteryUrl() {
        String username = CommonUtils.getInstance().getUserName();
        // Both the request url and the codeKey used for encryption come from the decoded service
        // config map, so a missing entry leaves that value null.
        Map<String, String> map = DESedeUtil.decodeConfig(CommonUtils.getInstance().getServiceConfig());
        String urlStr = map.get("url");
        String codeKey = map.get("codeKey");
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed; the request is still sent with whatever fields were put
        // before the failure.
        try {
            jsonObject.put("siteId", CommonUtils.getInstance().getSiteId());
            jsonObject.put("version", 1);
            jsonObject.put("name", "getLotteryUrl");
            jsonObject.put("username", username);
            jsonObject.put("actId", activityId);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString();
        // 请求体用 codeKey 加密
        String sign = DESedeUtil.encrypt(codeKey, params);
        // The encrypted text is sent as the body, and encrypt(true) together with the same codeKey
        // is also handed to EasyHttp for the call.
        EasyHttp.post(urlStr)
                .upString(sign)
                .encrypt(true)
                .secretKey(codeKey)
                .execute(new SimpleCallBack<LuckDrawUrlBean>() {
                    @Override
                    public void onError(ApiException e) {
                        loadMask.setReloadButtonText("点击重试~");
                        loadMask.setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onSuccess(LuckDrawUrlBean luckDrawUrlBean) {
                        // Only a non-null url counts as success; a response with a null url leads
                        // to the same error mask as a failed request.
                        if (luckDrawUrlBean.getUrl() != null) {
                            loadMask.setStatus(LoadingLayout.Success);
                            loadMask.setReloadButtonText("点击重试~");
                            title.setText(StringUtils.isEmpty(luckDrawUrlBean.getTitle()) ? "" : luckDrawUrlBean.getTitle());
                            // Each successful load builds a new AgentWeb attached to advWebLayout,
                            // and the field keeps the latest one.
                            agentWeb = AgentWeb.with(NinePhotoLuckDrawActivity.this)
                                    .setAgentWebParent(advWebLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                                    .useDefaultIndicator()
                                    .defaultProgressBarColor()
                                    .setWebSettings(new CustomSettings())
                                    .createAgentWeb()
                                    .ready()
                                    .go(luckDrawUrlBean.getUrl());

                        } else {
                            loadMask.setReloadButtonText("点击重试~");
                            loadMask.setStatus(LoadingLayout.Error);
                        }
                    }
                });
    }

    /**
     * Bound to the mask's reload button in initData; it shows a loading label and repeats the
     * whole request, including the encryption.
     */
    private void onRetryClick(View v) {
        loadMask.setReloadButtonText("加载中...");
        loadLotteryUrl();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true so the default back handling never runs; with no web view yet the activity
        // finishes, otherwise agentWeb.back() is tried first and finish runs only when it returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (agentWeb == null) {
                finish();
            } else {
                if (!agentWeb.back()) {
                    finish();
                }
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Follows the same rule as the back key: the toolbar home button first steps back in web
        // history.
        if (android.R.id.home == item.getItemId()) {
            if (agentWeb == null) {
                finish();
            } else {
                if (!agentWeb.back()) {
                    finish();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are reported under the same "lottery" tag so the two calls pair up.
        ActionLogUtils.getInstance().onPause(NinePhotoLuckDrawActivity.this, "lottery");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onResume(NinePhotoLuckDrawActivity.this, "lottery");
    }

    /**
     * Applied through setWebSettings when the AgentWeb is built; it runs the default setup first
     * and then overrides selected WebSettings.
     */
    public class CustomSettings extends WebDefaultSettingsManager {
        @Override
        public WebSettings toSetting(WebView webView) {
            super.toSetting(webView);
            // Creates this directory under external storage if it does not exist and uses it as
            // the geolocation database path.
            String dir = Environment.getExternalStorageDirectory().getPath() + "/baidudata";
            File database = new File(dir);
            if (!database.exists()) {
                database.mkdirs();
            }
            getWebSettings().setGeolocationDatabasePath(dir);
            getWebSettings().setDomStorageEnabled(true);
            getWebSettings().setBlockNetworkImage(false);
            // File access from the page and from file URLs is turned off, while DOM storage,
            // network images, wide viewport and zoom are turned on.
            getWebSettings().setAllowFileAccess(false);
            getWebSettings().setAllowFileAccessFromFileURLs(false);
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);
            getWebSettings().setUseWideViewPort(true);
            getWebSettings().setSupportZoom(true);
            getWebSettings().setBuiltInZoomControls(true);
            return this;
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No presenter is used here because the request runs directly from the activity.
        return null;
    }
}
