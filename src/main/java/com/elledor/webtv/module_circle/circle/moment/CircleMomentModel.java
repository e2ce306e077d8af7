/*
 * Talks to the circle server for the moment feed: it loads pages of posts, creates comments or
 * replies, and asks the injected points service for a coin reward on refresh. Every results path
 * ends in a call on the presenter given at construction. Each server request follows the same
 * recipe. A millisecond timestamp goes into the query string and also sits between a fixed prefix
 * and suffix to form a per-request key. The form-style parameter string is encrypted with
 * DESedeUtil under that key, and EasyHttp is given the same key. A lastTopicId of "0" marks the
 * first page.
 */
package com.elledor.webtv.module_circle.circle.moment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleCommentBean;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.service.IntergralService;
import com.elledor.webtv.module_circle.common.CircleUrl;
import com.elledor.webtv.module_circle.common.CircleUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CircleMomentModel implements CircleMomentContract.CircleMomentModel {
    /**
     * Filled by ARouter by path during the constructor; refresh dereferences it with no null
     * check.
     */
    @Autowired(name = "/intergral/service")
    public IntergralService intergralService;
    private CircleMomentPresenter presenter;

    public CircleMomentModel(CircleMomentPresenter presenter) {
        this.presenter = presenter;
        // Injection runs after the presenter is stored, so the field is ready once construction
        // returns.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void loadPosts(final String topicId, final String lastTopicId) {
        // Formats as 17 digits (year down to milliseconds), so keys differ between requests made
        // in different milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date curDate = new Date(System.currentTimeMillis());
        String timestamp = formatter.format(curDate);
        String key = "Z5" + timestamp + "I2863";
        String url = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        String username = CommonUtils.getInstance().getUserName();
        // Plain key=value pairs joined by '&' are encrypted as a single string; method=homePage
        // names the server operation.
        String params = DESedeUtil.encrypt(key, "siteId=" + CommonUtils.getInstance().getSiteId()+"&method=homePage&username=" + username + "&lastTopicId=" + lastTopicId);

        EasyHttp.post(url)
                .upString(params)
                .encrypt(true).secretKey(key).execute(new SimpleCallBack<List<CircleHomeBean>>() {
            @Override
            public void onError(ApiException e) {
                // Failure status is 4 on the first page and 5 on later pages; the text comes from
                // mapping the error code through CircleUtils.
                if("0".equals(lastTopicId)){
                    presenter.dispatchError(4, CircleUtils.getErrorMessage(e.getCode()));
                }else {
                    presenter.dispatchError(5, CircleUtils.getErrorMessage(e.getCode()));
                }
            }

            @Override
            public void onSuccess(List<CircleHomeBean> circleHomeBeans) {
                // The boolean passed to showPosts is false for a first page and true for later
                // pages.
                if (circleHomeBeans != null && circleHomeBeans.size() > 0){
                    if("0".equals(lastTopicId)){
                        presenter.showPosts(circleHomeBeans,false);
                    }else {
                        presenter.showPosts(circleHomeBeans,true);
                    }
                }else {
                    // A null or empty result is not an error from the network. On the first page
                    // it becomes status 2 with a fixed empty-content message, and later it becomes
                    // status 3 with "no more".
                    if("0".equals(lastTopicId)){
                        presenter.dispatchError(2, "暂无任何内容！");
                    }else {
                        presenter.dispatchError(3, "no more");
                    }
                }
            }
        });


    }

    @Override
    public void postComment(final String topicId, final String content, final String reply) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date curDate = new Date(System.currentTimeMillis());
        String timestamp = formatter.format(curDate);
        String key = "Z5" + timestamp + "I2863";
        String url = CircleUrl.BASE_URL + "?timestamp=" + timestamp;
        String username = CommonUtils.getInstance().getUserName();
        String params = DESedeUtil.encrypt(key, "siteId=" + CommonUtils.getInstance().getSiteId()+ "&method=createPost&username=" + username + "&topicId=" + topicId + "&content=" + content + "&reply=" + reply);

        EasyHttp.post(url)
                .upString(params)
                .encrypt(true).secretKey(key).execute(new SimpleCallBack<CircleCommentBean>() {
            @Override
            public void onError(ApiException e) {
                // Code 155 gets a fixed speech-restriction message; all other codes use the shared
                // mapping.
                if (e.getCode() == 155){
                    presenter.onCommentFailed("您已经被管理员限制言论！");
                }else {
                    presenter.onCommentFailed(CircleUtils.getErrorMessage(e.getCode()));
                }
            }

            @Override
            public void onSuccess(CircleCommentBean circleCommentBean) {
                // The last argument is 1 when a reply was sent and 0 for a plain comment, so the
                // presenter can tell them apart.
                if (StringUtils.isNotEmpty(reply)){
                    presenter.onCommentSuccess(circleCommentBean.getPostId(), "评论成功！",1);
                }else {
                    presenter.onCommentSuccess(circleCommentBean.getPostId(), "评论成功！",0);
                }
            }
        });
    }

    @Override
    public void refresh() {
        intergralService.gainCoin("7", "gainCoin", new IntergralService.GainCoinCallBack() {
            @Override
            public void onFailure(String message) {
                presenter.showTip(message);
            }

            @Override
            public void onSuccess(CoinBean bean) {
                presenter.onCoinReward(bean);
            }
        });
    }
}
