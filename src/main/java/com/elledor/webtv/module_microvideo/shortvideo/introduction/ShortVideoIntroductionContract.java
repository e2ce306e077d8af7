/*
 * Declares the roles for the activity introduction page: the model loads an introduction by
 * activity id, and the presenter passes the loaded bean or an error message on to the view.
 */
package com.elledor.webtv.module_microvideo.shortvideo.introduction;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoIntroductionBean;

public interface ShortVideoIntroductionContract {
    interface ShortVideoIntroductionModel {
        void loadIntroduction(String actId);
    }

    interface ShortVideoIntroductionView {
        void showIntroduction(ShortVideoIntroductionBean introduction);
        void showError(String msg);
    }

    interface ShortVideoIntroductionPresenter {
        void loadIntroduction(String actId);
        void showIntroduction(ShortVideoIntroductionBean introduction);
        void showError(String msg);
    }
}
