/*
 * Shows the user's score page and routes its taps to other practice pages. status picks the layout
 * in updateIdentityViews. A status of 1 shows the score rows and asks the presenter for the
 * volunteer detail, which showVolunteerDetail or showError then renders. Any other status hides
 * those rows and fills avatar and nickname from CommonUtils at once. loadMask carries the Loading,
 * Success and Error states, and its reload button repeats the detail request.
 */
package com.elledor.module_practice.score.mine;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;

/**
 * Function:个人积分结果
 */
public class PracticeScoreMineFragment extends BaseFragment implements PracticeScoreMineContract.PracticeScoreMineView {
    /**
     * The generated binding fills these fields, mapping the R2 ids named here to R ids; they are
     * public so the binding can assign them.
     */
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.head_icon)
    public RoundedImageView headIcon;
    @BindView(R2.id.nickName)
    public TextView nickName;
    @BindView(R2.id.identity_tag)
    public ImageView identityTag;
    @BindView(R2.id.total_score)
    public TextView totalScore;
    @BindView(R2.id.year_score)
    public TextView yearScore;
    @BindView(R2.id.divider1)
    public View divider1;
    @BindView(R2.id.rank_score)
    public TextView rankScore;
    @BindView(R2.id.score_service_team)
    public TextView scoreServiceTeam;
    @BindView(R2.id.score_upload)
    public TextView scoreUpload;
    @BindView(R2.id.score_exchange)
    public TextView scoreExchange;
    @BindView(R2.id.score_integral)
    public TextView scoreIntegral;
    @BindView(R2.id.score_rank)
    public RelativeLayout scoreRank;
    @BindView(R2.id.captain_tag)
    public TextView captainTag;
    @BindView(R2.id.divider6)
    public View divider6;
    @BindView(R2.id.divider5)
    public View divider5;
    @BindView(R2.id.divider3)
    public View divider3;
    /**
     * Created in initViews, before updateIdentityViews, whose volunteer branch calls it.
     */
    private PracticeScoreMinePresenter presenter;
    private View rootView;
    private String userName;
    /**
     * Passed to the presenter and sent as id or volId in every navigation bundle.
     */
    private String volunteerId;
    /**
     * True only when status is 1, as set by updateIdentityViews; sent in the act and order
     * bundles.
     */
    private boolean isVolunteer;
    /**
     * 1 selects the volunteer layout; 2 only changes the identity tag image; any other value,
     * including the default 0, gets the people tag image.
     */
    private int status;
    private String instId;
    /**
     * Last detail shown; null until showVolunteerDetail runs, so a service-team tap before the
     * load finishes finds no teams.
     */
    private PracticeVolunteerDetailBean volunteerDetail;
    /**
     * Values are stored in fields and kept in the saved instance state, so they are restored if
     * the system re-creates the fragment.
     */
    public static PracticeScoreMineFragment newInstance(String userName, String id, int status, String instId) {
        PracticeScoreMineFragment fragment = new PracticeScoreMineFragment();
        fragment.setUserName(userName);
        fragment.setVolunteerId(id);
        fragment.setStatus(status);
        fragment.setInstId(instId);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the values are in place before the base class goes on. On
        // a first creation the bundle is null and the setter values stay. A missing status reads
        // as 0.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString("userName");
            volunteerId = savedInstanceState.getString("volunteerId");
            status = savedInstanceState.getInt("status");
            instId = savedInstanceState.getString("instId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate.
        outState.putString("userName", userName);
        outState.putString("volunteerId", volunteerId);
        outState.putInt("status", status);
        outState.putString("instId", instId);
    }

    private void setReloadListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows the loading label while the request runs; showVolunteerDetail
                // and showError both set the retry label back.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadVolunteerDetail(volunteerId);
            }
        });
    }

    @Override
    public void initViews() {
        // Must come before refreshIdentity, which may call the presenter.
        presenter = new PracticeScoreMinePresenter(this);
        refreshIdentity();
    }

    private void refreshIdentity() {
        updateIdentityViews();
    }

    private void updateIdentityViews() {
        // For status 1 Loading stays until showVolunteerDetail or showError replaces it; the other
        // branch ends in Success.
        loadMask.setStatus(LoadingLayout.Loading);
        if (status == 1) {
            isVolunteer = true;
            identityTag.setImageResource(R.drawable.practice_score_volunteer_tag_icon);
            scoreServiceTeam.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            scoreUpload.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            scoreExchange.setVisibility(View.VISIBLE);
            divider5.setVisibility(View.VISIBLE);
            scoreIntegral.setVisibility(View.VISIBLE);
            divider6.setVisibility(View.VISIBLE);
            scoreRank.setVisibility(View.VISIBLE);
            presenter.loadVolunteerDetail(volunteerId);
        } else {
            isVolunteer = false;
            if (status == 2) {
                identityTag.setImageResource(R.drawable.practice_score_judge_tag_icon);
            }else{
                identityTag.setImageResource(R.drawable.practice_score_people_tag_icon);
            }
            // Hidden here for non-volunteers; for volunteers showVolunteerDetail decides.
            captainTag.setVisibility(View.GONE);
            scoreServiceTeam.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            scoreUpload.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            scoreExchange.setVisibility(View.GONE);
            divider5.setVisibility(View.GONE);
            scoreIntegral.setVisibility(View.GONE);
            divider6.setVisibility(View.GONE);
            scoreRank.setVisibility(View.GONE);
            // No request on this branch: avatar and nickname come from CommonUtils, with the
            // default head drawable as placeholder and error image.
            String imgUrl = CommonUtils.getInstance().getAvatar();
            Glide.with(this).load(imgUrl).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
            // This local shadows the userName field, which keeps the value given to newInstance.
            String userName = CommonUtils.getInstance().getNickName();
            nickName.setText(userName);
            loadMask.setStatus(LoadingLayout.Success);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        // Inflated without a parent; the view goes back to the base class and is also kept in
        // rootView.
        rootView = inflater.inflate(R.layout.practice_fragment_score_mine, null);
        return rootView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean detailBean) {
        // Success replaces Loading or Error, and the retry label is restored in case a reload
        // changed it.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Kept for onViewClicked, which reads its orgs list on the service-team tap.
        this.volunteerDetail = detailBean;
        String imgUrl = detailBean.getLogo();
        Glide.with(this).load(imgUrl).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
        nickName.setText(detailBean.getName());
        totalScore.setText("" + detailBean.getTotalScore());
        yearScore.setText("" + detailBean.getAnnualScore());
        rankScore.setText(detailBean.getRanking());
        // Exact, case-sensitive match: only a non-empty role equal to CAPTAIN shows the tag, while
        // captain or an empty role hides it.
        if (StringUtils.isNotEmpty(detailBean.getRole()) && detailBean.getRole().equals("CAPTAIN")) {
            captainTag.setVisibility(View.VISIBLE);
        } else {
            captainTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String type) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Checked in order. No connection wins over any message. Otherwise a message containing 暂无
        // gets the empty-content image, and any other message gets the error image; both show the
        // message text. type must be non-null when connected, since contains is called on it.
        if (!NetUtil.isConnected(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (type.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(type);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(type);
        }
    }

    /**
     * Left empty, as are showMessage, setLoading and showTip; this screen reports state only
     * through loadMask.
     */
    @Override
    public void showUploadToken(UpTokenBean token, boolean showInitView) {

    }

    @Override
    public void showMessage(String type) {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void initData() {
        // Lets a retry from the Error state repeat the same detail request.
        setReloadListener();
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    /**
     * Like the other setters, called by newInstance before the fragment is attached.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    @Override
    public void onUserInvisible() {

    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVolunteerId(String volunteerId) {
        this.volunteerId = volunteerId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @OnClick({R2.id.score_rank, R2.id.score_integral, R2.id.score_service_team, R2.id.score_upload, R2.id.score_exchange, R2.id.score_act, R2.id.score_order, R2.id.head_icon})
    public void onViewClicked(View view) {
        // Routes each bound tap by view id.
        int i = view.getId();
        if (i == R.id.head_icon) {
            // Head and rank taps navigate only for status 1; for others they do nothing.
            if (status == 1) {
                Bundle b = new Bundle();
                b.putString("id", volunteerId);
                RouterManager.navigateWithBundle("/practice/practice_score_rank", b);
            }
        } else if (i == R.id.score_rank) {
            if (status == 1) {
                Bundle b = new Bundle();
                b.putString("id", volunteerId);
                RouterManager.navigateWithBundle("/practice/practice_score_rank", b);
            }
        } else if (i == R.id.score_integral) {
            // No status check: this row is hidden unless status is 1.
            Bundle b = new Bundle();
            b.putString("id", volunteerId);
            RouterManager.navigateWithBundle("/practice/practice_score_bill", b);
        } else if (i == R.id.score_service_team) {
            // Needs a loaded detail with at least one team. Exactly one team opens that team's
            // detail, with its id as a string. With e.g. three teams the list page opens with the
            // whole list, which the cast needs to be Serializable. Otherwise a toast is shown.
            if (volunteerDetail != null && volunteerDetail.getOrgs() != null && volunteerDetail.getOrgs().size() > 0) {
                if (volunteerDetail.getOrgs().size() == 1) {
                    Bundle b = new Bundle();
                    b.putString("volId", volunteerId);
                    b.putString("orgId", "" + volunteerDetail.getOrgs().get(0).getId());
                    b.putString("instId", instId);
                    b.putString("title","我的服务队");
                    RouterManager.navigateWithBundle("/practice/practice_team_detail", b);
                } else {
                    Bundle b = new Bundle();
                    b.putString("volId", volunteerId);
                    b.putInt("status", status);
                    b.putString("instId", instId);
                    b.putBoolean("isMine", true);
                    b.putSerializable("list", (Serializable) volunteerDetail.getOrgs());
                    RouterManager.navigateWithBundle("/practice/practice_team_list", b);
                }
            } else {
                showToastByType("您尚未加入任何服务队!", 4);
            }
        } else if (i == R.id.score_upload) {
            Bundle b = new Bundle();
            b.putString("volId", volunteerId);
            b.putString("userName", userName);
            b.putString("title", "服务上传");
            b.putString("actId", "");
            RouterManager.navigateWithBundle("/practice/practice_apply", b);
        } else if (i == R.id.score_exchange) {
            Bundle b = new Bundle();
            b.putString("volId", volunteerId);
            RouterManager.navigateWithBundle("/practice/practice_score_my_shop", b);
        } else if (i == R.id.score_act) {
            // Same route as the exchange row but with id, userName and isVolunteer keys.
            // updateIdentityViews never hides the act and order rows, so they respond for every
            // status.
            Bundle b = new Bundle();
            b.putString("id", volunteerId);
            b.putString("userName", userName);
            b.putBoolean("isVolunteer", isVolunteer);
            RouterManager.navigateWithBundle("/practice/practice_score_my_shop", b);
        } else if (i == R.id.score_order) {
            Bundle b = new Bundle();
            b.putString("id", volunteerId);
            b.putString("userName", userName);
            b.putBoolean("isVolunteer", isVolunteer);
            b.putString("instId", instId);
            RouterManager.navigateWithBundle("/practice/practice_order_mine", b);
        }
    }

}
