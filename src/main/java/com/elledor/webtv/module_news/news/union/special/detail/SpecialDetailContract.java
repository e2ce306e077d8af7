/*
 * Declares the three roles of the special-detail screen. The model fetches either details or
 * unions for a sections string. The presenter relays the resulting lists or an int status. The
 * view renders a list or one of three message states.
 */
package com.elledor.webtv.module_news.news.union.special.detail;

import com.elledor.webtv.commonlib.entity.news.SpecialDetailBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

public interface SpecialDetailContract {
    interface SpecialDetailModel {
        void loadSpecialDetails(String sections);

        void loadUnions(String sections);
    }

    interface SpecialDetailView {
        void showSpecialDetails( List<SpecialDetailBean> specialDetails);

        void showUnions(List<UnionBean> unions);

        void showError(String msg);

        void showNetworkError(String msg);

        void showEmpty(String msg);
    }

    interface SpecialDetailPresenter {
        void showSpecialDetails( List<SpecialDetailBean> specialDetails);

        void showUnions(List<UnionBean> unions);

        /**
         * status picks the message state; the presenter maps 0, 1 and 2 to network error, error
         * and empty.
         */
        void showStatus(int status, String msg);

        void loadSpecialDetails(String sections);

        void loadUnions(String sections);
    }
}
