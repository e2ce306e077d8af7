/*
 * Connects the program playback view to its model: load requests go to the model, and model
 * results and error messages go to the view. The constructor creates the model with this
 * presenter, so the model always calls back into this instance.
 */
package com.elledor.webtv.module_live.teletext.program;

import com.elledor.webtv.commonlib.entity.live.ProgramDetailBean;

public class LiveNormalPresenter implements LiveNormalContract.LiveNormalPresenter {
    private LiveNormalContract.LiveNormalView view;
    private LiveNormalModel model;

    public LiveNormalPresenter(LiveNormalContract.LiveNormalView view) {
        this.view = view;
        model = new LiveNormalModel(this);
    }

    @Override
    public void playVideo(String url) {
        view.playVideo(url);
    }

    @Override
    public void loadPlayUrl(String streamName, String startTime, String endTime) {
        model.loadPlayUrl(streamName,startTime,endTime);
    }

    @Override
    public void reportView(String proId) {
        model.reportView(proId);
    }

    @Override
    public void cancel() {
        view.cancel();
    }

    @Override
    public void loadProgramDetail(String proId) {
        model.loadProgramDetail(proId);
    }

    @Override
    public void loadProgramList(String proId) {
        model.loadProgramList(proId);
    }

    @Override
    public void showErrorMessage(String msg) {
        view.showErrorMessage(msg);
    }

    @Override
    public void showProgramDetail(ProgramDetailBean bean) {
        view.showProgramDetail(bean);
    }

    @Override
    public void dispatchResult(int result, String msg) {
        // Maps the model's status codes to view methods: 0 toast, 1 no-program state, 2 parse
        // error. LiveNormalModel sends 1 and 2; any other code is ignored without effect.
        switch (result) {
            case 0:
                view.showToast(msg);
                break;
            case 1:
                view.showNoProgram(msg);
                break;
            case 2:
                view.showParseError(msg);
                break;
            default:
                break;
        }
    }
}
