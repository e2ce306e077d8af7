/*
 * Loads a tele-vote list and works out whether voting is open. loadVotes resets the shared vote
 * state, checks login, and asks the model to load with the user name or "0". The model reports
 * back through onDataLoaded or onError, and both forward to the view unless onDestroy has cleared
 * it. voteState is public and static, so one value is shared by every presenter and can be read by
 * other classes.
 */
package com.elledor.module_activities.act.live;

import android.app.Activity;

import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.act.TeleVoteBean;
import com.elledor.webtv.commonlib.service.UserService;

import java.text.SimpleDateFormat;

public class TeleVotePresenter implements TeleVoteContract.TeleVotePresenter {

    private TeleVoteContract.TeleVoteView view;
    private TeleVoteContract.TeleVoteModel model;

    /**
     * loadVotes sets this when the login check fails or reports no login. In that state
     * onDataLoaded keeps it and skips the time check.
     */
    public final static int STATE_LOGGED_IN = 1; // 未登录
    public final static int STATE_ONGOING = 2; // 进行中
    public final static int STATE_NOT_STARTED = 3;  // 未开始
    public final static int STATE_ENDED = 4; // 已结束

    /**
     * -1 means not yet decided. It stays -1 when a load fails or returns no entries.
     */
    public static int voteState = -1;

    public TeleVotePresenter(TeleVoteContract.TeleVoteView view) {
        this.view = view;
        model = new TeleVoteModel(this);
    }

    @Override
    public void onError(String msg) {
        if (view != null) {
            view.showError(msg);
        }
    }

    @Override
    public void onDataLoaded(TeleVoteBean teleVoteBean) {
        if (view != null) {
            // A null or empty entry list shows a message instead of the list, and the vote state
            // is left unchanged.
            if (teleVoteBean.getEntityList() == null || teleVoteBean.getEntityList().isEmpty()) {
                view.showError("暂无内容");
            } else {
                if (voteState != STATE_LOGGED_IN) {
                    // 根据活动起止时间判断投票状态
                    SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        // Both times are parsed with the default time zone. A start one hour after
                        // now gives STATE_NOT_STARTED. A current time exactly equal to start or
                        // end falls to STATE_ONGOING.
                        long start = dff.parse(teleVoteBean.getSurveyAct().getStartTime()).getTime();
                        long end = dff.parse(teleVoteBean.getSurveyAct().getEndTime()).getTime();
                        long currentTime = System.currentTimeMillis();

                        if (currentTime < start) {
                            voteState = STATE_NOT_STARTED;
                        } else if (currentTime > end) {
                            voteState = STATE_ENDED;
                        } else {
                            voteState = STATE_ONGOING;
                        }
                    } catch (Exception e) {
                        // Any failure here falls back to not started, including a malformed time
                        // string or a missing survey object.
                        voteState = STATE_NOT_STARTED;
                        e.printStackTrace();
                    }
                }

                view.showVoteList(teleVoteBean);
            }
        }
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void loadVotes(Activity activity, String actId, String linkId) {
        // Reset first so that a not-logged-in state from an earlier load does not skip the time
        // check this time.
        voteState = -1;
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onFailure(String message) {
                voteState = STATE_LOGGED_IN;
                // "0" is sent as the voter when the login check itself fails.
                model.loadTeleVote(actId, linkId, "0");
            }

            @Override
            public void onLoginState(boolean isLogin) {
                if (isLogin) {
                    model.loadTeleVote(actId, linkId, CommonUtils.getInstance().getUserName());
                } else {
                    voteState = STATE_LOGGED_IN;
                    model.loadTeleVote(actId, linkId, "0");
                }
            }
        });
    }
}
