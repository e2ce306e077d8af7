/*
 * Describes one exchangeable item of the practice score shop as a serializable data holder. It
 * carries the name, cover picture and description, the points it costs, the counts of stock,
 * exchanges made and exchangeable amount, the shop to visit and a list of detail pictures. Nothing
 * is computed here: each getter hands back exactly what the matching setter stored. The nested
 * Shop and ShopDetailImage types implement Serializable too, so an item serializes as one unit
 * with its shop and pictures.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

/**
 * One item of the practice score shop.
 */
public class PracticeShopListBean implements Serializable {
    private int id;
    private String itemName;
    /**
     * A single cover picture, separate from the imgs list that holds the detail pictures.
     */
    private String itemPic;
    private String itemDesc;
    /**
     * This and the next three counts default to 0 and are stored as given. Any relation between
     * them, such as stock against total, is left to the code that fills them.
     */
    private int point;//兑换所需积分
    private int receipt;//已兑换人数
    private int stock;//库存
    private int total;//可兑换数量
    /**
     * Null until set, so callers reading the address or phone must handle an item without a shop.
     */
    private Shop shop;
    private List<ShopDetailImage> imgs;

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

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getReceipt() {
        return receipt;
    }

    public void setReceipt(int receipt) {
        this.receipt = receipt;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public List<ShopDetailImage> getImgs() {
        return imgs;
    }

    public void setImgs(List<ShopDetailImage> imgs) {
        this.imgs = imgs;
    }

    /**
     * The shop where an item is exchanged.
     */
    public static class Shop implements Serializable {
        private String address;
        /**
         * Kept as a String, so leading zeros, spaces and symbols in the number survive unchanged.
         */
        private String phone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * One detail picture of an item.
     */
    public static class ShopDetailImage implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
