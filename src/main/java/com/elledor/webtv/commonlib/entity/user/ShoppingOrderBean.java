/*
 * Describes one shop order: the item's name, picture, price and quantity, the order status and
 * creation time, the nested shop and item from ShoppingListBean, and a Carrier for delivery. Every
 * value is a plain field with a getter and setter, so the object references stay null until they
 * are set.
 */
package com.elledor.webtv.commonlib.entity.user;

import com.elledor.webtv.commonlib.entity.live.ShoppingListBean;
import java.io.Serializable;

/**
 * One points shop order of the user, with the item ordered and, for shipped items, the carrier.
 */
public class ShoppingOrderBean implements Serializable {
    /**
     * id holds the order number, which the comment says is also the coupon code.
     */
    private String id;//订单编号(券码)
    private String itemName;
    private String itemPic;
    /**
     * itemPrice is a string, not a number, so any arithmetic on it needs parsing first.
     */
    private String itemPrice;
    private int itemNumber;
    /**
     * orderStatus is a free string; the comment names NOT_CHECKED as the not-yet-written-off
     * state, and no other value is defined here.
     */
    private String orderStatus;//NOT_CHECKED 未核销
    private String createTime;
    private ShoppingListBean.Shop shop;
    private ShoppingListBean item;
    /**
     * carrier is null unless setCarrier is called, so callers must check it before reading the
     * carrier name or waybill number.
     */
    private Carrier carrier;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPic() {
        return itemPic;
    }

    public void setItemPic(String itemPic) {
        this.itemPic = itemPic;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ShoppingListBean.Shop getShop() {
        return shop;
    }

    public void setShop(ShoppingListBean.Shop shop) {
        this.shop = shop;
    }

    public ShoppingListBean getItem() {
        return item;
    }

    public void setItem(ShoppingListBean item) {
        this.item = item;
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }

    /**
     * The carrier of a shipped order.
     */
    public static class Carrier implements Serializable {
        private String carrierName;
        /**
         * carrierNumber holds the waybill number as a string, so leading zeros and letters are
         * kept.
         */
        private String carrierNumber;//运单号

        public String getCarrierName() {
            return carrierName;
        }

        public void setCarrierName(String carrierName) {
            this.carrierName = carrierName;
        }

        public String getCarrierNumber() {
            return carrierNumber;
        }

        public void setCarrierNumber(String carrierNumber) {
            this.carrierNumber = carrierNumber;
        }
    }
}
