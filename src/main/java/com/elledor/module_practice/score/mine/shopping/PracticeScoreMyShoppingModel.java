/*
 * Requests one page of a volunteer's goods list with an HTTP GET and reports it to the presenter.
 * Each outcome is marked as load-more unless the page string is exactly "1". A 202 code and an
 * empty or null list both become the no-more-content message; other errors become a generic retry
 * message.
 */
package com.elledor.module_practice.score.mine.shopping;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.entity.civilized.PracticeScoreMyShoppingBean;

import java.util.List;

public class PracticeScoreMyShoppingModel implements PracticeScoreMyShoppingContract.PracticeScoreMyShoppingModel {

    private PracticeScoreMyShoppingPresenter presenter;

    public PracticeScoreMyShoppingModel(PracticeScoreMyShoppingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadItems(String volId, String page) {
        EasyHttp.get(PracticeUrl.PRACTICE_GOODS_EXC_LIST)
                .params("volId", volId)
                .params("page", page)
                .execute(new SimpleCallBack<List<PracticeScoreMyShoppingBean>>() {

                    @Override
                    public void onError(ApiException e) {
                        // For example, page "1" gives isLoadMore false, so an empty first page
                        // fills the view's error mask, while page "3" gives true, so the same
                        // message appears only as a toast.
                        if(e.getCode() == 202){
                            presenter.showError("暂无更多内容", !page.equals("1"));
                        }else{
                            presenter.showError("获取失败，请稍后再试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeScoreMyShoppingBean> result) {
                        if(result != null && result.size() > 0){
                            presenter.showItems(result, !page.equals("1"));
                        }else{
                            presenter.showError("暂无更多内容", !page.equals("1"));
                        }
                    }
                });
    }
}
