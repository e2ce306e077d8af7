/*
 * Defines the roles for loading a menu's sections: the view asks the presenter, the presenter asks
 * the model, and the model reports back through showSections or onModelResult, which the presenter
 * turns into view states.
 */
package com.elledor.webtv.module_news.luckydraw;

import com.elledor.webtv.commonlib.entity.news.SectionBean;

import java.util.List;

/**
 * 功能：栏目列表Contract
 */
public interface LuckDrawContract {
    interface LuckDrawView{
        void showDefaultTabs();

        void showError(String error);

        void showLoadFailure(String error);

        void showSections(List<SectionBean> list);
    }

    interface LuckDrawModel{
        void requestSections(String menuId, String type);
    }

    interface LuckDrawPresenter{
        void loadSections(String menuId, String type);

        void onModelResult(int code, String results_frame);

        void showSections(List<SectionBean> sections);
    }
}
