/*
 * Password-reset screen: the user enters phone, SMS code and a new password twice. btncode
 * requests a code and starts a 60-second countdown. confirm validates the input, MD5-hashes the
 * password and hands it to NewModifyPresenterModel. The presenter is created in setupViews rather
 * than createPresenter, and reports back through the NewModifyView callbacks. These callbacks
 * dismiss the loading dialog or reset the code button. On success, the screen deletes the Hawk
 * "token" and "login" entries, posts a LoginMessage on the bus and closes.
 */
package com.elledor.webtv.module_user.login.modifypwd;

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
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.Md5Builder;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

@Route(path = "/users/newmodify")
public class NewModifyActivity extends BaseActivity implements NewModifyContract.NewModifyView {

    /**
     * Created in setupViews and cancelled and nulled in onDestroy, which is why resetCodeButton
     * checks for null.
     */
    private CountDownTimer countDownTimer;

    /**
     * 手机号
     */
    @BindView(R2.id.phononum)
    public EditText phononum;

    /**
     * 验证码
     */
    @BindView(R2.id.editcode)
    public EditText editcode;

    /**
     * 新密码
     */
    @BindView(R2.id.editpassword)
    public EditText editpassword;

    /**
     * 密码确认
     */
    @BindView(R2.id.editconfirmpassword)
    public EditText editconfirmpassword;

    /**
     * 确定
     */
    @BindView(R2.id.confirm)
    public Button confirm;

    /**
     * 获取验证码
     */
    @BindView(R2.id.btncode)
    public Button btncode;


    /**
     * Shown in submitReset and dismissed by both modify callbacks.
     */
    private LoadingDialog.Builder loadingBuilder;

    /**
     * Assigned in setupViews, so clicks can only reach it after initViews has run.
     */
    private NewModifyContract.NewModifyPresenterModel presenter;

    /**
     * The annotation uses R2 ids as Butter Knife requires in library modules, while the
     * comparisons below use the matching R ids.
     */
    @OnClick({R2.id.login_back,
            R2.id.confirm,
            R2.id.btncode
    })
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_back) {
            finish();
        } else if (id == R.id.btncode) {
            sendCode();
        } else if (id == R.id.confirm) {
            submitReset();
        }
    }

    @Override
    public void showCodeSent() {
        Toasty.normal(this, "验证码已发送，请耐心等待...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCodeError(String message) {
        Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
        // A failed send also stops the countdown and re-enables the button so the user can retry
        // at once.
        resetCodeButton();
    }

    @Override
    public void onModifySuccess() {
        loadingBuilder.dismiss();
        Toasty.normal(this, "密码修改成功！", Toast.LENGTH_SHORT).show();
        // Each delete is guarded so a missing entry is skipped.
        if (Hawk.contains("token")) {
            Hawk.delete("token");
        }
        if (Hawk.contains("login")) {
            Hawk.delete("login");
        }
        // Bus subscribers receive a LoginMessage carrying false only after the stored entries are
        // gone.
        BusFactory.getBus().post(new Event.LoginMessage(false));
        finish();
    }

    @Override
    public void showModifyError(String message) {
        loadingBuilder.dismiss();
        Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_new_modify;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setupViews();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null; this screen keeps its presenter in its own field instead.
        return null;
    }

    private void setupViews() {

        //这里是初始化控制器
        presenter = new NewModifyPresenterModel(this);

        loadingBuilder = new LoadingDialog.Builder(this);
        loadingBuilder.setTitle("正在提交...");
        loadingBuilder.setCanceledOnTouchOutside(false);
        loadingBuilder.setCancelable(true);

        // Counts 60000 ms in 1000 ms ticks; onTick shows whole seconds by integer division, e.g.
        // 59500 ms left shows "59s后重新获取".
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                btncode.setText(l / 1000 + "s后重新获取");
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
                // One watcher is shared by all four fields, so any edit re-evaluates them all;
                // confirm is enabled only when none is empty.
                if (!TextUtils.isEmpty(editconfirmpassword.getText().toString())
                        && !TextUtils.isEmpty(phononum.getText().toString())
                        && !TextUtils.isEmpty(editpassword.getText().toString())
                        && !TextUtils.isEmpty(editcode.getText().toString())) {
                    confirm.setEnabled(true);
                } else {
                    confirm.setEnabled(false);
                }
            }
        };
        editconfirmpassword.addTextChangedListener(textWatcher);
        phononum.addTextChangedListener(textWatcher);
        editcode.addTextChangedListener(textWatcher);
        editpassword.addTextChangedListener(textWatcher);
    }

    //发送验证码
    private void sendCode() {
        String phone = phononum.getText().toString();
        //判断手机号码是否有效
        if (!StringUtils.isMobileNumber(phone)) {
            Toasty.normal(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown starts and the button disables before the request; showCodeError undoes
        // both on failure.
        countDownTimer.start();
        btncode.setEnabled(false);
        presenter.sendCode(phone);
    }

    //提交重置
    private void submitReset() {
        if (!StringUtils.isMobileNumber(phononum.getText().toString())) {
            showToastWithType("请输入正确的手机号",BaseActivity.TOAST_KIND_ONE);
            return;
        }
        String newPassWord = editpassword.getText().toString();
        // Only a length under 6 is rejected here, e.g. "12345" stops with the toast.
        if (newPassWord.length() < 6) {
            Toasty.normal(this, "密码应为6-20位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newPassWord.equals(editconfirmpassword.getText().toString())) {
            Toasty.normal(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown before the request; each modify callback dismisses it.
        loadingBuilder.show();
        // The server receives the MD5 digest from Md5Builder, not the typed password.
        String md5Pass = Md5Builder.md5(newPassWord);
        // Phone and code are trimmed, but the password was checked and hashed untrimmed.
        presenter.submitReset(phononum.getText().toString().trim(),
                md5Pass,
                editcode.getText().toString().trim()
        );
    }

    //重置发送按钮
    private void resetCodeButton() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        btncode.setText("获取验证码");
        btncode.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick from updating the button after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is opened here and closed in onPause so analytics counts visible time.
        MobclickAgent.onPageStart("找回密码");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("找回密码");
        MobclickAgent.onPause(this);
    }

}
