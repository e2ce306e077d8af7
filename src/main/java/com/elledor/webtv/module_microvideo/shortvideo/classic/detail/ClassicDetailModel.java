/*
 * Sends the three network requests behind the classic detail screen: posting a question, fetching
 * a program and sending a like. Each result is reported to the presenter given at construction.
 * Every callback turns the outcome into either a fixed message or the parsed ClassicProgramBean,
 * and no exception details are passed on.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.microvideo.ClassicProgramBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

public class ClassicDetailModel implements ClassicDetailContract.ClassicDetailModel {

    private ClassicDetailPresenter presenter;

    public ClassicDetailModel(ClassicDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void submitQuestion(String name, String phone, String comment, String programId) {
        // The site id comes from CommonUtils and the other fields from the caller. Success and
        // failure each send a fixed message through the presenter.
        EasyHttp.post(VideoUrl.CLASSIC_QUESTION)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("name", name)
                .params("phone", phone)
                .params("question", comment)
                .params("proId", programId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showError("提问失败，请稍后再试！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        presenter.onCommentSent("提问成功，请等待回复！");
                    }
                });
    }

    @Override
    public void loadProgram(String id) {
        EasyHttp.get(VideoUrl.CLASSIC_DETAIL)
                .params("proId", id)
                .execute(new SimpleCallBack<ClassicProgramBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is reported as "no content" and any other failure as a request
                        // error. Both go to showTip, not showError.
                        if (e.getCode() == 202) {
                            presenter.showTip("暂无任何内容！");
                        } else {
                            presenter.showTip("请求出错，请重新获取！");
                        }
                    }

                    @Override
                    public void onSuccess(ClassicProgramBean o) {
                        // The parsed program goes straight to the presenter unchanged.
                        presenter.showProgram(o);
                    }
                });
    }

    @Override
    public void like(String id) {
        // Like results are only logged through showLog, so the screen shows no message either way.
        EasyHttp.get(VideoUrl.CLASSIC_LIKE)
                .params("proId", id)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showLog("点赞失败！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        presenter.showLog("点赞成功！");
                    }
                });
    }
}
