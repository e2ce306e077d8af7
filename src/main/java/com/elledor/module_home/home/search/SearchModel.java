/*
 * Runs the search request and turns its outcome into presenter calls. The id argument decides the
 * mode: "0" means a fresh search, anything else a load-more, and each branch of both callbacks
 * picks a message code or the isLoadMore flag from it. Results reach the view only through the
 * presenter that built this model.
 */
package com.elledor.module_home.home.search;

import com.elledor.module_home.common.HomeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.home.NewsBean;

import java.util.List;

/**
 * 搜索model层
 */
public class SearchModel implements SearchContract.SearchModel {
    /**
     * Concrete presenter that created this model; every callback result goes back through it.
     */
    private SearchPresenter presenter;

    public SearchModel(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void search(String title, final String id) {
        // Sends the tag name and site id from CommonUtils along with the title and paging id as
        // request parameters.
        EasyHttp.get(HomeUrl.SEARCH)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("title", title)
                .params("ID", id)
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 216 gets the sensitive-word message, shown as a search error (2)
                        // for a fresh search and as no-more-content (4) when loading more.
                        if (e.getCode() == 216) {
                            if ("0".equals(id)) {
                                presenter.showMessage(2, "搜索包含敏感字！");
                            } else {
                                presenter.showMessage(4, "搜索包含敏感字！");
                            }
                        } else {
                            // Other failures: a fresh search shows the network-error view (1),
                            // while a load-more failure goes to the search-error view (2).
                            if ("0".equals(id)) {
                                presenter.showMessage(1, "网络异常，搜索内容失败！");
                            } else {
                                presenter.showMessage(2, "网络异常，搜索内容失败！");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(List<NewsBean> result) {
                        // Non-empty results pass isLoadMore false only when id is "0", e.g. id
                        // "15" yields showSearchResult(result, true).
                        if (result.size() > 0) {
                            if ("0".equals(id)) {
                                presenter.showSearchResult(result, false);
                            } else {
                                presenter.showSearchResult(result, true);
                            }
                        } else {
                            // An empty list means nothing matched on a fresh search (3), but only
                            // that the list is exhausted when loading more (4).
                            if ("0".equals(id)) {
                                presenter.showMessage(3, "搜索不到相应的信息！");
                            } else {
                                presenter.showMessage(4, "暂无更多内容！");
                            }
                        }
                    }
                });
    }
}
