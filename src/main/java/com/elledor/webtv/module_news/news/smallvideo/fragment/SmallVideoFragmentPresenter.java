/*
 * Relays between the fragment and the model. Requests from the view pass straight to the model
 * this presenter creates, list results pass straight back, and numeric result codes from the model
 * are mapped to view methods. Each presenter creates its own model and passes itself to it.
 */
package com.elledor.webtv.module_news.news.smallvideo.fragment;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public class SmallVideoFragmentPresenter implements SmallVideoFragmentContract.SVFragmentPresenter {
    private SmallVideoFragmentModel model;
    private SmallVideoFragment view;

    public SmallVideoFragmentPresenter(SmallVideoFragment view) {
        this.view = view;
        this.model = new SmallVideoFragmentModel(this);
    }

    /**
     * 根据结果码更新UI
     */
    @Override
    public void showResult(int response, String msg) {
        // Mapping: 0 shows the no-network mask, 1 and 5 show a toast, 2 the empty mask, 3 only
        // stops the spinners, 4 the error mask, and any other code does nothing. For example, a
        // failed page 2 arrives as 5 and only shows a toast.
        switch (response) {
            // 0 Network Error
            case 0:
                view.showNetworkError(msg);
                break;
            // 1 Data Error
            case 1:
                view.showToast(msg);
                break;
            // 2 Empty Error
            case 2:
                view.showEmpty(msg);
                break;
            case 3:
                view.showNoMore(msg);
                break;
            case 4:
                view.showError(msg);
                break;
            case 5:
                view.showToast(msg);
            default:
                break;
        }
    }

    @Override
    public void loadData(String channelId, String pageIndex) {
        model.requestData(channelId, pageIndex);
    }

    @Override
    public void showList(List<NewsBean> data, boolean isLoadMore) {
        // isLoadMore is passed on unchanged, so the view chooses between append and replace.
        view.showList(data, isLoadMore);
    }
}
