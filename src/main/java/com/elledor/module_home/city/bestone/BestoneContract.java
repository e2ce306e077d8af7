/*
 * Declares the roles of the category screen: the model loads types and runs searches, the
 * presenter relays results and errors, and the view shows them. Type loading and searching report
 * through separate success and error methods, so the view can tell which request answered.
 */
package com.elledor.module_home.city.bestone;

import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;
import com.elledor.webtv.commonlib.entity.home.BestoneTypeBean;

import java.util.List;

public interface BestoneContract {
    interface BestoneView{
        public void showSearchResult(List<BestoneItemTypeBean> infos);//搜索结果

        public void showTypeError(String msg);

        public void showTypes(List<BestoneTypeBean> types);

        public void showSearchError(String msg);
    }

    interface BestonePresenter{
        public void showSearchResult(List<BestoneItemTypeBean> infos);//搜索结果

        public void showTypeError(String msg);

        public void showTypes(List<BestoneTypeBean> types);

        /**
         * The key is sent as given; BestoneActivity trims it first.
         */
        public void search(String searchkey);

        public void getData();

        public void showSearchError(String msg);
    }

    interface BestoneModel{
        public void search(String searchkey);

        public void getData();
    }
}
