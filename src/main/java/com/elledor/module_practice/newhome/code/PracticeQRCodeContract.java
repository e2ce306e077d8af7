/*
 * Declares the roles of the QR-code screen: a view that shows a volunteer detail or an error, a
 * presenter that relays both and starts loading by volunteer id, and a model that requests the
 * detail.
 */
package com.elledor.module_practice.newhome.code;

import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

public interface PracticeQRCodeContract {
    interface PracticeQRCodeView {
        void showDetail(PracticeVolunteerDetailBean item);

        void showError(String msg);

    }

    interface PracticeQRCodePresenter {

        void showDetail(PracticeVolunteerDetailBean item);

        void showError(String msg);

        void loadDetail(String volId);
    }

    interface PracticeQRCodeModel {
        void requestDetail(String volId);
    }
}
