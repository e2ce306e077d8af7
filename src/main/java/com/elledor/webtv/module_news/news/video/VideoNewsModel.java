/*
 * Carries out the video-news screen's network and coin requests for VideoNewsPresenter. Most
 * methods send a GET request through EasyHttp, filling tagName, siteId and, where needed, userName
 * from the CommonUtils singleton. Each then turns the response into one call on the presenter. The
 * coin-related methods go through an IntergralService that ARouter injects in the constructor.
 * Several service-method calls treat any response body containing "SUCCESS" as success.
 */
package com.elledor.webtv.module_news.news.video;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.news.NormalNewsBean;
import com.elledor.webtv.commonlib.service.IntergralService;
import com.elledor.webtv.module_news.common.NewsUrl;

public class VideoNewsModel implements VideoNewsContract.VideoNewsModel {
    private VideoNewsPresenter presenter;
    @Autowired(name = "/intergral/service")
    public IntergralService intergralService;

    public VideoNewsModel(VideoNewsPresenter presenter) {
        this.presenter = presenter;
        // Fills intergralService. This must happen before requestBanner or requestCoinStatus,
        // which call it without a null check.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void requestNewsList(String newsId) {
        String url = NewsUrl.newsCountUrl;
        // Sends the news id together with the site's tag name and id. Both callbacks are empty, so
        // the presenter hears nothing of the outcome.
        EasyHttp.get(url)
                .params("newsId", newsId)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String data) {

                    }
                });
    }

    @Override
    public void requestBanner(String newsId) {
        // Requests a coin award with an empty first argument and "readNews" as the second. The
        // newsId parameter is not sent. Success goes to showCoinGain and failure to showMessage.
        intergralService.gainCoin("", "readNews", new IntergralService.GainCoinCallBack() {
            @Override
            public void onFailure(String message) {
                presenter.showMessage(message);
            }

            @Override
            public void onSuccess(CoinBean coinBean) {
                presenter.showCoinGain(coinBean);
            }
        });
    }

    @Override
    public void requestVideoDetail(String newsId) {

        String url = NewsUrl.commonNewsUrl;
        String siteName = CommonUtils.getInstance().getTagName();
        String siteId = CommonUtils.getInstance().getSiteId() + "";
        String userName = CommonUtils.getInstance().getUserName();

        EasyHttp.get(url)
                .params("tagName", siteName)
                .params("userName", userName)
                .params("siteId", siteId)
                .params("newsId", newsId)
                .execute(new SimpleCallBack<NormalNewsBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // An ApiException with code 202 is reported to the presenter as result
                        // kind 2. Every other error is reported as kind 1, each with its own
                        // message.
                        if (e.getCode() == 202) {
                            presenter.handleResult(2, "\u6682\u65e0\u4efb\u4f55\u5185\u5bb9\uff01");
                        } else {
                            presenter.handleResult(1, "\u89e3\u6790\u51fa\u9519\uff0c\u52a0\u8f7d\u5931\u8d25\uff01");
                        }
                    }

                    @Override
                    public void onSuccess(NormalNewsBean data) {
                        presenter.showNormalNews(data);
                    }
                });
    }

    @Override
    public void requestComments(String newsId) {
        // Calls the "deleteCollectArticle" service method for the article. On a "SUCCESS" body it
        // calls showLoginPrompt; otherwise, and on network error, it shows a tip.
        String url = CommonUtils.getInstance().getServiceUrl();
        String userName = CommonUtils.getInstance().getUserName();
        EasyHttp.get(url)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("method", "deleteCollectArticle")
                .params("userName", userName)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("articleID", newsId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showTips("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5!");
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (data.contains("SUCCESS")) {
                            presenter.showLoginPrompt();
                        } else {
                            presenter.showTips("\u53d6\u6d88\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
                        }
                    }
                });
    }

    @Override
    public void requestRecommend(String newsId) {
        String url = CommonUtils.getInstance().getServiceUrl();
        String userName = CommonUtils.getInstance().getUserName();

        // Calls the "collectArticle" service method. A "SUCCESS" body reports through showLoading,
        // while any other body or an error reports through hideLoading, each with a message.
        EasyHttp.get(url)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("method", "collectArticle")
                .params("userName", userName)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("articleID", newsId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.hideLoading("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (data.contains("SUCCESS")) {
                            presenter.showLoading("\u6210\u529f\u6536\u85cf");
                        } else {
                            presenter.hideLoading("\u6536\u85cf\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
                        }
                    }
                });
    }

    @Override
    public void submitComment(String articleTitle, String catalogId, String catalogType, String articleId, String commentUser, String content) {

        String url = CommonUtils.getInstance().getServiceUrl();
        String logo = CommonUtils.getInstance().getUserLogo();

        EasyHttp.get(url)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("method", "addComment")
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("Title", articleTitle)
                .params("catalogId", catalogId)
                .params("catalogType", catalogType)
                .params("articleId", articleId)
                .params("commentUser", commentUser)
                .params("content", content)
                .params("ip", "127.0.0.1")
                .params("logo", logo)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showEmptyState("\u7f51\u7edc\u5f02\u5e38\uff0c\u8ddf\u5e16\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5!");
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (data.contains("SUCCESS")) {
                            // 0 means comments are published without review
                            if (Integer.parseInt(CommonUtils.getInstance().getCommentAudit()) == 0) {
                                presenter.showErrorState("\u8ddf\u5e16\u6210\u529f!");
                            } else {
                                presenter.showErrorState("\u8ddf\u5e16\u6210\u529f\uff0c\u7b49\u5f85\u5ba1\u6838!");
                            }
                        } else {
                            presenter.showEmptyState("\u8ddf\u5e16\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5!");
                        }
                    }
                });
    }

    @Override
    public void requestCoinStatus(String siteId, String userName) {
        // Passes siteId and userName straight to gainCoin. Failure is reported through
        // showRefreshing and success through showCoinBalance.
        intergralService.gainCoin(siteId, userName, new IntergralService.GainCoinCallBack() {
            @Override
            public void onFailure(String message) {
                presenter.showRefreshing(message);
            }

            @Override
            public void onSuccess(CoinBean coinBean) {
                presenter.showCoinBalance(coinBean);
            }
        });
    }
}
