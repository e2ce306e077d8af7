/*
 * Runs the two requests behind the section news list: it resolves a section id into an inner code,
 * then fetches pages of news for that code. Both run asynchronously and report only through the
 * presenter. lastId is sent as the ID paging cursor. It also tells the view whether a result
 * belongs to a refresh or to load-more.
 */
package com.elledor.module_practice.study.detail;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

/**
 * @desc : 实践详情学习列表Model
 */
public class PracticeNewStudyModel implements PracticeNewStudyContract.PracticeNewStudyModel {

    private PracticeNewStudyPresenter presenter;

    public PracticeNewStudyModel(PracticeNewStudyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadSectionList(String sectionId) {
        // Uses the same section-list endpoint as the study screen, always with type "1".
        GetRequest getRequest = EasyHttp.get(PracticeUrl.NEWS_GET_TOPIC_SECTION_LIST).params("siteId"
                , "" + CommonUtils.getInstance().getSiteId())
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("type", "1")
                .params("setions", sectionId);
        getRequest.execute(new SimpleCallBack<List<UnionBean>>() {
            @Override
            public void onError(ApiException e) {
                // Any failure is reported as an empty code, which the activity turns into its
                // error mask.
                presenter.showInnerCode("");
            }

            @Override
            public void onSuccess(List<UnionBean> unionBeans) {
                if (unionBeans != null && unionBeans.size() > 0) {
                    // Only the first union's id is used as the inner code; further entries are
                    // ignored.
                    presenter.showInnerCode(unionBeans.get(0).getId());
                } else {
                    presenter.showInnerCode("");
                }
            }
        });
    }

    @Override
    public void loadNews(String innerCode, String lastId) {
        GetRequest getRequest = EasyHttp.get(PracticeUrl.NEWS_GET_TOPIC_INFORMATION)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("InnerCode", innerCode)
                .params("ID", lastId)
                .params("tagName", CommonUtils.getInstance().getTagName());
        getRequest.execute(new SimpleCallBack<List<NewsBean>>() {
            @Override
            public void onError(ApiException e) {
                // Code 202 and an empty page share the empty-content message. When lastId is not
                // "0" they only end the load-more and leave the shown list as it is.
                if (e.getCode() == 202) {
                    presenter.showLoadError("暂无任何内容！", !lastId.equals("0"));
                } else {
                    presenter.showLoadError("请求出错，请重新获取！", !lastId.equals("0"));
                }
            }

            @Override
            public void onSuccess(List<NewsBean> newsBeans) {
                if (newsBeans != null && newsBeans.size() > 0) {
                    // state comes from lastId, so a request made with "0" is always handled as a
                    // refresh.
                    presenter.showNewsList(newsBeans, !lastId.equals("0"));
                } else {
                    presenter.showLoadError("暂无任何内容！", !lastId.equals("0"));
                }
            }
        });
    }


}
