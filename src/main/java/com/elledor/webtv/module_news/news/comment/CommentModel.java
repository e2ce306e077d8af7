/*
 * Handles a news item's comment list, a coin reward and new comment submission, and reports each
 * outcome to the CommentPresenter given at construction. Comment loading maps the error code, the
 * batch position and the list contents onto showByCode codes 2 to 5 or onto showComments. The
 * reward uses an IntergralService set by ARouter injection in the constructor. Submission posts to
 * the site's service URL and judges the reply by its text.
 */
package com.elledor.webtv.module_news.news.comment;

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

import java.util.List;

public class CommentModel implements CommentContract.CommentModel {

    private CommentPresenter presenter;
    @Autowired(name = "/intergral/service")
    public IntergralService intergralService;

    public CommentModel(CommentPresenter presenter) {
        this.presenter = presenter;
        // Must run before loadUserStatus, which calls intergralService directly.
        ARouter.getInstance().inject(this);
    }

    /**
     * entryId "0" marks the first batch; any other value is treated as a follow-up batch and is
     * sent as commentID.
     */
    @Override
    public void loadComments(String newsId, String entryId) {
        EasyHttp.get(NewsUrl.commentsUrl)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("newsId", newsId)
                .params("commentID", entryId)
                .execute(new SimpleCallBack<List<NormalNewsBean.ArticleComment>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 means nothing to show: 2 for an empty first batch, 3 for no
                        // more. Other errors give 4 on the first batch and 5 on later ones.
                        if (e.getCode() == 202) {
                            if ("0".equals(entryId)) {
                                presenter.showByCode(2, "暂无任何评论！");
                            } else {
                                presenter.showByCode(3, "no more");
                            }
                        } else {
                            if ("0".equals(entryId)) {
                                presenter.showByCode(4, "解析出错，加载失败！");
                            } else {
                                presenter.showByCode(5, "解析出错，加载失败！");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(List<NormalNewsBean.ArticleComment> articleCommentList) {
                        // A null or empty list takes the same codes as 202; for example, entryId
                        // "17" with [] gives showByCode(3, "no more").
                        if (articleCommentList != null && articleCommentList.size() > 0) {
                            if ("0".equals(entryId)) {
                                // The flag is false only for the first batch.
                                presenter.showComments(articleCommentList, false);
                            } else {
                                presenter.showComments(articleCommentList, true);
                            }
                        } else {
                            if ("0".equals(entryId)) {
                                presenter.showByCode(2, "暂无任何评论！");
                            } else {
                                presenter.showByCode(3, "no more");
                            }
                        }
                    }
                });
    }

    @Override
    public void loadUserStatus() {
        // Passes the fixed arguments "4" and "gainCoin"; a failure message goes to showHint and a
        // CoinBean to showCoinReward.
        intergralService.gainCoin("4", "gainCoin", new IntergralService.GainCoinCallBack() {
            @Override
            public void onFailure(String message) {
                presenter.showHint(message);
            }

            @Override
            public void onSuccess(CoinBean coinBean) {
                presenter.showCoinReward(coinBean);
            }
        });
    }

    @Override
    public void submitComment(String title, String id,
                              String type, String articleId,
                              String userName, String userId) {
        String url = CommonUtils.getInstance().getServiceUrl();
        String logo = CommonUtils.getInstance().getLogo();
        // The last argument is sent as the content.
        EasyHttp.post(url)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("method", "addComment")
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("Title", title)
                .params("catalogId", id)
                .params("catalogType", type)
                .params("articleId", articleId)
                .params("commentUser", userName)
                .params("content", userId)
                .params("ip", "127.0.0.1")
                .params("logo", logo)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onSubmitFailed("网络异常，跟帖失败，请稍后重试!");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Any reply containing "SUCCESS" counts as success, and the success
                        // message says the comment now awaits review.
                        if (s.contains("SUCCESS")) {
                            presenter.onSubmitSuccess("跟帖成功，等待审核!");
                        } else {
                            presenter.onSubmitFailed("跟帖失败，请稍后重试!");
                        }
                    }
                });
    }
}
