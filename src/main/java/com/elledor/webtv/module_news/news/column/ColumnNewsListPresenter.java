/*
 * Passes column loads from the view to a model it creates in its constructor, and passes the
 * model's results and status codes back to the view.
 */
package com.elledor.webtv.module_news.news.column;

import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

/**
 * 新闻栏目列表MVP用presenter
 */
public class ColumnNewsListPresenter implements ColumnNewsListContract.ColumnNewsListPresenter {
    private ColumnNewsListContract.ColumnNewsListView view;
    private ColumnNewsListModel model;

    public ColumnNewsListPresenter(ColumnNewsListContract.ColumnNewsListView view) {
        this.view = view;
        model = new ColumnNewsListModel(this);
    }

    @Override
    public void showStatus(int which, String message) {
        // Code 0 maps to a request error, 1 to a parse error and 2 to the empty state; any other
        // code does nothing.
        switch (which) {
            case 0:
                // 请求出错相应处理
                view.showRequestError(message);
                break;
            case 1:
                // 解析出错相应处理
                view.showParseError(message);
                break;
            case 2:
                //数据为空时的处理
                view.showEmpty(message);
                break;
        }
    }

    @Override
    public void loadColumns(String parentId) {
        model.loadColumns(parentId);
    }

    @Override
    public void showColumns(List<UnionBean> items) {
        view.showColumns(items);
    }
}
