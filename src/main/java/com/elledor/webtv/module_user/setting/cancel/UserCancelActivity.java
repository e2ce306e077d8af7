/*
 * Account cancellation screen. It shows the stored phone number in a locked field and lets the
 * user request a verification code, then locks the code button for a 60-second countdown. It then
 * submits the phone and code to cancel the account. Requests go through a UserCancelPresenter
 * created in initViews, and results come back through the four UserCancelView callbacks. Those
 * callbacks toggle the loading dialog, the code button and toasts. On success, a logged-out
 * LoginMessage is posted on the event bus before the screen finishes.
 */
package com.elledor.webtv.module_user.setting.cancel;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;

// 注销账号页面
@Route(path = "/users/userCancel")
public class UserCancelActivity extends BaseActivity implements UserCancelContract.UserCancelView{
    /**
     * Not private because the view binding class assigns these fields directly.
     */
    @BindView(R2.id.phone)
    public EditText phone;
    @BindView(R2.id.code_btn)
    public Button codeBtn;
    @BindView(R2.id.code)
    public EditText code;
    @BindView(R2.id.commit_btn)
    public TextView commitBtn;

    /**
     * Created in initViews; createPresenter returns null, so this field is the only presenter this
     * screen uses.
     */
    private UserCancelPresenter presenter;

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }


    /**
     * Closes the loading dialog shown before commitCancel, then shows the failure text as a toast.
     */
    @Override
    public void onError(String message) {
        dismissLoadingDialogs();
        showToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_user_cancel;
    }

    @Override
    public void initViews() {
        presenter = new UserCancelPresenter(this);
        // Fills the number from CommonUtils, puts the cursor after its last character, and
        // disables editing, so the user can only cancel their own number.
        String phoneNumber = CommonUtils.getInstance().getPhone();
        phone.setText(phoneNumber);
        phone.setSelection(phone.getText().length());
        phone.setEnabled(false);
        // Runs 60000 ms with 1000 ms ticks. Each tick shows whole remaining seconds, e.g. 42700 ms
        // left gives 42700/1000 = 42 and "42s后重新获取". The timer is created here, so initViews must
        // run before the code button is clicked.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdownText(UserCancelActivity.this, millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                onCountdownFinished(UserCancelActivity.this);
            }
        };
    }

    /**
     * Static relays that take the activity explicitly and call its private button helpers from the
     * timer callbacks.
     */
    public static void updateCountdownText(UserCancelActivity activity, String text) {
        activity.setCodeButtonText(text);
    }

    public static void onCountdownFinished(UserCancelActivity activity) {
        activity.resetCodeButton();
    }

    /**
     * Also reached from onCodeSendFailed, where cancelling stops a running countdown early; from
     * onFinish the timer has already ended. It then restores the original label and re-enables the
     * button.
     */
    private void resetCodeButton() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        codeBtn.setText("获取验证码");
        codeBtn.setEnabled(true);
    }

    /**
     * Disables the button on every tick, so it stays unclickable for the whole countdown.
     */
    private void setCodeButtonText(String text) {
        codeBtn.setText(text);
        codeBtn.setEnabled(false);
    }
    @Override
    public void onCodeSent() {
        showToast("验证码已发送，请耐心等待...");
    }

    /**
     * A failed send cancels the countdown and lets the user ask for a code again at once.
     */
    @Override
    public void onCodeSendFailed(String message) {
        showToast(message);
        resetCodeButton();
    }
    @Override
    public void configImmersionBar(ImmersionBar mBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        // Re-checks after every edit: the commit button is enabled only while the code field is
        // non-empty, e.g. clearing the last digit disables it.
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    commitBtn.setEnabled(false);
                } else {
                    commitBtn.setEnabled(true);
                }
            }
        });
    }
    /**
     * Assigned in initViews; onDestroy cancels it and sets it to null.
     */
    private CountDownTimer countDownTimer;
    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from updating codeBtn after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
    @OnClick({R2.id.cancel_btn, R2.id.code_btn, R2.id.commit_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cancel_btn) {
            finish();
        } else if(id == R.id.code_btn) {
            // The field is prefilled and locked, so this fails only when the stored number does
            // not pass isPhone.
            if (!StringUtils.isPhone(phone.getText().toString())) {
                showToast("请填写正确的手机号码！");
                return;
            }
            // The countdown starts before the request, so the button is locked immediately; if the
            // send fails, onCodeSendFailed resets it.
            countDownTimer.start();
            presenter.requestCode(phone.getText().toString());

        } else if (id ==  R.id.commit_btn) {
            if (!StringUtils.isPhone(phone.getText().toString())) {
                showToast("请填写正确的手机号码！");
                return;
            }

            if(StringUtils.isEmpty(code.getText().toString())) {
                showToast("请填写验证码！");
                return;
            }
            // The dialog is closed again by either onError or onCancelSuccess.
            showLoadingDialog();
            presenter.commitCancel(phone.getText().toString(), code.getText().toString());
        }
    }

    @Override
    public void onCancelSuccess() {
        dismissLoadingDialogs();
        showToast("注销成功！");
        // UserCancelTipActivity subscribes to this event and finishes when loggedIn is false, so
        // the tip screen closes along with this one.
        BusFactory.getBus().post(new Event.LoginMessage(false));
        finish();
    }
}
