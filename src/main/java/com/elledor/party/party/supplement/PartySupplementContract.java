/*
 * Declares the model, presenter and view roles for the profile supplement screen. The presenter
 * has the model's four requests (send code, submit, load zones, update profile) and the view's
 * five result methods. PartySupplementActivity implements the view role.
 */
package com.elledor.party.party.supplement;

import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;
import com.elledor.webtv.commonlib.entity.party.PartyZoneBean;

import java.util.List;

public interface PartySupplementContract {

    interface PartySupplementModel {

        void sendVerifyCode(String phone);

        /**
         * As PartySupplementActivity calls it, isWork is 0 or 1, and depId 0 means no department.
         */
        void submitSupplement(String userPhone, String userName, String verifyCode, String idCard,
                              int zoneId, int depId, String polFace, int isWork);

        void loadZones();

        /**
         * Takes the token where submitSupplement takes verifyCode.
         */
        void updateProfile(String userPhone, String userName, String token, String idCard, int zoneId, int depId,
                           String polFace, int isWork);
    }

    interface PartySupplementPresenter {

        void sendVerifyCode(String userPhone);

        void submitSupplement(String userPhone, String userName, String verifyCode, String idCard,
                              int zoneId, int depId, String polFace, int isWork);

        void loadZones();

        void updateProfile(String userPhone, String userName, String token, String idCard, int zoneId, int depId,
                           String polFace, int isWork);

        void showError(String msg);

        void showFailure(String msg);

        void showMessage(String msg);

        void onSubmitSuccess(PartyLoginBean result);

        void onZoneListLoaded(List<PartyZoneBean> zoneList);
    }

    /**
     * In PartySupplementActivity, showError and showFailure also close the loading dialog, while
     * showMessage only shows text.
     */
    interface PartySupplementView {

        void showError(String msg);

        void showFailure(String msg);

        void showMessage(String msg);

        void onSubmitSuccess(PartyLoginBean result);

        void onZoneListLoaded(List<PartyZoneBean> zoneList);
    }
}
