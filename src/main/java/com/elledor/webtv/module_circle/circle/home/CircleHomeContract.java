/*
 * Declares the view, presenter and model of the circle home screen. The model fetches topic tags,
 * and through the presenter the view either shows them or switches into an error state.
 */
package com.elledor.webtv.module_circle.circle.home;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;

import java.util.List;

public interface CircleHomeContract {

    interface CircleView {

        void showTags(List<CircleHomeBean.TagList> list);

        void showNetworkError(String msg);

        void showEmpty(String msg);

        void showLoadFailed(String msg);
    }

    interface CirclePresenter {

        void showTags(List<CircleHomeBean.TagList> list);

        void dispatchError(int type, String msg);

        void getTopic();
    }

    interface CircleModel {

        void getTopic();
    }
}
