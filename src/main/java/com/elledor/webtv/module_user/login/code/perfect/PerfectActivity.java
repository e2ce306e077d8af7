/*
 * Shows the screen where a user enters a nickname and an optional invite code after phone-code
 * login. The phone number and verification code arrive as Intent extras, and setupViews creates
 * the PerfectPresenterModel and a loading dialog. It also toggles the complete button as the
 * nickname becomes empty or non-empty. Clicking complete validates the nickname, shows the dialog
 * and submits everything to the presenter, which later calls onLoginSuccess or onLoginFailed; both
 * of these dismiss the dialog.
 */
package com.elledor.webtv.module_user.login.code.perfect;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.util.LoginUtils;

import es.dmoral.toasty.Toasty;

/**
 * 功能描述 :完善信息界面
 */
@Route(path = "/users/perfect")
public class PerfectActivity extends BaseActivity implements PerfectContract.PerfectView{

    /**
     * phone and code come from Intent extras and are passed unchanged to submitPerfectInfo as the
     * phone number and verification code.
     */
    @Autowired(name = "phone")
    public String phone;

    @Autowired(name = "code")
    public String code;

    @BindView(R2.id.editname)
    public EditText editname;

    @BindView(R2.id.editinvitation)
    public EditText editinvitation;

    @BindView(R2.id.complete)
    public Button complete;

    /**
     * 视图控制层
     */
    private PerfectContract.PerfectPresenterModel presenter;

    /**
     * 正在加载的进度框
     */
    private LoadingDialog.Builder loadingBuilder;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_aerfect2;
    }

    @Override
    public void initViews() {
        setupViews();
    }

    @Override
    public void initData() {

    }

    /**
     * The base class gets no presenter; this screen keeps its own in the presenter field, which
     * setupViews creates.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    private void setupViews(){
        // presenter and loadingBuilder are assigned only here, and onClick and the login callbacks
        // use both without null checks, so setupViews has to run first.
        presenter = new PerfectPresenterModel(this);
        //初始化加载框
        loadingBuilder = new LoadingDialog.Builder(this);
        loadingBuilder.setTitle("登录中...");
        loadingBuilder.setCanceledOnTouchOutside(false);
        // Back can dismiss the dialog but outside taps cannot; dismissing it does not stop the
        // pending request, whose callback still runs.
        loadingBuilder.setCancelable(true);

        editname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only zero length disables the button, so a whitespace-only nickname enables it.
                if (TextUtils.isEmpty(editname.getText().toString())) {
                    complete.setEnabled(false);
                } else {
                    complete.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R2.id.login_back,R2.id.complete})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_back) {
            finish();
        } else if (id == R.id.complete) {
            if (StringUtils.containsIllegalChar(editname.getText().toString())) {
                Toasty.normal(this,"昵称含非法字符",Toast.LENGTH_SHORT).show();
            } else {
                // The dialog is shown only after validation passes, so a rejected nickname leaves
                // no dialog open.
                loadingBuilder.show();
                String invite = editinvitation.getText().toString();
                // Argument order matters: the code field becomes the presenter's newCode
                // (captcha), and the invite text becomes its code parameter. The nickname is sent
                // untrimmed, the invite code trimmed, and an empty invite field is sent as an
                // empty string.
                presenter.submitPerfectInfo(phone, code, editname.getText().toString(),TextUtils.isEmpty(invite) ? "" : invite.trim());
            }
        }
    }

    @Override
    public void onLoginSuccess(UserInfoBean userinfoBean) {
        loadingBuilder.dismiss();
        Toasty.normal(PerfectActivity.this, "登录成功！", Toast.LENGTH_SHORT).show();
        // User info is saved with the login type "phoneLogin" before the result is set and the
        // screen closes.
        LoginUtils.saveUserInfo(userinfoBean, "phoneLogin");
        // Result code 777 is returned to the caller only on success; a failure sets no result and
        // keeps the screen open.
        setResult(777);
        finish();
    }

    @Override
    public void onLoginFailed(String error) {
        loadingBuilder.dismiss();
        Toasty.normal(PerfectActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        // Ignores the bar passed in and calls initImmersionBar instead.
        initImmersionBar();
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
