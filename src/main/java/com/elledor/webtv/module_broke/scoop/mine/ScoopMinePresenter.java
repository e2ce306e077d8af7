/*
 * Relays between the view and a model it creates itself. Requests go down to the model, and
 * results come back either as a list or as a type code that selects one view method.
 */
package com.elledor.webtv.module_broke.scoop.mine;

import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;

import java.util.List;

public class ScoopMinePresenter implements ScoopMineContract.ScoopMinePresenter{

    private ScoopMineContract.ScoopMineView view;
    private ScoopMineModel model;

    public ScoopMinePresenter(ScoopMineContract.ScoopMineView view){
         this.view = view;
         this.model = new ScoopMineModel(this);
    }


    @Override
    public void loadScoopPage(int type, String msg) {
        // Types 1 and 5 both call showEmpty, and unknown types are ignored. The model's callback
        // sends only types 2 to 5.
        switch (type){
            case 0:
                view.showError(msg);
                break;
            case 1:
                view.showEmpty(msg);
                break;
            case 2:
                view.showWarning(msg); // 下拉时的没更多可加载
                break;
            case 3:
                view.showNetworkError(msg);  // 上拉时的没更多可加载
                break;
            case 4:
                view.showMessage(msg);
                break;
            case 5:
                view.showEmpty(msg);
                break;
            default:break;
        }
    }

    @Override
    public void submitQuestion(String brokeId, String isPrivate) {
        // Returns at once. The outcome arrives later through loadScoopPage or loadScoopList from
        // the request callback.
        model.saveQuestion(brokeId, isPrivate);
    }

    @Override
    public void loadScoopList(List<ScoopListBean> mList, boolean isLoadMore) {
        view.showScoopList(mList, isLoadMore);
    }
}
