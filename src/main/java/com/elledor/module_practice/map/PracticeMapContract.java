/*
 * Declares the practice map's roles: the view shows a loaded list or a message, the model loads by
 * institution id, and the presenter loads, receives results and relays messages.
 */
package com.elledor.module_practice.map;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public interface PracticeMapContract {

    interface PracticeMapView {
        void showPractices(List<PracticeListBean> practiceBeanList);

        void showMessage(String msg);
    }

    interface PracticeMapModel {
        void loadPractices(String instId);
    }

    interface PracticeMapPresenter {
        void loadPractices(String instId);

        void onPracticesLoaded(List<PracticeListBean> practiceBeanList);

        void showMessage(String msg);
    }
}
