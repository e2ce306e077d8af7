/*
 * Holds one entry of a mixed list: a type string plus one slot for each kind of payload, such as a
 * HomeBean.TopNews headline, a NewsBean, live text, a catalog, an activity, scoop items, circle
 * data and an advert. Nothing in the class links type to the slot that is filled, so readers must
 * check type and test the matching field for null themselves. JsonGather carries a list of these
 * entries as its BaseBean payload.
 */
package com.elledor.webtv.commonlib.entity.home;

import com.elledor.webtv.commonlib.entity.act.ActDetailsBean;
import com.elledor.webtv.commonlib.entity.broke.ScoopTopicBean;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.commonlib.entity.news.AdvertiseBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.io.Serializable;

/**
 * Java serialization of an instance fails unless every non-null payload field holds an object that
 * is itself Serializable.
 */
public class GatherBean implements Serializable {

    public String type;

    /**
     * A plain int that stays 0 when it is never set.
     */
    public int prejectStyle;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPrejectStyle() {
        return prejectStyle;
    }

    public void setPrejectStyle(int prejectStyle) {
        this.prejectStyle = prejectStyle;
    }


    public HomeBean.TopNews getTop() {
        return top;
    }

    public void setTop(HomeBean.TopNews top) {
        this.top = top;
    }

    /**
     * HomeBean.TopNews is an inner class of HomeBean, so a value stored here still refers to a
     * HomeBean instance, and serializing this bean writes that HomeBean too.
     */
    public HomeBean.TopNews top;

    public NewsBean getNews() {
        return news;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }

    public NewsBean news;


    public TeleTextBean getLiveNews() {
        return liveNews;
    }

    public void setLiveNews(TeleTextBean liveNews) {
        this.liveNews = liveNews;
    }

    public TeleTextBean liveNews;


    public UnionBean getCatalog() {
        return catalog;
    }

    public void setCatalog(UnionBean catalog) {
        this.catalog = catalog;
    }

    public UnionBean catalog;

    public ActDetailsBean getActivity() {
        return activity;
    }

    public void setActivity(ActDetailsBean activity) {
        this.activity = activity;
    }

    public ActDetailsBean activity;


    public ScoopListBean getBrokeNews() {
        return brokeNews;
    }

    public void setBrokeNews(ScoopListBean brokeNews) {
        this.brokeNews = brokeNews;
    }

    public ScoopListBean brokeNews;


    public CircleHomeBean getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(CircleHomeBean topicInfo) {
        this.topicInfo = topicInfo;
    }

    /**
     * Holds a whole CircleHomeBean, while circleTag below holds only its nested TagList type.
     */
    public CircleHomeBean topicInfo;

    public CircleHomeBean.TagList getCircleTag() {
        return circleTag;
    }

    public void setCircleTag(CircleHomeBean.TagList circleTag) {
        this.circleTag = circleTag;
    }

    public CircleHomeBean.TagList circleTag;

    public ScoopTopicBean getBrokeNewsPlate() {
        return brokeNewsPlate;
    }

    public void setBrokeNewsPlate(ScoopTopicBean brokeNewsPlate) {
        this.brokeNewsPlate = brokeNewsPlate;
    }

    public ScoopTopicBean brokeNewsPlate;


    public AdvertiseBean getAdv() {
        return adv;
    }

    public void setAdv(AdvertiseBean adv) {
        this.adv = adv;
    }

    /**
     * Like every other payload slot, this stays null unless set; the class never clears the other
     * slots when one is filled.
     */
    public AdvertiseBean adv;

}
