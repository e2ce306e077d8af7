/*
 * Shows one points-mall item, loaded by the "id" extra, and runs the exchange flow for it through
 * a TeleTextShopDetailPresenter that calls back into this view. Opening the screen requests the
 * item, and showItemDetail or showLoadError fills the page. A tap on exchange checks login, then
 * asks for the user's points; showUserInfo checks the deadline and asks for stock; checkExchange
 * compares points and stock and submits the order, which ends in showOrderSuccess or
 * showOrderError. The loading dialog opened on the tap is dismissed on each branch that stops the
 * chain or ends it.
 */
package com.elledor.webtv.module_live.teletext.detail.popview.detail.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingUserInfoBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.elledor.webtv.module_live.teletext.detail.popview.detail.TeleTextShopDetailContract;
import com.elledor.webtv.module_live.teletext.detail.popview.detail.TeleTextShopDetailPresenter;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 积分商城商品详情页面
 */
@Route(path = "/live/shopDetail")
public class TeleTextShopDetailActivity extends BaseActivity implements TeleTextShopDetailContract.TeleTextShopDetailView {

    @BindView(R2.id.cover)
    public RoundedImageView cover;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.num)
    public TextView num;
    @BindView(R2.id.score)
    public TextView score;
    @BindView(R2.id.stock)
    public TextView stock;
    @BindView(R2.id.deadline)
    public TextView deadline;
    @BindView(R2.id.address)
    public TextView address;
    @BindView(R2.id.tips)
    public TextView tips;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.exchange_btn)
    public TextView exchangeBtn;
    @BindView(R2.id.minus_btn)
    public TextView minusBtn;
    @BindView(R2.id.plus_btn)
    public TextView plusBtn;

    @BindView(R2.id.tips_tag)
    public TextView tipTag;
    @BindView(R2.id.sale_out)
    public RoundedImageView saleOut;
    @BindView(R2.id.description)
    public TextView description;

    /**
     * Built in initViews; every request on this screen goes through it, and its results come back
     * to the show and check methods below.
     */
    private TeleTextShopDetailPresenter presenter;
    private String shopId;
    /**
     * Set only by showItemDetail; showUserInfo, checkExchange and the success dialog read
     * deadline, price and price type from it, so the exchange chain needs an item already loaded.
     */
    private ShoppingListBean shoppingItem;
    /**
     * Set by showUserInfo just before stock is requested, so checkExchange reads the points of the
     * user checked on this tap.
     */
    private ShoppingUserInfoBean userInfo;
    /**
     * The button's layout text, saved before showItemDetail can replace it with sold-out, expired
     * or delisted wording, so a later reload of an in-stock item can put the original label back.
     */
    private CharSequence exchangeText;

    @Override
    public BaseIViewPresenter createPresenter() {
        // The base class gets no presenter from this hook; initViews creates the presenter this
        // screen uses instead.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_shop_detail;
    }

    @Override
    public void initViews() {
        // 4: loading state
        loadMask.setStatus(LoadingLayout.Loading);
        exchangeText = exchangeBtn.getText();
        // The item id stays fixed for the screen's life and is reused for every reload, stock
        // query and order.
        shopId = getIntent().getStringExtra("id");
        presenter = new TeleTextShopDetailPresenter(this);
        presenter.getShoppingList(shopId);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        // Retrying from the error state relabels the reload button as loading and repeats the same
        // item request; showItemDetail or showLoadError sets the state again.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.getShoppingList(shopId);
            }
        });
    }

    @Override
    public void showUserInfo(ShoppingUserInfoBean info) {
        userInfo = info;
        // Without a loaded item there is no deadline to check, so nothing is requested.
        if (shoppingItem != null) {
            // An empty deadline means the item has no time limit, so stock is fetched at once.
            if (StringUtils.isEmpty(shoppingItem.getExchangeDeadline())){
                presenter.getStock(shopId);
            }else{
                // With a deadline, stock is fetched only if it is still in the future; otherwise
                // the chain stops here and the loading dialog is closed.
                if (DateUtils.isAfterNow(shoppingItem.getExchangeDeadline())){
                    presenter.getStock(shopId);
                }else{
                    dismissLoadingDialogs();
                    showToast("兑换时间已截止！");
                }
            }
        }
    }

    @Override
    public void showLoadError(String message) {
        dismissLoadingDialogs();
        // 2: error state
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // The error page picks one of three images: no network first, then a message containing
        // "暂无" is shown as empty content, and any other message as a content error.
        if (!NetUtil.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }

    @Override
    public void showOrderError(String message) {
        dismissLoadingDialogs();
        new OtherDialog.Builder(TeleTextShopDetailActivity.this)
                .setContentView(R.layout.live_dialog_shop_order_error)
                .setText(R.id.error_msg, message)
                .setCancelOnClick(R.id.cancel_btn)
                .show();
        // An exact match on the stock-shortage message reloads the item so the stock count and
        // button state match the server.
        if (message.equals("库存不足！")) {
            presenter.getShoppingList(shopId);
        }
    }

    @Override
    public void showOrderSuccess(final String orderId) {
        dismissLoadingDialogs();
        new OtherDialog.Builder(TeleTextShopDetailActivity.this)
                .setContentView(R.layout.live_dialog_shop_order_success)
                .setClickListener(R.id.check_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bundle is built on click, so it uses the item loaded at that moment;
                        // a missing deadline is sent as the no-limit text, as on the page.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", orderId);
                        bundle.putString("deadline", StringUtils.isNotEmpty(shoppingItem.getExchangeDeadline()) ?
                                shoppingItem.getExchangeDeadline() : "不限期");
                        bundle.putString("start", shoppingItem.getCreateTime());
                        RouterManager.navigate("/users/code", bundle);
                    }
                })
                .setCancelOnClick(R.id.cancel_btn)
                .show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showItemDetail(final ShoppingListBean item) {
        // 0: success state
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Stored before the views are filled so the exchange chain can use this item's price,
        // price type and deadline.
        shoppingItem = item;
        title.setText(item.getItemName());
        score.setText(item.getPrice());
        stock.setText("库存：" + item.getStock() + "件");
        Glide.with(this)
                .load(item.getItemPic())
                .apply(new RequestOptions()
                        .error(R.drawable.cover_normal_default)
                        .placeholder(R.drawable.cover_normal_default))
                .into(cover);
        // The same no-limit text is used here and in the success dialog when the deadline is
        // empty.
        deadline.setText(StringUtils.isNotEmpty(item.getExchangeDeadline()) ? DateUtils.formatDate(item.getExchangeDeadline()) : "不限期");
        if (item.getShop() != null) {
            address.setText(item.getShop().getAddress());
        } else {
            address.setText("暂无商铺地址信息");
        }
        description.setText(item.getItemDesc());
        // The tips text and its tag are hidden or shown together, depending on whether the item
        // has extra notes.
        if (StringUtils.isEmpty(item.getOtherDesc())) {
            tips.setVisibility(View.GONE);
            tipTag.setVisibility(View.GONE);
        } else {
            tips.setVisibility(View.VISIBLE);
            tipTag.setVisibility(View.VISIBLE);
            tips.setText(item.getOtherDesc());
        }

        // Status 0 is the only one that can enable exchange, and then only with stock above zero;
        // 3 shows the expired badge; any other status shows the delisted badge. Example: status 0
        // with stock 0 shows the sold-out badge and a disabled button.
        if (item.getStatus() == 0) {
            if (item.getStock() == 0) {
                saleOut.setImageResource(R.drawable.shop_sale_out_icon);
                saleOut.setVisibility(View.VISIBLE);
                exchangeBtn.setEnabled(false);
                exchangeBtn.setText("已售罄");
            } else {
                exchangeBtn.setEnabled(true);
                // Restores the saved label in case an earlier load of this item had replaced it.
                exchangeBtn.setText(exchangeText);
                saleOut.setVisibility(View.GONE);
            }
        } else if (item.getStatus() == 3) {
            saleOut.setImageResource(R.drawable.shop_sale_overdue_icon);
            saleOut.setVisibility(View.VISIBLE);
            exchangeBtn.setEnabled(false);
            exchangeBtn.setText("已过期");
        } else {
            saleOut.setImageResource(R.drawable.shop_sale_off_icon);
            saleOut.setVisibility(View.VISIBLE);
            exchangeBtn.setEnabled(false);
            exchangeBtn.setText("已下架");
        }

    }

    @OnClick({R2.id.back_btn, R2.id.exchange_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.exchange_btn) {
            // The exchange flow starts only after the login check; a user who is not logged in
            // gets a toast and is sent to the login screen.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        // This dialog stays up across the user-info, stock and submit requests and
                        // is closed by whichever callback ends the chain.
                        showLoadingDialog();
                        String uid = CommonUtils.getInstance().getUserId();
                        presenter.getUserInfo(uid);
                    } else {
                        showToast("尚未登录或登录已失效！");
                        RouterManager.startLogin(TeleTextShopDetailActivity.this, 0);
                    }
                }

                // A login-check failure shows its message; no dialog is shown.
                @Override
                public void onFailure(String error) {
                    showToast(error);
                }
            });
        }
    }

    @Override
    public void checkExchange(int stockCount) {
        // The price type picks which balance pays: 1 uses the app score and 2 the civilized score,
        // while 0 stops with a toast.
        switch (shoppingItem.getPriceType()) {
            case 0:
                dismissLoadingDialogs();
                showToast("暂无该类型积分！");
                break;
            case 1:
                // The price is kept as a string and parsed here; a value that is not a whole
                // number makes parseInt throw. Example: app score 120, price "100" and stock 3
                // submit the order; stock 0 shows a toast and reloads the item instead.
                if (userInfo.getAppScore() >= Integer.parseInt(shoppingItem.getPrice())) {
                    if (stockCount <= 0) {
                        dismissLoadingDialogs();
                        showToast("库存不足！");
                        presenter.getShoppingList(shopId);
                    } else {
                        // The order uses the logged-in user's name and phone with this item's id;
                        // its result arrives in showOrderSuccess or showOrderError.
                        presenter.submitExchange(CommonUtils.getInstance().getUserName(),
                                CommonUtils.getInstance().getUserPhone(), shopId, "1");
                    }
                } else {
                    dismissLoadingDialogs();
                    showToast("积分不足！");
                }
                break;
            case 2:
                // Same checks as case 1, but against the civilized score.
                if (userInfo.getCivilizedScore() >= Integer.parseInt(shoppingItem.getPrice())) {
                    if (stockCount <= 0) {
                        dismissLoadingDialogs();
                        showToast("库存不足！");
                        presenter.getShoppingList(shopId);
                    } else {
                        presenter.submitExchange(CommonUtils.getInstance().getUserName(),
                                CommonUtils.getInstance().getUserPhone(), shopId, "1");
                    }
                } else {
                    dismissLoadingDialogs();
                    showToast("积分不足！");
                }
                break;
        }
    }
}
