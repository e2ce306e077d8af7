/*
 * Collects the phone number, SMS code, nickname and optional invitation code needed to bind a
 * WeChat identity to an account. The uid, name, gender and icon URL arrive as route extras. The
 * presenter sends the code and performs the bind, and its callbacks update the form. A successful
 * bind saves the user, sets result 666 and finishes, which the WeChat login fragment checks for.
 */
package com.elledor.webtv.module_user.login.wx.binding;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.util.LoginUtils;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

@Route(path = "/users/binding")
public class BindingActivity extends BaseActivity implements BindingContract.BindingView {

    @BindView(R2.id.editname)
    public
    EditText editname;
    @BindView(R2.id.phononum)
    public
    EditText phononum;
    @BindView(R2.id.editcode)
    public
    EditText editcode;
    @BindView(R2.id.editinvitation)
    public
    EditText editinvitation;
    @BindView(R2.id.btncode)
    public
    Button btncode;
    @BindView(R2.id.binding)
    public
    Button binding;

    private BindingContract.BindingPresenterModel presenter;
    /**
     * Filled from the route extras in setupViews, with gender already normalized to M, F or C.
     */
    private String userId, userName, gender, iconUrl;
    private CountDownTimer countDownTimer;


    @Override
    public int getLayoutId() {
        return R.layout.login_activity_binding;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // setupViews reads the bound EditTexts and buttons, so the views must already be bound when
        // this runs.
        setupViews();
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupViews() {
        presenter = new BindingPresenterModel(this);
        // The route must be opened with extras, as WXLoginFragment.navigateToBinding does, since
        // getExtras() is dereferenced directly.
        userId = getIntent().getExtras().getString("uid");
        userName = getIntent().getExtras().getString("name");
        gender = getIntent().getExtras().getString("gender");
        // Maps the profile's gender to the code sent to the server. 男 becomes M and 女 becomes F;
        // empty, null or any other value becomes C.
        if (TextUtils.isEmpty(gender)){
            gender ="C";
        }else{
            if (gender.equals("男")){
                gender ="M";
            }else if (gender.equals("女")){
                gender="F";
            }else{
                gender="C";
            }
        }
        iconUrl = getIntent().getExtras().getString("iconurl");
        editname.setText(userName);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // One watcher on all three fields re-checks them after every edit, so the bind
                // button is enabled only while nickname, phone and code are all non-empty. The
                // invitation code is optional and not watched.
                if (!TextUtils.isEmpty(editname.getText().toString()) &&
                        !TextUtils.isEmpty(phononum.getText().toString()) &&
                        !TextUtils.isEmpty(editcode.getText().toString())) {
                    binding.setEnabled(true);
                } else {
                    binding.setEnabled(false);
                }
            }
        };
        editname.addTextChangedListener(textWatcher);
        phononum.addTextChangedListener(textWatcher);
        editcode.addTextChangedListener(textWatcher);

        // A 60-second countdown that ticks each second. With 42,300 ms left the label reads
        // 42s后重新获取, because integer division drops the remainder. onFinish restores the button.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btncode.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                resetSendCodeButton();
            }
        };
    }

    @OnClick({R2.id.login_back,
            R2.id.binding,
            R2.id.btncode})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_back) {
            finish();
        }else if (id == R.id.binding) {
            // Checks run in order: illegal characters in the nickname first, then the trimmed
            // phone format. The loading dialog is shown and the request sent only when both pass.
            // The invitation code is sent untrimmed.
            if (StringUtils.hasIllegalChars(editname.getText().toString())) {
                Toasty.normal(this, "昵称含非法字符", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtils.isPhoneNumber(phononum.getText().toString().trim())) {
                showMaskLoadingDialog();
                presenter.bindAccount(userId, editname.getText().toString().trim(), phononum.getText().toString().trim(), editcode.getText().toString().trim(), editinvitation.getText().toString(), gender, iconUrl);
            } else {
                Toasty.normal(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btncode) {
            onSendCodeClicked();
        }
    }

    @Override
    public void onCodeSent() {
        Toasty.normal(this, "验证码已发送，请耐心等待...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCodeError(String msg) {
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
        resetSendCodeButton();
    }

    @Override
    public void showBindSuccess(UserInfoBean userInfoBean) {
        dismissLoadingDialogs();
        Toasty.normal(this, "登录成功！", Toast.LENGTH_SHORT).show();
        LoginUtils.saveUserInfo(userInfoBean, "accountLogin");
        // 666 is the result code WXLoginFragment.onActivityResult looks for to close the login
        // flow.
        setResult(666);
        finish();
    }

    @Override
    public void showBindError(String msg) {
        dismissLoadingDialogs();
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs page-end and session pause with the page-start calls in onResume, so the analytics
        // page time covers only the visible period.
        MobclickAgent.onPageEnd("微信绑定");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("微信绑定");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so no tick touches btncode after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void onSendCodeClicked() {
        String phoneNum = phononum.getText().toString();
        // Validates the untrimmed input, while the bind path trims. The countdown starts and the
        // button is disabled before the request, and showCodeError re-enables it on failure.
        if (StringUtils.isPhoneNumber(phoneNum)) {
            countDownTimer.start();
            btncode.setEnabled(false);
            presenter.sendCode(phoneNum);
        } else {
            Toasty.normal(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    private void resetSendCodeButton() {
        // Stops any running countdown first so a pending tick cannot overwrite the restored label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        btncode.setText("获取验证码");
        btncode.setEnabled(true);
    }
}
