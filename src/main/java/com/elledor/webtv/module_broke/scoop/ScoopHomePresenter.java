/*
 * Sits between ScoopHomeFragment and ScoopHomeModel: load calls go straight to the model, and the
 * model's results and status codes come back here to be turned into view calls. It creates and
 * owns its model and keeps the fragment reference for its whole lifetime.
 */
package com.elledor.webtv.module_broke.scoop;

import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;

import java.util.List;

public class ScoopHomePresenter implements ScoopHomeContract.ScoopHomePresenter{
    private ScoopHomeFragment view;
    private ScoopHomeModel model;

    public ScoopHomePresenter(ScoopHomeFragment view) {
        this.view = view;
        model = new ScoopHomeModel(this);
    }

    // 加载处理
    @Override
    public void showLoadStatus(int status, String msg) {
        // Codes 2 and 3 both show the empty message, 1 and 5 both show an error toast, and 4 shows
        // the failure view; any other value is ignored.
        switch (status) {
            case 0:
                view.showToast(msg);
                break;
            case 1:
                view.showErrorToast(msg);
                break;
            case 2:// 无内容
                view.showEmptyMessage(msg);
                break;
            case 3:
                view.showEmptyMessage(msg);
                break;
            case 4: // 解析出错
                view.showFailure(msg);
                break;
            case 5:
                view.showErrorToast(msg);
                break;
        }
    }

    @Override
    public void loadTopics(boolean isHungry) {
        model.loadTopics(isHungry);
    }

    @Override
    public void loadBrokeList(String siteId, String plateId, String brokeId) {
        model.loadBrokeList(siteId, plateId, brokeId);
    }

    @Override
    public void showBrokeList(List<ScoopListBean> data, boolean isLoadMore) {
        view.showBrokeList(data, isLoadMore);
    }

    @Override
    public void showTopics(List<ScoopTopicBean> data) {
        view.showTopics(data);
    }

    @Override
    public void showListStatus(int status, String message) {
        // Only 2 and 3 reach showLoadMoreMessage, with done true for no more and false for no
        // content; each other listed code shows a load-more error, and unlisted codes do nothing.
        switch (status) {
            case 0:
                view.showLoadMoreError(message);
                break;
            case 1:
                view.showLoadMoreError(message);
                break;
            case 2:// 没有更多
                view.showLoadMoreMessage(message, true);
                break;
            case 3:// 无内容
                view.showLoadMoreMessage(message, false);
                break;
            case 4:
                view.showLoadMoreError(message);
                break;
            case 5:
                view.showLoadMoreError(message);
                break;
        }
    }
}
