/*
 * Connects the sign-up activity to its network model. It builds the model around itself, passes
 * each request from the activity to the model unchanged, and passes each model result back to the
 * same activity method unchanged. The presenter adds no logic, filtering or state beyond these two
 * references.
 */
package com.elledor.module_practice.volunteer.sign;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignTagBean;

import java.util.List;

public class PracticeVolunteerSignPresenter implements PracticeVolunteerSignContract.PracticeVolunteerSignPresenter {
    /**
     * The concrete activity, not the view interface, receives the results.
     */
    private PracticeVolunteerSignActivity activity;
    private PracticeVolunteerSignModel model;

    public PracticeVolunteerSignPresenter(PracticeVolunteerSignActivity activity) {
        this.activity = activity;
        // The model gets this presenter as its callback target, so every result it produces comes
        // back through this object.
        this.model = new PracticeVolunteerSignModel(this);
    }

    @Override
    public void showTags(List<PracticeSignTagBean> typeTagList) {
        // The result methods here call the activity method of the same name with the same
        // arguments.
        activity.showTags(typeTagList);
    }

    @Override
    public void onTagsError(String message) {
        activity.onTagsError(message);
    }

    @Override
    public void onSignInfoError(String message) {
        activity.onSignInfoError(message);
    }

    @Override
    public void showSubmitResult(List<PracticeVolunteerSignActivity.ContractBean> userList, String message) {
        activity.showSubmitResult(userList, message);
    }

    @Override
    public void showSuccess(String msg) {
        activity.showSuccess(msg);
    }

    @Override
    public void showMessage(String msg) {
        activity.showMessage(msg);
    }

    @Override
    public void loadSignInfo() {
        // The request methods forward to the model and return at once; results arrive later
        // through the result methods.
        model.loadSignInfo();
    }

    @Override
    public void submitApply(String sex, String address, String face, String name, String phone, String logo, String tag, String siteIds, String site, String seat, String insId, String instype,String instcode, String workplace, String fzr) {
        // The arguments are passed in the same position order as received; the model maps them
        // onto field names.
        model.submitApply(sex, address, face, name, phone, logo, tag, siteIds, site, seat, insId, instype,instcode, workplace, fzr);
    }

    @Override
    public void loadOrgs(String types) {
        model.loadOrgs(types);
    }

    @Override
    public void loadTags() {
        model.loadTags();
    }

    @Override
    public void signUpActivity(String name, String phone, String sex, String activityId) {
        model.signUpActivity(name, phone, sex, activityId);
    }

    @Override
    public void showOrgs(List<PracticeListBean> list) {
        activity.showOrgs(list);
    }

    @Override
    public void onUpTokenResult(UpTokenBean data, boolean isHead) {
        activity.onUpTokenResult(data, isHead);
    }

    @Override
    public void onUpTokenError(boolean isHead) {
        activity.onUpTokenError(isHead);
    }

    @Override
    public void requestUpToken(boolean isHead) {
        // The isHead flag travels to the model and comes back through onUpTokenResult or
        // onUpTokenError.
        model.requestUpToken(isHead);
    }

    @Override
    public void showSignInfo(PracticeSignBean info) {
        activity.showSignInfo(info);
    }
}
