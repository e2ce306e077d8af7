/*
 * Shows one player in a voting activity: cover image, vote count, ranking, result rows and image
 * or video works, with a vote button. Route extras fill the autowired fields, then initViews sizes
 * the cover, creates the presenter and asks it to load the player after a 500 ms delay.
 * showPlayerDetail stores the returned bean and binds it to the views. The canVote flag blocks
 * repeat vote taps; it is cleared on a tap and set again on a failed login check, a vote message,
 * a login prompt or a successful vote. A successful vote raises the local count and posts two
 * EventBus events with the player's id.
 */
package com.elledor.module_activities.act.player.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_activities.R;
import com.elledor.module_activities.common.ActivityConstant;
import com.elledor.module_activities.utils.ViewUtils;
import com.elledor.module_activities.utils.event.PlayerMessageEvent;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.act.ActivityImageBean;
import com.elledor.webtv.commonlib.entity.act.PlayerVOBean;
import com.elledor.webtv.commonlib.entity.act.PlayerViewResultBean;
import com.elledor.webtv.commonlib.entity.act.PlayerWorkVOBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.GridDividerItemDecoration;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.umeng.socialize.UMShareAPI;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/act/playerDetail")
public class PlayerDetailActivity extends BaseActivity implements PlayerDetailContract.PlayerDetailView {
    /**
     * Stays 0 when the extra is absent, and is sent to the presenter as a string.
     */
    @Autowired(name = "playerId")
    public int mPlayerId;
    @Autowired(name = "applyImage")
    public String mImage;
    @Autowired(name = "voteStatus")
    public int voteStatus;
    @Autowired(name = "actStatus")
    public int actStatus;
    @Autowired(name = "actId")
    public int mActId;
    /**
     * Height and width are only compared with each other to choose a landscape or portrait cover
     * size.
     */
    @Autowired(name = "height")
    public int mHeight;
    @Autowired(name = "width")
    public int mWidth;

    @BindView(3268)
    public ImageView mShare;
    @BindView(3531)
    public TextView votenum;
    @BindView(3185)
    public TextView ranking;
    @BindView(3151)
    public Button player_vote;

    @BindView(3153)
    public LinearLayout player_works;
    @BindView(3143)
    public LinearLayout mResultRootView;
    @BindView(3120)
    public RelativeLayout mPicWorks;

    @BindView(3544)
    public TextView mWorksDes;
    @BindView(3542)
    public TextView mWorksPicDes;
    @BindView(3543)
    public TextView mWorksPicTitle;
    @BindView(3545)
    public TextView mWorksVideoTitle;

    @BindView(2940)
    public RecyclerView imgRecyclerView;
    @BindView(3501)
    public RelativeLayout mVideoWorks;

    @BindView(3136)
    public RoundedImageView mApplyImage;
    @BindView(3147)
    public RoundedImageView mPlayerVideo;
    @BindView(3148)
    public ImageView mPlayerVideoGo;

    /**
     * Null until showPlayerDetail runs. Until then, vote taps and share taps do nothing.
     */
    private PlayerVOBean playerVO;
    /**
     * Holds the images of the last image work shown. The grid click handler reads it to build the
     * browser list.
     */
    private List<ActivityImageBean> images;
    private PlayerDetailPresenter presenter;
    /**
     * Set just before a vote request, so the success events carry the id of the player voted for.
     */
    private Integer selectedPlayerId;
    /**
     * Cleared when a vote tap starts and set again on each path listed in the overview, so a
     * second tap during the async login check is ignored.
     */
    private boolean canVote = true;

    @Override
    public int getLayoutId() {
        return R.layout.act_activity_player_detail;
    }

    @Override
    public void initViews() {
        // Either ended state disables the button at once; the click handler still checks both
        // states.
        if (actStatus == ActivityConstant.ACT_ENDED || voteStatus == ActivityConstant.VOTE_ENDED) {
            player_vote.setText("投票结束");
            player_vote.setEnabled(false);
        }

        ViewGroup.LayoutParams playerViewLp = mApplyImage.getLayoutParams();
        // For example, width 1920 and height 1080 give a 180 x 135 dp cover. Equal sizes, or both
        // 0 when the extras are missing, take the portrait 112 x 150 dp branch.
        if (mWidth > mHeight) {
            playerViewLp.width = StringUtils.dp2px(this, 180);
            playerViewLp.height = StringUtils.dp2px(this, 135);
        } else {
            playerViewLp.width = StringUtils.dp2px(this, 112);
            playerViewLp.height = StringUtils.dp2px(this, 150);
        }

        // The presenter must exist before initApplyImage, because the delayed load calls
        // presenter.
        presenter = new PlayerDetailPresenter(this);
        initApplyImage();
    }

