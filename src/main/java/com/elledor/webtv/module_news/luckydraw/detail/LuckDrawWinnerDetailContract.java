package com.elledor.webtv.module_news.luckydraw.detail;

import com.elledor.webtv.commonlib.entity.news.LuckDrawInfoBean;

import java.util.List;

/**
 * Model, presenter and view roles for the winner detail screen. Paging uses a string cursor in
 * which "0" marks the first page.
 */
public interface LuckDrawWinnerDetailContract {
    interface LuckDrawWinnerDetailModel {
        /**
         * 获取中奖详情
         *
         * @param phoneNum 要查的手机号
         * @param lastId   列表滚动的id
         */
        void loadWinners(String phoneNum, String lastId);
    }

    interface LuckDrawWinnerDetailPresenter {
        /**
         * presenter向view展示列表内容
         *
         * @param isLoadMore true为加载更多，false为首次查询
         * @param mList      要展示的列表
         */
        void showList(boolean isLoadMore, List<LuckDrawInfoBean> mList);

        /**
         * presenter分发结果
         *
         * @param code 0 -> showEmpty, 1/5 -> toast, 2 -> showError,
         *             3 -> stopRefreshing, 4 -> showFailure
         * @param data 要分发的数据
         */
        void dispatchResult(int code, String data);

        /**
         * 查询数据。最终分发给 Presenter 的 showList() 或 dispatchResult()
         *
         * @param phoneNum 要查询的手机号
         * @param lastId   0为首次查询
         */
        void loadWinners(String phoneNum, String lastId);
    }

    interface LuckDrawWinnerDetailView {
        void showList(boolean isLoadMore, List<LuckDrawInfoBean> mList);

        void showEmpty(String content);

        void showError(String content);

        void showFailure(String content);

        void stopRefreshing(String content);

        void showToast(String content);
    }
}
