/*
 * Sends the lucky-draw screen's HTTP requests through EasyHttp and reports each outcome back to
 * the presenter it was built with. Each method adds the site id from CommonUtils (plus the tag
 * name for news and live) to its request. Its callback then turns an error, an empty list or, for
 * submits, a parsed response body into one presenter call. Failed or empty lookups mostly travel
 * on as null lists or false flags, leaving the presenter and view to handle absence. No state is
 * kept besides the presenter reference.
 */
package com.elledor.webtv.module_news.luckydraw.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.LuckDrawInfoBean;
import com.elledor.webtv.commonlib.entity.news.LuckDrawLiveBean;
import com.elledor.webtv.commonlib.entity.news.LuckDrawPhaseBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class LuckDrawFragmentModel implements LuckDrawFragmentContract.LuckDrawModel {

    /**
     * Target of every callback; assigned once in the constructor and never replaced.
     */
    private LuckDrawFragmentPresenter presenter;

    public LuckDrawFragmentModel(LuckDrawFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Both a request error and a null or zero-size list end as showNews(false, null), so the view
     * has a single "nothing to show" case to handle.
     */
    @Override
    public void loadNews(String sections) {
        // 获取新闻列表
        EasyHttp.get(NewsUrl.sectionsTopUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("sections", sections)
                .execute(new SimpleCallBack<List<NewsBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        presenter.showNews(false, null);
                    }

                    @Override
                    public void onSuccess(List<NewsBean> newsList) {
                        if (newsList != null && newsList.size() > 0) {
                            presenter.showNews(true, newsList);
                        } else {
                            presenter.showNews(false, null);
                        }
                    }
                });
    }

    /**
     * Requests the secondary menu list with menuType fixed at "2"; an error, a null list and an
     * empty list all report null, which the presenter turns into hasMenuLive false.
     */
    @Override
    public void loadLive(String menuId, String menuSecType) {
        EasyHttp.get(NewsUrl.menuSecListUrl)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("menuId", menuId)
                .params("menuSecType", menuSecType)
                .params("menuType", "2")
                .execute(new SimpleCallBack<List<LuckDrawLiveBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showLive(null);
                    }

                    @Override
                    public void onSuccess(List<LuckDrawLiveBean> liveBean) {
                        if (liveBean != null && liveBean.size() > 0) {
                            presenter.showLive(liveBean);
                        } else {
                            presenter.showLive(null);
                        }
                    }
                });
    }

    /**
     * Looks up tickets for a phone number, always from lastId "0"; one call issues one request and
     * produces exactly one presenter call.
     */
    @Override
    public void queryTickets(String phoneNum) {
        EasyHttp.get(NewsUrl.receiptByPhoneUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("phoneNum", phoneNum)
                .params("lastId", "0")
                .execute(new SimpleCallBack<List<LuckDrawInfoBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        // 202 means no records
                        if (e.getCode() == 202) {
                            presenter.showTickets(null);
                        } else {
                            // Every error code other than 202 is sent with flag 1, which the
                            // presenter passes through with this message unchanged.
                            presenter.showTicketQueryError(1, "查询失败，请稍后再试！");
                        }
                    }

                    @Override
                    public void onSuccess(List<LuckDrawInfoBean> infoList) {
                        // An empty list is reported as null, the same as the 202 case, so the view
                        // gets one form for "no tickets".
                        if (infoList.size() > 0) {
                            presenter.showTickets(infoList);
                        } else {
                            presenter.showTickets(null);
                        }
                    }
                });
    }

    /**
     * Fetches the current activity; a request error and a null body both reach showPhaseError with
     * flag 1 and the same message, so the view cannot tell them apart.
     */
    @Override
    public void loadPhase() {
        EasyHttp.get(NewsUrl.currentActivityUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .execute(new SimpleCallBack<LuckDrawPhaseBean>() {

                    @Override
                    public void onError(ApiException e) {
                        presenter.showPhaseError(1, "获取信息失败！");
                    }

                    @Override
                    public void onSuccess(LuckDrawPhaseBean phaseBean) {
                        if (phaseBean != null) {
                            presenter.showPhase(phaseBean);
                        } else {
                            presenter.showPhaseError(1, "获取信息失败！");
                        }
                    }
                });
    }

    /**
     * Same request shape as queryTickets but against the winner query URL; code 202 and an empty
     * list both become showInvoices(false, null), and a non-empty list goes out with status true.
     */
    @Override
    public void queryInvoices(String phoneNum) {
        EasyHttp.get(NewsUrl.queryWinnerUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("phoneNum", phoneNum)
                .params("lastId", "0")
                .execute(new SimpleCallBack<List<LuckDrawInfoBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 202) {
                            presenter.showInvoices(false, null);
                        } else {
                            presenter.showInvoiceQueryError(1, "查询失败，请稍后再试！");
                        }
                    }

                    @Override
                    public void onSuccess(List<LuckDrawInfoBean> infoList) {
                        if (infoList.size() > 0) {
                            presenter.showInvoices(true, infoList);
                        } else {
                            presenter.showInvoices(false, null);
                        }
                    }
                });
    }

    /**
     * Posts the six form fields plus the site id. The callback takes the raw body as a String and
     * parses it here, so success is decided by the code inside the body, not only by the request
     * completing.
     */
    @Override
    public void submitInvoice(String code, String codeNum, String money, String
            receiptDate, String phoneNum, String businessName) {
        EasyHttp.post(NewsUrl.addReceiptUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("code", code)
                .params("codeNum", codeNum)
                .params("money", money)
                .params("receiptDate", receiptDate)
                .params("phoneNum", phoneNum)
                .params("businessName", businessName)
                .execute(new SimpleCallBack<String>() {
                                   @Override
                                   public void onError(ApiException e) {
                                       // A transport failure gets its own fixed message, distinct
                                       // from the parse-failure and server-message cases below.
                                       presenter.showSubmitResult(false, "网络异常，提交失败！");
                                   }

                                   @Override
                                   public void onSuccess(String jsonString) {
                                       Gson gson = new Gson();
                                       // If the body cannot be parsed into an ApiResult, Gson
                                       // throws or returns null, and the submit is reported as failed.
                                       ApiResult apiResult;
                                       try {
                                           apiResult = gson.fromJson(jsonString, ApiResult
                                                   .class);
                                       } catch (JsonParseException e) {
                                           apiResult = null;
                                       }
                                       // Null covers the caught parse exception as well as Gson's
                                       // null result for an empty body.
                                       if (apiResult == null) {
                                           presenter.showSubmitResult(false, "提交失败！");
                                       } else if (apiResult.getCode() == ApiResult.CODE_OK) {
                                           presenter.showSubmitResult(true, "提交成功！");
                                       } else {
                                           presenter.showSubmitResult(false, "" + apiResult
                                                   .getMessage());
                                       }
                                   }
                               }
                );
    }
}