    private void initApplyImage() {
        Glide.with(this).load(mImage).apply(new RequestOptions().placeholder(R.drawable.cover_large_default)).into(mApplyImage);
        mApplyImage.setOnClickListener(view -> {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(mImage);
            MNImageBrowser.showImageBrowser(PlayerDetailActivity.this, view, 1, urls);
        });

        // The isFinishing check stops the loading dialog and request from starting if the screen
        // is closing when the delay ends.
        mApplyImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PlayerDetailActivity.this != null && !PlayerDetailActivity.this.isFinishing()) {
                    showMaskLoadingDialog();
                    presenter.loadPlayerDetail(mPlayerId + "");
                }
            }
        }, 500);

        mShare.setOnClickListener(view -> {
            // Share is ignored until the player details have arrived, because every share field
            // comes from playerVO.
            if (playerVO != null) {
                new MShareBoard(this, String.valueOf(playerVO.getPlayer()
                        .getId()), playerVO.getPlayer()
                        .getPlayerName(), playerVO.getPlayer()
                        .getApplyUrl(), "", CommonUtils.getInstance().getShareLogo(), 20)
                        .showBoard();
            }
        });
    }

    private void loadCover(String cover, View view) {
        Glide.with(this).load(cover).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)).into((ImageView) view);
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so that share flows started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Result code 555 is set both here and on the back button, so the caller gets the same
        // result either way.
        setResult(555);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onError(String msg) {
        dismissLoadingDialogs(); // 隐藏加载条
        showToastWithType(msg, TOAST_KIND_TWO);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume to log this page's visit.
        ActionLogUtils.getInstance().logPageVisit(this, "playerDetail");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "playerDetail");
    }

    @OnClick({3151, 2622})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Taps before the player details load are dropped, and canVote is not touched.
        if (viewId == R.id.player_vote) {
            if (playerVO == null) {
                return;
            }
            if (canVote) {
                canVote = false;
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onFailure(String message) {
                        canVote = true;
                    }

                    @Override
                    public void onLoginState(boolean isLogin) {
                        if (isLogin) {
                            // The case of a logged-in user with an activity status that is neither
                            // ongoing nor ended falls through without a toast, and canVote is set
                            // back to true.
                            if (actStatus == ActivityConstant.ACT_ONGOING) {
                                String userPhone = CommonUtils.getInstance().getUserName();
                                if (voteStatus == ActivityConstant.VOTE_ONGOING) {
                                    // Recorded before the request because showVoteSuccess reads it
                                    // for the events it posts.
                                    selectedPlayerId = playerVO.getPlayer().getId();
                                    presenter.vote(mActId, userPhone, playerVO.getPlayer().getId());
                                } else if (voteStatus == ActivityConstant.VOTE_NOT_STARTED) {
                                    showVoteMessage("投票未开始");
                                } else if (voteStatus == ActivityConstant.VOTE_ENDED) {
                                    showVoteMessage("投票已结束");
                                }
                            } else if (actStatus == ActivityConstant.ACT_ENDED) {
                                // An ended activity shows the ended message whatever the vote
                                // status, and showVoteMessage sets canVote again.
                                showVoteMessage("投票已结束");
                            } else {
                                canVote = true;
                            }
                        } else {
                            Toasty.normal(PlayerDetailActivity.this, "尚未登录或登录已失效").show();
                            // Opens login and sets canVote again, so the user can tap once more
                            // after logging in.
                            RouterManager.startLogin(PlayerDetailActivity.this, 0);
                            canVote = true;
                        }
                    }
                });
            }
        } else if (viewId == R.id.back) {
            setResult(555);
            finish();
        }
    }

    @Override
    public void showPlayerDetail(PlayerVOBean playerVOBean) {
        dismissLoadingDialogs();
        playerVO = playerVOBean;
        bindPlayerData();
    }

    private void bindPlayerData() {
        // playerVO must be set before this runs; count and ranking are shown as plain numbers.
        votenum.setText(playerVO.getVoteNumber() + "");
        ranking.setText(playerVO.getRanking() + "");

        List<PlayerViewResultBean> resultBeans = playerVO.getResults();
        // With no results the section is hidden. Otherwise every non-null view built by ViewUtils
        // is appended in list order.
        if (resultBeans == null || resultBeans.size() == 0) {
            mResultRootView.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < resultBeans.size(); i++) {
                View itemView = ViewUtils.createResultView(this, resultBeans.get(i), mResultRootView);
                if (itemView != null) {
                    mResultRootView.addView(itemView);
                }
            }
        }

        List<PlayerWorkVOBean> worksList = playerVO.getPlayerWorksList();

        // Returns before the works section is made visible, so a player with no works shows only
        // the header data.
        if (worksList == null || worksList.isEmpty()) {
            return;
        }

        player_works.setVisibility(View.VISIBLE);

        for (PlayerWorkVOBean bean : worksList) {
            // Type 0 is shown as image works and type 1 as video works; other types are skipped.
            if (bean.getPlayerWorks().getType().equals(0)) {
                showImageWorks(bean);
            } else if (bean.getPlayerWorks().getType().equals(1)) {
                showVideoWorks(bean);
            }
        }

    }

    private void showImageWorks(PlayerWorkVOBean bean) {
        // Stored before the empty check, so the click handler always sees the list of the latest
        // image work.
        images = bean.getImages();
        mPicWorks.setVisibility(View.VISIBLE);
        mWorksPicTitle.setText(bean.getPlayerWorks().getName());
        mWorksPicDes.setText(bean.getPlayerWorks().getDescription());
        List<ActivityImageBean> imageList = bean.getImages();
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        // Three-column grid with an 8-unit transparent divider between cells.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imgRecyclerView.addItemDecoration(new GridDividerItemDecoration(8, Color.parseColor("#00000000")));
        CommonAdapter<ActivityImageBean> dataAdapter = new CommonAdapter<ActivityImageBean>(this, R.layout.act_playerimg_item, imageList) {
            @Override
            public void convert(ViewHolder holder, ActivityImageBean Bean, int position) {
                // The URL is read from imageList by position rather than from the Bean parameter.
                loadCover(imageList.get(position)
                        .getUrl(), holder.getView(R.id.player_img));
                holder.setOnClickListener(R.id.player_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<String> imgUrls = new ArrayList<>();
                        // Images with id -1 are left out of the browser list. The position is
                        // mapped to the matching index in the filtered list.
                        int browserIndex = 0;
                        // Example: ids [5, -1, 7] and a tap on position 2. At i = 2, imgUrls holds
                        // one URL, so browserIndex is 1 and the browser opens url7 from [url5,
                        // url7]. A tap on the excluded position 1 also gives index 1.
                        for (int i = 0; i < images.size(); i++) {
                            ActivityImageBean image = images.get(i);
                            if (i == position) {
                                browserIndex = imgUrls.size();
                            }
                            if (image.getId() != -1) {
                                imgUrls.add(image.getUrl());
                            }
                        }
                        MNImageBrowser.showImageBrowser(PlayerDetailActivity.this, view, browserIndex, imgUrls);
                    }
                });
            }
        };
        imgRecyclerView.setAdapter(dataAdapter);
    }

    private void showVideoWorks(PlayerWorkVOBean bean) {
        mVideoWorks.setVisibility(View.VISIBLE);
        mWorksVideoTitle.setText(bean.getPlayerWorks().getName());
        mWorksDes.setText(bean.getPlayerWorks().getDescription());
        loadCover(bean.getPlayerWorks().getVideoCover(), mPlayerVideo);
        mPlayerVideoGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // These keys carry the video address and cover to the player screen reached by the
                // route below.
                bundle.putString("IntentKey_VideoUrl", bean.getPlayerWorks().getVideoUrl());
                bundle.putString("IntentKey_VideoCover", bean.getPlayerWorks().getVideoCover());
                RouterManager.navigate("/player/videoEmptyControl", bundle);
            }
        });
    }

    @Override
    public void showVoteSuccess() {
        showToastWithType("投票成功", TOAST_KIND_TWO);

        // The count shown is raised locally by one instead of reloading the player from the
        // server.
        playerVO.setVoteNumber(playerVO.getVoteNumber() + 1);
        votenum.setText(playerVO.getVoteNumber() + "");
        // Both events carry the voted player's id so that other screens listening on EventBus can
        // refresh their data.
        EventBus.getDefault().post(new PlayerMessageEvent("updateAct", selectedPlayerId));
        EventBus.getDefault().post(new PlayerMessageEvent("updatePlayerList", selectedPlayerId));

        canVote = true;
        ActionLogUtils.getInstance().logAction("activityVote");
    }

    @Override
    public void showVoteMessage(String msg) {
        showToastWithType(msg, TOAST_KIND_TWO);
        // Lets the user tap vote again after any message, such as not started or ended.
        canVote = true;
    }

}
