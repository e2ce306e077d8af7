/*
 * Sits between the home list view and its model: view-facing load calls pass straight to a
 * HomeListModelImpl it creates, and the model's callbacks are turned into view calls. Empty or
 * null lists reach the view with a false flag and null. Error codes choose between a toast, an
 * error state or an empty message.
 */
package com.elledor.module_home.home.fragment2.main;

import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.commonlib.entity.home.GatherBean;
import com.elledor.webtv.commonlib.entity.home.HomeBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;

import java.util.List;

public class HomeListPresenterImpl implements HomeListContract.HomeListViewPresenter, HomeListContract.HomeListModelPresenter {

    private HomeListContract.HomeListModel model;
    private HomeListContract.HomeListView view;

    public HomeListPresenterImpl(HomeListContract.HomeListView view) {
        // The model gets this presenter as its callback target, so results return through the
        // HomeListModelPresenter methods.
        this.model = new HomeListModelImpl(this);
        this.view = view;
    }

    @Override
    public void loadHomeData() {
        model.loadHomeData();
    }

    @Override
    public void loadAdvs() {
        model.loadAdvs();
    }

    @Override
    public void loadShopping() {
        model.loadShopping();
    }

    @Override
    public void loadGather(int page, int id, String searchWord) {
        model.loadGather(page, id, searchWord);
    }

    @Override
    public void onHomeLoaded(HomeBean homeBean) {
        // A null success body from the model is treated as having no top news and no menus.
        List<HomeBean.TopNews> topNewsList = homeBean == null ? null : homeBean.getTopNews();
        if (topNewsList == null || topNewsList.size() == 0) {
            view.showTopNews(false, null);
        } else {
            view.showTopNews(true, topNewsList);
        }

        List<HomeBean.SecMenus> secMenusList = homeBean == null ? null : homeBean.getSecMenus();
        if (secMenusList == null || secMenusList.size() == 0) {
            view.showSecMenus(false, null);
        } else {
            view.showSecMenus(true, secMenusList);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Code 1 shows a toast only when nothing is cached under "home", codes 1 to 4 all show the
        // error state, code 5 shows a fixed empty message instead of msg, and any other code is
        // ignored.
        if (code == 1) {
            if (!Hawk.contains("home")) {
                view.showToast(msg);
            }
            view.showError(msg);
        } else if (code == 2) {
            view.showError(msg);
        } else if (code == 3) {
            view.showError(msg);
        } else if (code == 4) {
            view.showError(msg);
        } else if (code == 5){
            view.showEmptyMessage("无结果！");
        }
    }

    @Override
    public void onGatherLoaded(List<GatherBean> gatherBeans,boolean isLoadMore) {
        // If the view throws while showing gather items, the cached "home" and "gather" entries
        // are deleted and the exception is swallowed.
        try {
            view.showGather(gatherBeans, isLoadMore);
        } catch (Exception e) {
            Hawk.delete("home");
            Hawk.delete("gather");
        }
    }

    @Override
    public void onShoppingLoaded(List<ShoppingListBean> shoppingListBeans) {
        view.showShopping(shoppingListBeans);
    }

    @Override
    public void onAdvLoaded(boolean success, List<AdvHomeBean> advList) {
        // On failure the view always gets false with a null list, whatever list was passed.
        if (success) {
            view.showAdvs(true, advList);
        } else {
            view.showAdvs(false, null);
        }
    }

    @Override
    public void onDestroy() {

    }
}
