/*
 * Sends the picture-news HTTP requests and turns each outcome into one presenter callback. Every
 * request carries the tag name and site id from the CommonUtils singleton, and the load, collect
 * and cancel requests also send the user name. Results arrive asynchronously through
 * SimpleCallBack, so the presenter methods run whenever each response returns, not in the order
 * the calls were made.
 */
package com.elledor.webtv.module_news.news.picturenews;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.PictureBean;
import com.elledor.webtv.module_news.common.NewsUrl;

public class PictureNewsModel implements PictureNewsContract.PictureNewsModel {

    /**
     * Set once in the constructor; every callback reports through it.
     */
    private PictureNewsPresenter presenter;

    public PictureNewsModel(PictureNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void countView(String id) {
        // the response is ignored
        EasyHttp.get(NewsUrl.newsCountUrl).params("newsId", id).params("tagName", CommonUtils.getInstance().getTagName()).params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId())).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }

    @Override
    public void loadPicture(String id) {
        String userName=CommonUtils.getInstance().getUserName();
        EasyHttp.get(NewsUrl.imageNewsUrl).params("tagName", CommonUtils.getInstance().getTagName()).params("userName",userName).params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId())).params("newsId", id).execute(new SimpleCallBack<PictureBean>() {
            @Override
            public void onError(ApiException e) {
                // Error code 202 is handled as no content (showMessage code 2, which the presenter
                // shows as empty); any other error is handled as a failure (code 1).
                if(e.getCode()==202){
                    presenter.showMessage(2,"暂无任何内容！");
                }else {
                    presenter.showMessage(1,"解析出错，加载失败！");
                }
            }

            @Override
            public void onSuccess(PictureBean pictureBean) {
                // A null bean, a null content list and a zero-length list all count as empty, so
                // showPictures only ever receives a bean with at least one content item.
                if(pictureBean!=null&&pictureBean.getContent()!=null&&pictureBean.getContent().size()>0){
                    presenter.showPictures(pictureBean);
                }else {
                    presenter.showMessage(2,"暂无任何内容！");
                }
            }
        });
    }

    @Override
    public void cancelCollect(String articleID) {
        // Collect and cancel go to the service URL, with a method parameter selecting the action,
        // rather than to a fixed news URL as loadPicture does.
        String url = CommonUtils.getInstance().getServiceUrl();
        String userName = CommonUtils.getInstance().getUserName();
        EasyHttp.get(url).params("tagName", CommonUtils.getInstance().getTagName()).params("method", "deleteCollectArticle").params("userName", userName).params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId())).params("articleID", articleID).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                presenter.showCancelError("网络异常，请稍后重试!");
            }

            @Override
            public void onSuccess(String s) {
                // Success is a substring match: any body containing SUCCESS counts, and anything
                // else reports a cancel error.
                if(s.contains("SUCCESS")){
                    presenter.showCancelSuccess();
                }else {
                    presenter.showCancelError("取消失败，请稍后重试！");
                }
            }
        });
    }

    @Override
    public void collect(String articleID) {
        String url = CommonUtils.getInstance().getServiceUrl();
        String userName = CommonUtils.getInstance().getUserName();
        // Same request shape as cancelCollect, differing only in the method parameter value.
        EasyHttp.get(url).params("tagName", CommonUtils.getInstance().getTagName()).params("method", "collectArticle").params("userName", userName).params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId())).params("articleID", articleID).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                presenter.showCollectError("网络异常，请稍后重试！");
            }

            @Override
            public void onSuccess(String s) {
                // As in cancelCollect, a body containing SUCCESS counts as collected; a transport
                // error and a non-matching body both end in showCollectError, with different
                // messages.
                if(s.contains("SUCCESS")){
                    presenter.showCollectSuccess("成功收藏");
                }else {
                    presenter.showCollectError("收藏失败，请稍后重试！");
                }
            }
        });
    }
}
