/*
 * Runs the news-list, list-advert and top-article requests through EasyHttp and sends every
 * outcome back to the presenter given at construction. loadNewsList treats an id of "0" or "1" as
 * the first page and reports errors as numeric codes: 2 empty and 3 failure for the first page, 4
 * no more and 5 failure for later pages. loadAdv reports either the advert list or an advert
 * error. loadTopArticle reads a count out of a JSON reply. All requests add the site id from
 * CommonUtils.
 */
package com.elledor.webtv.module_news.news.newslist;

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

public class NewsListModel implements NewsListContract.NewsListModel{
    /**
     * Presenter that receives every result. Each presenter builds its own model, so the two are
     * one-to-one.
     */
    private NewsListPresenter presenter;

    public NewsListModel(NewsListPresenter presenter){
        this.presenter = presenter;

    }

    @Override
    public void loadNewsList(String innerCode, String id) {
        EasyHttp.get(NewsUrl.homeNewsUrl)
                .params("siteId",CommonUtils.getInstance().getSiteId()+"")
                .params("InnerCode",innerCode)
                .params("ID",id)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    // Error code 202 is treated as "nothing returned" rather than a failure. For
                    // example, id "0" with 202 gives code 2, the empty state. Id "40" with 202
                    // gives code 4, the no-more state. Any other code gives 3 or 5.
                    @Override
                    public void onError(ApiException e) {
                        // ID "0" or "1" requests the first page
                        if ("0".equals(id) || "1".equals(id)){
                            if (e.getCode() == 202){
                                presenter.showMessage(2,"暂无任何内容！");
                            }else {
                                presenter.showMessage(3,"解析出错，加载失败！");
                            }
                        }else {
                            if (e.getCode() == 202){
                                presenter.showMessage(4,"no more");
                            }else {
                                presenter.showMessage(5,"解析出错，加载失败！");
                            }
                        }

                    }

                    @Override
                    public void onSuccess(List<NewsBean> newsBeans) {
                        if ("0".equals(id) || "1".equals(id)){
                            if (newsBeans != null && newsBeans.size() >0){
                                // canLoad is false for the first page and true for later pages.
                                presenter.showNewsList(newsBeans,false);
                            }else {
                                // A successful but null or empty first page shows the same empty
                                // state as a 202 error.
                                presenter.showMessage(2,"暂无任何内容！");
                            }
                        }else {
                            if (newsBeans != null && newsBeans.size() >0){
                                presenter.showNewsList(newsBeans,true);
                            }else {
                                // An empty later page ends paging in the same way as a 202 error
                                // on that page.
                                presenter.showMessage(4,"no more");
                            }
                        }
                    }
                });
    }

    @Override
    public void loadAdv(String text) {
        // The catalog id is passed as the text argument.
        EasyHttp.get(NewsUrl.listAdvUrl)
                .params("siteId",CommonUtils.getInstance().getSiteId()+"")
                .params("catalogId", text)
                .execute(new SimpleCallBack<List<AdvHomeBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showAdvError("网络异常，广告获取失败！");
                    }

                    @Override
                    public void onSuccess(List<AdvHomeBean> advHomeBeans) {
                        if (advHomeBeans != null && advHomeBeans.size() >0){
                            presenter.showAdv(advHomeBeans);
                        }else {
                            // An empty or null advert list goes to the advert error path with its
                            // own message.
                            presenter.showAdvError("无广告！");
                        }
                    }
                });
    }

    @Override
    public void loadTopArticle(String catalogId, String id) {
        // The request goes to the common server URL, and the "method" parameter selects the query.
        EasyHttp.get(CommonUtils.getInstance().getServerUrl())
                .params("method", "queryTopArticle")
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("catalogID",catalogId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showTopArticleError();
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject rootJson = new JSONObject(s);
                            // The count comes from the "returnMeg" field, which is read as a
                            // string and converted to an int.
                            int count = Integer.valueOf(rootJson.optString("returnMeg"));
                            presenter.showTopArticleCount(count);
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            presenter.showTopArticleError();
                        }
                    }
                });
    }
}
