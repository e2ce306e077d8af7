/*
 * Runs the registration screen reached through the /users/register route. initView builds the
 * presenter, the loading dialog, a clickable terms line and a 60-second countdown for the
 * verification-code button. It also wires one watcher that enables registering only when nickname,
 * phone, password and code are all filled. Requesting a code checks the phone, starts the
 * countdown, disables the button and asks the presenter; submitting checks phone, password length
 * and nickname before sending the Md5Builder output. Success saves the user, sets result 888 and
 * finishes; onError resets the code button, and onFailed closes the dialog.
 */
package com.elledor.webtv.module_user.login.register;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.Md5Builder;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.util.LoginUtils;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;
import android.widget.Toast;

@Route(path = "/users/register")
public class NewRegisterActivity extends BaseActivity implements NewRegisterContract.NewRegisterView {

    @BindView(R2.id.clause)
    public TextView clause;
    @BindView(R2.id.phononum)
    public EditText phononum;
    @BindView(R2.id.editcode)
    public EditText editcode;
    @BindView(R2.id.editpassword)
    public EditText editpassword;
    @BindView(R2.id.editname)
    public EditText editname;
    @BindView(R2.id.editinvitation)
    public EditText editinvitation;
    @BindView(R2.id.register)
    public Button register;
    @BindView(R2.id.btncode)
    public Button btncode;

    private LoadingDialog.Builder loadingDialogBuilder;
    private NewRegisterContract.NewRegisterPresenterModel presenter;
    /**
     * Started by sendCode and cancelled by resetCodeButton and onDestroy; it is null only after
     * onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_new_register;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarDarkFont(true).fullScreen(true).init();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No base-class presenter is supplied; the contract presenter is created in initView
        // instead.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        initView();
    }

    private void initView() {
        presenter = new NewRegisterPresenterModel(this);
        loadingDialogBuilder = new LoadingDialog.Builder(this);
        loadingDialogBuilder.setTitle("注册中...");
        loadingDialogBuilder.setCanceledOnTouchOutside(false);
        loadingDialogBuilder.setCancelable(true);
        //使用条款
        SpanUtils spanUtils = new SpanUtils(this);
        spanUtils.append("登录即代表您已阅读并同意")
                .append("《使用条款》").setUnderline().setSpans(new TextAppearanceSpan(this, R.style.login_clause)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouterManager.router("/users/clause");
            }
        });

        clause.setText(spanUtils.create());
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
        // highlight hides the tint otherwise shown while the span is pressed.
        clause.setMovementMethod(LinkMovementMethod.getInstance());
        clause.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));

        /**
         * 发送验证码倒计时
         */
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btncode.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                resetCodeButton();
            }
        };

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The invitation code is not read here, so it does not affect the button, but
                // submitRegister still passes it to register.
                String name = editname.getText().toString();
                String phone = phononum.getText().toString();
                String pwd = editpassword.getText().toString();
                String code = editcode.getText().toString();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(code)) {
                    register.setEnabled(true);
                } else {
                    register.setEnabled(false);
                }
            }
        };

        editname.addTextChangedListener(textWatcher);
        phononum.addTextChangedListener(textWatcher);
        editcode.addTextChangedListener(textWatcher);
        editpassword.addTextChangedListener(textWatcher);
    }

    @OnClick({R2.id.login_back, R2.id.btncode, R2.id.register})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_back) {
            finish();
        } else if (id == R.id.btncode) {
            sendCode();
        } else if (id == R.id.register) {
            submitRegister();
        }
    }

    private void sendCode() {
        String phoneNum = phononum.getText().toString();
        boolean isPhone = StringUtils.isMobileNumber(phoneNum);
        if (isPhone) {
            // The countdown starts and the button is disabled before the request goes out, so taps
            // during the 60 seconds are blocked however slow the request is; onError undoes both.
            countDownTimer.start();
            btncode.setEnabled(false);
            presenter.requestCode(phoneNum);
        } else {
            Toasty.normal(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    private void submitRegister() {
        String phoneNum = phononum.getText().toString();
        boolean isPhone = StringUtils.isMobileNumber(phoneNum);
        // Checks run in order: phone format, password length of at least 6, then nickname
        // characters. The first failure shows its toast and stops, and the loading dialog appears
        // only once all pass.
        if (isPhone) {
            String password = editpassword.getText().toString();
            if (password.length() >= 6) {
                String nickname = editname.getText().toString();
                if (!StringUtils.containsIllegalChars(nickname)) {
                    loadingDialogBuilder.show();
                    String MD5password = Md5Builder.md5(editpassword.getText().toString());
                    // Fields are read again from the views here; the invitation code may be empty
                    // and is passed as it is.
                    presenter.register(phononum.getText().toString(), MD5password, editname.getText().toString(), editcode.getText().toString(), editinvitation.getText().toString());
                } else {
                    Toasty.normal(this, "昵称含非法字符", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toasty.normal(this, "密码应为6-20位", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toasty.normal(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    private void resetCodeButton() {
        // The null check covers a call after onDestroy has cleared the timer; cancelling an
        // already finished timer, as on the onFinish path, has no effect.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        btncode.setText("获取验证码");
        btncode.setEnabled(true);
    }

    @Override
    public void onCodeSent() {
        Toasty.normal(this, "验证码已发送，请耐心等待...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRegisterSuccess(UserInfoBean userInfoBean) {
        loadingDialogBuilder.dismiss();
        Toasty.normal(this, "登录成功！", Toast.LENGTH_SHORT).show();
        LoginUtils.saveUserInfo(userInfoBean, "register");
        // 888 matches what NormalLoginFragment checks in onActivityResult, so the login screen
        // behind this one also closes.
        setResult(888);
        this.finish();
    }

    @Override
    public void onError(String msg) {
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        // Cancels the countdown and re-enables the code button so another code can be requested;
        // unlike onFailed, it leaves the loading dialog alone.
        resetCodeButton();
    }

    @Override
    public void onFailed(String msg) {
        // Closes the loading dialog opened by submitRegister but leaves any running countdown in
        // place.
        loadingDialogBuilder.dismiss();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy stops later ticks from writing to btncode once the
        // screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so Umeng analytics
        // pairs the two.
        MobclickAgent.onPageEnd("注册");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("注册");
        MobclickAgent.onResume(this);
    }
}
