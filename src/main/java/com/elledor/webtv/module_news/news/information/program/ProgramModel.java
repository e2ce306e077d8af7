/*
 * Fetches program data for a catalog or a menu over HTTP GET and reports each outcome to the
 * ProgramPresenter given at construction. Both requests send the tag name and site id from the
 * CommonUtils singleton along with their own keys. Results reach the caller only through presenter
 * callbacks, never as return values.
 */
package com.elledor.webtv.module_news.news.information.program;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.SectionBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class ProgramModel implements ProgramContract.ProgramModel {

    private ProgramPresenter presenter;

    public ProgramModel(ProgramPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Queries showNewsUrl by catalogID and passes a non-empty NewsBean list to presenter.showNews;
     * any error or empty reply calls hideNews instead, so the view never receives an empty list.
     */
    @Override
    public void loadSections(String catalogId) {

        EasyHttp.get(NewsUrl.showNewsUrl)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("catalogID", catalogId)
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.hideNews();
                    }

                    @Override
                    public void onSuccess(List<NewsBean> list) {
                        if (list != null && list.size() > 0) {
                            presenter.showNews(list);
                        } else {
                            presenter.hideNews();
                        }
                    }
                });
    }

    @Override
    public void loadNews(String menuId, String menuType) {
        EasyHttp.get(NewsUrl.menuSecListUrl)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("menuId", menuId)
                .params("menuType", menuType)
                .execute(new SimpleCallBack<List<SectionBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is reported as the empty state (status 2) and every other error
                        // as a load failure (status 1); ProgramPresenter maps 2 to showEmpty and 1
                        // to showLoadFailed.
                        if (e.getCode() == 202) {
                            presenter.showStatus(2, "暂无任何内容！");
                        } else {
                            presenter.showStatus(1, "解析出错，加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<SectionBean> list) {
                        // A null or zero-length list also ends in status 2, so an empty menu looks
                        // the same to the view as a 202 reply.
                        if (list != null && list.size() > 0) {
                            presenter.showSections(list);
                        } else {
                            presenter.showStatus(2, "暂无任何内容！");
                        }
                    }
                });
    }
}
