/*
 * Sends the home feed's GET requests through EasyHttp, each carrying the site id from CommonUtils,
 * and hands the results to its presenter from the request callbacks. Some successful results are
 * also stored in Hawk under "home", "homeAdv" and "gather", and the presenter's error handling
 * checks "home". The shopping list is never stored. Failures reach the presenter as null or false
 * values, or as a numbered error type, and are not thrown.
 */
package com.elledor.module_home.home.fragment;

import com.orhanobut.hawk.Hawk;
import com.elledor.module_home.common.HomeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.home.GatherBean;
import com.elledor.webtv.commonlib.entity.home.HomeBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;

import java.util.List;

public class HomeFragmentModel implements HomeFragmentContract.HomeFragmentModel {
    private HomeFragmentPresenter presenter;

    public HomeFragmentModel(HomeFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadHomeData() {
        GetRequest getRequest = EasyHttp.get(HomeUrl.APP_HOME);
        getRequest.params("tagName", CommonUtils.getInstance().getTagName());
        getRequest.params("siteId", CommonUtils.getInstance().getSiteId() + "");
        getRequest.execute(new SimpleCallBack<HomeBean>() {
            @Override
            public void onError(ApiException error) {
                // Type 1 lets the presenter decide whether a dialog is needed, based on whether
                // cached home data exists.
                presenter.onLoadError(1, "更新数据失败，请稍后重试！");
            }

            @Override
            public void onSuccess(HomeBean homeBean) {
                // A null body is not cached, so any earlier cached copy stays. It is still passed
                // on, and the presenter treats it as having no content.
                if (homeBean != null) {
                    Hawk.put("home", homeBean);
                }
                presenter.onHomeLoaded(homeBean);
            }
        });
    }

    @Override
    public void loadAdvertisements() {
        GetRequest getRequest = EasyHttp.get(HomeUrl.HOME_ADV);
        getRequest.params("siteId", CommonUtils.getInstance().getSiteId() + "");
        getRequest.execute(new SimpleCallBack<List<AdvHomeBean>>() {
            @Override
            public void onError(ApiException error) {
                presenter.onAdvLoaded(false, null);
            }

            @Override
            public void onSuccess(List<AdvHomeBean> advHomeBeans) {
                // A null or empty list removes the cached ads, so no stale entry survives, and the
                // view is told there are none.
                if (advHomeBeans != null && advHomeBeans.size() > 0) {
                    Hawk.put("homeAdv", advHomeBeans);
                    presenter.onAdvLoaded(true, advHomeBeans);
                } else {
                    Hawk.delete("homeAdv");
                    presenter.onAdvLoaded(false, null);
                }
            }
        });
    }

    @Override
    public void loadShoppingList() {
        GetRequest getRequest = EasyHttp.get(HomeUrl.APP_TOP);
        getRequest.params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()));
        getRequest.execute(new SimpleCallBack<List<ShoppingListBean>>() {
            @Override
            public void onError(ApiException error) {
                error.toString();
                // On failure the view receives null rather than an error, which is the same value
                // a null success body would give.
                presenter.onShoppingLoaded(null);
            }

            @Override
            public void onSuccess(List<ShoppingListBean> list) {
                presenter.onShoppingLoaded(list);
            }
        });
    }

    @Override
    public void loadGatherPage(final int pageNow, final int menuId, String listType) {
        String sectionId = CommonUtils.getInstance().getSectionId();
        GetRequest getRequest = EasyHttp.get(HomeUrl.POL_NEWS);
        getRequest.params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("ID", String.valueOf(menuId))
                .params("page", String.valueOf(pageNow))
                .params("sectionId", sectionId)
                .params("type", listType)
                .execute(new SimpleCallBack<List<GatherBean>>() {
                    @Override
                    public void onError(ApiException error) {
                        // The page number picks the error type. Page 2 fails as type 3, while page
                        // 1, or page 0, fails as type 2.
                        if (pageNow > 1) {
                            presenter.onLoadError(3, "网络异常，加载失败！");
                        } else {
                            presenter.onLoadError(2, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<GatherBean> list) {
                        if (list != null && list.size() > 0) {
                            // only the first page of menu 0 is cached
                            if (menuId == 0 && pageNow == 1) {
                                Hawk.put("gather", list);
                            }
                            // Any page above 1 is reported with isRefresh true: page 3 gives true,
                            // and page 1 gives false.
                            if (pageNow > 1) {
                                presenter.onGatherLoaded(list, true);
                            } else {
                                presenter.onGatherLoaded(list, false);
                            }
                        } else {
                            // An empty or null success body is reported as error type 5, not as an
                            // empty list.
                            presenter.onLoadError(5, "数据获取失败！");
                        }
                    }
                });
    }
}
