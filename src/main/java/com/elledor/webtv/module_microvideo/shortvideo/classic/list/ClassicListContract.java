/*
 * Declares the three roles of the list screen. The model issues requests, the presenter forwards
 * both requests and results, and the view renders them. Both showError and showList carry a
 * loadMore flag that tells a fresh first page apart from an appended one.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.list;

import com.elledor.webtv.commonlib.entity.microvideo.ClassicProgramBean;

import java.util.List;

public interface ClassicListContract {
    interface ClassicListModel {
        void requestList(String cateId, String page);
    }

    interface ClassicListView {
        void showError(String error, boolean loadMore);

        void showList(List<ClassicProgramBean> list, boolean loadMore);
    }

    interface ClassicListPresenter {
        void showError(String error, boolean loadMore);

        void showList(List<ClassicProgramBean> list, boolean loadMore);

        void loadList(String cateId, String page);
    }
}
