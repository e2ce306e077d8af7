/*
 * Declares the section screen's roles: the model loads sections for a menu id and type, the
 * presenter routes the results by numeric status or as a list, and the view shows them.
 */
package com.elledor.webtv.module_news.news.information.info;

import com.elledor.webtv.commonlib.entity.news.SectionBean;

import java.util.List;

public interface InformationContract {
    interface InformationView {
        void showError(String message);
        void showFailure(String message);
        void showEmpty(String message);
        void showSections(List<SectionBean> sections);
    }

    interface InformationPresenter {
        void loadSections(String id, String type);

        void showMessage(int status, String message);

        void showSections(List<SectionBean> sections);
    }

    interface InformationModel {
        void loadSections(String id, String type);
    }
}
