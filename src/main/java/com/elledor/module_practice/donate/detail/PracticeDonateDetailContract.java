/*
 * Defines the three roles of the donation submit flow. The view receives result messages, the
 * presenter takes the form values and relays results, and the model performs the submit with the
 * same seven string arguments.
 */
package com.elledor.module_practice.donate.detail;

public interface PracticeDonateDetailContract {

    interface PracticeDonateDetailView {
        void onSubmitSuccess(String msg);

        void onSubmitError(String msg);
    }

    interface PracticeDonateDetailPresenter {
        void submit(String donateId, String name, String address, String phone, String postNum, String content, String remark);

        void onSubmitSuccess(String msg);

        void onSubmitError(String msg);


    }

    interface PracticeDonateDetailModel {
        void submit(String donateId, String name, String address, String phone, String postNum, String content, String remark);
    }
}
