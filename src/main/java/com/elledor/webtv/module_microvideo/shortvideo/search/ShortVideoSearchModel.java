/*
 * Runs the two search-screen requests, theme list and keyword search, and turns each response into
 * one presenter call. Errors from both go to showError with a prefixed text. Themes are passed on
 * unchecked, while search results are tested for content by search type before the code chooses
 * between showSearchResult and showEmpty.
 */
package com.elledor.webtv.module_microvideo.shortvideo.search;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoSearchBean;
import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoThemeBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

import java.util.List;

public class ShortVideoSearchModel implements ShortVideoSearchContract.ShortVideoSearchModel{
    private ShortVideoSearchPresenter presenter;

    public ShortVideoSearchModel(ShortVideoSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadThemes(final String themeActId) {
        EasyHttp.get(VideoUrl.THEME_LIST)
                .params("actId",themeActId)
                .execute(new SimpleCallBack<List<ShortVideoThemeBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // The message is the exception's toString after the sv_error: prefix, in
                        // the same form as search errors.
                        presenter.showError("sv_error:"+e.toString());
                    }

                    @Override
                    public void onSuccess(List<ShortVideoThemeBean> shortVideoThemeBeans) {
                        // Passed on as received, with no null or empty check, unlike search
                        // results.
                        presenter.showThemes(shortVideoThemeBeans);
                    }
                });
    }

    @Override
    public void searchVideos(String searchActId, String searchKey,final String searchType) {
        EasyHttp.get(VideoUrl.SEARCH)
        .params("actId",searchActId)
        .params("key",searchKey)
        .params("type",searchType)
        .execute(new SimpleCallBack<ShortVideoSearchBean>() {
            @Override
            public void onError(ApiException e) {
                presenter.showError("sv_error:"+e.toString());
            }

            @Override
            public void onSuccess(ShortVideoSearchBean shortVideoSearchBean) {
                // searchType must not be null, because a switch on a null String throws; a value
                // other than all, works or tag matches no case and makes no presenter call.
                switch (searchType){
                    case "all":
                        // && binds tighter than ||, so this means works non-empty or tags
                        // non-empty; for example, zero works and three tags still shows the
                        // result.
                        if(shortVideoSearchBean.getWorks()!=null && shortVideoSearchBean.getWorks().size()>0 || shortVideoSearchBean.getTags()!=null && shortVideoSearchBean.getTags().size()>0){
                            presenter.showSearchResult(shortVideoSearchBean);
                        }else {
                            presenter.showEmpty("暂无任何相关内容！");
                        }
                        break;
                    case "works":
                        // Only the works list counts here, even if tags are present.
                        if(shortVideoSearchBean.getWorks()!=null && shortVideoSearchBean.getWorks().size()>0 ){
                            presenter.showSearchResult(shortVideoSearchBean);
                        }else {
                            presenter.showEmpty("暂无任何相关内容！");
                        }
                        break;
                    case "tag":
                        // Only the tag list counts, and the type must be exactly tag.
                        if(shortVideoSearchBean.getTags()!=null && shortVideoSearchBean.getTags().size()>0 ){
                            presenter.showSearchResult(shortVideoSearchBean);
                        }else {
                            presenter.showEmpty("暂无任何相关内容！");
                        }
                        break;
                }

            }
        });
    }
}
