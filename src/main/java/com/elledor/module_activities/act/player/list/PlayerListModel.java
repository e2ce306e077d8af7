/*
 * Sends the network requests for a voting activity's player list and hands every outcome to the
 * presenter given at construction. Three GET requests load players by page, after a player id, or
 * by search text. Their results go to showPlayersWithKeyword or showPlayers, and their failures go
 * to showStatusMessage with code 1 or 3. requestVote posts an encrypted single vote and maps the
 * server's result code to either refreshPlayers or a code-2 status message.
 */
package com.elledor.module_activities.act.player.list;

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
import java.util.List;

public class PlayerListModel implements PlayerListContract.PlayerListModel{
    /**
     * Receives every result and error from this model. The presenter then chooses which view
     * method to call.
     */
    private final PlayerListContract.PlayerListPresenter presenter;
    public PlayerListModel(PlayerListContract.PlayerListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestVote(int actId, String userName, Integer playerId) {

        // The pattern yields a 17-digit string (4+2+2+2+2+2+3 digits down to milliseconds).
        // Because the key includes it, the key differs on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = format.format(new Date());
        // the request key is built around the timestamp that is also sent in the url
        String key = "YOUR_KEY_PREFIX" + timestamp + "YOUR_KEY_SUFFIX";

        // This is a form-style body with number fixed at 1, so each call casts one vote for one
        // player.
        String content = "actId=" + actId + "&userName=" + userName +
                "&playerId=" + playerId + "&number=1";

        // The body is DESede-encrypted with the key before upload, and the same key is also handed
        // to EasyHttp through secretKey with encrypt(true).
        EasyHttp.post(ActUrl.addVoteEncryptUrl + "?timestamp=" + timestamp)
                .upString(DESedeUtil.encrypt(key,content))
                .encrypt(true)
                .secretKey(key)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The reply arrives as a raw string and is parsed here so its code can be
                        // read. Code 200 leads to refreshPlayers, which reports vote success to
                        // the view.
                        ApiResult apiResult = new Gson().fromJson(s,ApiResult.class);
                        switch (apiResult.getCode()){
                            case 200:
                                presenter.refreshPlayers();
                                break;
                            //对同一选手只能投一票
                            case 216:
                            // Codes 215 and 216 share one message. Code 208 and any unlisted code
                            // show the server's own message. Every failure uses status 2, which
                            // the presenter routes to onVoteFailure.
                            case 215:
                                presenter.showStatusMessage(2,"对同一选手只能投一票");
                                break;
                            case 206:
                                presenter.showStatusMessage(2,"您已用完今日票数");
                                break;
                            case 207:
                                presenter.showStatusMessage(2,"本次活动您的票数已用完");
                                break;
                            case 208:
                                presenter.showStatusMessage(2,apiResult.getMessage());
                                break;
                            default:
                                presenter.showStatusMessage(2,apiResult.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Any transport error shows the same fixed no-network message, whatever
                        // its cause.
                        presenter.showStatusMessage(2,"无网络连接，请检查您的网络...");
                    }
                });
    }

    @Override
    public void requestPlayersAfterId(String actId, String playerId, String type) {

        EasyHttp.get(ActUrl.playerListUrl)
                .params("actId", actId)
                .params("playerId", playerId)
                .params("type", type)
                .execute(new SimpleCallBack<List<PlayerVOBean>>() {
                    @Override
                    public void onSuccess(List<PlayerVOBean> playerVOBeans) {
                        // The playerId doubles as the keyword, so on an empty list the presenter
                        // compares the player id with "1".
                        presenter.showPlayersWithKeyword(playerVOBeans, playerId);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Status 1 sends the app's error_str text to the view's onError. The text
                        // is read through ContextUtilts, which must already hold a context.
                        presenter.showStatusMessage(1, ContextUtilts.getInstance().getContext().getString(R.string.error_str));
                    }
                });
    }

    @Override
    public void requestSearch(String actId, String text) {

        EasyHttp.get(ActUrl.playerSearchUrl)
                .params("actId", actId)
                .params("text", text)
                .execute(new SimpleCallBack<List<PlayerVOBean>>() {
                    @Override
                    public void onSuccess(List<PlayerVOBean> playerVOBeans) {
                        // Search results go to showPlayers, which treats an empty list as a search
                        // miss rather than as the end of the list.
                        presenter.showPlayers(playerVOBeans);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Search failures use status 3, which leads to the view's showError.
                        presenter.showStatusMessage(3, ContextUtilts.getInstance().getContext().getString(R.string.error_str));
                    }
                });
    }

    @Override
    public void requestPlayers(String actId,String page, String type) {

        EasyHttp.get(ActUrl.listByVoteUrl)
                .params("actId", actId)
                .params("page", page)
                .params("type", type)
                .execute(new SimpleCallBack<List<PlayerVOBean>>() {
                    @Override
                    public void onSuccess(List<PlayerVOBean> playerVOBeans) {
                        // The page acts as the keyword. An empty page "1" means the activity has
                        // no players, while an empty later page means there are no more.
                        presenter.showPlayersWithKeyword(playerVOBeans, page);
                    }

                    @Override
                    public void onError(ApiException e) {
                        presenter.showStatusMessage(1, ContextUtilts.getInstance().getContext().getString(R.string.error_str));
                    }
                });
    }

}
