/*
 * Fetches a study page's section data over HTTP and hands the outcome to PracticeStudyPresenter,
 * which forwards it to the activity. Each method builds a GET request with the site id and tag
 * name from CommonUtils and runs it asynchronously. Its callback then either calls a success
 * method on the presenter or calls showError. An empty or missing result gets the same message as
 * error code 202, so the screen shows one empty-content message for both. Any other error gets a
 * generic retry message.
 */
package com.elledor.module_practice.study;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.SpecialDetailBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

/**
 * @desc : 学习Model
 */
public class PracticeStudyModel implements PracticeStudyContract.PracticeStudyModel {

    /**
     * Receives every result; it is set once, by the constructor, which the presenter calls while
     * building itself.
     */
    private PracticeStudyPresenter presenter;

    public PracticeStudyModel(PracticeStudyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadData(String sections,boolean isSubAct) {

        // type is "0" when isSubAct is true and "1" otherwise; the section list is sent under the
        // key "setions", as it stands.
        GetRequest subSection = EasyHttp.get(PracticeUrl.NEWS_GET_TOPIC_SECTION_LIST).params("siteId"
                , ""+CommonUtils.getInstance().getSiteId())
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("type", isSubAct?"0":"1")
                .params("setions", sections);

        subSection.execute(new SimpleCallBack<List<UnionBean>>() {
            @Override
            public void onError(ApiException e) {
                if (e.getCode() == 202){
                    presenter.showError("暂无任何内容！");
                }else{
                    presenter.showError("获取出错，请稍后再试！");
                }
            }

            @Override
            public void onSuccess(List<UnionBean> unionBeans) {
                if(unionBeans!=null && unionBeans.size()>0){
                    presenter.showUnions(unionBeans);
                }else {
                    presenter.showError("暂无任何内容！");
                }
            }
        });
    }

    @Override
    public void loadUnions(String sections) {

        // Unlike loadData, the sections value goes under the key "sections" and no type is sent.
        GetRequest topicNews = EasyHttp.get(PracticeUrl.NEWS_GET_TOPIC_LIST).params("siteId"
                , ""+CommonUtils.getInstance().getSiteId())
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("sections", sections);
        topicNews.execute(new SimpleCallBack<List<SpecialDetailBean>>() {
            @Override
            public void onError(ApiException e) {
                if (e.getCode() == 202){
                    presenter.showError("暂无任何内容！");
                }else{
                    presenter.showError("获取出错，请稍后再试！");
                }
            }

            @Override
            public void onSuccess(List<SpecialDetailBean> specialDetailBeans) {
                // A list whose first entry has an empty section counts as empty; only the first
                // element is checked.
                if (specialDetailBeans != null && specialDetailBeans.size() > 0 &&
                        StringUtils.isNotEmpty(specialDetailBeans.get(0).getSection())){
                    presenter.showSpecialDetails(specialDetailBeans);
                }else{
                    presenter.showError("暂无任何内容！");
                }
            }
        });
    }

}
