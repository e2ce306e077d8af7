/*
 * Issues the news detail screen's network requests and turns each outcome into a call on the
 * CatchNewsPresenter it was built with. Every request here adds the site id from CommonUtils.
 * Results arrive asynchronously in EasyHttp callbacks, which choose a presenter method from the
 * error code, the page and whether a list came back. Reward requests go through an
 * IntergralService filled in by ARouter injection in the constructor.
 */
package com.elledor.webtv.module_news.news.catchnews;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.CatchSmallBean;
import com.elledor.webtv.commonlib.service.IntergralService;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class CatchNewsModel implements CatchNewsContract.CatchNewsModel {

    /**
     * Receives every result and error that the callbacks report.
     */
    private CatchNewsPresenter presenter;
    @Autowired(name = "/intergral/service")
    public IntergralService intergralService;

    public CatchNewsModel(CatchNewsPresenter presenter) {
        this.presenter = presenter;
        // Injection runs here so that intergralService is set before requestReward can use it.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void loadNews(String id) {
        // Reports a view of the news item to the server; since both callbacks are empty, callers
        // get no sign of success or failure.
        EasyHttp.get(NewsUrl.recommendOnClickUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("newsId", id)
                .execute(new SimpleCallBack<String>() {
                    // The response is not used.
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {

                    }
                });
    }

    /**
     * page is a string, and "1" marks the first page; number and newsId go to the server
     * unchanged.
     */
    @Override
    public void loadComments(final String page, String number, String newsId) {
        EasyHttp.get(NewsUrl.commentListUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("page", page)
                .params("number", number)
                .params("newsId", newsId)
                .execute(new SimpleCallBack<List<CatchSmallBean.Comments>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 counts as "no comments", not a failure: on page "1" the
                        // empty-state text goes to cancelCollectSuccess, and on later pages
                        // noMoreComments ends paging.
                        if (e.getCode() == 202){
                            if ("1".equals(page)) {
                                presenter.cancelCollectSuccess("暂无任何评论！");
                            } else {
                                presenter.noMoreComments("no more");
                            }
                        } else {
                            // Other errors show load mask 1 only on the first page; later pages
                            // report through publishCommentError.
                            if ("1".equals(page)) {
                                presenter.showMask(1, "解析出错，加载失败！");
                            } else {
                                presenter.publishCommentError("解析出错，加载失败！");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(List<CatchSmallBean.Comments> commentList) {
                        // A null or empty list is handled like code 202; for example, page "3"
                        // returning [] calls noMoreComments("no more").
                        if (commentList != null && commentList.size() > 0) {
                            if ("1".equals(page)) {
                                // The boolean is false only for page "1".
                                presenter.onCommentsLoaded(commentList,false);
                            } else {
                                presenter.onCommentsLoaded(commentList,true);
                            }
                        } else {
                            if ("1".equals(page)) {
                                presenter.cancelCollectSuccess("暂无任何评论！");
                            } else {
                                presenter.noMoreComments("no more");
                            }
                        }
                    }
                });
    }

    @Override
    public void collectNews(String id) {
        // Loads the article itself with newsId, tagName and siteId. Code 202 sends the
        // empty-content text to collectSuccess, any other error shows load mask 0, and a result
        // goes whole to showNews.
        EasyHttp.get(NewsUrl.recNewsDetailUrl)
                .params("newsId", id)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .execute(new SimpleCallBack<CatchSmallBean>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 202) {
                            presenter.collectSuccess("暂无任何内容！");
                        } else {
                            presenter.showMask(0, "解析出错，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(CatchSmallBean catchSmallBean) {
                        presenter.showNews(catchSmallBean);
                    }
                });
    }

    @Override
    public void publishComment(String newsId, String content, String userName, String nickName, String userAvatar) {
        // Posts the comment along with the user's name, nickname and avatar; the reply comes back
        // as a raw string.
        EasyHttp.post(NewsUrl.addCommentUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("newId", newsId)
                .params("content", content)
                .params("userName", userName)
                .params("nickName", nickName)
                .params("userAvatar", userAvatar)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.publishCommentError("网络异常，评论失败！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The outcome is read from the code inside the JSON body, so a delivered
                        // reply whose code is not CODE_OK still counts as a failed comment.
                        ApiResult apiResult = new Gson().fromJson(s, ApiResult.class);
                        if (apiResult.getCode() == ApiResult.CODE_OK) {
                            presenter.publishCommentSuccess("评论成功！");
                        } else {
                            presenter.publishCommentError("解析出错，评论失败！");
                        }
                    }
                });
    }

    @Override
    public void requestReward(String id, String title, int rewardId) {
        // Only id and the literal "name" reach gainCoin; the service's failure message or CoinBean
        // is passed to the presenter as is.
        intergralService.gainCoin(id, "name", new IntergralService.GainCoinCallBack() {
            @Override
            public void onFailure(String message) {
                presenter.rewardError(message);
            }

            @Override
            public void onSuccess(CoinBean coinBean) {
                presenter.rewardSuccess(coinBean);
            }
        });
    }
}
