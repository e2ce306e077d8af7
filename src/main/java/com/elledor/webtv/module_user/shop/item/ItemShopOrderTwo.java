/*
 * Renders one order-list row for items of type 1, showing status, shop name and address, order
 * number, cover, title, quantity, points price and exchange deadline. The status combines the
 * order status with the item's exchange deadline, and the same text goes into two status views. An
 * empty deadline counts as unlimited, so it is never expired and prints as 不限期.
 */
package com.elledor.webtv.module_user.shop.item;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.user.ShoppingOrderBean;
import com.elledor.webtv.module_user.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemShopOrderTwo implements ItemViewDelegate<ShoppingOrderBean> {
    private Context context;

    public ItemShopOrderTwo(Context context) {

        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.login_item_shop_order_two;
    }

    @Override
    public boolean isForViewType(ShoppingOrderBean item, int position) {
        // Pairs with the type 0 check in ItemShopOrderOne; a type other than 0 or 1 matches
        // neither of these two delegates.
        return item.getItem().getItemType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, ShoppingOrderBean bean, int position) {

        // 订单状态--+-券码--
        if (bean.getOrderStatus().equals("NOT_CHECKED")) {
            // 未核销
            if (StringUtils.isEmpty(bean.getItem().getExchangeDeadline())
                    || DateUtils.isNotExpired(bean.getItem().getExchangeDeadline())) {
                // 待兑换
                holder.setText(R.id.status, "待兑换");
                // NOT_CHECKED with an empty or unpassed deadline gives 待兑换 here. A passed deadline
                // gives 已过期 below, and any other status gives 已兑换.
                holder.setText(R.id.status_two, "待兑换");
            } else {
                // 已过期
                holder.setText(R.id.status, "已过期");
                holder.setText(R.id.status_two, "已过期");
            }
        } else {
            // 已核销
            holder.setText(R.id.status, "已兑换");
            holder.setText(R.id.status_two, "已兑换");
        }

        // 店铺名称
        holder.setText(R.id.shop_name, bean.getShop().getName());

        // 店铺地址
        holder.setText(R.id.address, "店铺地址:" + bean.getShop().getAddress());

        // 订单编号
        holder.setText(R.id.orderId, "订单编号:" + bean.getId());

        // 封面
        RoundedImageView mImg = (RoundedImageView) holder.getView(R.id.cover);

        // The cover and title come from the order itself, while status and deadline read the
        // nested item. getShop must not be null for the shop lines above.
        Glide.with(context)
                .load(bean.getItemPic())
                .apply(new RequestOptions().error(R.drawable.cover_normal_default)
                        .placeholder(R.drawable.cover_normal_default))
                .into(mImg);

        // 标题
        holder.setText(R.id.title, bean.getItemName());

        // 数量
        holder.setText(R.id.number, "x" + bean.getItemNumber());

        // 兑换积分
        holder.setText(R.id.score, bean.getItemPrice());

        // 兑换期限
        holder.setText(R.id.deadline, StringUtils.isNotEmpty(bean.getItem().getExchangeDeadline())
                ? DateUtils.formatDeadline(bean.getItem().getExchangeDeadline()) : "不限期");
    }
}
