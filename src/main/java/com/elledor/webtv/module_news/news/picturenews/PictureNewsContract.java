/*
 * Defines the view, presenter and model roles of the picture-news screen: the model issues
 * requests, the presenter forwards results, and the view displays them.
 */
package com.elledor.webtv.module_news.news.picturenews;

import com.elledor.webtv.commonlib.entity.news.PictureBean;

public interface PictureNewsContract {
    interface PictureNewsView{

        void showPictures(PictureBean pictureBean);

        void showCollectSuccess(String success);

        void showCollectError(String error);

        void showFailure(String failure);

        void showNetworkError(String error);

        void showEmpty(String empty);

        void showCancelSuccess();

        void hideLoading();

        void showCancelError(String error);
    }

    /**
     * The presenter carries both directions: request methods that the view calls, and show methods
     * that the model calls back with results.
     */
    interface PictureNewsPresenter{

        void showPictures(PictureBean pictureBean);

        void showCollectSuccess(String success);

        void showCollectError(String error);

        /**
         * code selects which view method receives message; the implementing class decides the
         * mapping.
         */
        void showMessage(int code, String message);

        void countView(String id);

        void loadPicture(String id);

        void cancelCollect(String articleID);

        void collect(String articleID);

        void showCancelSuccess();

        void hideLoading();

        void showCancelError(String error);
    }

    interface PictureNewsModel{

        void countView(String id);

        void loadPicture(String id);

        void cancelCollect(String articleID);

        void collect(String articleID);
    }
}
