/*
 * Requests the list of sections for a menu and reports to the presenter given at construction. It
 * sends the menu id and type together with the site id and tag name taken from CommonUtils.
 */
package com.elledor.webtv.module_news.news.information.info;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.SectionBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class InformationModel implements InformationContract.InformationModel {
    private InformationPresenter presenter;

    public InformationModel(InformationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadSections(String id, String type) {
        EasyHttp.get(NewsUrl.menuSecListUrl)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("menuId", id)
                .params("menuType", type)
                .execute(new SimpleCallBack<List<SectionBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 is reported as status 2, the empty state; any other error code
                        // is reported as status 1, the error state.
                        if (e.getCode() == 202) {
                            presenter.showMessage(2, "暂无任何内容！");
                        } else {
                            presenter.showMessage(1, "解析出错，数据加载失败！");
                        }
                    }

                    @Override
                    public void onSuccess(List<SectionBean> sectionBeans) {

                        // Only a non-empty list reaches showSections; null or empty becomes the
                        // empty state. This is what lets the activity assume there is at least one
                        // tab.
                        if (sectionBeans != null && sectionBeans.size() > 0) {
                            presenter.showSections(sectionBeans);
                        } else {
                            presenter.showMessage(2, "暂无任何内容！");
                        }
                    }
                });
    }
}
