/*
 * Shows one shop item in a bottom pop-up, loads its detail on construction and drives a points
 * exchange through a chain of asynchronous presenter calls. Tapping exchange checks login, then
 * fetches the user's points, checks the exchange deadline, fetches stock, compares points with the
 * price and finally submits an order of one unit. Each step's result arrives in one of the view
 * callbacks, which either starts the next step or ends the chain with a toast or dialog. The item
 * and userInfo fields carry state between those callbacks. The loading dialog opened at the first
 * step is closed at the points where the chain stops with a message.
 */
package com.elledor.webtv.module_live.teletext.detail.popview.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import com.elledor.webtv.commonlib.entity.live.ShoppingUserInfoBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_live.R;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import razerdp.basepopup.BasePopupWindow;

public class TeleTextShopDetailPopView extends BasePopupWindow implements TeleTextShopDetailContract.TeleTextShopDetailView {
    private Activity activity;
    private View rootView;
    /**
     * Created in initViews; it creates its own model, so this pop-up owns the whole request chain.
     */
    private TeleTextShopDetailPresenter presenter;

    private TextView titleView, quantityView, scoreView, stockView, deadlineView;
    private RoundedImageView coverView, saleOutView;
    private TextView addressView, tipsView, tipsTagView, exchangeBtn, minusBtn, plusBtn, descriptionView;
    private LoadingLayout loadLayout;
    private LoadingDialog.Builder loadingBuilder;//加载窗
    private String itemId;
    /**
     * Item detail from the last successful load. checkExchange and showOrderSuccess read it, so
     * the exchange flow depends on a detail load having completed.
     */
    private ShoppingListBean item;
    /**
     * Point balances from the latest user-info reply, kept for checkExchange, which runs after the
     * stock request returns.
     */
    private ShoppingUserInfoBean userInfo;

    public TeleTextShopDetailPopView(Activity context, String itemId) {
        super(context);
        this.activity = context;
        this.itemId = itemId;
        // Views are looked up after the super constructor, which inflates rootView through
        // onCreatePopupView().
        initViews(context, itemId);
    }

