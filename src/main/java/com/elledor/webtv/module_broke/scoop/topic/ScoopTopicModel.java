/*
 * Loads the posts of one topic from the server and hands the result to the presenter, either as a
 * list or as a numbered message. The username, brokeId, plate id and site id are sent as query
 * parameters. A brokeId of "0" marks a first load and any other value a load-more; this decides
 * both the isLoadMore flag and which code is sent.
 */
package com.elledor.webtv.module_broke.scoop.topic;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.module_broke.common.BrokeUrl;

import java.util.List;

public class ScoopTopicModel implements ScoopTopicContract.ScoopTopicModel {
    private ScoopTopicPresenter presenter;

    public ScoopTopicModel(ScoopTopicPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void loadData(final String username, final String brokeId, String tid) {
        GetRequest getRequest = EasyHttp.get(BrokeUrl.BROKE_LIST_URL);
        getRequest.params("userName", username)
                .params("brokeId",brokeId)
                .params("plateId",tid)
                .params("siteId", ""+CommonUtils.getInstance().getSiteId() );
        getRequest.execute(new SimpleCallBack<List<ScoopListBean>>() {
            @Override
            public void onError(ApiException e) {
                // Code 202 is treated like an empty result, giving code 2 or 3. Other errors
                // become code 4 on a first load or code 5 on a load-more.
                if(e.getCode() == 202){
                    if("0".equals(brokeId)){
                        presenter.showMessage(2, "暂无任何相关内容！");
                    }else{
                        presenter.showMessage(3, "no more");
                    }
                }else {
                    if("0".equals(brokeId)){
                        presenter.showMessage(4, "解析出错，加载失败！");
                    }else{
                        presenter.showMessage(5, "解析出错，加载失败！");
                    }
                }
            }

            @Override
            public void onSuccess(List<ScoopListBean> mList) {

                // Only a non-empty list reaches the presenter's showList. A null or empty list
                // gives the same codes as error 202, for example code 2 when brokeId is "0".
                if(mList != null && mList.size() > 0){
                    if("0".equals(brokeId)){
                        presenter.showList(mList, false);
                    }else{
                        presenter.showList(mList, true);
                    }
                }else{
                    if("0".equals(brokeId)){
                        presenter.showMessage(2, "暂无任何相关内容！");
                    }else{
                        presenter.showMessage(3, "no more");
                    }
                }
            }
        });

    }
}
