/*
 * Passes load requests from the view to a model it creates, and passes results back. Lists go
 * straight to the view, and type codes given to showMessage choose one of the view's state
 * methods.
 */
package com.elledor.webtv.module_broke.scoop.topic;

import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;

import java.util.List;

public class ScoopTopicPresenter implements ScoopTopicContract.ScoopTopicPresenter{

    private ScoopTopicContract.ScoopTopicView view;
    private ScoopTopicModel model;

    public ScoopTopicPresenter(ScoopTopicContract.ScoopTopicView view){
        this.view = view;
        model = new ScoopTopicModel(this);
    }

    /**
     * Type codes 1 and 5 both end in showLoadMoreError. Any code outside 0 to 5 is dropped with no
     * feedback to the view.
     */
    @Override
    public void showMessage(int type, String msg) {
        // From the model, codes 2 and 3 mean nothing to show on a first load or on a load-more.
        // Codes 4 and 5 mean a failed first load or a failed load-more.
        switch (type){
            case 0:
                view.showLoadError(msg);
                break;
            case 1:
                view.showLoadMoreError(msg);
                break;
            case 2:
                view.showEmpty(msg);
                break;
            case 3:
                view.showNoMore(msg); // 上拉时的没更多可加载
                break;
            case 4:
                view.showParseError(msg);
                break;
            case 5:
                view.showLoadMoreError(msg);
                break;
            default:break;
        }
    }

    @Override
    public void loadData(String username, String brokeId, String tid) {
        // Asynchronous: the result comes back later through showMessage or showList.
        model.loadData(username, brokeId, tid);
    }

    @Override
    public void showList(List<ScoopListBean> mList, boolean isLoadMore) {
        view.showList(mList, isLoadMore);
    }

}
