/*
 * Shows the member's profile and statistics screen, reached through the "/party/party_user_center"
 * route. initViews creates a PartyDataPresenter and loads the profile with the injected token. The
 * model's callbacks come back through the presenter to showUserInfo or showLoadError, which fill
 * the views, end any pull-to-refresh and switch the loading mask. A 403 error starts a
 * reauthorization whose token arrives through saveToken, but nothing reloads until the user
 * retries or refreshes. The buttons open either the edit screen, whose OK result reloads the
 * profile, or a tab of the party-building home, which finishes this screen on arrival.
 */
package com.elledor.party.party.center;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.party.R;
import com.elledor.party.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.party.PartyLoginBean;
import com.elledor.webtv.commonlib.entity.party.PartyUserInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

@SuppressLint("NonConstantResourceId")
@Route(path = "/party/party_user_center")
public class PartyDataActivity extends BaseActivity implements PartyDataContract.PartyDataView {

    @BindView(R2.id.header)
    public RoundedImageView header;
    @BindView(R2.id.name)
    public TextView name;
    @BindView(R2.id.community)
    public TextView community;
    @BindView(R2.id.zone)
    public TextView zone;
    @BindView(R2.id.face)
    public TextView face;
    @BindView(R2.id.isWork)
    public TextView isWork;
    @BindView(R2.id.study_count)
    public TextView studyCount;
    @BindView(R2.id.score_count)
    public TextView scoreCount;
    @BindView(R2.id.article_count)
    public TextView articleCount;
    @BindView(R2.id.answer_count)
    public TextView answerCount;
    @BindView(R2.id.challenge_count)
    public TextView challengeCount;
    @BindView(R2.id.challenge_rank)
    public TextView challengeRank;
    @BindView(R2.id.win_count)
    public TextView winCount;
    @BindView(R2.id.lose_count)
    public TextView loseCount;
    @BindView(R2.id.compare_rank)
    public TextView compareRank;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;

    /**
     * Sent as the Authorization header on every profile request; replaced by saveToken after a
     * reauthorization.
     */
    @Autowired(name = "token")
    public String token;
    /**
     * Tags the edit screen's result so onActivityResult reloads only for it.
     */
    private static final int REQUEST_CODE = 100;
    private PartyDataPresenter presenter;
    /**
     * Last profile shown, handed to the edit screen; null until a load succeeds.
     */
    private PartyUserInfo userInfo;

    /**
     * No base-class presenter is used; initViews builds a PartyDataPresenter itself, and the
     * reload and refresh listeners in initData call it.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.party_activity_center;
    }

    @Override
    public void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PartyDataPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Only pull-down refresh is used; the footer is installed but load-more stays off.
        refresh.setEnableLoadMore(false);
        presenter.requestUserInfo(token);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showUserInfo(PartyUserInfo userInfo) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        this.userInfo = userInfo;
        name.setText(userInfo.getName());
        Glide.with(this).load(CommonUtils.getInstance().getAvatar())
                .apply(new RequestOptions()
                        .error(R.drawable.comment_head_default)
                        .placeholder(R.drawable.comment_head_default))
                .into(header);
        // The unit and employment lines appear only when the response has a department; an isWork
        // of 0 reads as not employed and any other value as employed.
        if (userInfo.getDep() != null) {
            community.setVisibility(View.VISIBLE);
            isWork.setVisibility(View.VISIBLE);
            community.setText("单位：" + userInfo.getDep().getName());
            if (userInfo.getIsWork() == 0) {
                isWork.setText("在职情况：非在职");
            } else {
                isWork.setText("在职情况：在职");
            }
        } else {
            community.setVisibility(View.GONE);
            isWork.setVisibility(View.GONE);
        }

        // A response without a zone shows an empty zone name.
        zone.setText("所在区域：" + (userInfo.getZone() != null ? userInfo.getZone().getName() : ""));
        // Only the two known codes get their own label; any other value, including an empty or
        // missing one, shows the third label.
        if ("PARTY_MEMBER".equals(userInfo.getPolFace())) {
            face.setText("政治面貌：党员");
        } else if ("LEAGUE_MEMBER".equals(userInfo.getPolFace())) {
            face.setText("政治面貌：团员");
        } else {
            face.setText("政治面貌：群众");
        }

        // Appending "" turns each count into a string, so setText never gets a bare int, which it
        // would read as a resource id.
        studyCount.setText(userInfo.getStudyCount() + "");
        scoreCount.setText(userInfo.getIntegral() + "");
        articleCount.setText(userInfo.getTopicCount() + "");
        answerCount.setText(userInfo.getRecordCount() + "");
        challengeCount.setText(userInfo.getBestPassCount() + "");
        challengeRank.setText("地区排名：" + userInfo.getPassTopNum());

        winCount.setText(userInfo.getPkCorrectCount() + "");
        loseCount.setText(userInfo.getPkWrongCount() + "");
        compareRank.setText("地区排名：" + userInfo.getPkTopNum());
    }

    /**
     * Sets the error text and shows the mask's error state. Any message containing "403" counts,
     * e.g. "HTTP 403 Forbidden", and starts a reauthorization. That only replaces token, so the
     * user must tap retry or pull to load again.
     */
    @Override
    public void showLoadError(String error) {
        // 403 means the token was rejected, so request a new one
        if (error.contains("403")) {
            presenter.requestReauthorization();
            loadMask.setErrorText("登录授权失败，请重新授权！");
        } else {
            loadMask.setErrorText(error);
        }
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        refresh.finishRefresh();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        // White status bar with dark icons, with content laid out clear of the system bars.
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void initData() {
        // Retry and pull-to-refresh both read the token field when they fire, so a token saved by
        // saveToken is used on the next attempt.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // This label stays until the next showUserInfo or showLoadError sets the retry
                // text back.
                loadMask.setReloadButtonText("加载中...");
                presenter.requestUserInfo(token);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.requestUserInfo(token);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the edit screen opened with REQUEST_CODE reports RESULT_OK; a
        // cancelled edit keeps the shown data.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            presenter.requestUserInfo(token);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @OnClick({R2.id.back_btn, R2.id.change_data, R2.id.study_enter, R2.id.community_enter, R2.id.test_enter})
    public void onClick(View view) {
        // The three entry buttons open the same home route at tab positions 0, 2 and 1 and finish
        // this screen once navigation arrives. change_data keeps the screen open to wait for the
        // edit result.
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.change_data) {
            // Passes the current token and the shown profile; the bean is null if no load has
            // succeeded yet.
            ARouter.getInstance().build("/party/party_supplement")
                    .withBoolean("isEdit", true)
                    .withString("token", token)
                    .withSerializable("bean", userInfo)
                    .navigation(this, REQUEST_CODE);
        } else if (id == R.id.study_enter) {
            ARouter.getInstance().build("/party/party_building_home").withInt("position", 0)
                    .navigation(this,
                            new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    finish();
                                }
                            });
        } else if (id == R.id.community_enter) {
            ARouter.getInstance().build("/party/party_building_home").withInt("position", 2)
                    .navigation(this,
                            new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    finish();
                                }
                            });
        } else if (id == R.id.test_enter) {
            ARouter.getInstance().build("/party/party_building_home").withInt("position", 1)
                    .navigation(this,
                            new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    finish();
                                }
                            });
        }
    }

    @Override
    public void saveToken(PartyLoginBean bean) {
        // Only stores the token; the next retry, refresh or edit result sends it.
        token = bean.getAuthorization();
    }

}
