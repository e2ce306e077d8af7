/*
 * Mediates between the home feed view and a HomeFragmentModel it creates itself. Load calls go
 * straight to the model. The model's results become view calls with has-content flags, toasts or
 * an empty-state message. It also reads and clears Hawk cache entries that the model writes.
 */
package com.elledor.module_home.home.fragment;

import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.commonlib.entity.home.GatherBean;
import com.elledor.webtv.commonlib.entity.home.HomeBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;

import java.util.List;

public class HomeFragmentPresenter implements HomeFragmentContract.HomeFragmentPresenter {
    private HomeFragmentModel model;
    private HomeFragmentContract.HomeFragmentView view;

    public HomeFragmentPresenter(HomeFragmentContract.HomeFragmentView view) {
        this.view = view;
        this.model = new HomeFragmentModel(this);
    }

    @Override
    public void loadHomeData() {
        model.loadHomeData();
    }

    @Override
    public void onHomeLoaded(HomeBean homeBean) {
        // A null success body from the model is treated as having no top news and no menus.
        List<HomeBean.TopNews> topNews = homeBean == null ? null : homeBean.getTopNews();
        List<HomeBean.SecMenus> menus = homeBean == null ? null : homeBean.getSecMenus();
        // Empty lists are treated like null, so the view always gets either content with true or
        // null with false.
        if (topNews == null || topNews.size() == 0) {
            view.showTopNews(false, null);
        } else {
            view.showTopNews(true, topNews);
        }
        if (menus == null || menus.size() == 0) {
            view.showSecMenus(false, null);
        } else {
            view.showSecMenus(true, menus);
        }
    }

    @Override
    public void onLoadError(int type, String message) {
        if (type == 1) {
            // When no home data is cached, a failure also shows an error dialog, and the toast
            // appears in both cases.
            if (!Hawk.contains("home")) {
                view.showErrorDialog(message);
            }
            view.showToast(message);
        } else if (type == 2) {
            view.showToast(message);
        } else if (type == 3) {
            view.showToast(message);
        } else if (type == 4) {
            view.showToast(message);
        } else if (type == 5) {
            // Type 5 ignores the passed message and shows a fixed text, and any type not listed
            // does nothing.
            view.showEmptyMessage("无结果！");
        }
    }

    @Override
    public void loadAdvertisements() {
        model.loadAdvertisements();
    }

    @Override
    public void loadShoppingList() {
        model.loadShoppingList();
    }

    @Override
    public void loadGatherPage(int pageNow, int menuId, String listType) {
        model.loadGatherPage(pageNow, menuId, listType);
    }

    @Override
    public void onGatherLoaded(List<GatherBean> list, boolean isRefresh) {
        // Any exception from the view is caught here instead of reaching the network callback.
        // Dropping both cached entries means a later type 1 error will show the dialog.
        try {
            view.showGather(list, isRefresh);
        } catch (Exception e) {
            Hawk.delete("home");
            Hawk.delete("gather");
        }
    }

    @Override
    public void onShoppingLoaded(List<ShoppingListBean> list) {
        view.showShopping(list);

    }

    @Override
    public void onAdvLoaded(boolean result, List<AdvHomeBean> advHomeBeans) {
        // When result is false, the list is dropped and null is passed, which matches what the
        // model sends.
        if (result) {
            view.showAdv(true, advHomeBeans);
        } else {
            view.showAdv(false, null);
        }
    }
}
