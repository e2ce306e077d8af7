/*
 * Fetches the current user's own posts from the server and reports the outcome to the presenter,
 * either as a list or as a numbered page state. The request carries the user name, site id,
 * brokeId and a privacy flag. Both callback branches choose their result by whether brokeId is
 * "0", which is treated as a first load; any other value is treated as loading more.
 */
package com.elledor.webtv.module_broke.scoop.mine;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.module_broke.common.BrokeUrl;

import java.util.List;

public class ScoopMineModel implements ScoopMineContract.ScoopMineModel{

    private ScoopMinePresenter presenter;

    public ScoopMineModel(ScoopMinePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void saveQuestion(final String brokeId, String isPrivate) {
        String username = CommonUtils.getInstance().getUserName();
        GetRequest getRequest = EasyHttp.get(BrokeUrl.BROKE_USER_LIST_URL);
        getRequest.params("username", username)
                .params("brokeId", brokeId)
                .params("siteId", ""+CommonUtils.getInstance().getSiteId())
                .params("isPrivate",isPrivate);
        getRequest.execute(new SimpleCallBack<List<ScoopListBean>>() {
            @Override
            public void onError(ApiException e) {
                // Error code 202 is handled like an empty result, giving type 2 on a first load or
                // type 3 when loading more. Any other error maps to type 4 or type 5.
                if(e.getCode() == 202){
                    if("0".equals(brokeId)){
                        presenter.loadScoopPage(2, "您还没有发布任何内容！");
                    }else{
                        presenter.loadScoopPage(3, "no more");
                    }
                }else {
                    if("0".equals(brokeId)){
                        presenter.loadScoopPage(4, "解析出错，加载失败！");
                    }else{
                        presenter.loadScoopPage(5, "解析出错，加载失败！");
                    }
                }
            }

            @Override
            public void onSuccess(List<ScoopListBean> eduNewsList) {
                // A null or empty list falls through to the same empty-state types as error 202.
                // So the view's showScoopList is only reached from here with at least one item.
                if(eduNewsList != null && eduNewsList.size() > 0){
                    if("0".equals(brokeId)){
                        // The isLoadMore flag is false only when brokeId is "0", and true for any
                        // other brokeId.
                        presenter.loadScoopList(eduNewsList, false);
                    }else{
                        presenter.loadScoopList(eduNewsList, true);
                    }
                }else{
                    if("0".equals(brokeId)){
                        presenter.loadScoopPage(2, "您还没有发布任何内容！");
                    }else{
                        presenter.loadScoopPage(3, "no more");
                    }
                }
            }
        });

    }


}
