/*
 * Sends the like, unlike and delete-post actions of a circle item as DESede-encrypted POST
 * requests and reports the outcomes back to an ItemViewPresenter. Each method formats the current
 * time and uses that one value both as the URL timestamp query and inside the encryption key. It
 * then encrypts a form-style parameter string and posts it through EasyHttp. The callback parses
 * the reply with Gson and, on ApiResult.CODE_OK, calls the matching presenter method, while
 * network errors become a presenter message. The presenter passed to the constructor is the only
 * receiver of results.
 */
package com.elledor.webtv.module_circle.utils.itemview;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.module_circle.common.CircleUrl;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ItemViewModel implements ItemViewContract.ItemModel {
    private ItemViewPresenter presenter;
    /**
     * Read once from CommonUtils in the constructor and reused in all three request bodies, so a
     * username change after construction is not seen by this model.
     */
    public String username;

    public ItemViewModel(ItemViewPresenter presenter){
        this.presenter = presenter;
        this.username = CommonUtils.getInstance().getUsername();
    }

    @Override
    public void loveTopic(String id, final CircleHomeBean list) {
        Date date = new Date();
        // The pattern yields 17 digits: 4 for the year, 2 each for month, day, hour, minute and
        // second, and 3 for milliseconds. A new SimpleDateFormat is built per call because one
        // instance is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String loginTime = formatter.format(date);

        // The key wraps the timestamp in fixed text, giving 2 + 17 + 5 = 24 characters. loginTime
        // must be the same value that is sent in the query on the next line, so both come from one
        // format call.
        String tokenName = "Z5" + loginTime + "I2863";

        PostRequest isLogin = EasyHttp.post(CircleUrl.BASE_URL+"?timestamp=" + loginTime);
        // Parameters are joined as key=value pairs with & and are not URL-escaped. The whole
        // string is encrypted with tokenName before upload.
        String string = DESedeUtil.encrypt(tokenName, "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=loveTopic&username=" + username + "&topicId=" + id);
        // The same tokenName is handed to EasyHttp as the encrypt key. Results reach the presenter
        // only through this callback.
        isLogin.upString(string).encrypt(true).encryptKey(tokenName).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String baen) {
                Gson gson = new Gson();
                ApiResult<Object> result = gson.fromJson(baen, ApiResult.class);
                // Any code other than CODE_OK is dropped without a message, and the presenter is
                // not called.
                if (result.getCode() == ApiResult.CODE_OK) {
                    presenter.onLove(list);
                }
            }

            @Override
            public void onError(ApiException e) {
                presenter.showMessage("网络异常，点赞失败！");
            }
        });
    }

    @Override
    public void cancelLove(String id, final CircleHomeBean list) {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String loginTime = formatter.format(date);

        String tokenName = "Z5" + loginTime + "I2863";

        PostRequest isLogin = EasyHttp.post(CircleUrl.BASE_URL+"?timestamp=" + loginTime);
        // Same request flow as loveTopic, differing only in the method value and the presenter
        // callback on success.
        String string = DESedeUtil.encrypt(tokenName, "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=cancleLove&username=" + username + "&topicId=" + id);
        isLogin.upString(string).encrypt(true).encryptKey(tokenName).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String baen) {
                Gson gson = new Gson();
                ApiResult<Object> result = gson.fromJson(baen, ApiResult.class);
                if (result.getCode() == ApiResult.CODE_OK) {
                    presenter.onCancelLove(list);
                }
            }

            @Override
            public void onError(ApiException e) {
                presenter.showMessage("网络异常，取消点赞失败！");
            }
        });
    }

    @Override
    public void deletePost(String postId, final List<CircleHomeBean.PostList> list, final CommonAdapter adapter) {
        // 时间格式：yyyyMMddHHmmssSSS
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String loginTime = formatter.format(date);

        // 令牌
        String tokenName = "Z5" + loginTime + "I2863";

        PostRequest isLogin = EasyHttp.post(CircleUrl.BASE_URL + "?timestamp=" + loginTime);
        // Targets the post with a postId parameter instead of topicId.
        String string = DESedeUtil.encrypt(tokenName, "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=deletePost&username=" + username + "&postId=" + postId);
        isLogin.upString(string).encrypt(true).encryptKey(tokenName).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String baen) {
                Gson gson = new Gson();
                ApiResult<Object> result = gson.fromJson(baen, ApiResult.class);
                if (result.getCode() == ApiResult.CODE_OK) {
                    // On success the post is removed from the local list instead of reloading it.
                    // postId must be a decimal int string, since Integer.parseInt throws
                    // NumberFormatException otherwise.
                    for (int i=0;i<list.size();i++){
                        if (list.get(i).getId()==Integer.parseInt(postId)){
                            list.remove(i);
                        }
                    }
                    // The same list instance is passed on, so the view refreshes the adapter that
                    // already shows it.
                    presenter.refreshList(list, adapter);
                } else {
                    // Unlike the like methods, a non-OK code here produces a message saying the
                    // item may already be deleted.
                    presenter.showMessage("评论或已删除，请刷新后重试！");
                }
            }

            @Override
            public void onError(ApiException e) {
                presenter.showMessage("网络异常，删除失败！");
            }
        });
    }
}
