/*
 * Declares the home list screen's three layers. The view shows top news, menus, gather items,
 * shopping entries and ads, and the view presenter forwards load requests to the model. The model
 * reports results back through the model presenter callbacks.
 */
package com.elledor.module_home.home.fragment2.main;

import com.elledor.webtv.commonlib.entity.home.GatherBean;
import com.elledor.webtv.commonlib.entity.home.HomeBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;

import java.util.List;

public interface HomeListContract {

    interface HomeListView {
        void showToast(String des);

        void showEmptyMessage(String message);

        void showTopNews(boolean showTopNews, List<HomeBean.TopNews> topNewsList);

        void showSecMenus(boolean showIcon, List<HomeBean.SecMenus> secMenusList);

        void showError(String des);

        //加载推荐模块
        void showGather(List<GatherBean> gatherBeans, boolean isLoadMore);

        void showShopping(List<ShoppingListBean> activities);

        void showAdvs(boolean show, List<AdvHomeBean> advList);
    }

    interface HomeListViewPresenter {
        void loadHomeData();

        void loadAdvs();

        void loadShopping();

        void loadGather(int page, int id, String searchWord);

        void onDestroy();
    }

    interface HomeListModelPresenter {
        void onHomeLoaded(HomeBean homeBean);

        /**
         * code tells the presenter which request failed and so how to react; msg is the text to
         * display.
         */
        void onError(int code, String msg);

        /**
         * isLoadMore marks results for a page after the first.
         */
        void onGatherLoaded(List<GatherBean> gatherBeans, boolean isLoadMore);

        void onShoppingLoaded(List<ShoppingListBean> shoppingBeans);

        void onAdvLoaded(boolean success, List<AdvHomeBean> advList);
    }

    interface HomeListModel {

        void loadHomeData();

        void loadAdvs();

        void loadShopping();

        void loadGather(int page, int id, String searchWord);
    }
}
