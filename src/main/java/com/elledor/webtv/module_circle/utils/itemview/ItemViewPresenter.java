/*
 * Relays circle item actions between a view and an ItemViewModel. The constructor creates the
 * model with this presenter as its callback. Request methods forward to the model unchanged, and
 * result methods forward to the view. No state is kept besides the two references.
 */
package com.elledor.webtv.module_circle.utils.itemview;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.List;

public class ItemViewPresenter implements ItemViewContract.ItemPresenter {
    private ItemViewContract.ItemView view;
    private ItemViewModel model;

    public ItemViewPresenter(ItemViewContract.ItemView view) {
        this.view = view;
        // The model holds this presenter, so the two work as a pair tied to the view passed in.
        this.model = new ItemViewModel(this);
    }

    @Override
    public void loveTopic(String id, CircleHomeBean list) {
        model.loveTopic(id, list);
    }

    @Override
    public void cancelLove(String id, CircleHomeBean list) {
        model.cancelLove(id, list);
    }

    @Override
    public void deletePost(String id, List<CircleHomeBean.PostList> list, CommonAdapter adapter) {
        model.deletePost(id, list, adapter);
    }

    @Override
    public void onLove(CircleHomeBean list) {
        view.onLove(list);
    }

    @Override
    public void onCancelLove(CircleHomeBean list) {
        view.onCancelLove(list);
    }

    @Override
    public void refreshList(List<CircleHomeBean.PostList> list, CommonAdapter adapter) {
        view.refreshList(list, adapter);
    }

    @Override
    public void showMessage(String s) {
        view.showMessage(s);
    }
}
