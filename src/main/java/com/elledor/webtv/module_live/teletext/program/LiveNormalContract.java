/*
 * Declares the view, presenter and model roles for the program playback screen. Requests flow from
 * view to presenter to model, and the model calls back into the presenter, which forwards to the
 * view.
 */
package com.elledor.webtv.module_live.teletext.program;

import com.elledor.webtv.commonlib.entity.live.ProgramDetailBean;

public interface LiveNormalContract {
    interface LiveNormalView {
        void playVideo(String url);
        void showParseError(String msg);
        void cancel();
        void showToast(String msg);
        void showNoProgram(String msg);
        void showErrorMessage(String msg);
        void showProgramDetail(ProgramDetailBean bean);
    }



    interface LiveNormalPresenter {
        void playVideo(String url);
        void loadPlayUrl(String streamName, String startTime, String endTime);
        void reportView(String proId);
        void cancel();
        void loadProgramDetail(String proId);
        void loadProgramList(String proId);
        void showErrorMessage(String msg);
        void showProgramDetail(ProgramDetailBean bean);
        /**
         * result selects the view method: 0 for a toast, 1 for the no-program state, 2 for a parse
         * error.
         */
        void dispatchResult(int result, String msg);
    }

    /**
     * Each model method starts a request and reports back through the presenter rather than
     * returning a value.
     */
    interface LiveNormalModel {
        void loadPlayUrl(String streamName, String startTime, String endTime);
        void reportView(String proId);
        void loadProgramDetail(String proId);
        void loadProgramList(String proId);
    }
}
