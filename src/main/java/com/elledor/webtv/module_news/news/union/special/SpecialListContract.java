/*
 * Declares the view, model and presenter roles for loading one section's union list. The model
 * fetches by section id, and the presenter passes either the list or a numbered state on to the
 * view.
 */
package com.elledor.webtv.module_news.news.union.special;

import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

/**
 * @Description:特殊专题列表
 */
public interface SpecialListContract {
    interface SpecialView{
        void showError(String msg);
        void showEmpty(String msg);
        void showFail(String msg);
        void showData(List<UnionBean> list);
    }

    interface SpecialModel{
        void loadData(String sectionID);
    }

    interface SpecialPresenter{
        void showState(int type, String msg);
        void loadData(String sectionID);
        void showData(List<UnionBean> list);
    }
}
