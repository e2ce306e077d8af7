/*
 * Data layer for the normal-news screen: every method sends one request and reports the outcome to
 * NormalNewsPresenter through a pair of callbacks, one for success and one for failure. Plain HTTP
 * calls go through EasyHttp with tagName and siteId taken from CommonUtils. They target either a
 * fixed NewsUrl address or the base URL with a "method" parameter that selects the server action.
 * The two coin calls go through the IntergralService that ARouter injects in the constructor.
 * String replies are judged by substring checks, not parsed.
 */
package com.elledor.webtv.module_news.news.normal;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;
import com.elledor.webtv.commonlib.service.IntergralService;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

/**
 * @ClassName NormalNewsModel
 * @Descriction 通用新闻数据类
 */
public class NormalNewsModel implements NormalNewsContract.NormalModel {
    /**
     * Receives every result. It is set once in the constructor and is never null when callbacks
     * run, provided a presenter was passed in.
     */
    private NormalNewsPresenter presenter;

    @Autowired(name = "/intergral/service")
    public IntergralService intergralService;

    public NormalNewsModel(NormalNewsPresenter presenter) {
        this.presenter = presenter;
        // Injection happens here, so the service field is ready as soon as the model exists.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void loadArticle(String commentId) {
        // Sends newsId, tagName and siteId to the news-count address. Neither callback passes
        // anything on to the presenter.
        String url = NewsUrl.newsCountUrl;
        EasyHttp.get(url)
                .params("newsId", commentId)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    @Override
    public void loadComments(String newsId) {
        // Asks the coin service for the "readNews" action with an empty user name. A CoinBean goes
        // to showCoinInfo; a failure text goes to showSummary.
        intergralService.gainCoin("", "readNews", new IntergralService.GainCoinCallBack() {
            @Override
            public void onSuccess(CoinBean coinBean) {
                presenter.showCoinInfo(coinBean);
            }

            @Override
            public void onFailure(String errorStr) {
                presenter.showSummary(errorStr);
            }
        });
    }

    @Override
    public void praiseArticle(String commentID) {
        // Fetches the full NormalNewsBean for the article from commonNewsUrl, sending the current
        // user name along. Success hands the bean to showArticle; any error reports code 1 with a
        // no-data message.
        String url = NewsUrl.commonNewsUrl;
        String userName = CommonUtils.getInstance().getUserName();
        EasyHttp.get(url)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("userName", userName)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("newsId", commentID)
                .execute(new SimpleCallBack<NormalNewsBean>() {
                    @Override
                    public void onSuccess(NormalNewsBean newsBean) {
                        presenter.showArticle(newsBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        presenter.showActionResult(1, "暂无任何数据！");
                    }
                });
    }

    @Override
    public void loadExtend(String commentID) {
        String url = CommonUtils.getInstance().getBaseUrl();
        String userName = CommonUtils.getInstance().getUserName();
        // Calls the "deleteCollectArticle" server method for articleID on behalf of the current
        // user.
        EasyHttp.get(url)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("method", "deleteCollectArticle")
                .params("userName", userName)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("articleID", commentID)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The reply counts as success if it contains "SUCCESS" anywhere, so
                        // "SUCCESS" and "OK:SUCCESS" both lead to showLoginTips. Any other reply
                        // sends a retry message to showTitle.
                        if (result.contains("SUCCESS")) {
                            presenter.showLoginTips();
                        } else {
                            presenter.showTitle("取消失败，请稍后重试！");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        presenter.showTitle("网络异常，请稍后重试!");
                    }
                });
    }

