/*
 * Represents one points-shop item as a serializable holder. Its price is kept as text, and
 * priceType picks which kind of points it is paid in. The status and deadline fields describe
 * whether the item can be exchanged, and the nested Shop says where it is collected. No field is
 * computed or checked here.
 */
package com.elledor.webtv.commonlib.entity.live;

import java.io.Serializable;

/**
 * One item of the points shop, as offered in a live room and on the home list.
 */
public class ShoppingListBean implements Serializable {
    private int id;
    private String itemName;
    private String itemPic;
    private String itemDesc;
    /**
     * A separate text from itemDesc, holding the exchange notes rather than the item description.
     */
    private String otherDesc;//兑换须知
    private int itemType;//商品样式
    /**
     * A String, so it must be parsed before being compared with a balance: compared as text, "200"
     * ranks above "1000" because '2' sorts after '1'.
     */
    private String price;//兑换所需积分
    /**
     * The default 0 matches neither listed kind of points, so an item with no priceType set names
     * no currency.
     */
    private int priceType;//1 积分 2 文明积分
    private int stock;//库存
    private int receipt;//已兑换人数
    /**
     * Only 0 and 3 are named in the field note, and an item never given a status reads as 0.
     */
    private int status;//0 未上架 3 已下架
    /**
     * An item never given a deadline holds null rather than an empty string, so a test for "no
     * limit" needs a null check before testing for emptiness.
     */
    private String exchangeDeadline;//兑换期限, 空为不限期
    private String createTime;
    /**
     * Null until set, so an item may have no collection point to show.
     */
    private Shop shop;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getOtherDesc() {
        return otherDesc;
    }

    public void setOtherDesc(String otherDesc) {
        this.otherDesc = otherDesc;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getReceipt() {
        return receipt;
    }

    public void setReceipt(int receipt) {
        this.receipt = receipt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExchangeDeadline() {
        return exchangeDeadline;
    }

    public void setExchangeDeadline(String exchangeDeadline) {
        this.exchangeDeadline = exchangeDeadline;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    /**
     * The shop where an item is collected.
     */
    public static class Shop implements Serializable {
        private String name;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
