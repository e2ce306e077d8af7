/*
 * Declares the view, model and presenter roles of the live content list. The presenter sits
 * between the other two, passing requests down to the model and results up to the view. The
 * boolean flag on requestData and showList marks a load-more page rather than a refresh.
 */
package com.elledor.webtv.module_live.teletext.content;

import com.elledor.webtv.commonlib.entity.live.TeleTextLiveBean;

import java.util.List;

public interface TeleTextLiveContract {
    interface TeleTextLiveView {
        void showNoMoreData(String msg);

        void showError(String msg);

        void showEmpty(String msg);

        void showToast(String msg);

        void showList(List<TeleTextLiveBean> list, boolean flag);
    }

    interface TeleTextLiveModel {

        void requestData(String sceneId, String contentId, boolean flag);
    }

    interface TeleTextLivePresenter {
        void showNoMoreData(String msg);

        /**
         * The int code picks the view state: 0 for empty, positive for error, negative for the
         * no-more-data path.
         */
        void showStatus(int flag, String msg);

        void requestData(String sceneId, String contentId, boolean flag);

        void showList(List<TeleTextLiveBean> list, boolean flag);
    }
}
