/*
 * Hosts the login screen, which swaps among WeChat, SMS-code and account-password login fragments
 * in R.id.frameLayout. Each of the two tab buttons, wxandcode and userandcode, carries a String
 * tag naming the mode it will switch to. A click shows that mode's fragment, sets the title and
 * retags both buttons so they always offer the two modes not on screen. The WeChat fragment is
 * created first; the other two are created on first use and then reused. The activity registers on
 * the event bus in initViews and unregisters in onDestroy, and it finishes itself when a
 * finishActivity event arrives.
 */
package com.elledor.webtv.module_user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.login.code.CodeLoginFragment;
import com.elledor.webtv.module_user.login.normal.NormalLoginFragment;
import com.elledor.webtv.module_user.login.wx.WXLoginFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/users/login")
public class NewLoginActivity extends BaseActivity {
    @BindView(R2.id.wxandcode)
    public TextView wxandcode;
    @BindView(R2.id.userandcode)
    public TextView userandcode;
    @BindView(R2.id.clause)
    public TextView clause;

    @BindView(R2.id.title)
    public TextView title;
    /**
     * Created in initViews as the starting mode; normalLoginFragment and codeLoginFragment stay
     * null until their tab is first clicked.
     */
    private WXLoginFragment wxLoginFragment;
    private NormalLoginFragment normalLoginFragment;
    private CodeLoginFragment codeLoginFragment;
    private FragmentManager fragmentManager;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_wxlogin;
    }

    @Override
    public void initViews() {
        // This pairs with the unregister in onDestroy; without it getMessage never receives
        // finishActivity events.
        BusFactory.getBus().register(this);
        fragmentManager = getSupportFragmentManager();
        wxLoginFragment = new WXLoginFragment();
        // wxLoginFragment is the first fragment handed to frameLayout, so WeChat login is what the
        // screen opens with.
        fragmentManager.beginTransaction().add(R.id.frameLayout, wxLoginFragment).commit();

        SpanUtils agreeSpan = new SpanUtils(this);

        // Builds the text "By logging in you confirm you have read and agree to" followed by an
        // underlined, styled "《Terms of Use》" span; tapping the span routes to ClauseActivity.
        agreeSpan
                .append("登录即代表您已阅读并同意")
                .append("《使用条款》").setUnderline().setSpans(new TextAppearanceSpan(this, R.style.login_clause)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouterManager.navigate("/users/clause");
            }
        });
        clause.setText(agreeSpan.create());
        // LinkMovementMethod is what lets the ClickableSpan react to taps; without it the terms
        // link would be inert text.
        clause.setMovementMethod(LinkMovementMethod.getInstance());
        clause.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar
                .statusBarDarkFont(true)
                .fullScreen(true)
                .init();
    }

    /**
     * Delivered on the main thread because it calls finish; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.finishActivity mc) {
        if (mc != null)
            finish();
    }

    /**
     * All three ids share one handler; for the two tab buttons the current tag, not the id alone,
     * decides which mode opens.
     */
    @OnClick({R2.id.login_back, R2.id.wxandcode, R2.id.userandcode})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_back) {
            finish();
        } else if (id == R.id.wxandcode) {
            onWxTabClick(view);
        } else if (id == R.id.userandcode) {
            onUserTabClick(view);
        }
    }

    /**
     * Example: if wxandcode is tagged "code", a click shows the code fragment, restyles wxandcode
     * as the WeChat option ("wx"), and resets userandcode to "user". The buttons then offer WeChat
     * and password. A "wx" tag instead shows WeChat and turns wxandcode into the code option.
     */
    private void onWxTabClick(View view) {
        // The tag must be a String. A null tag throws NullPointerException at equals. Any other
        // value changes no fragment, but userandcode is still reset below.
        String tag = (String) view.getTag();
        if (tag.equals("wx")) {
            title.setText("快捷登录");
            setCodeLoginStyle(wxandcode);
            fragmentManager.beginTransaction().replace(R.id.frameLayout, wxLoginFragment).commit();
        } else if (tag.equals("code")) {
            title.setText("手机验证登录");
            setWxLoginStyle(wxandcode);
            if (null == codeLoginFragment) {
                codeLoginFragment = new CodeLoginFragment();
            }
            fragmentManager.beginTransaction().replace(R.id.frameLayout, codeLoginFragment).commit();
        }
        setUserLoginStyle(userandcode);
    }

    /**
     * This mirrors onWxTabClick for the second button. "user" shows the password fragment and
     * turns this button into the code option; "code" shows the code fragment and turns it back
     * into the password option. Either way, wxandcode is reset to the WeChat option.
     */
    private void onUserTabClick(View view) {
        String tag = (String) view.getTag();
        if (tag.equals("user")) {
            title.setText("账号密码登录");
            setCodeLoginStyle(userandcode);
            if (null == normalLoginFragment) {
                normalLoginFragment = new NormalLoginFragment();
            }
            fragmentManager.beginTransaction().replace(R.id.frameLayout, normalLoginFragment).commit();
        } else if (tag.equals("code")) {
            title.setText("手机验证登录");
            setUserLoginStyle(userandcode);
            if (null == codeLoginFragment) {
                codeLoginFragment = new CodeLoginFragment();
            }
            fragmentManager.beginTransaction().replace(R.id.frameLayout, codeLoginFragment).commit();
        }
        setWxLoginStyle(wxandcode);
    }

    /**
     * Each style helper sets icon, tag and label together, so the tag read on the next click
     * always matches what the button shows.
     */
    private void setWxLoginStyle(TextView view) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.login_wechat_icon), null, null);
        view.setTag("wx");
        view.setText("微信登录");
    }

    private void setUserLoginStyle(TextView view) {
        view.setText("账号密码登录");
        view.setTag("user");
        view.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.login_password_icon), null, null);
    }


    private void setCodeLoginStyle(TextView view) {
        view.setText("手机验证码登录");
        view.setTag("code");
        view.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.login_mobilecode_icon), null, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Register, complete-profile and binding are started from this activity, so their results
     * come here; the login fragment on screen decides whether the login closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : fragmentManager.getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initViews so the bus holds no reference to the destroyed
        // activity.
        BusFactory.getBus().unregister(this);
    }
}
