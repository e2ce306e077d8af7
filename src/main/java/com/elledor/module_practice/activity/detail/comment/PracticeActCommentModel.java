/*
 * Performs the comment screen's three network requests and reports each outcome to the presenter
 * through one presenter method. Failures become fixed messages: posting failures go to
 * showMessage, and list failures go to showError with a load-more flag. Volunteer lookups report
 * null when nothing usable comes back.
 */
package com.elledor.module_practice.activity.detail.comment;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeCommentBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

public class PracticeActCommentModel implements PracticeActCommentContract.PracticeActCommentModel {

    private PracticeActCommentPresenter presenter;

    public PracticeActCommentModel(PracticeActCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void postComment(String actId, String phone, String content) {

        EasyHttp.post(PracticeUrl.PRACTICE_COMMENT_ADD)
                .params("actId", actId)
                .params("phone", phone)
                .params("content", content)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                        presenter.showMessage("评论失败，请稍后重试!");
                    }

                    @Override
                    public void onSuccess(String result) {

                        // The reply is read as a raw string and parsed into ApiResult. Only code
                        // 200 counts as success; any other code gets the same message as a network
                        // error, so the activity does not insert its local comment.
                        ApiResult res = new Gson().fromJson(result,ApiResult.class);
                        if (res.getCode() == 200){
                            presenter.onCommentSuccess("评论成功！");

                        }else
                            presenter.showMessage("评论失败，请稍后重试!");
                    }
                });
    }

    @Override
    public void loadVolunteer(String phone) {
        // Looks up the volunteer by phone within the current site, first page only.
        EasyHttp.post(PracticeUrl.PRACTICE_GET_VOL_INFORMATION_DETAIL_BY_PHONE)
                .params("siteId", CommonUtils.getInstance().getSiteId()+"")
                .params("phone", phone)
                .params("page","1")
                .execute(new SimpleCallBack<List<PracticeVolunteerBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onVolunteerLoaded(null);
                    }

                    @Override
                    public void onSuccess(List<PracticeVolunteerBean> volunteers) {

                        // Only the first match is used. An error, a null list or an empty list all
                        // report null; the activity then falls back to the user's own profile and
                        // still posts.
                        if (volunteers != null && volunteers.size()>0)
                            presenter.onVolunteerLoaded(volunteers.get(0));
                        else
                            presenter.onVolunteerLoaded(null);
                    }
                });
    }

    @Override
    public void loadComments(String actId, String page) {
        EasyHttp.get(PracticeUrl.PRACTICE_COMMENT_GET_LIST)
                .params("actId", actId)
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeCommentBean>>() {
                    @Override
                    public void onError(ApiException e) {

                        // Error code 202 is reported with the same no-more-comments text as an
                        // empty list, which the activity shows as an empty state on page 1.
                        if (e.getCode() == 202)
                            presenter.showError("暂无更多评论！", !page.equals("1"));
                        else
                            presenter.showError("获取列表失败，请稍后再试！", !page.equals("1"));
                    }

                    @Override
                    public void onSuccess(List<PracticeCommentBean> comments) {

                        // An empty page is reported as an error, not as an empty list, so
                        // showComments always receives rows and page advances only when rows
                        // arrive. E.g. page "3" returning nothing gives showError with loadMore
                        // true, which appears as a toast.
                        if (null != comments && comments.size() > 0)
                            presenter.showComments(comments, !page.equals("1"));
                        else
                            presenter.showError("暂无更多评论！", !page.equals("1"));
                    }
                });
    }
}
