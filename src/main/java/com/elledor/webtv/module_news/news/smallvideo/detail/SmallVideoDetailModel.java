/*
 * Sends the small-video detail requests and converts each outcome into one presenter callback.
 * Every request uses the fixed site id 142. loadComments reads the page value to choose between
 * first-page and later-page callbacks, and postComment parses the response body to decide success.
 * Results arrive asynchronously through SimpleCallBack.
 */
package com.elledor.webtv.module_news.news.smallvideo.detail;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.entity.news.CatchSmallBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class SmallVideoDetailModel implements SmallVideoDetailContract.SmallVideoDetailModel {

    private SmallVideoDetailPresenter presenter;

    public SmallVideoDetailModel(SmallVideoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void countView(String id) {
        // the response is ignored
        EasyHttp.get(NewsUrl.recommendOnClickUrl).params("siteId","142").params("newsId",id).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }

    @Override
    public void loadComments(String page, String number, String id) {
        // Outcomes split by page: on page "1", an empty result or error code 202 calls
        // showEmptyComments, and any other error calls showFirstPageCommentsFailure; on later
        // pages they call showNoMoreComments and showCommentsFailure instead.
        EasyHttp.get(NewsUrl.commentListUrl).params("siteId","142").params("page",page).params("number",number).params("newsId",id).execute(new SimpleCallBack<List<CatchSmallBean.Comments>>() {
            @Override
            public void onError(ApiException e) {
                if(e.getCode()==202){
                    // "1".equals(page) tolerates a null page, which is then handled as a later
                    // page.
                    if("1".equals(page)){
                        presenter.showEmptyComments("暂无任何评论！");
                    }else {
                        presenter.showNoMoreComments("no more");
                    }
                }else {
                    if("1".equals(page)){
                        presenter.showFirstPageCommentsFailure("解析出错，加载失败！");
                    }else {
                        presenter.showCommentsFailure("解析出错，加载失败！");
                    }
                }
            }

            @Override
            public void onSuccess(List<CatchSmallBean.Comments> comments) {
                if(comments!=null&&comments.size()>0){
                    // Example: page "1" with five comments gives showComments(list, false); page
                    // "2" with three comments gives showComments(list, true).
                    if("1".equals(page)){
                        presenter.showComments(comments,false);
                    }else {
                        presenter.showComments(comments,true);
                    }
                }else {
                    if("1".equals(page)){
                        presenter.showEmptyComments("暂无任何评论！");
                    }else {
                        presenter.showNoMoreComments("no more");
                    }
                }
            }
        });
    }

    @Override
    public void loadDetail(String id) {
        EasyHttp.get(NewsUrl.recNewsDetailUrl).params("newsId",id).params("tagName","hsh").params("siteId","142").execute(new SimpleCallBack<CatchSmallBean>() {
            @Override
            public void onError(ApiException e) {
                // 202 maps to showMessage code 2 (empty); any other error maps to code 1
                // (failure).
                if(e.getCode()==202){
                    presenter.showMessage(2,"暂无任何内容！");
                }else {
                    presenter.showMessage(1,"解析出错，加载失败！");
                }
            }

            @Override
            public void onSuccess(CatchSmallBean catchSmallBean) {
                // No emptiness check is made here, unlike the comment list; the bean goes to the
                // presenter as received.
                presenter.showDetail(catchSmallBean);
            }
        });
    }

    @Override
    public void postComment(String id, String content, String userExID, String nickName, String headPic) {
        // Unlike the other calls this is a POST; userExID is sent as userName and headPic as
        // userAvatar.
        EasyHttp.post(NewsUrl.addCommentUrl).params("siteId","142").params("newId",id).params("content",content).params("userName",userExID).params("nickName",nickName).params("userAvatar",headPic).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                presenter.showCommentError("解析出错，评论失败！");
            }

            @Override
            public void onSuccess(String s) {
                // The raw body is parsed with Gson into ApiResult. Only a code equal to
                // ApiResult.CODE_OK counts as success; any other code reports showCommentError
                // with the same message as a transport error.
                ApiResult apiResult=new Gson().fromJson(s,ApiResult.class);
                if(apiResult.getCode()==ApiResult.CODE_OK){
                    presenter.showCommentSuccess("评论成功！");
                }else {
                    presenter.showCommentError("解析出错，评论失败！");
                }
            }
        });
    }
}
