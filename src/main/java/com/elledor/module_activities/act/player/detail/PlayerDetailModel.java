/*
 * Sends the vote and player-detail network requests and turns each response into a presenter
 * callback. vote encrypts its form body with a key built from the current time, then maps the
 * server's result code to either success or a message. fetchPlayerDetail passes the parsed player
 * object straight on. All results come back asynchronously through the presenter given at
 * construction.
 */
package com.elledor.module_activities.act.player.detail;

import com.google.gson.Gson;
import com.elledor.module_activities.R;
import com.elledor.module_activities.common.ActUrl;
import com.elledor.webtv.basiclib.utils.ContextUtilts;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.entity.act.PlayerVOBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayerDetailModel implements PlayerDetailContract.PlayerDetailModel {
    private final PlayerDetailContract.PlayerDetailPresenter presenter;

    public PlayerDetailModel(PlayerDetailContract.PlayerDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void vote(Integer actId, String userName, Integer playerId) {
        // The 17-digit pattern runs from the year down to milliseconds and gives one timestamp
        // string, which is used both in the query parameter and inside the key.
        SimpleDateFormat encodeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String date = encodeFormat.format(new Date());
        String secretKey = "XX" + date + "XXXXX";
        // The plaintext is a form-style string with number fixed at 1, and string concatenation
        // writes a null argument as the text null. It is DESede-encrypted with the same key that
        // is also set on the request.
        EasyHttp.post(ActUrl.addVoteEncryptUrl + "?timestamp=" + date)
                .upString(DESedeUtil.encrypt(secretKey, "actId=" + actId + "&userName=" + userName + "&playerId=" + playerId + "&number=1")).setEncrypt(true).setEncryptKey(secretKey).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Every transport failure is reported as the fixed no-network message, whatever
                // its cause.
                PlayerDetailModel.this.presenter.showMessage(2,"无网络连接，请检查您的网络...");
            }

            @Override
            public void onSuccess(String s) {
                // The raw string is parsed here so the result code can be read before choosing
                // what to show.
                ApiResult apiResult = new Gson().fromJson(s, ApiResult.class);
                // Every branch except 200 ends in showMessage with type 2. Code 208 and unknown
                // codes show the server's own text, and 215 and 216 share one text.
                switch (apiResult.getCode()) {
                    case 200://投票成功
                        PlayerDetailModel.this.presenter.onVoteSuccess();
                        break;
                    case 206://用完今日票数
                        PlayerDetailModel.this.presenter.showMessage(2,"您已用完今日票数");
                        break;
                    case 207:
                        PlayerDetailModel.this.presenter.showMessage(2,"本次活动您的票数已用完");
                        break;
                    case 208:
                        PlayerDetailModel.this.presenter.showMessage(2,apiResult.getMessage());
                        break;
                    case 215://对同一选手只能投一票
                    case 216:
                        PlayerDetailModel.this.presenter.showMessage(2,"对同一选手只能投一票");
                        break;
                    default:
                        PlayerDetailModel.this.presenter.showMessage(2,apiResult.getMessage());
                }
            }
        });
    }

    @Override
    public void fetchPlayerDetail(String playerId) {
        EasyHttp.get(ActUrl.playerDetailsUrl)
                .params("playerId", playerId)
                .execute(new SimpleCallBack<PlayerVOBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Type 2 routes this error to the view's showVoteMessage, not onError.
                        PlayerDetailModel.this.presenter.showMessage(2,ContextUtilts.getInstance().getContext().getString(R.string.error_str));
                    }

                    @Override
                    public void onSuccess(PlayerVOBean playerVOBean) {
                        PlayerDetailModel.this.presenter.showPlayerDetail(playerVOBean);
                    }
                });
    }
}
