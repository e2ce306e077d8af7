/*
 * Models a two-level menu: a list of TopMenus entries and a list of MenuItems groups, each group
 * holding its own list of MenuItem entries. The nested classes are inner (non-static) classes, so
 * each instance needs an enclosing object, for example cityBean.new TopMenus(). Java serialization
 * of a nested instance also writes its enclosing objects, which is why every level is
 * Serializable. Fields are public as well as exposed through accessors, so writes can bypass the
 * setters.
 */
package com.elledor.webtv.commonlib.entity.home;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {

    @Override
    public String toString() {
        // Builds its text from the two lists' own toString, which in turn calls the nested
        // classes' toString; a list that was never set prints as null.
        return "CityBean{" +
                "topMenus=" + topMenus +
                ", menuItems=" + menuItems +
                '}';
    }

    //top顶部菜单
    public List<TopMenus> topMenus;
    //菜单
    public List<MenuItems> menuItems;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this bean.
     */
    public List<MenuItems> getMenuItems() {
        return menuItems;
    }

    public List<TopMenus> getTopMenus() {
        return topMenus;
    }

    public void setMenuItems(List<MenuItems> menuItems) {
        this.menuItems = menuItems;
    }

    public void setTopMenus(List<TopMenus> topMenus) {
        this.topMenus = topMenus;
    }

    /**
     * Non-static inner class: an instance is tied to a CityBean, and serializing the instance
     * writes that CityBean too.
     */
    public class MenuItems implements Serializable {

        @Override
        public String toString() {
            // Prints the child list through MenuItem.toString, so the output holds one block per
            // sub-menu entry.
            return "MenuItems{" +
                    "groupName='" + groupName + '\'' +
                    ", groupId=" + groupId +
                    ", menuItems=" + menuItems +
                    '}';
        }

        //菜单名
        public String groupName;
        //菜单id
        public int groupId;
        //子菜单集合
        public List<MenuItem> menuItems;

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public List<MenuItem> getMenuItems() {
            return menuItems;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setMenuItems(List<MenuItem> menuItems) {
            this.menuItems = menuItems;
        }

        /**
         * Inner class of the inner MenuItems, so an instance reaches back through a MenuItems
         * object to a CityBean, and both outer objects are serialized along with it.
         */
        public class MenuItem implements Serializable {

            @Override
            public String toString() {
                // Leaves out styleId and itemType, so two entries that differ only in those fields
                // print the same text.
                return "MenuItem{" +
                        "groupId=" + groupId +
                        ", itemSectionId=" + itemSectionId +
                        ", itemId=" + itemId +
                        ", itemName='" + itemName + '\'' +
                        ", itemImg='" + itemImg + '\'' +
                        ", itemOuturl='" + itemOuturl + '\'' +
                        '}';
            }

            //menu id
            public int groupId;
            //菜单section id
            public int itemSectionId;
            //子菜单id
            public int itemId;
            public String itemName;
            //menu 图片
            public String itemImg;
            //menu url
            public String itemOuturl;
            //菜单样式id
            public int styleId;
            //菜单跳转页类型
            public int itemType;

            /**
             * This groupId is a separate copy from the enclosing MenuItems.groupId; nothing here
             * keeps the two values in step.
             */
            public int getGroupId() {
                return groupId;
            }

            public int getItemId() {
                return itemId;
            }

            public String getItemImg() {
                return itemImg;
            }

            public String getItemName() {
                return itemName;
            }

            public String getItemOuturl() {
                return itemOuturl;
            }

            public int getItemSectionId() {
                return itemSectionId;
            }

            public int getItemType() {
                return itemType;
            }

            public int getStyleId() {
                return styleId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public void setItemImg(String itemImg) {
                this.itemImg = itemImg;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setItemOuturl(String itemOuturl) {
                this.itemOuturl = itemOuturl;
            }

            public void setItemSectionId(int itemSectionId) {
                this.itemSectionId = itemSectionId;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setStyleId(int styleId) {
                this.styleId = styleId;
            }
        }
    }

    /**
     * Inner class like MenuItems; its siteId is an int, whereas BestoneItemTypeBean and
     * BestoneTypeBean store siteId as a String.
     */
    public class TopMenus implements Serializable {

        @Override
        public String toString() {
            // Prints all eight fields, the String ones quoted and the ints bare.
            return "TopMenus{" +
                    "styleId=" + styleId +
                    ", secondId=" + secondId +
                    ", siteId=" + siteId +
                    ", secondMenuType=" + secondMenuType +
                    ", typeId=" + typeId +
                    ", menuImg='" + menuImg + '\'' +
                    ", url='" + url + '\'' +
                    ", menuName='" + menuName + '\'' +
                    '}';
        }

        //菜单样式id
        public int styleId;
        public int secondId;
        public int siteId;
        //菜单跳转页类型
        public int secondMenuType;
        public int typeId;
        public String menuImg;
        public String url;
        public String menuName;

        public String getMenuImg() {
            return menuImg;
        }

        public String getMenuName() {
            return menuName;
        }

        public int getSecondId() {
            return secondId;
        }

        public int getSecondMenuType() {
            return secondMenuType;
        }

        public int getSiteId() {
            return siteId;
        }

        public int getStyleId() {
            return styleId;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getUrl() {
            return url;
        }

        public void setMenuImg(String menuImg) {
            this.menuImg = menuImg;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public void setSecondId(int secondId) {
            this.secondId = secondId;
        }

        public void setSecondMenuType(int secondMenuType) {
            this.secondMenuType = secondMenuType;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setStyleId(int styleId) {
            this.styleId = styleId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