    @Override
    public void countScan(String commentID) {
        String url = CommonUtils.getInstance().getBaseUrl();
        String userName = CommonUtils.getInstance().getUserName();
        // Calls the "collectArticle" server method for articleID. A reply containing "SUCCESS"
        // reports the collected message through showOriginWriter. Other replies and network errors
        // go to showPublishDate.
        EasyHttp.get(url)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("method", "collectArticle")
                .params("userName", userName)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("articleID", commentID)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result.contains("SUCCESS")) {
                            presenter.showOriginWriter("成功收藏");
                        } else {
                            presenter.showPublishDate("收藏失败，请稍后重试！");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        presenter.showPublishDate("网络异常，请稍后重试！");
                    }
                });
    }

    @Override
    public void shareArticle(String commentID, String commentTypeid, String commentUser, String commentUserID, String articleID, String saying) {
        String url = CommonUtils.getInstance().getBaseUrl();
        String logo = CommonUtils.getInstance().getLogo();
        // Posts an "addComment" request. commentID (the article title) is sent as Title and saying
        // as content, and the site logo and a fixed ip value are added. Arguments map as
        // catalogId=commentTypeid, catalogType=commentUser, articleId=commentUserID and
        // commentUser=articleID.
        EasyHttp.post(url)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("method", "addComment")
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("Title", commentID)
                .params("catalogId", commentTypeid)
                .params("catalogType", commentUser)
                .params("articleId", commentUserID)
                .params("commentUser", articleID)
                .params("content", saying)
                .params("ip", "127.0.0.1")
                .params("logo", logo)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // A reply containing "SUCCESS" means the comment is awaiting review and
                        // goes to showScan. Any other reply, like a network error, goes to
                        // showPraiseCount.
                        if (result.contains("SUCCESS")) {
                            presenter.showScan("跟帖成功，等待审核!");
                        } else {
                            presenter.showPraiseCount("跟帖失败，请稍后重试!");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        presenter.showPraiseCount("网络异常，跟帖失败，请稍后重试!");
                    }
                });
    }

    @Override
    public void commentArticle(String action, String userName) {
        // Requests coins for the given action and user. Success goes to showCoinResult; a failure
        // text goes to showCommentAdded.
        intergralService.gainCoin(userName, action, new IntergralService.GainCoinCallBack() {
            @Override
            public void onSuccess(CoinBean coinBean) {
                presenter.showCoinResult(coinBean);
            }

            @Override
            public void onFailure(String errorStr) {
                presenter.showCommentAdded(errorStr);
            }
        });
    }

    @Override
    public void loadTopAdv(String commentId) {
        String url = CommonUtils.getInstance().getBaseUrl();
        // Calls "getCancelGoodViewCount" with the id sent as ID. No user name or siteId is
        // included.
        EasyHttp.get(url)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("method", "getCancelGoodViewCount")
                .params("ID", commentId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Success is any reply whose text contains the character 0. For example,
                        // "0" and "10" both lead to hideLoading, while "1" leads to showVideo with
                        // an error text.
                        if (result.contains("0")) {
                            presenter.hideLoading();
                        } else {
                            presenter.showVideo("出错了,请稍后重试！");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        presenter.showVideo("出错了,请稍后重试！");
                    }
                });
    }

    @Override
    public void loadBottomAdv(String advId) {
        // Fetches the same NormalNewsBean as praiseArticle, but without a user name, and passes on
        // only its article comments to showComments. An error shows state 1 with a no-comments
        // message.
        String baseUrl = NewsUrl.commonNewsUrl;
        EasyHttp.get(baseUrl)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("newsId", advId)
                .execute(new SimpleCallBack<NormalNewsBean>() {
                    @Override
                    public void onSuccess(NormalNewsBean topNewsBean) {
                        presenter.showComments(topNewsBean.getArticleComment());
                    }

                    @Override
                    public void onError(ApiException e) {
                        presenter.showErrorState(1, "暂无任何评论！");
                    }
                });
    }

    @Override
    public void loadCoinInfo(String catalogId) {
        // Reads the banner ad list for catalogId from banerAdvUrl, sending only siteId and
        // catalogId. The list goes to showBottomAdv; an error calls showCommentEmpty.
        String url = NewsUrl.banerAdvUrl;
        EasyHttp.get(url)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("catalogId", catalogId)
                .execute(new SimpleCallBack<List<AdvHomeBean>>() {
                    @Override
                    public void onSuccess(List<AdvHomeBean> advHomeBeans) {
                        presenter.showBottomAdv(advHomeBeans);
                    }

                    @Override
                    public void onError(ApiException e) {
                        presenter.showCommentEmpty();
                    }
                });
    }

    @Override
    public void loadMoreComments(String commentID) {
        String url = CommonUtils.getInstance().getBaseUrl();
        // Calls "getGoodViewCount" with the id as ID.
        EasyHttp.get(url)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("method", "getGoodViewCount")
                .params("ID", commentID)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Same rule as the cancel call: any reply containing 0, such as "0" or
                        // "20", runs hideCommentMask. Other replies and errors send a retry text
                        // to showCommentCount.
                        if (result.contains("0")) {
                            presenter.hideCommentMask();
                        } else {
                            presenter.showCommentCount("出错了,请稍后重试！");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        presenter.showCommentCount("出错了,请稍后重试！");
                    }
                });
    }
}
