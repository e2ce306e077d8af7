/*
 * Fetches one page of small-video news and turns the outcome into presenter calls. Channel "0"
 * uses a feed over several fixed sections; any other id lists its own section with 10 items per
 * page. Both callbacks branch on whether pageIndex is "1". A non-empty page goes to showList as a
 * replace on the first page or an append later. An empty reply or code 202 gives result 2 (empty)
 * on the first page and 3 (no more) after it; other errors give 4 on the first page and 5 later.
 */
package com.elledor.webtv.module_news.news.smallvideo.fragment;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class SmallVideoFragmentModel implements SmallVideoFragmentContract.SVFragmentModel {
    private SmallVideoFragmentPresenter presenter;

    public SmallVideoFragmentModel(SmallVideoFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestData(String channelId, final String pageIndex) {
        // 0 是 小视频频道Id
        if ("0".equals(channelId)) {
            // The fixed sections are sent as one comma-separated value, and no page size is given,
            // unlike the per-section request below.
            EasyHttp.get(NewsUrl.newNewsUrl)
                    .params("siteId", "142")
                    .params("sectionId", "1000010,1000009,1000008,1000007,1000006")
                    .params("page", pageIndex)
                    .execute(new SimpleCallBack<List<NewsBean>>() {
                        @Override
                        public void onError(ApiException e) {
                            // API code 202 is handled the same way as an empty successful reply,
                            // not as a load failure.
                            if (e.getCode() == 202) {
                                // The comparison is on the string, so only exactly "1" counts as
                                // the first page; any other value is treated as load-more.
                                if ("1".equals(pageIndex)) {
                                    presenter.showResult(2, "暂无任何内容！");
                                } else {
                                    presenter.showResult(3,"no more");
                                }
                            } else {
                                if ("1".equals(pageIndex)) {
                                    // 4代表解析出错，加载失败
                                    presenter.showResult(4, "解析出错，加载失败！");
                                } else {
                                    // Later-page failures use code 5, which the presenter turns
                                    // into a toast, so rows already loaded stay on screen.
                                    presenter.showResult(5, "解析出错，加载失败！");
                                }
                            }
                        }

                        @Override
                        public void onSuccess(List<NewsBean> response) {
                            // A null list and an empty list both count as no content.
                            if (response != null && response.size() > 0) {
                                if ("1".equals(pageIndex)) {
                                    presenter.showList(response,false);
                                } else {
                                    presenter.showList(response,true);
                                }
                            } else {
                                if ("1".equals(pageIndex)) {
                                    // 2代表数据返回以范，但是没有任何数据
                                    presenter.showResult(2, "暂无任何内容！");
                                } else {
                                    presenter.showResult(3,"no more");
                                }
                            }
                        }
                    });
        } else {
            EasyHttp.get(NewsUrl.listBySectionUrl)
                    .params("siteId", "142")
                    .params("sectionId", channelId)
                    .params("page", pageIndex)
                    .params("number", "10")
                    .execute(new SimpleCallBack<List<NewsBean>>() {
                        @Override
                        public void onError(ApiException e) {
                            if (e.getCode() == 202) {
                                if ("1".equals(pageIndex)) {
                                    presenter.showResult(2, "暂无任何内容！");
                                } else {
                                    presenter.showResult(3,"no more");
                                }
                            } else {
                                if ("1".equals(pageIndex)) {
                                    // 4代表解析出错，加载失败
                                    presenter.showResult(4, "解析出错，加载失败！");
                                } else {
                                    // In this branch the later-page failure message is "error"
                                    // instead of the localized text used for channel "0".
                                    presenter.showResult(5, "error");
                                }
                            }
                        }

                        @Override
                        public void onSuccess(List<NewsBean> response) {
                            if (response != null && response.size() > 0) {
                                if ("1".equals(pageIndex)) {
                                    presenter.showList(response,false);
                                } else {
                                    presenter.showList(response,true);
                                }
                            } else {
                                if ("1".equals(pageIndex)) {
                                    // 2代表数据返回以范，但是没有任何数据
                                    presenter.showResult(2, "暂无任何内容！");
                                } else {
                                    presenter.showResult(3,"no more");
                                }
                            }
                        }
                    });
        }
    }
}
