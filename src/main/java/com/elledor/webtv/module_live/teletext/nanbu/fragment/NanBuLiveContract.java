/*
 * Declares the three roles of a tag's live list: the view shows results or errors, the presenter
 * relays requests and results, and the model fetches pages. The loadMore flag marks a next-page
 * result.
 */
package com.elledor.webtv.module_live.teletext.nanbu.fragment;

import com.elledor.webtv.commonlib.entity.live.TeleTextBean;

import java.util.List;

public interface NanBuLiveContract {
    interface NanBuLiveView {

        void showLoadError(String msg, boolean loadMore);

        void showData(List<TeleTextBean> list, boolean loadMore);
    }

    interface NanBuLivePresenter {

        void showLoadError(String msg, boolean loadMore);

        void requestTeleTexts(String tag, String lastId);

        void showData(List<TeleTextBean> list, boolean loadMore);
    }

    interface NanBuLiveModel {
        void requestTeleTexts(String tag, String lastId);
    }
}
