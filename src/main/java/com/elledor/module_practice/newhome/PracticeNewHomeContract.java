/*
 * Defines the three roles of the practice home screen: the model issues the network loads, the
 * presenter forwards requests to the model and results back, and the view displays them. Each load
 * is asynchronous, so results arrive later through the matching show method rather than as return
 * values.
 */
package com.elledor.module_practice.newhome;

import com.elledor.webtv.commonlib.entity.civilized.PracticeHomeMenuListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeNewHomeBean;

public interface PracticeNewHomeContract {
    interface PracticeNewHomeView{
        void showHomeMenu(PracticeHomeMenuListBean listBean);

        void showMessage(String msg);

        void showVolunteerState(PracticeIsVolunteerBean bean);

        void showDetail(PracticeNewHomeBean bean);
    }

    interface PracticeNewHomePresenter{
        void showHomeMenu(PracticeHomeMenuListBean listBean);

        void showMessage(String msg);

        void loadHomeMenu();

        void loadDetail(String insId, String phone);

        void checkVolunteer(String phone);

        void showVolunteerState(PracticeIsVolunteerBean bean);

        void showDetail(PracticeNewHomeBean bean);
    }

    interface PracticeNewHomeModel{
        void loadHomeMenu();

        void loadDetail(String insId, String phone);

        void checkVolunteer(String phone);
    }
}
