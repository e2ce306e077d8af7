/*
 * Sends the comment screen's network requests and reports every outcome to the presenter given at
 * construction. postComment posts the text along with the current user's nickname, avatar and
 * phone, then sorts the reply by its result code. loadComments fetches one page by cursor and
 * tells the presenter whether that was the first page.
 */
package com.elledor.module_activities.act.comment;

import com.google.gson.Gson;
import com.elledor.module_activities.common.ActUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.act.ActCommentBean;

import java.util.List;

public class CommentListModel implements CommentListContract.CommentListModel {

    private final CommentListContract.CommentListPresenter presenter;

    public CommentListModel(CommentListContract.CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void postComment(int actId, String content) {
        // Profile values are read at post time, so they reflect the user logged in at that moment.
        String commenterName = CommonUtils.getInstance().getNickName();
        String commenterAvatar = CommonUtils.getInstance().getAvatar();
        String commenterPhone = CommonUtils.getInstance().getPhone();
        EasyHttp.post(ActUrl.commentAddUrl)
                .params("content", content)
                .params("actId", actId + "")
                .params("phone", commenterPhone)
                .params("nickName", commenterName)
                .params("avatar", commenterAvatar)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        // The raw body is parsed into ApiResult by hand. Code 200 reports success,
                        // code 219 goes through onPostResult with false, and any other code only
                        // shows a failure message.
                        ApiResult result = new Gson().fromJson(t, ApiResult.class);
                        if (result.getCode() == 200) {
                            presenter.onPostResult(true,"评论成功");
                        } else if (result.getCode()==219){
                            presenter.onPostResult(false,"评论成功,请等待审核");
                        }else {
                            presenter.showMessage("评论失败");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Every request error gets the same no-network message, whatever its
                        // cause.
                        presenter.showMessage("无网络连接，请检查您的网络...");
                    }
                });
    }

    @Override
    public void loadComments(int actId, int lastCommentId) {
        EasyHttp.post(ActUrl.commentListByActUrl)
                .params("actId", actId + "")
                .params("commentId", lastCommentId + "")
                .execute(new SimpleCallBack<List<ActCommentBean>>() {
                    @Override
                    public void onSuccess(List<ActCommentBean> data) {
                        presenter.onCommentsLoaded(data,lastCommentId==0);
                    }

                    @Override
                    public void onError(ApiException e) {
                        presenter.onLoadError("获取数据失败",lastCommentId==0);
                    }
                });
    }
}
