/*
 * Fetches the home list screen's data over HTTP with EasyHttp and reports each result to the
 * presenter passed in at construction. Every request sends the current site id from CommonUtils.
 * Successful home and ad responses, and the first page of gather id 0, are also stored in Hawk
 * under "home", "homeAdv" and "gather". Failures become numeric error codes or null or false
 * results, so the presenter decides what the user sees.
 */
package com.elledor.module_home.home.fragment2.main;

import com.orhanobut.hawk.Hawk;
import com.elledor.module_home.common.HomeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.home.GatherBean;
import com.elledor.webtv.commonlib.entity.home.HomeBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;

import java.util.List;

public class HomeListModelImpl implements HomeListContract.HomeListModel {

    /**
     * Receives every callback; the model never talks to the view directly.
     */
    private HomeListContract.HomeListModelPresenter presenter;

    public HomeListModelImpl(HomeListContract.HomeListModelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadHomeData() {
        EasyHttp.get(HomeUrl.HOME_INDEX)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<HomeBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 1 marks a home failure; the presenter uses it to decide whether a
                        // toast is also shown.
                        presenter.onError(1, "出错啦，请稍后重试！");
                    }

                    @Override
                    public void onSuccess(HomeBean homeBean) {
                        // Only a non-null body is cached, but onHomeLoaded is called either way,
                        // so the presenter must cope with null.
                        if (homeBean != null) {
                            Hawk.put("home", homeBean);
                        }
                        presenter.onHomeLoaded(homeBean);
                    }
                });
    }

    @Override
    public void loadAdvs() {
        EasyHttp.get(HomeUrl.HOME_ADV)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<List<AdvHomeBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onAdvLoaded(false, null);
                    }

                    @Override
                    public void onSuccess(List<AdvHomeBean> advHomeBeans) {
                        // A null or empty list is reported the same way as a network failure:
                        // success false with a null list.
                        if (advHomeBeans != null && advHomeBeans.size() > 0) {
                            Hawk.put("homeAdv", advHomeBeans);
                            presenter.onAdvLoaded(true, advHomeBeans);
                        } else {
                            presenter.onAdvLoaded(false, null);
                        }
                    }
                });
    }

    @Override
    public void loadShopping() {
        EasyHttp.get(HomeUrl.HOME_SHOPPING)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .execute(new SimpleCallBack<List<ShoppingListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Failure reaches the presenter as a null list, which it cannot tell apart
                        // from a null success body.
                        presenter.onShoppingLoaded(null);
                    }

                    @Override
                    public void onSuccess(List<ShoppingListBean> shoppingListBeans) {
                        presenter.onShoppingLoaded(shoppingListBeans);
                    }
                });
    }

    @Override
    public void loadGather(final int page, final int id, String searchWord) {
        String sectionID = CommonUtils.getInstance().getSectionId();
        String tagName = CommonUtils.getInstance().getTagName();
        String siteID = String.valueOf(CommonUtils.getInstance().getSiteId());
        EasyHttp.get(HomeUrl.HOME_GATHER)
                .params("siteId", siteID)
                .params("tagName", tagName)
                .params("ID", String.valueOf(id))
                .params("page", String.valueOf(page))
                .params("sectionId", sectionID)
                .params("type", searchWord)
                .execute(new SimpleCallBack<List<GatherBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 3 marks a failed load of a later page and code 2 a failed first
                        // page, meaning page 1 or lower.
                        if (page > 1) {
                            presenter.onError(3, "网络异常，加载失败！");
                        } else {
                            presenter.onError(2, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<GatherBean> gatherBeans) {
                        if (gatherBeans != null && gatherBeans.size() > 0) {
                            // Only the first page of id 0 is cached, so later pages or other ids
                            // never overwrite the stored "gather" list.
                            if (id == 0 && page == 1) {
                                Hawk.put("gather", gatherBeans);
                            }
                            // Example: page 2 reports isLoadMore true, and page 1 reports false.
                            if (page > 1) {
                                presenter.onGatherLoaded(gatherBeans, true);
                            } else {
                                presenter.onGatherLoaded(gatherBeans, false);
                            }
                        } else {
                            // A null or empty list on success becomes code 5, which the presenter
                            // shows as an empty result.
                            presenter.onError(5, "数据获取失败！");
                        }

                    }
                });
    }

}
