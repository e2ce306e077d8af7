/*
 * Describes one record that links a volunteerId to an item, holding a code, use and creation
 * times, a use flag, ids, a point value and a nested itemInfo. The itemInfo carries the item's own
 * name, picture, description, stock figures and status. Both levels are plain Serializable data:
 * nothing here checks the code, marks the record as used, or relates the record's point to the
 * item's point.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

public class PracticeScoreMyShoppingBean implements Serializable {
    /**
     * itemInfo is a non-static inner class, so an instance can only be created from an enclosing
     * bean, for example record.new itemInfo(), and under Java serialization it carries that
     * enclosing bean along.
     */
    private itemInfo item;
    private String code;
    private String useTime;
    private String createTime;
    private int id;
    /**
     * itemId is stored apart from item, and nothing keeps it in step with the nested object;
     * itemInfo has no id field of its own.
     */
    private int itemId;
    /**
     * This point and itemInfo's point are separate fields with no link between them, so changing
     * one leaves the other as it was.
     */
    private int point;
    /**
     * The flag and the time are set independently: setting useState to true does not fill useTime,
     * which may stay null.
     */
    private boolean useState;
    private int volunteerId;

    public String getCode() {
        return code;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    public int getPoint() {
        return point;
    }

    public boolean isUseState() {
        return useState;
    }

    public int getVolunteerId() {
        return volunteerId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setUseState(boolean useState) {
        this.useState = useState;
    }

    public void setVolunteerId(int volunteerId) {
        this.volunteerId = volunteerId;
    }

    public itemInfo getItem() {
        return item;
    }

    public void setItem(itemInfo item) {
        this.item = item;
    }

    public class itemInfo implements Serializable{
        private String itemName;
        private String itemPic;
        private String itemDesc;
        private int point;
        private int shopId;
        private int siteId;
        private String createTime;
        private String updateTime;
        private String creator;
        /**
         * total, receipt and status are raw ints with no checks, and nothing here derives a
         * remaining count from total and receipt.
         */
        private int total;
        private int receipt;
        private int status;
        /**
         * The time fields in itemInfo are kept as text and never parsed here.
         */
        private String exchangeTime;

        public String getItemName() {
            return itemName;
        }

        public String getItemPic() {
            return itemPic;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public int getPoint() {
            return point;
        }

        public int getShopId() {
            return shopId;
        }

        public int getSiteId() {
            return siteId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getCreator() {
            return creator;
        }

        public int getTotal() {
            return total;
        }

        public int getReceipt() {
            return receipt;
        }

        public int getStatus() {
            return status;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemPic(String itemPic) {
            this.itemPic = itemPic;
        }

        public void setItemDesc(String itemDesc) {
            this.itemDesc = itemDesc;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setReceipt(int receipt) {
            this.receipt = receipt;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }
    }
}
