/*
 * Renders one order-list row for items of type 0, showing title, points price, quantity, cover,
 * exchange time and delivery state. Only the DELIVERED status shows the carrier and
 * tracking-number lines with the highlighted status style. Every other status hides those lines
 * and uses the plain style.
 */
package com.elledor.webtv.module_user.shop.item;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.commonlib.entity.user.ShoppingOrderBean;
import com.elledor.webtv.module_user.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemShopOrderOne implements ItemViewDelegate<ShoppingOrderBean> {
    private Context context;

    public ItemShopOrderOne(Context context) {

        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.login_item_shop_order_one;
    }

    @Override
    public boolean isForViewType(ShoppingOrderBean item, int position) {
        // Type 0 here and type 1 in ItemShopOrderTwo split the list between the two row layouts,
        // and getItem must not return null.
        return item.getItem().getItemType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, ShoppingOrderBean bean, int position) {

        // 标题
        holder.setText(R.id.title, bean.getItem().getItemName());

        // 兑换积分
        holder.setText(R.id.score, bean.getItemPrice());

        // 数量
        holder.setText(R.id.number, "X" + bean.getItemNumber());

        // 封面
        ImageView mImg = (ImageView) holder.getView(R.id.cover);

        // The placeholder and the error image are the same default cover, so a slow or failing
        // load shows the same picture.
        Glide.with(context)
                .load(bean.getItem().getItemPic())
                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default))
                .into(mImg);

        // 兑换日期
        holder.setText(R.id.date, "兑换时间：" + bean.getCreateTime());

        // 订单状态
        if (bean.getOrderStatus().equals("DELIVERED")) {
            // 已发货

            // 承运商等
            holder.setVisible(R.id.transport, true);
            // Both branches set visibility, text, background and colour because rows are reused;
            // leaving one out would carry a delivered row's lines onto an undelivered one. A
            // missing carrier prints 暂无 on both lines.
            holder.setVisible(R.id.order_id, true);
            // 承运商
            holder.setText(R.id.transport,
                    "承运商：" + (bean.getCarrier() == null ? "暂无" : bean.getCarrier().getCarrierName()));

            // 运单号
            holder.setText(R.id.order_id,
                    "运单号：" + (bean.getCarrier() != null ? bean.getCarrier().getCarrierNumber() : "暂无"));

            // 提示状态
            holder.setText(R.id.status, "您的订单已发货");

            // The on background with the shop colour marks a shipped order, and the off pair below
            // marks one not yet shipped.
            holder.setBackgroundRes(R.id.status, R.drawable.login_shop_order_status_on_bg);

            holder.setTextColorRes(R.id.status, R.color.shop_base_color);
        } else {

            // 隐藏承运商等
            holder.setVisible(R.id.transport, false);
            holder.setVisible(R.id.order_id, false);
            // 提示状态
            holder.setText(R.id.status, "您的订单尚未发货");

            holder.setBackgroundRes(R.id.status, R.drawable.login_shop_order_status_off_bg);

            holder.setTextColorRes(R.id.status, R.color.global_base);
        }
    }
}
