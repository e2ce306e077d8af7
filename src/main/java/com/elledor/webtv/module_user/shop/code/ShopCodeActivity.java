/*
 * Shows one shop voucher. The order id, the validity end and an optional start come in as intent
 * extras, and the order is fetched through ShopCodePresenter, which answers in showOrder or
 * showError. A LoadingLayout covers the page and moves from loading to success or error, and its
 * reload button repeats the same request. An unused, unexpired code gets dark text and a plain QR
 * image; a used or expired code gets the muted colour and a QR built with the extra true flag.
 */
package com.elledor.webtv.module_user.shop.code;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.user.ShoppingOrderBean;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.share.UserShareUtil;
import com.weavey.loading.lib.LoadingLayout;

@Route(path = "/users/code")
public class ShopCodeActivity extends BaseActivity implements ShopCodeContract.ShopCodeView {
    /**
     * These fields are public because ShopCodeActivity_ViewBinding finds each view by id and
     * assigns it here directly.
     */
    @BindView(R2.id.status)
    public TextView mStatus;
    @BindView(R2.id.title)
    public TextView titleName;
    @BindView(R2.id.price)
    public TextView price;
    @BindView(R2.id.deadline)
    public TextView deadline;
    @BindView(R2.id.qr_code)
    public ImageView qrCode;
    @BindView(R2.id.code_num)
    public TextView codeNum;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    // 订单id
    private String orderId;
    // 有效期
    private String validUntil;
    // 有效期开始
    private String startDate;

    private ShopCodePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_shop_code;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        // 4 = 加载中
        loadMask.setStatus(LoadingLayout.Loading);

        presenter = new ShopCodePresenter(this);

        orderId = getIntent().getStringExtra("id");

        // validUntil must not be null, because showOrder calls equals on it; the literal 不限期 marks
        // a voucher with no end date.
        validUntil = getIntent().getStringExtra("deadline");

        // startDate may be empty or null, and showOrder then prints only the end date.
        startDate = getIntent().getStringExtra("start");

        presenter.loadOrder(orderId);
    }

    @Override
    public void showError(String msg) {
        loadMask.setReloadButtonText("点击重试~");
        // 2 = 出错
        loadMask.setStatus(LoadingLayout.Error);
        // Connectivity is checked before msg, so with no network the fixed network message
        // replaces whatever text the model sent.
        if (!NetUtil.isConnected(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // The model sends a text containing 暂无 when the server answers with code 202, so that
            // case shows the empty-content image instead of the error image.
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
            }
            loadMask.setErrorText(msg);
        }
    }

    /**
     * Status rule: NOT_CHECKED with a 不限期 end, or with an end that DateUtils reports as not
     * expired, shows 待兑换. NOT_CHECKED past its end shows 已过期, and any other status shows 已兑换.
     * Every branch builds the QR image from the order id at size 200.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showOrder(ShoppingOrderBean order) {
        loadMask.setReloadButtonText("点击重试~");
        // 0 = 加载成功
        loadMask.setStatus(LoadingLayout.Success);
        // 标题赋值
        titleName.setText(order.getItemName());
        // 期限赋值
        if (validUntil.equals("不限期")) {
            // 长期使用
            deadline.setText("有效期：" + DateUtils.formatDeadline(validUntil));
        } else {
            // With both extras set, the line reads 有效期：start-end using the formatted dates; with
            // no start, only the end is shown.
            if (StringUtils.isEmpty(startDate)) {
                deadline.setText("有效期：" + DateUtils.formatDeadline(validUntil));
            } else {
                deadline.setText("有效期：" + DateUtils.formatStartDate(startDate) + "-" + DateUtils.formatDeadline(validUntil));
            }
        }
        // 总价
        price.setText("总价：" + order.getItemPrice() + "积分");
        // 券码赋值
        codeNum.setText(order.getId());
        // 状态赋值--+-券码--
        if (order.getOrderStatus().equals("NOT_CHECKED")) {
            // 未核销
            if (validUntil.equals("不限期") || DateUtils.isNotExpired(validUntil)) {
                // 待兑换
                mStatus.setText("待兑换");
                // 券码色
                codeNum.setTextColor(getResources().getColor(R.color.global_black_lv2));
                // 二维码
                new UserShareUtil(this, 200, order.getId(), qrCode);
            } else {
                // 已过期
                mStatus.setText("已过期");
                // 券码色
                codeNum.setTextColor(getResources().getColor(R.color.shop_41per_mask));
                // 二维码
                new UserShareUtil(this, 200, order.getId(), qrCode, true);
            }
        } else {
            // 已核销
            mStatus.setText("已兑换");
            // 券码色
            codeNum.setTextColor(getResources().getColor(R.color.shop_41per_mask));
            // 二维码
            new UserShareUtil(this, 200, order.getId(), qrCode, true);
        }
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button reads 加载中... while waiting, and showOrder and showError both set it
                // back to 点击重试~.
                loadMask.setReloadButtonText("加载中...");
                // This uses the presenter created in initViews and the same orderId, so a retry
                // repeats the original request.
                presenter.loadOrder(orderId);
            }
        });
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Returns null; this screen creates and holds its own ShopCodePresenter in initViews.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

}
