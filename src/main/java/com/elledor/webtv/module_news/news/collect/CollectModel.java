/*
 * Sends the favourites-list and delete-favourite requests through EasyHttp and turns each response
 * into a presenter call. Every request carries the tag name, site id and user name read from the
 * CommonUtils singleton. Outcomes reach the presenter only through the request callbacks.
 */
package com.elledor.webtv.module_news.news.collect;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

/**
 * 我的收藏接口实现类
 */
public class CollectModel implements CollectContract.CollectModel {
    /**
     * Receives every outcome; set once in the constructor.
     */
    private CollectPresenter presenter;

    public CollectModel(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadCollects(final String lastId) {
        String userName = CommonUtils.getInstance().getUserName();
        EasyHttp.get(NewsUrl.collectNewsUrl)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("ID", lastId)
                .params("userName", userName)
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is treated as no data rather than a failure: the empty state on
                        // the first page, the end of the list on later pages.
                        if (e.getCode() == 202) {
                            if ("0".equals(lastId)) {
                                presenter.showStatus(2, "暂无收藏，快去收藏吧！");
                            } else {
                                presenter.showStatus(3, "no more");
                            }
                        } else {
                            // Other errors give code 4 on the first page and code 5 on later
                            // pages, which the presenter shows as a parse-error state or as a
                            // toast.
                            if ("0".equals(lastId)) {
                                presenter.showStatus(4, "解析出错，加载失败！");
                            } else {
                                presenter.showStatus(5, "解析出错，加载失败！");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(List<NewsBean> results) {
                        if ("0".equals(lastId)) {
                            // A null list and an empty list are handled the same as a 202 error.
                            if (results != null && results.size() > 0) {
                                presenter.showCollects(results, false);
                            } else {
                                presenter.showStatus(2, "暂无收藏，快去收藏吧！");
                            }
                        } else {
                            if (results != null && results.size() > 0) {
                                presenter.showCollects(results, true);
                            } else {
                                presenter.showStatus(3, "no more");
                            }
                        }
                    }
                });
    }

    @Override
    public void deleteCollect(String articleID) {
        String interfaceUrl = CommonUtils.getInstance().getInterfaceUrl();
        String userName = CommonUtils.getInstance().getUserName();
        EasyHttp.get(interfaceUrl)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("method", "deleteCollectArticle")
                .params("userName", userName)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("articleID", articleID)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showDeleteError("网络异常，请稍后重试!");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Success is judged only by whether the body contains SUCCESS; any other
                        // body is reported as a failed delete.
                        if (s.contains("SUCCESS")) {
                            presenter.onDeleteSuccess();
                        } else {
                            presenter.showDeleteError("取消失败，请稍后重试！");
                        }
                    }
                });
    }
}
