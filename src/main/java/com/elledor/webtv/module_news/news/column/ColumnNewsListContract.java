/*
 * Declares the view, model and presenter roles for a list of sub-columns under a parent column.
 * The model loads by parent id, the presenter relays either the list or a status code, and the
 * view shows the list or an empty, request-error or parse-error state.
 */
package com.elledor.webtv.module_news.news.column;

import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

/**
 * 新闻栏目列表MVP用接口
 */
public interface ColumnNewsListContract {
    interface ColumnNewsListView {
        void showRequestError(String message);

        void showParseError(String message);

        void showEmpty(String message);

        void showColumns(List<UnionBean> items);
    }

    interface ColumnNewsListModel {
        void loadColumns(String parentId);
    }

    interface ColumnNewsListPresenter {
        void showStatus(int which, String message);

        void loadColumns(String parentId);

        void showColumns(List<UnionBean> items);
    }
}
