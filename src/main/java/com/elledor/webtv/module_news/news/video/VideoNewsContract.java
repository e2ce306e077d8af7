/*
 * Declares the model, presenter and view contracts of the video news screen. Requests flow from
 * the view side into presenter methods that mirror the model's request methods, while the
 * presenter's show and handleResult methods carry results back to view methods of the same names.
 */
package com.elledor.webtv.module_news.news.video;

import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;

public interface VideoNewsContract {
    //M层接口
    interface VideoNewsModel {

        /**
         * Model requests return nothing, so any result has to come back through a presenter call
         * rather than a return value.
         */
        void requestNewsList(String newsIds);

        void requestBanner(String newsIds);

        void requestVideoDetail(String newsId);

        void requestComments(String newsId);

        void requestRecommend(String newsId);

        /**
         * Arguments are site id, news id, title, comment text, user name and user id; all six are
         * strings, so swapped arguments compile without complaint.
         */
        void submitComment(String siteid, String newsId,String newsTitle, String content, String userName,String userId);

        void requestCoinStatus(String siteId, String userId);

    }

    //P层接口
    interface VideoNewsPresenter {
        void showLoading(String msg);

        void hideLoading(String msg);

        void showRefreshing(String msg);

        /**
         * The view has no matching method: the implementation translates this integer action code
         * into showFailure, showSuccess or showWarning.
         */
        void handleResult(int action, String msg);

        void requestNewsList(String newsIds);

        void requestBanner(String newsIds);

        void showNormalNews(NormalNewsBean normalNewsBean);

        void requestVideoDetail(String newsId);

        void requestComments(String newsId);

        void requestRecommend(String newsId);

        void submitComment(String siteid, String newsId,String newsTitle, String content, String userName,String userId);

        void requestCoinStatus(String siteId, String userId);

        void showCoinGain(CoinBean coinBean);

        void showCoinBalance(CoinBean coinBean);

        void showEmptyState(String msg);

        void showErrorState(String msg);

        void showMessage(String msg);

        void showLoginPrompt();

        void dismissDialog();

        void showTips(String msg);
    }

    //V层接口
    interface VideoNewsView {
        void showLoading(String msg);

        void hideLoading(String msg);

        void showRefreshing(String msg);

        void showSuccess(String msg);

        void showNormalNews(NormalNewsBean normalNewsBean);

        void showFailure(String msg);

        void showWarning(String msg);

        void showCoinGain(CoinBean coinBean);

        void showCoinBalance(CoinBean coinBean);

        void showEmptyState(String msg);

        void showErrorState(String msg);

        void showMessage(String msg);

        void showLoginPrompt();

        void dismissDialog();

        void showTips(String msg);
    }

}
