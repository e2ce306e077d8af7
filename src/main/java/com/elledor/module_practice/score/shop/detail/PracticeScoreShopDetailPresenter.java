/*
 * Links the detail activity to its model. Requests go from the activity down to the model, and
 * model results come back up to the activity. The presenter keeps the concrete activity and
 * creates its own model, passing itself so the model's callbacks return here. The only logic of
 * its own is turning exchange result codes into user messages.
 */
package com.elledor.module_practice.score.shop.detail;

import com.elledor.webtv.commonlib.entity.civilized.PracticeShopListBean;

public class PracticeScoreShopDetailPresenter implements PracticeScoreShopDetailContract.PracticeScoreShopDetailPresenter {
    private PracticeScoreShopDetailActivity view;
    private PracticeScoreShopDetailModel model;

    public PracticeScoreShopDetailPresenter(PracticeScoreShopDetailActivity view) {
        this.view = view;
        model = new PracticeScoreShopDetailModel(this);
    }

    @Override
    public void loadDetail(String itemId) {
        model.loadDetail(itemId);
    }

    @Override
    public void showDetail(PracticeShopListBean bean) {
        view.showDetail(bean);
    }

    @Override
    public void showLoadError(String msg) {
        view.showLoadError(msg);
    }

    @Override
    public void exchange(String itemId, String volId, String phone) {
        model.exchange(itemId, volId, phone);
    }

    @Override
    public void handleExchangeCode(int code) {
        // -1 comes from a failed request, and the other listed codes come from the server result.
        // Any code not listed, for example 305, falls to the generic default message. Every branch
        // calls onExchangeError, which also reloads the detail.
        switch (code) {
            case -1:
                view.onExchangeError("购买出错，请稍后再试！");
                break;
            case 301:
                view.onExchangeError("购买失败，该商品不存在！");
                break;
            case 302:
                view.onExchangeError("积分不足，成为志愿者赚积分！");
                break;
            case 303:
                view.onExchangeError("购买失败，积分不足！");
                break;
            case 304:
                view.onExchangeError("购买失败，库存不足！");
                break;
            case 310:
                view.onExchangeError("商品已经过了兑换时间！");
                break;
            default:
                view.onExchangeError("购买失败，请稍后再试！");
                break;
        }
    }

    @Override
    public void onExchangeSuccess(String msg) {
        view.onExchangeSuccess(msg);
    }

}
