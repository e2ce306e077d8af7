/*
 * Declares the view, model and presenter roles for the study screen. The presenter has both sides:
 * the load requests loadData and loadUnions, which the model also declares, and the result
 * callbacks showError, showUnions and showSpecialDetails, which the view declares.
 */
package com.elledor.module_practice.study;

import com.elledor.webtv.commonlib.entity.news.SpecialDetailBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

public interface PracticeStudyContract {
    interface PracticeStudyView{
        void showError(String msg);
        void showUnions(List<UnionBean> unions);
        void showSpecialDetails(List<SpecialDetailBean> specialDetails);
    }

    interface PracticeStudyModel{
        /**
         * newMode is passed through from the activity's "isNew" extra.
         */
        void loadData(String id, boolean newMode);
        void loadUnions(String ids);
    }

    interface PracticeStudyPresenter{
        void showError(String msg);
        void loadData(String id, boolean newMode);
        void loadUnions(String ids);
        void showUnions(List<UnionBean> unions);
        void showSpecialDetails(List<SpecialDetailBean> specialDetails);
    }
}
