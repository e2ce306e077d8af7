/*
 * Loads a top-article count and pages of news from remote endpoints, and reports each outcome to
 * the presenter given at construction. Paging is keyed by lastId, where the string "0" marks the
 * first page. That flag decides whether a result replaces the list or is appended to it. It also
 * decides whether an empty or failed response means there is no content at all or just no further
 * pages. The site id and tag name come from the shared CommonUtils singleton.
 */
package com.elledor.webtv.module_news.news.goodlife.list;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodLifeListModel implements GoodLifeListContract.GoodLifeListModel {
    private GoodLifeListPresenter presenter;

    public GoodLifeListModel(GoodLifeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadTopCount(String catalogId) {
        EasyHttp.get(CommonUtils.getInstance().getServiceUrl())
                .params("method", "queryTopArticle")
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("catalogID", catalogId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Any request failure, whatever its code, is reported as a retry state
                        // rather than as a message.
                        presenter.showRetry();
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            // The body is parsed as JSON and the count is read from a string
                            // field, so {"returnMeg":"7"} leads to showCount(7).
                            JSONObject jsonObject = new JSONObject(s);
                            // Integer.valueOf throws NumberFormatException, not JSONException, on
                            // a missing or non-numeric returnMeg, so that case is caught as well
                            // and showRetry is called.
                            int returnInt = Integer.valueOf(jsonObject.optString("returnMeg"));
                            presenter.showCount(returnInt);
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            presenter.showRetry();
                        }
                    }
                });
    }

    @Override
    public void loadList(final String innerCode, final String lastId) {
        EasyHttp.get(NewsUrl.townUrl)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("InnerCode", innerCode)
                .params("ID", lastId)
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 means the server has nothing to return: on the first page
                        // (lastId "0") that is an empty list, and on later pages it is the end of
                        // the data. Any other code reports status 4 for the first page and status
                        // 5 for later pages.
                        if (e.getCode() == 202) {
                            if ("0".equals(lastId)) {
                                presenter.showMessage(2, "暂无任何内容！");
                            } else {
                                presenter.showMessage(3, "no more");
                            }
                        } else {
                            if ("0".equals(lastId)) {
                                presenter.showMessage(4, "数据加载失败，稍后请重新尝试！");
                            } else {
                                presenter.showMessage(5, "数据加载失败，稍后请重新尝试！");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(List<NewsBean> newsBeans) {

                        // A null or empty list is handled like a 202 error: the empty state on the
                        // first page, no-more after that. A non-empty first page is passed with
                        // addable false so the view replaces its list; later pages pass true so
                        // the view appends.
                        if (newsBeans != null && newsBeans.size() > 0) {
                            if ("0".equals(lastId)) {
                                presenter.showList(newsBeans, false);
                            } else {
                                presenter.showList(newsBeans, true);
                            }
                        } else {
                            if ("0".equals(lastId)) {
                                presenter.showMessage(2, "暂无任何内容！");
                            } else {
                                presenter.showMessage(3, "no more or no datas");
                            }
                        }
                    }
                });
    }
}
