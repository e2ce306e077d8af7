/*
 * Posts one encrypted request that votes for several players and reports the outcome to the
 * presenter as either a result string or an error message. The body carries the activity id, the
 * user, the site id from CommonUtils, and the playVote array.
 */
package com.elledor.module_activities.act.player.newlist;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.elledor.module_activities.common.ActUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActNewVoteModel implements ActNewVoteContract.ActNewVoteModel{

    /**
     * Receives the result or the error of each submission.
     */
    private ActNewVotePresenter presenter;

    public ActNewVoteModel(ActNewVotePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void submitVote(String actId, String userName, JsonArray playVote) {

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // A fresh 17-digit timestamp, precise to the millisecond, is made on each call, so the key
        // changes with every request.
        String timestamp = format.format(new Date());
        // the request key is built around the timestamp that is also sent in the url
        String key = "YOUR_KEY_PREFIX" + timestamp + "YOUR_KEY_SUFFIX";

        String content = "actId=" + actId + "&userName=" + userName +
                "&siteId=" + CommonUtils.getInstance().getSiteId() + "&playVote=" + playVote;

        EasyHttp.post(ActUrl.extraAddVoteUrl + "?timestamp=" + timestamp)
                .upString(DESedeUtil.encrypt(key,content))
                .encrypt(true)
                .secretKey(key)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ApiResult apiResult = new Gson().fromJson(s,ApiResult.class);
                        switch (apiResult.getCode()){
                            case 200:
                            // Codes 200 and 224 both report the literal "no_coin" instead of any
                            // data from the server.
                            case 224:
                                presenter.showVoteResult("no_coin");
                                break;
                            //对同一选手只能投一票
                            case 216:
                            case 215:
                                presenter.showError("对同一选手只能投一票");
                                break;
                            case 206:
                                presenter.showError("您已用完今日票数");
                                break;
                            case 207:
                                presenter.showError("本次活动您的票数已用完");
                                break;
                            case 223:
                                // Starts at "0" so that a cast failure still reports a value. If
                                // data is not a String, the cast throws, the exception is
                                // swallowed, and "0" is shown. If data is null, the result is
                                // null.
                                String resultStr = "0";
                                try {
                                    resultStr = (String) apiResult.getData();
                                }catch (Exception e){}
                                presenter.showVoteResult(resultStr);
                                break;
                            default:
                                // Unlisted codes show the server's message, and transport errors
                                // get a fixed no-network text.
                                presenter.showError(apiResult.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        presenter.showError("无网络连接，请检查您的网络...");
                    }
                });
    }
}
