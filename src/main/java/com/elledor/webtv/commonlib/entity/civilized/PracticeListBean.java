/*
 * Holds the data for one practice list item: its location, contact details, scores and several
 * nested lists such as albums, catalogs, orgs, newsList and a streetList of further
 * PracticeListBean items. It also carries two local flags, isChecked and selected, which start as
 * false and change only through their setters. The constructor fills just name and address, and
 * every other field arrives through a setter.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.io.Serializable;
import java.util.List;

/**
 * The only declared constructor takes two arguments, so there is no no-argument constructor and
 * new PracticeListBean() does not compile.
 */
public class PracticeListBean implements Serializable {

    private String information;
    private String contentName;
    private String createDate;
    private int isOpenContent;
    /**
     * Latitude and longitude are kept as strings and nothing here parses them, so callers must
     * convert them and handle null or non-numeric text themselves.
     */
    private String latitude;
    private String status;
    private int score;
    private String type;
    private String longitude;
    private String logo;
    private int siteId;
    private String name;
    private int id;
    private String address;
    private int integral;
    private String telephoneNum;
    private int level;
    private List<PracticeAlbumBean> albums;
    private List<PracticeCatalogBean> catalogs;
    private List<PracticeTeamBean> orgs;
    private List<NewsBean> newsList;
    /**
     * Holds children of the same type, so items can nest to any depth; each nested item has its
     * own streetList, which may also be null.
     */
    private List<PracticeListBean> streetList;

    public void setStreetList(List<PracticeListBean> streetList) {
        this.streetList = streetList;
    }

    public List<PracticeListBean> getStreetList() {
        return streetList;
    }

    /**
     * Plain counters that read as 0 until set; nothing here computes them from the sizes of the
     * related lists.
     */
    private int insTotal;
    private int orgTotal;

    private int actNums;
    private int actScore;
    private int actTimes;
    /**
     * A single nested activity, separate from the count fields around it; it stays null unless
     * setAct is called.
     */
    private PracticeAcitivityBean act;
    private int actTotal;
    private int volTotal;

    public PracticeAcitivityBean getAct() {
        return act;
    }

    public int getActNums() {
        return actNums;
    }

    public int getActScore() {
        return actScore;
    }

    public int getActTimes() {
        return actTimes;
    }

    public int getActTotal() {
        return actTotal;
    }

    public int getVolTotal() {
        return volTotal;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The two flags are independent of each other and of the data fields; changing one through its
     * setter leaves the other unchanged.
     */
    private boolean isChecked = false;
    private boolean selected=false;
    /**
     * Sets only name and address. Object fields such as the lists, status and logo stay null, int
     * fields stay 0, and the two flags keep their false initial values. For example, new
     * PracticeListBean("A", "B") gives getName() "A", getId() 0 and getAlbums() null.
     */
    public PracticeListBean(String name,String address){
        this.name=name;
        this.address=address;
    }

    public String getInformation() {
        return information;
    }

    public String getContentName() {
        return contentName;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Returns the raw int as received; no code here gives a meaning to particular values.
     */
    public int getIsOpenContent() {
        return isOpenContent;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getScore() {
        return score;
    }

    public String getType() {
        return type;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLogo() {
        return logo;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public int getIntegral() {
        return integral;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }

    public int getLevel() {
        return level;
    }

    public List<PracticeAlbumBean> getAlbums() {
        return albums;
    }

    public List<PracticeCatalogBean> getCatalogs() {
        return catalogs;
    }

    public List<PracticeTeamBean> getOrgs() {
        return orgs;
    }
    public List<NewsBean> getNewsList() {
        return newsList;
    }

    public int getInsTotal() {
        return insTotal;
    }

    public int getOrgTotal() {
        return orgTotal;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * With setChecked and isChecked, the bean property exposed is named checked, while the field
     * is named isChecked.
     */
    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setIsOpenContent(int isOpenContent) {
        this.isOpenContent = isOpenContent;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setTelephoneNum(String telephoneNum) {
        this.telephoneNum = telephoneNum;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setAlbums(List<PracticeAlbumBean> albums) {
        this.albums = albums;
    }

    public void setCatalogs(List<PracticeCatalogBean> catalogs) {
        this.catalogs = catalogs;
    }

    public void setOrgs(List<PracticeTeamBean> orgs) {
        this.orgs = orgs;
    }

    public void setNewsList(List<NewsBean> newsList) {
        this.newsList = newsList;
    }

    public void setInsTotal(int insTotal) {
        this.insTotal = insTotal;
    }

    public void setOrgTotal(int orgTotal) {
        this.orgTotal = orgTotal;
    }

    public void setActNums(int actNums) {
        this.actNums = actNums;
    }

    public void setActScore(int actScore) {
        this.actScore = actScore;
    }

    public void setActTimes(int actTimes) {
        this.actTimes = actTimes;
    }

    public void setAct(PracticeAcitivityBean act) {
        this.act = act;
    }

    public void setActTotal(int actTotal) {
        this.actTotal = actTotal;
    }

    public void setVolTotal(int volTotal) {
        this.volTotal = volTotal;
    }
}
