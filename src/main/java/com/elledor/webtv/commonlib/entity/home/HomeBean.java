/*
 * Groups four lists: adverts (Advs), second-level menus (SecMenus), third-level menus (ThreeMenus)
 * and headline items (TopNews). Advs and TopNews are inner classes, so each needs an enclosing
 * HomeBean and serializes it along with itself, while SecMenus and ThreeMenus are static nested
 * classes that stand alone. SecMenus is the only class here whose constructor takes arguments, so
 * it has no no-argument constructor. Getters return the stored lists themselves, and the public
 * fields allow direct writes too.
 */
package com.elledor.webtv.commonlib.entity.home;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {


    /**
     * All four lists are null until set, so a reader must test for null before iterating.
     */
    public List<Advs> advs;
    public List<SecMenus> secMenus;
    public List<ThreeMenus> threeMenus;
    public List<TopNews> topNews;

    /**
     * Returns the list itself, not a copy; adding or removing items through it changes this bean.
     */
    public List<Advs> getAdvs() {
        return advs;
    }

    public List<SecMenus> getSecMenus() {
        return secMenus;
    }

    public List<ThreeMenus> getThreeMenus() {
        return threeMenus;
    }

    public List<TopNews> getTopNews() {
        return topNews;
    }

    public void setAdvs(List<Advs> advs) {
        this.advs = advs;
    }

    public void setSecMenus(List<SecMenus> secMenus) {
        this.secMenus = secMenus;
    }

    public void setThreeMenus(List<ThreeMenus> threeMenus) {
        this.threeMenus = threeMenus;
    }

    public void setTopNews(List<TopNews> topNews) {
        this.topNews = topNews;
    }

    //广告位
    public class Advs implements Serializable {

        @Override
        public String toString() {
            return "Advs{" +
                    "UploadFilePath1='" + UploadFilePath1 + '\'' +
                    ", UploadFilePath2='" + UploadFilePath2 + '\'' +
                    ", type=" + type +
                    ", outurl='" + outurl + '\'' +
                    ", ID='" + ID + '\'' +
                    '}';
        }

        /**
         * Two independent path strings; nothing in this class picks one over the other or falls
         * back between them.
         */
        public String UploadFilePath1;
        public String UploadFilePath2;
        /**
         * Held as an int here, whereas TopNews.Type and ActivityJson.Type are Strings, so the
         * values cannot be compared directly.
         */
        public int type;
        public String outurl;
        public String ID;

        public String getID() {
            return ID;
        }

        public String getOuturl() {
            return outurl;
        }

        public int getType() {
            return type;
        }

        public String getUploadFilePath1() {
            return UploadFilePath1;
        }

        public String getUploadFilePath2() {
            return UploadFilePath2;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setOuturl(String outurl) {
            this.outurl = outurl;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUploadFilePath1(String uploadFilePath1) {
            // No this prefix is needed because the parameter starts lower-case and the field
            // upper-case, so the names differ.
            UploadFilePath1 = uploadFilePath1;
        }

        public void setUploadFilePath2(String uploadFilePath2) {
            UploadFilePath2 = uploadFilePath2;
        }
    }

    /**
     * Static nested class, so it can be built without a HomeBean, for example new
     * HomeBean.SecMenus(img, 2, url, name).
     */
    public static class SecMenus implements Serializable {

        @Override
        public String toString() {
            return "SecMenus{" +
                    "styleId=" + styleId +
                    ", secondId=" + secondId +
                    ", siteId=" + siteId +
                    ", menuImg='" + menuImg + '\'' +
                    ", typeId=" + typeId +
                    ", url='" + url + '\'' +
                    ", menuName='" + menuName + '\'' +
                    '}';
        }

        //菜单样式id
        public int styleId;
        public int secondId;
        public int siteId;
        public String menuImg;
        public int typeId;
        public String url;
        public String menuName;

        /**
         * Sets only four fields, leaving styleId, secondId and siteId at 0 until their setters
         * run; declaring this constructor removes the implicit no-argument one.
         */
        public SecMenus(String menuImg, int typeId, String url, String menuName) {
            this.menuImg = menuImg;
            this.typeId = typeId;
            this.url = url;
            this.menuName = menuName;
        }

        public String getMenuImg() {
            return menuImg;
        }

        public String getMenuName() {
            return menuName;
        }

        public int getSecondId() {
            return secondId;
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

    /**
     * Has the same seven fields as SecMenus but no constructor of its own, so the default
     * no-argument one exists and each field starts at 0 or null.
     */
    public static class ThreeMenus implements Serializable {

        @Override
        public String toString() {
            return "SecMenus{" +
                    "styleId=" + styleId +
                    ", secondId=" + secondId +
                    ", siteId=" + siteId +
                    ", menuImg='" + menuImg + '\'' +
                    ", typeId=" + typeId +
                    ", url='" + url + '\'' +
                    ", menuName='" + menuName + '\'' +
                    '}';
        }

        //菜单样式id
        public int styleId;
        public int secondId;
        public int siteId;
        public String menuImg;
        public int typeId;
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

    //头条
    public class TopNews implements Serializable {

        /**
         * TopNews and ActivityJson define no toString, so printing one gives Object's default form
         * of class name and hash code.
         */
        public String RoomId;//直播Id
        public String ArticleTitle;
        public String ArticleImg;//图片路径
        public String ArticleURL;
        public String Type;//文章类型
        public String CatalogID;//频道id
        public String ArticleID;//文章id
        public String livetype;

        /**
         * Null until set, so code reading activity details must check it first.
         */
        public ActivityJson activityJson;
        /**
         * Both style values are explicitly 0, the same as the int default, and stay 0 until their
         * setters run.
         */
        public int commonStyle = 0;
        public int videoStyle = 0;

        /**
         * Inner class of the inner TopNews, so an instance reaches back through a TopNews to a
         * HomeBean, and serializing it writes both outer objects.
         */
        public class ActivityJson implements Serializable {
            public String ID;
            public String Poster;
            /**
             * JoinNumber, OpenSignUp and SignUpEndTime are plain strings; this class converts none
             * of them to numbers, flags or times.
             */
            public String JoinNumber;
            public String Name;
            public String OpenSignUp;
            public String SignUpEndTime;
            public String status;
            public String Type;

            /**
             * Like every accessor in ActivityJson, this returns the field as stored, with no
             * defaulting when it is null.
             */
            public String getID() {
                return ID;
            }

            public String getJoinNumber() {
                return JoinNumber;
            }

            public String getName() {
                return Name;
            }

            public String getOpenSignUp() {
                return OpenSignUp;
            }

            public String getPoster() {
                return Poster;
            }

            public String getSignUpEndTime() {
                return SignUpEndTime;
            }

            public String getStatus() {
                return status;
            }

            public String getType() {
                return Type;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setJoinNumber(String joinNumber) {
                JoinNumber = joinNumber;
            }

            public void setName(String name) {
                Name = name;
            }

            public void setOpenSignUp(String openSignUp) {
                OpenSignUp = openSignUp;
            }

            public void setPoster(String poster) {
                Poster = poster;
            }

            public void setSignUpEndTime(String signUpEndTime) {
                SignUpEndTime = signUpEndTime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setType(String type) {
                Type = type;
            }
        }

        public String getRoomId() {
            return RoomId;
        }

        public String getArticleImg() {
            return ArticleImg;
        }

        public String getArticleTitle() {
            return ArticleTitle;
        }

        public String getArticleURL() {
            return ArticleURL;
        }

        public String getCatalogID() {
            return CatalogID;
        }

        public String getType() {
            return Type;
        }

        /**
         * Returns the nested object itself, so edits made through it change this headline.
         */
        public ActivityJson getActivityJson() {
            return activityJson;
        }

        public String getLivetype() {
            return livetype;
        }

        public int getVideoStyle() {
            return videoStyle;
        }

        public int getCommonStyle() {
            return commonStyle;
        }


        public String getArticleID() {
            return ArticleID;
        }

        public void setRoomId(String roomId) {
            RoomId = roomId;
        }

        public void setArticleTitle(String articleTitle) {
            ArticleTitle = articleTitle;
        }

        public void setArticleURL(String articleURL) {
            ArticleURL = articleURL;
        }

        public void setCatalogID(String catalogID) {
            CatalogID = catalogID;
        }

        public void setType(String type) {
            Type = type;
        }

        public void setArticleID(String articleID) {
            ArticleID = articleID;
        }

        public void setArticleImg(String articleImg) {
            ArticleImg = articleImg;
        }

        /**
         * Replaces the whole nested object; passing null removes the activity details from this
         * headline.
         */
        public void setActivityJson(ActivityJson activityJson) {
            this.activityJson = activityJson;
        }

        public void setLivetype(String livetype) {
            this.livetype = livetype;
        }

        public void setVideoStyle(int videoStyle) {
            this.videoStyle = videoStyle;
        }

        public void setCommonStyle(int commonStyle) {
            this.commonStyle = commonStyle;
        }
    }
}
