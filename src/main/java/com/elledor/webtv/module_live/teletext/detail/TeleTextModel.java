/*
 * Each request method starts one asynchronous EasyHttp call, or one integral-service call, and
 * reports the outcome only to the presenter given at construction. Nothing is returned to the
 * caller, and no state is kept besides that presenter. The scene, reminder and cancel requests
 * send the site id and the login token from CommonUtils. The click and like requests send the
 * scene id alone, and the top-item request sends the site id, the scene id and top.
 */
package com.elledor.webtv.module_live.teletext.detail;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.commonlib.service.IntergralService;
import com.elledor.webtv.module_live.common.LiveUrl;

import java.util.List;

/**
 * Requests of the live detail screens; every result goes back through the presenter. What each
 * request does follows its callers: requestShare loads the scene, requestMemberGood counts the
 * visit, requestStream sends a like, requestDetail and requestShopList set and cancel the
 * reminder, requestExchange loads the scene's top item and requestPraise claims the watching
 * reward.
 */
public class TeleTextModel implements TeleTextContract.TeleTextModel {
    /**
     * The receiver of every result, set once in the constructor.
     */
    private TeleTextPresenter presenter;

    public TeleTextModel(TeleTextPresenter presenter) {
        this.presenter = presenter;
    }

    // 场景详情
    @Override
    public void requestShare(String sceneId) {
        EasyHttp.get(LiveUrl.detailEncryptUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("sceneId", sceneId)
                .params("token", CommonUtils.getInstance().getToken())
                .execute(new SimpleCallBack<TeleTextBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // 0: no network, 2: nothing found, 1: any other failure
                        if (e.getCode() == ApiException.ERROR.NETWORK_ERROR || e.getCode() == ApiException.ERROR.TIMEOUT_ERROR) {
                            // A timeout is reported the same way as a lost connection, so either
                            // one gives state 0 and the network-failure text.
                            presenter.dispatchResult(0, "网络连接失败！");
                        } else if (e.getCode() == 202) {
                            // Code 202 is the only server code mapped to the empty-content state;
                            // every other failure falls through to state 1.
                            presenter.dispatchResult(2, "暂无任何内容！");
                        } else {
                            presenter.dispatchResult(1, "加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(TeleTextBean bean) {
                        presenter.showTeleText(bean);
                    }
                });
    }

    // 点击数
    @Override
    public void requestMemberGood(String sceneId) {
        // The callback overrides neither onError nor onSuccess, so nothing here reports this
        // request's outcome to the presenter.
        EasyHttp.post(LiveUrl.sceneClickUrl)
                .params("sceneId", sceneId)
                .execute(new SimpleCallBack<String>() {
                });
    }

    // 点赞
    @Override
    public void requestStream(String sceneId) {
        EasyHttp.post(LiveUrl.sceneLikeUrl)
                .params("sceneId", sceneId)
                .execute(new SimpleCallBack<Integer>() {
                    @Override
                    public void onError(ApiException e) {
                        // The server's error message is shown as it is, and no retry is made.
                        presenter.showNotice(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Integer love) {
                        // The count is turned into its decimal text, so an Integer 42 reaches the
                        // presenter as "42".
                        presenter.showPraiseCount(love + "");
                    }
                });
    }

    // 预约提醒
    @Override
    public void requestDetail(String sceneId) {
        EasyHttp.post(LiveUrl.attentionRemindUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("sceneId", sceneId)
                .params("token", CommonUtils.getInstance().getToken())
                .execute(new SimpleCallBack<Integer>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showTip(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Integer followed) {
                        // The returned Integer is not read. Any success gives the fixed
                        // confirmation text together with the scene id.
                        presenter.showPlayInfo("预约成功，直播开始时将提醒您", sceneId);
                    }
                });
    }

    // 取消预约
    @Override
    public void requestShopList(String sceneId) {
        EasyHttp.post(LiveUrl.attentionCancelRemindUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("sceneId", sceneId)
                .params("token", CommonUtils.getInstance().getToken())
                .execute(new SimpleCallBack<Integer>() {
                    @Override
                    public void onError(ApiException e) {
                        // This uses the same three parameters as requestDetail with a different
                        // URL. A failure message goes to showShareLink, and success sends the
                        // cancel text with the scene id to showMemberTip.
                        presenter.showShareLink(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Integer followed) {
                        presenter.showMemberTip("已取消预约", sceneId);
                    }
                });
    }

    // 直播间置顶商品
    @Override
    public void requestExchange(String sceneId) {
        EasyHttp.get(LiveUrl.liveItemTopUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("sceneId", sceneId)
                .params("top", "1")
                .execute(new SimpleCallBack<List<ShoppingListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request is reported as null, the same as an empty list, so the
                        // presenter has one no-item case.
                        presenter.showShoppingList(null);
                    }

                    @Override
                    public void onSuccess(List<ShoppingListBean> items) {
                        // A null or empty list becomes null. Otherwise only the first element is
                        // passed: a list of three items passes items.get(0).
                        presenter.showShoppingList(items == null || items.isEmpty() ? null : items.get(0));
                    }
                });
    }

    // 观看直播奖励金币
    @Override
    public void requestPraise(String userName) {
        // The integral service is looked up through ARouter at call time. When the route yields
        // null, the method returns without claiming anything.
        IntergralService intergralService = (IntergralService) ARouter.getInstance().build("/intergral/service").navigation();
        if (intergralService == null) {
            return;
        }
        // This claims the "watchLive" reward for the given user. Only success reaches the
        // presenter; the failure message is dropped.
        intergralService.gainCoin(userName, "watchLive", new IntergralService.GainCoinCallBack() {
            @Override
            public void onSuccess(CoinBean data) {
                presenter.showCoinReward(data);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }
}
