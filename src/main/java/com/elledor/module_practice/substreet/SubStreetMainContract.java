/*
 * Defines the view, presenter and model roles for loading the practice-position list. The
 * presenter repeats the view's showList and showError methods, so the model reports results to the
 * presenter, which forwards them to the view.
 */
package com.elledor.module_practice.substreet;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public interface SubStreetMainContract {
    interface SubStreetMainView {
        /**
         * 展示实践阵地查询结果
         * @param list 实践阵地列表
         */
        void showList(List<PracticeListBean> list);

        /**
         * 展示异常情况
         * @param error 异常信息
         */
        void showError(String error);
    }

    interface SubStreetMainPresenter {
        /**
         * 加载实践阵地列表
         * @param instId 实践阵地id
         */
        void loadList(String instId);

        /**
         * 展示实践阵地列表
         * @param list 列表
         */
        void showList(List<PracticeListBean> list);

        /**
         * 展示异常
         */
        void showError(String error);
    }

    /**
     * Returns nothing; the result comes back through the presenter's showList or showError.
     */
    interface SubStreetMainModel {
        /**
         * 查询实践阵地
         * @param instId 实践阵地id
         */
        void loadList(String instId);
    }
}