    private void initViews(Activity activity, String itemId)
    {
        presenter = new TeleTextShopDetailPresenter(this);

        if (rootView != null) {
            titleView = rootView.findViewById(R.id.title);
            quantityView = rootView.findViewById(R.id.num);
            scoreView = rootView.findViewById(R.id.score);
            stockView = rootView.findViewById(R.id.stock);
            deadlineView = rootView.findViewById(R.id.deadline);
            addressView = rootView.findViewById(R.id.address);
            tipsView = rootView.findViewById(R.id.tips);
            tipsTagView = rootView.findViewById(R.id.tips_tag);
            exchangeBtn = rootView.findViewById(R.id.exchange_btn);
            coverView = rootView.findViewById(R.id.cover);
            saleOutView = rootView.findViewById(R.id.sale_out);
            loadLayout = rootView.findViewById(R.id.load_mask);
            minusBtn = rootView.findViewById(R.id.minus_btn);
            plusBtn = rootView.findViewById(R.id.plus_btn);
            descriptionView = rootView.findViewById(R.id.description);
        }

        // The page starts in the loading state; showItemDetail or showLoadError replaces it when
        // the first detail request answers.
        loadLayout.setStatus(LoadingLayout.Loading);// 加载中
        loadLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button reads as loading until showItemDetail or showLoadError sets
                // the retry text back.
                loadLayout.setReloadButtonText("加载中...");
                presenter.getShoppingList(itemId);
            }
        });

        exchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user starts the exchange chain. Otherwise the user is sent to
                // login and no loading dialog is opened, so there is nothing to dismiss.
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack(){
                    @Override
                    public void onLoginState(boolean isLogin) {
                        if(isLogin){
                            // The loading dialog opened here stays up across the user-info, stock
                            // and order requests.
                            showLoading();
                            String userTel = CommonUtils.getInstance().getUserPhone();
                            presenter.getUserInfo(userTel);
                        }else{
                            Toasty.normal(activity,"尚未登录或登录已失效！").show();
                            RouterManager.toLogin(activity,0);
                        }
                    }
                    @Override
                    public void onFailure(String msg) {
                        Toasty.normal(activity,msg).show();
                    }
                });
            }
        });

        presenter.getShoppingList(itemId);

    }

    @Override
    public Animation initExitAnimation() {
        // Exit slides the animated view from its place (0) down by one parent height (1) over 500
        // ms. The show animation below runs the same path in reverse, rising from below.
        return createAnimation(0f, 1f, 500);
    }

    @Override
    public Animation initShowAnimation() {
        return createAnimation(1f, 0f, 500);
    }

    // 纵向平移动画，fromY、toY 为相对父布局高度的比例
    private static Animation createAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation
                (Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                        Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(duration);
        return animation;
    }

    @Override
    public View onCreatePopupView() {
        // rootView has no field initializer, so the value set here during the super constructor
        // survives into initViews.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.live_popview_shop_detail, null);
        return rootView;
    }

    @Override
    public View initAnimaView() {
        return rootView.findViewById(R.id.popup_anima);
    }

    @Override
    public View getClickToDismissView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showItemDetail(ShoppingListBean item) {
        // Switching to Success hides the mask; the retry text is restored in case a reload had
        // changed it to the loading text.
        loadLayout.setStatus(LoadingLayout.Success);// 加载成功
        loadLayout.setReloadButtonText("点击重试~");
        this.item = item;
        titleView.setText(item.getItemName());
        scoreView.setText(item.getPrice());
        stockView.setText("库存："+item.getStock()+"件");
        Glide.with(activity).load(item.getItemPic()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(coverView);
        // An empty deadline shows the no-limit text instead of a formatted date.
        deadlineView.setText(StringUtils.isNotEmpty(item.getExchangeDeadline())? DateUtils.formatDate(item.getExchangeDeadline()) : "不限期");
        if (item.getShop() != null) {
            addressView.setText(item.getShop().getAddress());
        } else {
            addressView.setText("暂无商铺地址信息");
        }
        descriptionView.setText(item.getItemDesc());
        // The tips text and its tag are shown or hidden together, depending on whether otherDesc
        // is empty.
        if(StringUtils.isEmpty(item.getOtherDesc())){
            tipsView.setVisibility(View.GONE);
            tipsTagView.setVisibility(View.GONE);
        }else{
            tipsView.setVisibility(View.VISIBLE);
            tipsTagView.setVisibility(View.VISIBLE);
            tipsView.setText(item.getOtherDesc());
        }
        // Only status 0 with stock above zero leaves the exchange button enabled. Status 0 with
        // stock 0 shows the sold-out badge, status 3 shows the overdue badge, and any other status
        // shows the off-shelf badge. Each disabled case also relabels the button.
        if(item.getStatus() == 0){
            if(item.getStock() == 0){
                saleOutView.setImageResource(R.drawable.shop_sale_out_icon);
                saleOutView.setVisibility(View.VISIBLE);
                exchangeBtn.setEnabled(false);
                exchangeBtn.setText("已售罄");
            }else{
                exchangeBtn.setEnabled(true);
                saleOutView.setVisibility(View.GONE);
            }
        }else{
            if(item.getStatus() == 3){
                saleOutView.setImageResource(R.drawable.shop_sale_overdue_icon);
                saleOutView.setVisibility(View.VISIBLE);
                exchangeBtn.setEnabled(false);
                exchangeBtn.setText("已过期");
            }else{
                saleOutView.setImageResource(R.drawable.shop_sale_off_icon);
                saleOutView.setVisibility(View.VISIBLE);
                exchangeBtn.setEnabled(false);
                exchangeBtn.setText("已下架");
            }
        }
    }

    @Override
    public void checkExchange(int stock) {
        // Price type 1 compares the app score with the price parsed as an integer, type 2 compares
        // the civilized score, and type 0 stops with a toast. For example, price "100", app score
        // 120 and stock 3 submit an order for one unit. With stock 0 the method instead toasts and
        // reloads the detail, which then shows the sold-out state.
        switch (item.getPriceType()){
            case 0:
                dismissLoading();
                Toasty.normal(activity,"暂无该类型积分！").show();
                break;
            case 1:
                if(userInfo.getAppScore()>=Integer.parseInt(item.getPrice())){
                    if(stock<=0){
                        dismissLoading();
                        Toasty.normal(activity,"库存不足！").show();
                        presenter.getShoppingList(itemId);
                    }else{
                        String userName = CommonUtils.getInstance().getUserName();
                        String userTel = CommonUtils.getInstance().getUserPhone();
                        // Loading is left open here; showOrderSuccess or showOrderError closes it
                        // when the order reply arrives.
                        presenter.submitExchange(userName,userTel,itemId, "1");
                    }
                }else{
                    dismissLoading();
                    Toasty.normal(activity,"积分不足！").show();
                }
                break;
            case 2:
                if(userInfo.getCivilizedScore()>=Integer.parseInt(item.getPrice())){
                    if(stock<=0){
                        dismissLoading();
                        Toasty.normal(activity,"库存不足！").show();
                        presenter.getShoppingList(itemId);
                    } else{
                        String userName = CommonUtils.getInstance().getUserName();
                        String userTel = CommonUtils.getInstance().getUserPhone();
                        presenter.submitExchange(userName,userTel,itemId, "1");
                    }
                }else{
                    dismissLoading();
                    Toasty.normal(activity,"积分不足！").show();
                }
                break;
        }
    }

    @Override
    public void showLoadError(String msg) {
        dismissLoading();
        loadLayout.setStatus(LoadingLayout.Error);// 加载出错
        loadLayout.setReloadButtonText("点击重试~");
        // Connectivity is checked first, so when offline the network image and text replace
        // whatever message the model sent.
        if(!NetUtil.isNetworkAvailable(activity)){
            loadLayout.setErrorImage(R.drawable.error_network);
            loadLayout.setErrorText("网络异常，请检查您的网络！");
        }else{
            // Messages containing 暂无, such as the one the model sends for code 202, get the
            // empty-content image; all others get the error image.
            if(msg.contains("暂无")){
                loadLayout.setErrorImage(R.drawable.empty_content);
                loadLayout.setErrorText(msg);
            }else{
                loadLayout.setErrorImage(R.drawable.error_content);
                loadLayout.setErrorText(msg);
            }
        }
    }

    @Override
    public void showUserInfo(ShoppingUserInfoBean userInfo) {
        this.userInfo = userInfo;
        // The user-info reply is acted on only once an item has loaded, since the deadline check
        // and the later price check both read it.
        if(item != null){
            // No deadline counts as never expiring. Otherwise the stock request goes out only
            // while DateUtils reports the deadline as not expired.
            if(StringUtils.isEmpty(item.getExchangeDeadline())){
                presenter.getStock(itemId);
            }else{
                if(DateUtils.isNotExpired(item.getExchangeDeadline())){
                    presenter.getStock(itemId);
                }else{
                    dismissLoading();
                    Toast.makeText(activity,"兑换时间已截止！",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void showOrderError(String msg) {
        // Both result dialogs first close the loading dialog and this pop-up, so the dialog is all
        // that remains of this flow.
        dismissLoading();
        dismiss();
        new OtherDialog.Builder(activity).setContentView(R.layout.live_dialog_shop_order_error)
                .setText(R.id.error_msg, msg)
                .setCancelOnClick(R.id.cancel_btn)
                .show();
    }

    @Override
    public void showOrderSuccess(final String id) {
        dismissLoading();
        dismiss();
        new OtherDialog.Builder(activity).setContentView(R.layout.live_dialog_shop_order_success)
                .setClickListener(R.id.check_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The code page receives the order id, the deadline or the no-limit text,
                        // and the item's creation time as its start.
                        Bundle bundle = new Bundle();
                        bundle.putString("id",id);
                        bundle.putString("deadline", StringUtils.isNotEmpty(item.getExchangeDeadline())?item.getExchangeDeadline():"不限期");
                        bundle.putString("start", item.getCreateTime());
                        RouterManager.router("/users/code", bundle);
                    }
                })
                .setCancelOnClick(R.id.cancel_btn)
                .show();
    }

    /**
     * 显示进度加载提示
     */
    public void showLoading() {
        // A new builder replaces the field on each call, so dismissLoading closes only the dialog
        // from the most recent call.
        loadingBuilder = new LoadingDialog.Builder(activity, true);
        loadingBuilder.setCanceledOnTouchOutside(false);
        loadingBuilder.setCancelable(true);
        loadingBuilder.show();
    }

    /**
     * 取消显示进度加载提示
     */
    public void dismissLoading() {
        if (loadingBuilder != null) {
            loadingBuilder.dismiss();
        }
    }

}
