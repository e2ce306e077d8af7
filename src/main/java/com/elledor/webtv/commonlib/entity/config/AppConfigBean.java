/*
 * Carries a site's app configuration as one serializable tree. It holds lists of bottom tabs,
 * second-level menu entries, top channel tabs of the home page and start-page ad groups, plus
 * string style flags and two logo addresses. Each nested type holds the fields of one menu entry
 * or ad group, and the ad groups carry their ads as AdvertiseBean lists from the news package. The
 * whole tree is filled from outside and read back through getters; no field is computed or checked
 * here.
 */
package com.elledor.webtv.commonlib.entity.config;

import com.elledor.webtv.commonlib.entity.news.AdvertiseBean;
import java.io.Serializable;
import java.util.List;

/**
 * The app configuration of a site: bottom tabs, second and third level menus, the start page ads and
 * the home page style. Stored with Hawk under "config" once loaded.
 */
public class AppConfigBean implements Serializable {
    /**
     * The element type and the field share the name tabMenus; Java allows this because type names
     * and variable names live in separate namespaces.
     */
    private List<tabMenus> tabMenus;//底部菜单
    /**
     * The getter and setter follow this spelling, so callers use getSeconedMenus and
     * setSeconedMenus.
     */
    private List<SecMenus> seconedMenus;//二级菜单
    private List<ThreeMenus> threeMenus;//首页顶部频道
    private List<startAdvNew> startAdvList;//启动页广告
    /**
     * Kept as a String, so null, "" and "0" are three distinct values that the field note groups
     * together; a check for that case has to test all three.
     */
    private String advStyle;//启动广告样式, 空或0时底部留出标识区
    /**
     * As with advStyle, null and "" are different values here, so a test for the default page must
     * handle null, "" and "1".
     */
    private String homeStyle;//首页样式, 空或1为默认首页
    private String appLogo;
    private String appTitleLogo;

    public List<tabMenus> getTabMenus() {
        return tabMenus;
    }

    public void setTabMenus(List<tabMenus> tabMenus) {
        this.tabMenus = tabMenus;
    }

    public List<SecMenus> getSeconedMenus() {
        return seconedMenus;
    }

    public void setSeconedMenus(List<SecMenus> seconedMenus) {
        this.seconedMenus = seconedMenus;
    }

    public List<ThreeMenus> getThreeMenus() {
        return threeMenus;
    }

    public void setThreeMenus(List<ThreeMenus> threeMenus) {
        this.threeMenus = threeMenus;
    }

    public List<startAdvNew> getStartAdvList() {
        return startAdvList;
    }

    public void setStartAdvList(List<startAdvNew> startAdvList) {
        this.startAdvList = startAdvList;
    }

    public String getAdvStyle() {
        return advStyle;
    }

    public void setAdvStyle(String advStyle) {
        this.advStyle = advStyle;
    }

    public String getHomeStyle() {
        return homeStyle;
    }

    public void setHomeStyle(String homeStyle) {
        this.homeStyle = homeStyle;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppTitleLogo() {
        return appTitleLogo;
    }

    public void setAppTitleLogo(String appTitleLogo) {
        this.appTitleLogo = appTitleLogo;
    }

    /**
     * One bottom tab of the home page; typeId picks the page the tab opens.
     */
    public static class tabMenus implements Serializable {
        /**
         * tabId names the tab itself while typeId picks its page, so two entries can differ in
         * tabId yet open the same kind of page.
         */
        private int tabId;
        private int typeId;//页面类型: 1首页 3区 5我的 ...
        private String menuName;
        private String menuIcon;
        private String menuIconPre;//选中时的图标
        private String url;
        /**
         * Each tab carries its own flag, so keeping only one tab checked is up to the code that
         * sets them; a new tab starts unchecked.
         */
        private boolean check;//是否为选中的菜单

        public int getTabId() {
            return tabId;
        }

        public void setTabId(int tabId) {
            this.tabId = tabId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public void setMenuIcon(String menuIcon) {
            this.menuIcon = menuIcon;
        }

        public String getMenuIconPre() {
            return menuIconPre;
        }

        public void setMenuIconPre(String menuIconPre) {
            this.menuIconPre = menuIconPre;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * One second level menu entry.
     */
    public static class SecMenus implements Serializable {
        private int typeId;
        private String menuName;
        private String menuImg;
        private String url;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getMenuImg() {
            return menuImg;
        }

        public void setMenuImg(String menuImg) {
            this.menuImg = menuImg;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One channel tab at the top of the home page; typeId and styleId pick the list it shows.
     */
    public static class ThreeMenus implements Serializable {
        private int styleId;//菜单样式id
        /**
         * secondId is stored beside typeId and styleId with no link between them enforced here.
         */
        private int secondId;
        private int typeId;
        private String url;
        private String menuName;

        public int getStyleId() {
            return styleId;
        }

        public void setStyleId(int styleId) {
            this.styleId = styleId;
        }

        public int getSecondId() {
            return secondId;
        }

        public void setSecondId(int secondId) {
            this.secondId = secondId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }
    }

    /**
     * A start page ad group: its ads are shown in turn, one per launch.
     */
    public static class startAdvNew implements Serializable {
        private int id;
        private String name;
        /**
         * An int count of seconds that stays 0 if the server sends none.
         */
        private int duration;//显示秒数
        /**
         * Only the string "1" allows skipping, so "0", "" and null all mean not skippable;
         * comparing as "1".equals(jumpover) covers null without a check.
         */
        private String jumpover;//"1" 时可跳过
        private List<AdvertiseBean> advertise;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getJumpover() {
            return jumpover;
        }

        public void setJumpover(String jumpover) {
            this.jumpover = jumpover;
        }

        public List<AdvertiseBean> getAdvertise() {
            return advertise;
        }

        public void setAdvertise(List<AdvertiseBean> advertise) {
            this.advertise = advertise;
        }
    }
}
