/*
 * Declares the view, presenter and model roles for the level screen: the model fetches, the
 * presenter relays the outcome, and the view shows the levels or an error message.
 */
package com.elledor.module_practice.center.level;

import com.elledor.webtv.commonlib.entity.civilized.PracticeLevelBean;

import java.util.List;

public interface PracticeLevelContract {
    interface PracticeLevelView {
        void showLevels(List<PracticeLevelBean> list);

        void showError(String msg);
    }

    interface PracticeLevelPresenter {
        void showLevels(List<PracticeLevelBean> list);

        void showError(String msg);

        void fetchLevels();
    }

    interface PracticeLevelModel {
        void fetchLevels();
    }
}
