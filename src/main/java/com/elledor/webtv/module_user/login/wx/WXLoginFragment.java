/*
 * Shows the WeChat login button and the outcome of that flow. A click raises a loading dialog and
 * starts authorization through the presenter. The presenter answers with showLoginSuccess,
 * showError or navigateToBinding, and each of these dismisses the dialog first. Success posts a
 * finishActivity event on the bus, whether it comes directly or as result 666 from the binding
 * screen.
 */
package com.elledor.webtv.module_user.login.wx;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.util.LoginUtils;

import es.dmoral.toasty.Toasty;

import java.util.Map;

public class WXLoginFragment extends BaseFragment implements WXLoginContract.WXLoginView {

    @BindView(R2.id.btn_wx_login)
    public Button btn_wx_login;

    private WXLoginContract.WXLoginPresenter presenter;
    private LoadingDialog.Builder loadingDialog;
    private View rootView;

    /**
     * Creates the presenter with this fragment as its view, and the single loading dialog builder
     * that every callback dismisses.
     */
    public void initViews() {
        presenter = new WXLoginPresenter(this);
        btn_wx_login.setOnClickListener(this::onWeChatLoginClick);
        loadingDialog = new LoadingDialog.Builder(getActivity());
        loadingDialog.setTitle("登录中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(true);
    }

    private void onWeChatLoginClick(View view) {
        loadingDialog.show();
        presenter.startWeChatLogin(getActivity());
    }

    @Override
    public void initData() {}

    public void onFirstUserVisible() {}

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.login_fragment_wxlogin, container, false);
        return rootView;
    }

    public void initView() {
        this.initViews();
    }

    @Override
    public void onUserVisibleResume() {}

    @Override
    public void onUserInvisible() {}

    /**
     * 延迟加载
     */
    @Override
    public void lazyLoadData() {}

    @Override
    public void showLoginSuccess(UserInfoBean userInfoBean) {
        loadingDialog.dismiss();
        Toasty.normal(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
        // Saves the user under the same accountLogin tag that BindingActivity uses after binding,
        // then signals over the bus.
        LoginUtils.saveUserInfo(userInfoBean, "accountLogin");
        BusFactory.getBus().post(new Event.finishActivity());
    }

    @Override
    public void showError(String error) {
        loadingDialog.dismiss();
        Toasty.normal(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 666 is both the request code that navigateToBinding passes to navigation and the result
        // code BindingActivity sets after a successful bind, so only that case ends the flow here.
        if (requestCode == 666 && resultCode == 666) {
            BusFactory.getBus().post(new Event.finishActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;
    }
    @Override
    public void onResume() {
        // Dismisses a leftover dialog on return, for example from the WeChat app after a cancelled
        // authorization, which never reaches the view. The null check covers a resume before the
        // builder exists.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onResume();
    }

    @Override
    public void navigateToBinding(Map<String, String> bundle, String uName) {
        loadingDialog.dismiss();
        // Forwards uid, name, gender and iconurl from the authorization map as the extras
        // BindingActivity reads.
        ARouter.getInstance().build("/users/binding")
                .withString("uid", bundle.get("uid"))
                .withString("name", bundle.get("name"))
                .withString("gender", bundle.get("gender"))
                .withString("iconurl", bundle.get("iconurl"))
                .navigation(getActivity(), 666);
    }
}
