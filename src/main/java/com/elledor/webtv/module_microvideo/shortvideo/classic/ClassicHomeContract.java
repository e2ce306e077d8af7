/*
 * Declares the three roles of the classic home screen: the model fetches the data, the presenter
 * relays a loaded bean or an error message, and the view shows it.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic;

import com.elledor.webtv.commonlib.entity.microvideo.ClassicHomeBean;

/**
 * 经典栏目首页：一次请求取回轮播、分类入口、广告、直播和栏目
 */
public interface ClassicHomeContract {

    interface ClassicHomeModel {
        void getHomeData();
    }

    interface ClassicHomeView {
        void showHomeData(ClassicHomeBean bean);

        void showError(String errorInfo);
    }

    interface ClassicHomePresenter {
        void getHomeData();

        void showHomeData(ClassicHomeBean bean);

        void showError(String errorInfo);
    }
}
