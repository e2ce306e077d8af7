/*
 * Fetches one page of comments for a proId over HTTP with EasyHttp and reports the outcome to the
 * presenter, flagging any page other than "1" as load-more. Error code 202 and a null or empty
 * list both produce the same empty message. Other errors produce a generic retry message.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail.comment;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.microvideo.ClassicCommentBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

import java.util.List;

public class ClassicCommentModel implements ClassicCommentContract.ClassicCommentModel {
    private ClassicCommentPresenter presenter;
    public ClassicCommentModel(ClassicCommentPresenter presenter){
        this.presenter=presenter;
    }
    @Override
    public void fetchComments(String proId,String page) {
        EasyHttp.get(VideoUrl.CLASSIC_PROBLEM)
                .params("proId",proId)
                .params("page",page).execute(new SimpleCallBack<List<ClassicCommentBean>>() {
            @Override
            public void onError(ApiException e) {
                if (e.getCode()==202){
                    presenter.showError("暂无任何提问！",!page.equals("1"));
                }else {
                    presenter.showError("请求出错，请重新获取！",!page.equals("1"));
                }
            }

            @Override
            public void onSuccess(List<ClassicCommentBean> data) {
                // A null or empty list is reported as an error rather than as an empty success, so
                // the fragment never appends an empty page or advances page.
                if (data!=null&&data.size()>0){
                    presenter.showComments(data,!page.equals("1"));
                }else {
                    presenter.showError("暂无任何提问！",!page.equals("1"));
                }
            }
        });
    }
}
