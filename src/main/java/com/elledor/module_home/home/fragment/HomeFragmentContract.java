/*
 * Describes the home feed screen. The view calls the presenter's load methods and the presenter
 * hands them to the model. The model's results come back through the presenter's on* callbacks and
 * end in the view's show* methods.
 */
package com.elledor.module_home.home.fragment;

import com.elledor.webtv.commonlib.entity.home.GatherBean;
import com.elledor.webtv.commonlib.entity.home.HomeBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;

import java.util.List;

public interface HomeFragmentContract {
    //view操作
    interface HomeFragmentView {
        void showErrorDialog(String message);

        void showEmptyMessage(String message);

        void showToast(String message);

        /**
         * The boolean says whether the list has content, and as the presenter calls these methods,
         * a false flag always comes with a null list.
         */
        void showTopNews(boolean hasTopNews, List<HomeBean.TopNews> topNews);

        void showSecMenus(boolean hasMenus, List<HomeBean.SecMenus> secMenus);

        void showGather(List<GatherBean> list, boolean isRefresh);

        void showShopping(List<ShoppingListBean> list);

        void showAdv(boolean result, List<AdvHomeBean> list);
    }

    //presenter操作
    interface HomeFragmentPresenter {
        void loadHomeData();

        void onHomeLoaded(HomeBean homeBean);

        /**
         * The type selects the reaction: 1 means home data failed, 2 the first gather page failed,
         * 3 a later page failed, and 5 that gather returned nothing.
         */
        void onLoadError(int type, String message);

        void loadAdvertisements();

        void loadShoppingList();

        void loadGatherPage(int pageNow, int menuId, String listType);

        void onGatherLoaded(List<GatherBean> list,boolean isRefresh);

        void onShoppingLoaded(List<ShoppingListBean> list);

        void onAdvLoaded(boolean result, List<AdvHomeBean> advHomeBeans);
    }

    //model操作
    interface HomeFragmentModel {
        void loadHomeData();
        void loadAdvertisements();
        void loadShoppingList();
        void loadGatherPage(int pageNow, int menuId, String listType);
    }
}
