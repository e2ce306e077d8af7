/*
 * Requests a menu's sections with a GET to menuSecListUrl, sending the tag name, site id, menu id,
 * section type and a fixed menuType of "1". A non-empty list goes to presenter.showSections. A
 * null or empty list, or an API error with code 202, becomes result code 2, which shows the
 * default tabs. Any other error becomes code 1, which shows the error view.
 */
package com.elledor.webtv.module_news.luckydraw;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.SectionBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class LuckDrawModel implements LuckDrawContract.LuckDrawModel {
    private LuckDrawPresenter presenter;

    public LuckDrawModel(LuckDrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestSections(String menuId, String type) {
        EasyHttp.get(NewsUrl.menuSecListUrl)
                .params("tagName",CommonUtils.getInstance().getTagName())
                .params("siteId",CommonUtils.getInstance().getSiteId() + "")
                .params("menuId",menuId)
                .params("menuSecType",type)
                .params("menuType","1")
                .execute(new SimpleCallBack<List<SectionBean>>() {
                    @Override
                    public void onSuccess(List<SectionBean> data) {
                        // A null list and an empty list are handled the same way, as "no content".
                        if (data != null && data.size() > 0) {
                            presenter.showSections(data);
                        } else {
                            presenter.onModelResult(2, "暂无任何内容！");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Code 202 counts as "no content", not as a failure, so the user still
                        // gets the default home tab.
                        if (e.getCode() == 202) {
                            presenter.onModelResult(2, "暂无任何内容！");
                        } else {
                            presenter.onModelResult(1, "解析出错，数据加载失败！");
                        }
                    }
                });
    }

}
