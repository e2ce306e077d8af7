/*
 * Declares the roles of the paged street list: loadList goes from presenter to model with page as
 * a string, and results return through showList or showError. Their boolean is true for any page
 * after the first.
 */
package com.elledor.module_practice.substreet.fragment;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public interface SubStreetContract {
    public interface SubStreetView{
        void showList(List<PracticeListBean> list, boolean refresh);
        void showError(String message, boolean refresh);
    }
    public interface SubStreetPresenter{
        void showList(List<PracticeListBean> list, boolean refresh);
        void showError(String message, boolean refresh);
        void loadList(String instId, String type, String page);
    }
    public interface SubStreetModel{
        void loadList(String instId, String type, String page);
    }
}
