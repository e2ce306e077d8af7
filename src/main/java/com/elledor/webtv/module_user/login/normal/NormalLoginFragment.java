/*
 * Runs the phone-and-password login screen inside a fragment. After each edit, one shared text
 * watcher enables the login button only while both fields are non-empty. A click then checks the
 * phone format and a minimum password length, shows a cancelable loading dialog, passes the
 * password through Md5Builder and hands both values to the presenter. The presenter answers
 * through onLoginSuccess or onLoginFailed, and both dismiss the dialog; success saves the user and
 * finishes the host activity. The register and password-change links route to other screens, and a
 * successful registration result also closes the host activity.
 */
package com.elledor.webtv.module_user.login.normal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.Md5Builder;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.util.LoginUtils;

import es.dmoral.toasty.Toasty;
import android.widget.Toast;

public class NormalLoginFragment extends BaseFragment implements NormalLoginContract.NormalLoginView {

    @BindView(R2.id.phononum)
    public EditText phononum;
    @BindView(R2.id.edipassword)
    public EditText edipassword;
    @BindView(R2.id.login)
    public Button login;

    /**
     * Built once in initTextWatchers, shown by attemptLogin and dismissed in both presenter
     * callbacks.
     */
    private LoadingDialog.Builder loadingDialogBuilder;
    private NormalLoginContract.NormalLoginPresenterModel presenter;

    @Override
    public void initViews() {
        // Besides the watchers, initTextWatchers also builds the presenter and the loading dialog,
        // so it must run before any click or presenter callback.
        initTextWatchers();
    }

    @Override
    public void initData() {
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView so onDestroyView can detach it from its parent.
        return rootView = inflater.inflate(R.layout.login_fragment_normal_login, container, false);
    }

    public void onRetry() {
    }

    @Override
    public void lazyLoadData() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onUserVisibleResume() {
    }

    private void initTextWatchers() {
        presenter = new NormalLoginPresenterModel(this);
        loadingDialogBuilder = new LoadingDialog.Builder(getActivity());
        loadingDialogBuilder.setTitle("登录中...");
        loadingDialogBuilder.setCanceledOnTouchOutside(false);
        loadingDialogBuilder.setCancelable(true);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read on every edit, whichever one changed, because a single
                // watcher instance is shared by both EditTexts; e.g. typing a phone while the
                // password is empty leaves the button disabled.
                String password = edipassword.getText().toString();
                String phone = phononum.getText().toString();
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(phone)) {
                    login.setEnabled(true);
                } else {
                    login.setEnabled(false);
                }
            }
        };

        edipassword.addTextChangedListener(textWatcher);
        phononum.addTextChangedListener(textWatcher);
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        loadingDialogBuilder.dismiss();
        Toasty.normal(getContext(), "登录成功！", Toast.LENGTH_SHORT).show();
        // The source tag marks this as an account login; the register screen calls the same helper
        // with its own tag.
        LoginUtils.saveUserInfo(userInfoBean, "accountLogin");
        // Finishing the activity rather than removing the fragment closes the whole login screen.
        getActivity().finish();
    }

    @Override
    public void onLoginFailed(String msg) {
        loadingDialogBuilder.dismiss();
        Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 888 is both the request code used when routing to the register screen and the result
        // NewRegisterActivity sets after a successful registration, so the host closes only once
        // the user has registered and been saved.
        if (requestCode == 888 && resultCode == 888) {
            getActivity().finish();
        }
    }

    @OnClick({R2.id.register, R2.id.modifypwd, R2.id.login})
    public void onClick(View v) {
        // Ids are compared against R.id at runtime because the annotations need the constant R2
        // ids used in library modules; both name the same views.
        int id = v.getId();
        if (id == R.id.register) {
            RouterManager.routerForResult("/users/register", this, 888);
        } else if (id == R.id.modifypwd) {
            RouterManager.router("/users/newmodify");
        } else if (id == R.id.login) {
            attemptLogin();
        }
    }

    private void attemptLogin() {
        String phoneNum = phononum.getText().toString();
        // The phone format is checked first and then a length of at least 6; only when both pass
        // is the dialog shown and a request sent, otherwise a toast reports the failed check and
        // nothing else changes.
        boolean isPhone = StringUtils.isMobileNumber(phoneNum);
        if (isPhone) {
            String password = edipassword.getText().toString();

            if (password.length() >= 6) {
                loadingDialogBuilder.show();
                // The presenter receives only the Md5Builder output, not the text typed into the
                // field.
                String MD5password = Md5Builder.md5(password);
                presenter.login(phoneNum, MD5password);
            } else {
                Toasty.normal(getContext(), "密码应为6-20位", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toasty.normal(getContext(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
        }
    }

    private View rootView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached root is detached from its parent and rootView is cleared, so the fragment
        // holds no reference to the old hierarchy.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        rootView = null;
    }
}
