/*
 * Declares the roles of the street detail screen: loadDetail goes from presenter to model, and
 * results come back through the presenter's showDetail and showMessage, which match the view's
 * methods.
 */
package com.elledor.module_practice.substreet.detail;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

public interface StreetDetailContract {
    public interface StreetDetailView{
        void showDetail(PracticeListBean bean);
        void showMessage(String message);
    }
    public interface StreetDetailPresenter{
        void showDetail(PracticeListBean bean);
        void showMessage(String message);
        void loadDetail(String instId);
    }
    public interface StreetDetialModel{
        void loadDetail(String instId);
    }
}
