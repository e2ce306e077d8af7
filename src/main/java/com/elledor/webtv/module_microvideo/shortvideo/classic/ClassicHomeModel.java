/*
 * Fetches the classic home data over HTTP for the current site and reports back to the presenter,
 * either with the bean or with a ready-made error message.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.microvideo.ClassicHomeBean;
import com.elledor.webtv.module_microvideo.common.VideoUrl;

public class ClassicHomeModel implements ClassicHomeContract.ClassicHomeModel {

    private ClassicHomePresenter presenter;

    public ClassicHomeModel(ClassicHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getHomeData() {
        // The GET is asynchronous, so results reach the presenter from the callback, not from this
        // method. siteId is sent as text, which is why it is concatenated with an empty string.
        EasyHttp.get(VideoUrl.CLASSIC_HOME)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<ClassicHomeBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 gets the same no-content message as a null bean; any other
                        // failure asks the user to retry.
                        if (e.getCode() == 202)
                            presenter.showError("暂无任何内容！");
                        else
                            presenter.showError("请求出错，请重新获取！");
                    }

                    @Override
                    public void onSuccess(ClassicHomeBean bean) {
                        if (bean != null)
                            presenter.showHomeData(bean);
                        else
                            presenter.showError("暂无任何内容！");
                    }
                });
    }
}
