/*
 * Declares the view, presenter and model roles for a topic's post list. The view shows status
 * messages or a list, the presenter forwards loads and maps type codes to view states, and the
 * model fetches the data.
 */
package com.elledor.webtv.module_broke.scoop.topic;

import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;

import java.util.List;

public interface ScoopTopicContract {

    interface ScoopTopicView{
        void showLoadMoreError(String msg);
        void showLoadError(String msg);
        void showParseError(String msg);
        void showNoMore(String msg);
        void showEmpty(String msg);
        void showList(List<ScoopListBean> mList, boolean isLoadMore);
    }

    interface ScoopTopicPresenter{
        void loadData(String username, String brokeId, String tid);
        void showMessage(int type, String msg);
        void showList(List<ScoopListBean> mList, boolean isLoadMore);
    }

    interface ScoopTopicModel{

        void loadData(String username, String brokeId, String tid);
    }

}
