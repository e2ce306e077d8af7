/*
 * Declares the three roles of the category list screen: the model loads entries by id, the
 * presenter passes load requests down and results or errors back up, and the view displays them.
 */
package com.elledor.module_home.city.bestone.ontype;

import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;

import java.util.List;

public interface BestoneTypeContract {

    interface BestoneTypeModel {
        void loadData(String id);
    }

    interface BestoneTypeView {
        void showItems(List<BestoneItemTypeBean> items);
        void showError(String msg);
    }

    interface BestoneTypePresenter {
        void showItems(List<BestoneItemTypeBean> items);
        void showError(String msg);
        void loadData(String id);
    }
}
