/*
 * Mediates between the sign-up view and SignUpActModel: it creates the model with itself as the
 * callback target, passes requests down, and forwards each model result to the view. Its main work
 * is submitWork, which turns the uploaded items and form fields into the flat string map that the
 * model encrypts and posts. It also provides two helpers that build comma-separated id strings.
 */
package com.elledor.module_activities.act.signup;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.ActivityViewBean;
import com.elledor.webtv.commonlib.entity.act.ActivityViewOptionBean;
import com.elledor.webtv.commonlib.entity.act.PlayerResultBean;
import com.elledor.webtv.commonlib.entity.act.PlayerResultWorkBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignUpActPresenter implements SignUpActContract.SignUpActPresenter {
    private final SignUpActModel model;
    private final SignUpActContract.SignUpActView view;
    /**
     * Serializes the player result list into the playerViewString form field.
     */
    public Gson gson = new Gson();

    public SignUpActPresenter(SignUpActContract.SignUpActView signUpActView) {
        this.view = signUpActView;
        model = new SignUpActModel(this);
    }

    @Override
    public void showError(int code, String errMsg) {
        view.onError(errMsg);
    }

    @Override
    public void showViews(List<ActivityViewBean> list) {
        // Only an empty list shows the empty state; a null list, like a non-empty one, goes to
        // showViews.
        if (list != null && list.size() == 0) {
            view.showEmpty();
        } else {
            view.showViews(list);
        }

    }

    @Override
    public void signUp(String actId) {
        model.signUp(actId);
    }

    @Override
    public void onSuccess() {
        view.onSuccess();
    }

    @Override
    public void loadActivityViews(int actId) {
        model.fetchActivityViews(actId);
    }

    @Override
    public void submitWork(List<PlayerResultBean> list, List<UploadBean> uploadBeans, int actId, String workName, String workDescription, String phoneNum, String applyUrl) {
        HashMap<String, String> datas = new HashMap<>();
        List<PlayerResultWorkBean> workBeans = new ArrayList<>();
        PlayerResultWorkBean workBean = new PlayerResultWorkBean();
        PlayerResultBean video = new PlayerResultBean();
        for (int i = 0; i < uploadBeans.size(); i++) {
            UploadBean uploadBean = uploadBeans.get(i);
            // Type 1 adds one image entry per item, marked with isShow 2 when its view id equals
            // the view's selected id. Types 3 and 4 fill one shared video entry, so a later video
            // item overwrites an earlier one. Type 5 stores its URL as applyUrl, and other types
            // are skipped.
            switch (uploadBean.getType()) {
                case 1: // 图片
                    PlayerResultBean bean = new PlayerResultBean();
                    bean.setResultText(uploadBean.getUrl());
                    bean.setType("image");
                    bean.setViewId(uploadBean.getViewId());
                    bean.setViewText(uploadBean.getViewText());
                    if (view.getSelectedViewId() == uploadBean.getViewId())
                        bean.setIsShow(2);
                    list.add(bean);
                    break;
                case 2: // 作品
                    workBean = new PlayerResultWorkBean();
                    workBean.setUrl(uploadBean.getUrl());
                    workBean.setType("0");
                    workBeans.add(workBean);
                    break;
                case 3: // 视频
                    video.setViewId(uploadBean.getViewId());
                    video.setViewText(uploadBean.getViewText());
                    video.setResultText(uploadBean.getUrl());
                    video.setIsShow(0);
                    video.setType("video");
                    break;
                case 4: // 封面
                    video.setVideoCover(uploadBean.getUrl());
                    break;
                case 5: // 视频申请
                    datas.put("applyUrl", uploadBean.getUrl());
                    break;
            }
        }
        // The video entry is added only when a video URL was set, so a cover uploaded without a
        // video is dropped.
        if (StringUtils.isNotEmpty(video.getResultText())) {
            list.add(video);
        }
        String userAvatar = CommonUtils.getInstance().getUserAvatar();
        datas.put("playerViewString", gson.toJson(list));
        datas.put("actId", actId + "");
        datas.put("siteId", CommonUtils.getInstance().getSiteId() + "");
        datas.put("userAvatar", userAvatar);
        datas.put("userName", CommonUtils.getInstance().getUserName());
        datas.put("phone", phoneNum);
        datas.put("workName", workName);
        datas.put("workDescription", workDescription);
        // The applyUrl argument is sent under videoWorkName, separate from the applyUrl field that
        // a type 5 upload may have set.
        datas.put("videoWorkName", applyUrl);
        datas.put("videoWorkDescription", "");
        model.submitForm(datas);
    }


    @Override
    public String getOptionIds(List<String> options, List<ActivityViewOptionBean> optionBeans) {
        StringBuffer ids = new StringBuffer();
        // The outer loop runs over option beans, so ids come out in bean order, each followed by a
        // comma. For options ["B","A"] and beans A (id 1) and B (id 2), the result is "1,2,", and
        // a name chosen twice adds its id twice.
        for (ActivityViewOptionBean bean : optionBeans) {
            for (String option : options) {
                if (option.equals(bean.getOptionName())) {
                    ids.append(bean.getId() + ",");
                }
            }
        }
        return ids.toString();
    }

    @Override
    public String joinIds(List<String> photoIds) {
        StringBuffer joins = new StringBuffer();
        // Every id gets a trailing comma: ["7","9"] becomes "7,9,", and an empty list gives an
        // empty string.
        for (int i = 0; i < photoIds.size(); i++) {
            joins.append(photoIds.get(i) + ",");
        }
        return joins.toString();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void showSignError(int code, String message) {
        view.showSignError(code, message);
    }

    @Override
    public void onUpTokenReceived(UpTokenBean bean, boolean isInit) {
        view.onUpTokenReceived(bean, isInit);
    }

    @Override
    public void setLoadingState(boolean isLoading) {
        view.setLoadingState(isLoading);
    }

    @Override
    public void requestUpToken(boolean isInitializing) {
        model.fetchUpToken(isInitializing);
    }

    @Override
    public void onCheckComplete() {
        view.onCheckComplete();
    }


}
