/*
 * Declares the three roles for loading live tags: the view shows tags or an error, the presenter
 * relays between view and model, and the model fetches the tags.
 */
package com.elledor.webtv.module_live.teletext.nanbu;

import com.elledor.webtv.commonlib.entity.live.NanBuLiveTagBean;

import java.util.List;

public interface NanBuLiveListContract {
    interface NanBuLiveListView {
        void showError(String msg);

        void showTags(List<NanBuLiveTagBean> list);
    }

    interface NanBuLiveListPresenter {
        void loadTags();

        void showError(String msg);

        void showTags(List<NanBuLiveTagBean> list);
    }

    interface NanBuLiveListModel {
        void loadTags();
    }
}
