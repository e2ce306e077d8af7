/*
 * Fetches one page of classic programs for a category over HTTP with EasyHttp and reports the
 * outcome to the presenter. Every outcome becomes exactly one showList or showError call. The
 * loadMore flag passed with it is true for any page string other than "1".
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.list;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.microvideo.ClassicProgramBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

import java.util.List;

public class ClassicListModel implements ClassicListContract.ClassicListModel {
    private ClassicListPresenter presenter;

    public ClassicListModel(ClassicListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestList(String cateId, String page) {
        EasyHttp.get(VideoUrl.CLASSIC_PROGRAM_LIST)
                .params("cateId", cateId)
                .params("page", page)
                .execute(new SimpleCallBack<List<ClassicProgramBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // 202: the server has no entries for this category
                        if (e.getCode() == 202) {
                            // The flag comes from the page string, not from which gesture started
                            // the request. Example: page "1" gives false (fresh load) and page "3"
                            // gives true (load-more).
                            presenter.showError("暂无任何服务队！", !page.equals("1"));
                        } else {
                            presenter.showError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<ClassicProgramBean> list) {
                        // A null or empty list is reported with the same no-content message as
                        // code 202, so the view shows an empty state rather than an empty list.
                        if (list != null && list.size() > 0) {
                            presenter.showList(list, !page.equals("1"));
                        } else {
                            presenter.showError("暂无任何服务队！", !page.equals("1"));
                        }
                    }
                });
    }
}
