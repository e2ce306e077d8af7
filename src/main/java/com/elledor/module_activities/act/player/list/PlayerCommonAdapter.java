/*
 * Binds each player bean to a card in a two-column grid, sizes the cover to its aspect ratio and
 * wires the vote button. A click passes an adapter-wide canVote guard and checks login through
 * CommonUtils. It then asks the presenter either to vote or to show a status message, depending on
 * actStatus and voteStatus. The voted player's id is kept in selectedPlayerId so the fragment can
 * read it with getSelectedId, and the fragment calls resetCanVote after success or failure to
 * allow the next click.
 */
package com.elledor.module_activities.act.player.list;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.elledor.module_activities.R;
import com.elledor.module_activities.common.ActivityConstant;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.act.PlayerVOBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Random;

/**
 * <b>功能描述：</b> 选手列表适配器<br>
 */

public class PlayerCommonAdapter extends CommonAdapter<PlayerVOBean> {
    private Activity activity;
    /**
     * One flag shared by all cards, so only one vote request is in flight at a time; cleared on
     * click and set back by resetCanVote or by the login outcomes below.
     */
    private boolean canVote = true;
    private int actId;
    private PlayerListPresenter presenter;
    /**
     * Shared by all items and overwritten on each vote, so getSelectedId reflects the vote most
     * recently started.
     */
    private Integer selectedPlayerId = 0;
    private int itemWidth;
    private int actStatus;
    private int voteStatus;

    public PlayerCommonAdapter(Activity context, int layoutId, List<PlayerVOBean> data,
                               int actId, PlayerListPresenter presenter, int voteStatus, int actStatus) {
        super(context, layoutId, data);
        this.actId = actId;
        this.activity = context;
        this.voteStatus = voteStatus;
        this.actStatus = actStatus;
        this.presenter = presenter;
        // Each column is half of the screen width minus 20 (units as ScreenUtils.dip2px converts them)
        // of horizontal margin, matching the two-column staggered grid built by the fragment.
        itemWidth = (ScreenUtils.getScreenWidth(context)
                - ScreenUtils.dip2px(context, 20)) / 2;
    }

    /**
     * Scales the cover height so its width fills itemWidth. E.g. a 1080x1920 cover with itemWidth
     * 500 gives mult 2.16 and a height of 888. If either dimension is 0 it uses a random height
     * from 350 to 549, so that card's height can change each time the item is bound.
     */
    private int calcItemHeight(PlayerVOBean item) {

        if (item.getApplyCoverWidth() == 0 || item.getApplyCoverHeight() == 0) {
            Random random = new Random();
            int i = random.nextInt(200) + 350;
            return i;
        }

        float mult = (float) item.getApplyCoverWidth() / itemWidth;

        int height = (int) (item.getApplyCoverHeight() / mult);
        return height;
    }

    @Override
    public void convert(ViewHolder holder, PlayerVOBean item, int position) {
        ImageView playerAvatar = holder.getView(R.id.player_avatar);
        TextView playerName = holder.getView(R.id.player_name);
        TextView playerVotes = holder.getView(R.id.player_votes);
        Button playerVote = holder.getView(R.id.player_vote);
        // The click handler reads the bean back from this tag instead of from a position.
        playerVote.setTag(item);

        // Set before Glide loads, so the staggered grid reserves the cover's height while the
        // placeholder shows.
        playerAvatar.getLayoutParams().height = calcItemHeight(item);

        Glide.with(mContext).load(item.getPlayer().getApplyUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default)).into(playerAvatar);

        playerName.setText(item.getPlayer().getPlayerName());
        playerVotes.setText(String.valueOf(item.getVoteNumber()));

        // Either ended state disables the button; any other combination, including voting not yet
        // started, leaves it clickable.
        if (actStatus == ActivityConstant.ACT_STATUS_ENDED || voteStatus == ActivityConstant.VOTE_STATUS_ENDED) {
            playerVote.setText("投票结束");
            playerVote.setEnabled(false);
        } else {
            playerVote.setText("为Ta投票");
            playerVote.setEnabled(true);
        }

        playerVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canVote) {
                    // Cleared before the asynchronous login check so repeated taps are ignored
                    // until an outcome resets it.
                    canVote = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onFailure(String msg) {
                            // The login check failed, so the guard is lifted and the user can tap
                            // again.
                            canVote = true;
                        }

                        @Override
                        public void onLoginState(boolean isLogin) {
                            String userId = CommonUtils.getInstance().getUserId();
                            if (isLogin) {
                                // An activity status that is neither ongoing nor ended sets
                                // canVote back to true. A vote status matched by none below
                                // leaves it false until resetCanVote is called.
                                if (actStatus == ActivityConstant.ACT_STATUS_ONGOING) {
                                    if (voteStatus == ActivityConstant.VOTE_STATUS_ONGOING) {
                                        PlayerVOBean voteEntity = (PlayerVOBean) v.getTag();
                                        selectedPlayerId = voteEntity.getPlayer().getId();
                                        // canVote stays false here; the fragment's onVoteSuccess
                                        // or onVoteFailure calls resetCanVote.
                                        presenter.votePlayer(actId, userId, selectedPlayerId);
                                    } else if (voteStatus == ActivityConstant.VOTE_STATUS_NOT_STARTED) {
                                        presenter.showStatusMessage(2, "投票未开始");
                                    } else if (voteStatus == ActivityConstant.VOTE_STATUS_ENDED) {
                                        presenter.showStatusMessage(2, "投票已结束");
                                    }

                                } else if (actStatus == ActivityConstant.ACT_STATUS_ENDED) {
                                    presenter.showStatusMessage(2, "投票已结束");
                                } else {
                                    canVote = true;
                                }
                            } else {
                                // Not logged in: prompt, open the login screen and lift the guard
                                // so the vote can be tried again after login.
                                Toasty.normal(activity, "尚未登录或登录已失效").show();
                                RouterManager.startLogin(activity, 0);
                                canVote = true;
                            }

                        }
                    });

                }
            }
        });

    }

    public Integer getSelectedId() {
        return selectedPlayerId;
    }

    public void resetCanVote() {
        canVote = true;
    }
}
