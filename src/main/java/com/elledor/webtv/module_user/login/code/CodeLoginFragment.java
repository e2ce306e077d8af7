/*
 * Runs SMS-code login: the user enters a phone number, requests a code, types it in and logs in.
 * Clicks are validated here and passed to CodeLoginPresenterModel, which answers through the
 * CodeLoginView callbacks. The code button stays locked for a 60-second countdown unless the
 * request fails. On success the user is saved and the host activity closes. The perfect-info path
 * opens /users/perfect with request code 777 and closes the host when it returns 777. Every
 * login-side callback dismisses the loading dialog shown at login.
 */
package com.elledor.webtv.module_user.login.code;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.util.LoginUtils;

import es.dmoral.toasty.Toasty;

public class CodeLoginFragment extends BaseFragment implements CodeLoginContract.CodeLoginView {

    @BindView(R2.id.phononum)
    public EditText phononum;
    @BindView(R2.id.editcode)
    public EditText editcode;
    @BindView(R2.id.login)
    public Button login;
    @BindView(R2.id.btncode)
    public Button btncode;
    private View rootView;
    private CodeLoginContract.CodeLoginPresenterModel presenter;
    private LoadingDialog.Builder loadingBuilder;
    /**
     * Created in initComponents, then cancelled and nulled in onDestroyView; resetCountdown checks
     * it for null.
     */
    private CountDownTimer countDownTimer;


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.login_fragment_code_login, container, false);
        return rootView;
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void initViews() {
        initComponents();
    }

    @Override
    public void initData() {

    }

    public void onRetry() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }

    @OnClick({R2.id.btncode, R2.id.login})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btncode) {
            onGetCodeClick();
        } else if (id == R.id.login) {
            onLoginClick();
        }
    }

    private void initComponents() {
        // Here the name refers to a class in this package, not the contract's nested interface,
        // and the class receives this fragment as its view.
        presenter = new CodeLoginPresenterModel(this);
        loadingBuilder = new LoadingDialog.Builder(getActivity());
        loadingBuilder.setTitle("登录中...");
        loadingBuilder.setCanceledOnTouchOutside(false);
        // Back press can cancel the dialog, but a touch outside it cannot.
        loadingBuilder.setCancelable(true);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Login is enabled only while both fields are non-empty. Both fields share this
                // watcher, so editing either rechecks both. The phone format is checked later, on
                // click.
                if (!TextUtils.isEmpty(editcode.getText().toString()) && !TextUtils.isEmpty(phononum.getText().toString())) {
                    login.setEnabled(true);
                } else {
                    login.setEnabled(false);
                }
            }
        };
        editcode.addTextChangedListener(textWatcher);
        phononum.addTextChangedListener(textWatcher);

        // 60000 ms counted in 1000 ms steps. onTick floors the remaining time, so 59999 ms left
        // shows "59s后重新获取" ("retry in 59s").
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btncode.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // When the countdown ends on its own, the button returns to its "get code" label
                // and is enabled again.
                resetCountdown();
            }
        };
    }

    private void onGetCodeClick() {
        String phone = phononum.getText().toString();
        // Only a number accepted by isMobileNumber starts anything. The timer starts and the
        // button is disabled before the request, so another tap cannot send a second one within
        // the 60 seconds.
        if (StringUtils.isMobileNumber(phone)) {
            //发送验证码请求
            countDownTimer.start();
            btncode.setEnabled(false);
            presenter.requestCode(phone);
        } else {
            Toasty.normal(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    private void onLoginClick() {
        // The phone is checked untrimmed but sent trimmed. The code field is not rechecked because
        // the text watcher only enables login when it is non-empty.
        if (!StringUtils.isMobileNumber(phononum.getText().toString())) {
            Toasty.normal(getContext(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown before the request; onLoginSuccess, onLoginFailed, navigateToPerfectInfo and
        // onRequestFailed each dismiss it.
        loadingBuilder.show();
        //验证码登录
        presenter.login(phononum.getText().toString().trim(), editcode.getText().toString().trim());
    }


    /**
     * Cancels first so a pending tick cannot overwrite the restored label; called from onFinish
     * and onCodeFailed.
     */
    private void resetCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        btncode.setText("获取验证码");
        btncode.setEnabled(true);
    }

    @Override
    public void onCodeSent() {
        Toasty.normal(getContext(), "验证码已发送，请耐心等待...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCodeFailed(String message) {
        Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
        // A failed code request frees the button at once instead of waiting out the countdown.
        resetCountdown();
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        loadingBuilder.dismiss();
        Toasty.normal(getContext(), "登录成功！", Toast.LENGTH_SHORT).show();
        // The "accountLogin" string is passed unchanged to LoginUtils.saveUserInfo with the
        // returned user.
        LoginUtils.saveUserInfo(userInfoBean,"accountLogin");
        // Finishes the whole login activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onLoginFailed(String message) {
        loadingBuilder.dismiss();
        Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 777 serves as both request and result code. Only the perfect-info screen, opened with
        // 777 and returning 777, closes the login activity; any other result leaves it open.
        if (requestCode == 777 && resultCode == 777) {
            getActivity().finish();
        }
    }

    @Override
    public void navigateToPerfectInfo() {
        loadingBuilder.dismiss();
        Bundle bundle = new Bundle();
        // Phone and code are trimmed, the same values the login call used, so /users/perfect
        // receives exactly what was submitted.
        bundle.putString("phone", phononum.getText().toString().trim());
        bundle.putString("code", editcode.getText().toString().trim());
        RouterManager.navigateForResult(getActivity(), "/users/perfect", R.anim.open_next, R.anim.close_main, 777, bundle);
    }

    @Override
    public void onRequestFailed(String message) {
        loadingBuilder.dismiss();
        Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the timer here keeps onTick from writing to btncode after the view is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Detaches rootView from any parent before the reference is dropped.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;
    }
}
