package com.elledor.module_home.main;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.entity.home.TokenBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;

/**
 * 启动引导页Presenter：把config和token请求交给MainModel，结果回给MainActivity
 */
public class MainPresenter implements MainContract.MainPresenter {
    private MainContract.MainView view;
    private MainModel model;

    public MainPresenter(MainContract.MainView view) {
        this.view = view;
        model = new MainModel(this);
    }

    @Override
    public void loadToken() {
        // 设备id由启动页生成并放入ActionLogUtils
        model.requestToken(ActionLogUtils.deviceId);
    }

    @Override
    public void loadConfig() {
        model.requestConfig();
    }

    @Override
    public void onConfigLoaded(AppConfigBean appConfigBean) {
        // 空配置(code:202)时给页面一个空的config，没有启动广告，直接进入首页
        view.showConfig(appConfigBean != null ? appConfigBean : new AppConfigBean());
    }

    @Override
    public void onConfigError() {
        view.showLoadFailed();
    }

    @Override
    public void onTokenLoaded(TokenBean tokenBean) {
        // 保存本设备的token
        if (tokenBean != null && StringUtils.isNotEmpty(tokenBean.getToken())) {
            CommonUtils.getInstance().put("deviceToken", tokenBean.getToken());
        }
    }

    @Override
    public void onTokenError() {
        // token获取失败不影响进入首页
    }
}
