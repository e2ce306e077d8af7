/*
 * Fetches three things for one news catalog over HTTP with EasyHttp: a page of news items, the
 * catalog's ads and the count of pinned articles. Each callback turns its result into one call on
 * the presenter given at construction, which then drives the view. News results depend on whether
 * ID names a first page ("0" or "1") or a later one. Empty or failed first pages get a full-screen
 * state, while later ones only report that nothing more exists. No method here waits for another,
 * so they can be called in any order.
 */
package com.elledor.webtv.module_news.news.information.info.fragment;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationFragmentModel implements InformationFragmentContract.InformationFragmentModel {

    /**
     * Receives every result; the model keeps no other state.
     */
    private InformationFragmentPresenter presenter;

    public InformationFragmentModel(InformationFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 加载新闻内容
     */
    @Override
    public void loadNews(String InnerCode, String ID){
        // siteId and tagName come from the shared CommonUtils singleton, so each request carries
        // the current site; InnerCode and ID are passed through as given.
        EasyHttp.get(NewsUrl.homeNewsUrl)
                .params("siteId",CommonUtils.getInstance().getSiteId() + "")
                .params("InnerCode",InnerCode)
                .params("ID",ID)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // ID "0" or "1" marks the first page. Error code 202 means the server had
                        // no items: on a first page that becomes status 2 (empty screen), on a
                        // later page status 4 (no more); any other error becomes 3 or 5.
                        if ("0".equals(ID) || "1".equals(ID)){
                            if (e.getCode() == 202){
                                //暂无数据
                                presenter.showStatus(2,"暂无内容！");
                            }else {
                                presenter.showStatus(3,"解析出错，加载失败！");
                            }

                        }else {
                            if (e.getCode() == 202){
                                //暂无更多
                                presenter.showStatus(4,"no more");
                            }else {
                                presenter.showStatus(5,"解析出错，加载失败！");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(List<NewsBean> list) {
                        // A null or empty list is handled like the 202 error above, e.g. ID "3"
                        // with zero items gives status 4; a non-empty list is shown with false for
                        // a first page and true for a later one.
                        if ("0".equals(ID) || "1".equals(ID)){
                            if (list != null && list.size() > 0){
                                presenter.showNews(list,false);
                            }else {
                                presenter.showStatus(2,"暂无内容！");
                            }

                        }else {
                            if (list != null && list.size() > 0){
                                presenter.showNews(list,true);
                            }else {
                                //暂无更多
                                presenter.showStatus(4,"no more");
                            }
                        }
                    }
                });
    }

    /**
     * 栏目广告
     */
    @Override
    public void loadAdv(String catalogID) {
        // A failed request and an empty ad list both end in showAdvMessage, so neither goes
        // through showStatus or changes the news load state.
        EasyHttp.get(NewsUrl.listAdvUrl)
                .params("siteId",CommonUtils.getInstance().getSiteId()+"")
                .params("catalogId",catalogID)
                .execute(new SimpleCallBack<List<AdvHomeBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showAdvMessage("广告数据解析失败！");
                    }

                    @Override
                    public void onSuccess(List<AdvHomeBean> list) {
                        if (list != null && list.size() > 0){
                            presenter.showAdvs(list);
                        }else {
                            presenter.showAdvMessage("无广告！");
                        }
                    }
                });
    }

    /**
     * 取置顶文章数量
     */
    @Override
    public void loadTopArticle(String catalogID) {
        // The count comes from the general module API, chosen by the method parameter; the
        // response is taken as raw text and parsed here rather than mapped to a bean.
        EasyHttp.get(CommonUtils.getInstance().getModuleApiUrl())
                .params("method","queryTopArticle")
                .params("siteId",CommonUtils.getInstance().getSiteId()+"")
                .params("catalogID",catalogID)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showTopArticleError();
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The count is read as text from "returnMeg"; a missing key gives "",
                            // and Integer.valueOf then throws NumberFormatException, which is
                            // reported as an error.
                            int topCount = Integer.valueOf(jsonObject.optString("returnMeg"));
                            presenter.showTopCount(topCount);
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            presenter.showTopArticleError();
                        }
                    }
                });
    }
}
