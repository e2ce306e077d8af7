/*
 * Sits between the favourites activity and CollectModel. Load and delete requests pass straight to
 * the model, and the model's outcomes come back here and are forwarded to the activity. The
 * constructor builds its own model and passes itself in, so the model can call back.
 */
package com.elledor.webtv.module_news.news.collect;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

/**
 * 我的收藏逻辑层
 */
public class CollectPresenter implements CollectContract.CollectPresenter {
    private CollectActivity activity;
    private CollectModel model;

    public CollectPresenter(CollectActivity activity) {
        this.activity = activity;
        model = new CollectModel(this);
    }

    @Override
    public void showStatus(int which, String message) {
        // Maps the model's status codes to view calls. Codes 1 and 5 both show a toast, and a code
        // outside 0 to 5 does nothing.
        switch (which) {
            case 0:
                // 请求出错相应处理
                activity.showRequestError(message);
                break;
            case 1:
                // 刷新以及加载更多出错；
                activity.showToast(message);
                break;
            case 2:
                //数据为空时的处理
                activity.showEmpty(message);
                break;
            case 3:
                // 没有更多数据的处理
                activity.showNoMore(message);
                break;
            case 4:
                // 加载、刷新失败的处理
                activity.showParseError(message);
                break;
            case 5:
                // 加载更多失败的处理
                activity.showToast(message);
                break;
        }
    }

    @Override
    public void loadCollects(String lastId) {
        model.loadCollects(lastId);
    }

    @Override
    public void showCollects(List<NewsBean> items, boolean isLoadMore) {
        activity.showCollects(items, isLoadMore);
    }

    @Override
    public void onDeleteSuccess() {
        activity.onDeleteSuccess();
    }

    @Override
    public void deleteCollect(String articleID) {
        model.deleteCollect(articleID);
    }

    @Override
    public void showDeleteError(String message) {
        activity.showDeleteError(message);
    }

    @Override
    public void onPageEnd() {

    }
}
