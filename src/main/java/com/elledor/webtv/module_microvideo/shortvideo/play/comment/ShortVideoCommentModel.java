/*
 * Makes the comment feature's two HTTP calls through EasyHttp and reports each outcome to the
 * presenter it was built with. Posting sends the work id, the text, the user id and the site id.
 * It parses the raw JSON reply into an ApiResult and turns the returned data into a comment count.
 * Loading asks for one page and maps errors or an empty page to onLoadFailed. Each load callback
 * works out the up flag from the page string, so only page "1" counts as a first load.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play.comment;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoNewCommentBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

public class ShortVideoCommentModel implements ShortVideoCommentContract.ShortVideoCommentModel {

    private ShortVideoCommentPresenter presenter;

    public ShortVideoCommentModel(ShortVideoCommentPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void postComment(String workId, String commentContent, String userId) {
        PostRequest request = EasyHttp.post(VideoUrl.COMMENT_ADD);
        // The user id is sent under the userPhone key, and the site id is joined with "" to make a
        // string parameter.
        request.params("workId",workId).params("content",commentContent).params("userPhone",userId).params("siteId", CommonUtils.getInstance().getSiteId()+"").execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                presenter.showMessage("评论失败！");
            }

            @Override
            public void onSuccess(String s) {
                // The reply is taken as a raw string and parsed here so that its code and message
                // can be checked before anything is reported.
                ApiResult result = new Gson().fromJson(s,ApiResult.class);
                if (result.getCode() == ApiResult.CODE_OK){
                    // Null data becomes an empty string, which the next line reports as a count of
                    // "0".
                    String num = result.getData() == null ? "" : result.getData().toString();
                    // The last two characters are removed from the data text; for example "12.0"
                    // becomes "12". Empty data gives "0".
                    presenter.onCommentSuccess(StringUtils.isNotEmpty(num)?num.substring(0,num.length()-2):"0",result.getMessage());
                }else{
                    presenter.showMessage("评论失败！");
                }
            }
        });
    }

    @Override
    public void loadComments(String workId, String pageNum) {
        GetRequest request = EasyHttp.get(VideoUrl.COMMENT_LIST);
        request.params("workId",workId).params("page",pageNum).execute(new SimpleCallBack<ShortVideoNewCommentBean>() {
            @Override
            public void onError(ApiException e) {
                // An error with code 202 is reported as no comments; any other error is reported
                // as a failed load.
                if (e.getCode()==202){
                    presenter.onLoadFailed("暂无任何评论！",!pageNum.equals("1"));
                }else{
                    presenter.onLoadFailed("获取列表失败，请重新获取！",!pageNum.equals("1"));
                }
            }

            @Override
            public void onSuccess(ShortVideoNewCommentBean commentBean) {
                // A null result, a null list and an empty list are all reported as no comments.
                // For page "3" this gives onLoadFailed with up true, so the view only stops the
                // footer and keeps what it already shows.
                if (commentBean == null || commentBean.getCommentList() == null || commentBean.getCommentList().size() <= 0){
                    presenter.onLoadFailed("暂无任何评论！",!pageNum.equals("1"));
                }else{
                    presenter.showComments(commentBean,!pageNum.equals("1"));
                }
            }
        });
    }
}
