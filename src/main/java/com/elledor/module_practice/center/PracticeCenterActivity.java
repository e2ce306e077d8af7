/*
 * Shows the volunteer center for one person. The intent supplies the person id, name, institution
 * id, title and a status code, and updateViewByStatus picks between the full volunteer view and a
 * plain profile with a join prompt. For status 1 it asks PracticeScoreMinePresenter for the
 * volunteer detail, which comes back through showVolunteerDetail or showError and is kept for the
 * click handler. Picking a new avatar runs a chain from onActivityResult through the presenter to
 * showUploadToken, a Qiniu upload, saveUserInfo and finally showMessage, which reloads the detail.
 * An event bus subscription, registered in initViews and removed in onDestroy, lets other screens
 * trigger a re-render or a reload.
 */
package com.elledor.module_practice.center;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.score.mine.PracticeScoreMineContract;
import com.elledor.module_practice.score.mine.PracticeScoreMinePresenter;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UploadResultListener;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 志愿者中心
 */
@Route(path = "/practice/practice_center")
public class PracticeCenterActivity extends BaseActivity implements PracticeScoreMineContract.PracticeScoreMineView {
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.head_icon)
    public ImageView headIcon;
    @BindView(R2.id.name)
    public TextView name;
    @BindView(R2.id.vol_tag)
    public ImageView volTag;
    @BindView(R2.id.captain_tag)
    public ImageView captainTag;
    @BindView(R2.id.vol_level_tag)
    public ImageView volLvTag;
    @BindView(R2.id.score_rank)
    public TextView scoreRank;
    @BindView(R2.id.score_year)
    public TextView scoreYear;
    @BindView(R2.id.service_duration)
    public TextView serviceDuration;
    @BindView(R2.id.act_num)
    public TextView actNum;
    @BindView(R2.id.bottom_layout)
    public RelativeLayout bottomLayout;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.vol_info_layout)
    public RelativeLayout volInfoLayout;
    @BindView(R2.id.score)
    public TextView score;
    @BindView(R2.id.score_act)
    public TextView scoreAct;
    @BindView(R2.id.score_upload)
    public TextView scoreUpload;
    @BindView(R2.id.score_exchange)
    public TextView scoreExchange;
    @BindView(R2.id.score_integral)
    public TextView scoreIntegral;
    @BindView(R2.id.score_layout)
    public LinearLayout scoreLayout;
    @BindView(R2.id.divider1)
    public View divider1;
    @BindView(R2.id.divider2)
    public View divider2;
    @BindView(R2.id.divider3)
    public View divider3;
    @BindView(R2.id.my_order)
    public TextView myOrder;
    @BindView(R2.id.divider3_5)
    public View divider35;

    /**
     * Institution id from the intent, forwarded unchanged to the sign-up, order, service-team and
     * my-activities screens.
     */
    private String instId;
    /**
     * Volunteer id from the intent "id" extra; it is used to load the detail and save the avatar,
     * and passed on as a string or, for the activity and time rank screens, parsed to an int.
     */
    private String personId;
    private String userName;
    /**
     * Status code from the intent, defaulting to 0 when the extra is absent, so a missing extra
     * renders the non-volunteer layout; refresh can overwrite it with 2.
     */
    private int status;
    /**
     * Built in initViews, not through createPresenter; every load and upload call goes through it,
     * so initViews must run before any click, reload or event.
     */
    private PracticeScoreMinePresenter presenter;
    /**
     * Last bean passed to showVolunteerDetail; it stays null until the first successful load,
     * which is why the service-team and level clicks check for null.
     */
    private PracticeVolunteerDetailBean volunteerDetail;
    /**
     * Set to status == 1 by updateViewByStatus and forwarded to the my-activities screen.
     */
    private boolean isVolunteer;

    /**
     * Returns null to the base class; the presenter this screen actually uses is created by hand
     * in initViews.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_center;
    }

    /**
     * Sets every status-dependent view from the status field, so it can be called again after
     * status changes, as refresh does. Only status 1 starts a network load, and the mask stays in
     * its loading state until showVolunteerDetail or showError replaces it. Every other status
     * marks the mask as loaded at once and fills the name and photo from the stored user profile
     * instead of a volunteer record.
     */
    private void updateViewByStatus() {
        // When the site id equals 140, the my-order entry is hidden, and so is the exchange entry
        // in the volunteer branch.
        if (CommonUtils.getInstance().getSiteId() == 140) {
            myOrder.setVisibility(View.GONE);
        } else {
            myOrder.setVisibility(View.VISIBLE);
        }
        if (status == 1) {//1为志愿者，2为审核中，其余为非志愿者
            loadMask.setStatus(LoadingLayout.Loading);
            isVolunteer = true;
            volInfoLayout.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.GONE);
            divider1.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            divider35.setVisibility(View.VISIBLE);
            scoreAct.setVisibility(View.VISIBLE);
            scoreUpload.setVisibility(View.VISIBLE);
            if (CommonUtils.getInstance().getSiteId() == 140) {
                scoreExchange.setVisibility(View.GONE);
            } else {
                scoreExchange.setVisibility(View.VISIBLE);
            }
            bottomLayout.setVisibility(View.GONE);
            volTag.setVisibility(View.VISIBLE);
            volTag.setImageResource(R.drawable.practice_score_volunteer_tag_icon);
            presenter.loadVolunteerDetail(personId);
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            isVolunteer = false;
            // Status 2 hides the join layout and shows the under-review tag; any other value that
            // is not 1 shows the become-a-volunteer tag and the bottom join layout.
            if (status == 2) {
                bottomLayout.setVisibility(View.GONE);
                volTag.setImageResource(R.drawable.practice_score_judge_tag_icon);
            } else {
                volTag.setImageResource(R.drawable.practice_score_become_volunteer_tag_icon);
                bottomLayout.setVisibility(View.VISIBLE);
            }
            // Non-volunteers show the level-zero icon, the same level the level screen receives
            // when no detail is loaded.
            volLvTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
            volInfoLayout.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            divider35.setVisibility(View.GONE);
            scoreAct.setVisibility(View.GONE);
            scoreUpload.setVisibility(View.GONE);
            scoreExchange.setVisibility(View.GONE);
            // scoreIntegral is only changed here; the volunteer branch leaves its visibility as it
            // was.
            scoreIntegral.setVisibility(View.GONE);
            // This local shadows the userName field, so the name shown here does not replace the
            // value later forwarded to other screens.
            String userName = CommonUtils.getInstance().getUserName();
            String userPhoto = CommonUtils.getInstance().getUserPhoto();
            Glide.with(PracticeCenterActivity.this).load(userPhoto).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).circleCrop()).into(headIcon);
            name.setText(userName);
        }
    }

    /**
     * Called by the presenter when the detail load succeeds. It clears the loading mask, keeps the
     * bean for later clicks and fills the header and stat views. Annual score goes to scoreYear
     * and total score to scoreRank; numbers become text by appending an empty string.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showVolunteerDetail(PracticeVolunteerDetailBean volunteerDetail) {
        this.loadMask.setStatus(LoadingLayout.Success);
        this.loadMask.setReloadButtonText("点击重试~");
        this.volunteerDetail = volunteerDetail;
        Glide.with(PracticeCenterActivity.this).load(volunteerDetail.getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).circleCrop()).into(headIcon);
        name.setText(volunteerDetail.getName());
        scoreYear.setText(volunteerDetail.getAnnualScore() + "");
        scoreRank.setText(volunteerDetail.getTotalScore() + "");
        // The same raw getServiceTimes value is later passed unformatted as the duration to the
        // level screen.
        serviceDuration.setText(DateUtils.formatDuration(volunteerDetail.getServiceTimes()));
        // Levels 0 to 5 each pick their own icon; any other value, for example 7 or -1, falls into
        // default and shows the level-five icon.
        switch (this.volunteerDetail.getLevel()){
            case 0:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
                break;
            case 1:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_one_icon);
                break;
            case 2:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_two_icon);
                break;
            case 3:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_three_icon);
                break;
            case 4:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_four_icon);
                break;
            case 5:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_five_icon);
                break;
            default:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_five_icon);
                break;
        }
        actNum.setText(volunteerDetail.getServiceNums() + "");
        // The captain tag shows only for the exact role string CAPTAIN; a null, empty or other
        // role hides it.
        if (StringUtils.isNotEmpty(volunteerDetail.getRole()) && volunteerDetail.getRole().equals("CAPTAIN")) {
            captainTag.setVisibility(View.VISIBLE);
        } else {
            captainTag.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the presenter and registers on the bus before reading the extras, then renders by
     * status. updateViewByStatus needs both presenter and personId already set, so this order must
     * hold. An empty or missing title extra falls back to the default heading.
     */
    @Override
    public void initViews() {
        presenter = new PracticeScoreMinePresenter(this);
        BusFactory.getBus().register(PracticeCenterActivity.this);
        userName = getIntent().getStringExtra("userName");
        personId = getIntent().getStringExtra("id");
        status = getIntent().getIntExtra("status", 0);
        instId = getIntent().getStringExtra("instId");
        String titleStr = getIntent().getStringExtra("title");
        if (StringUtils.isEmpty(titleStr)) {
            title.setText("个人中心");
        } else {
            title.setText(titleStr);
        }
        updateViewByStatus();
    }

    /**
     * Switches the mask to its error state with a retry button. With no network, a fixed network
     * message replaces the given text. Otherwise the text is shown with the empty-content image
     * when it contains the "none yet" phrase, and with the error image for anything else.
     */
    @Override
    public void showError(String error) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        if (!NetUtil.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    /**
     * The retry button on the mask reloads only the volunteer detail, whatever the current status
     * is.
     */
    @Override
    public void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadVolunteerDetail(personId);
            }
        });
    }

    /**
     * One handler for all listed views. It dispatches by comparing the clicked view id with R.id
     * values, and each branch builds a fresh Bundle and routes by path.
     */
    @OnClick({R2.id.back_btn, R2.id.become_btn, R2.id.shop_btn, R2.id.score_act, R2.id.score_upload, R2.id.score_exchange, R2.id.score_integral, R2.id.head_icon, R2.id.score_service_team, R2.id.vol_level_tag, R2.id.rank_layout, R2.id.act_layout, R2.id.time_layout, R2.id.my_order})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        } else if (view.getId() == R.id.become_btn) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isVolunteer", true);
            bundle.putString("instId", instId);
            RouterManager.navigate("/practice/practice_volunteer_sign", bundle);
        } else if (view.getId() == R.id.shop_btn) {
            // The score shop opens only when the login check reports a logged-in user; otherwise
            // the login screen opens, and a failed check shows its message as a toast.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", personId);
                        bundle.putString("userName", userName);
                        RouterManager.navigate("/practice/practice_score_shop", bundle);
                    } else {
                        RouterManager.navigateToLogin(PracticeCenterActivity.this, 0);
                    }
                }

                @Override
                public void onFailure(String error) {
                    showToast(error);
                }
            });

        } else if (view.getId() == R.id.my_order) {
            Bundle bundle = new Bundle();
            bundle.putString("id", personId);
            bundle.putString("userName", userName);
            // Computed from status here rather than read from isVolunteer; both follow status ==
            // 1, so the value is the same.
            bundle.putBoolean("isVolunteer", status == 1 ? true : false);
            bundle.putString("instId", instId);
            RouterManager.navigate("/practice/practice_order_mine", bundle);
        } else if (view.getId() == R.id.score_service_team) {
            // No loaded detail or an empty org list shows a toast and stops. Exactly one org opens
            // that team's detail by its id, and two or more open the team list with the status.
            if (volunteerDetail == null || volunteerDetail.getOrgs() == null || volunteerDetail.getOrgs().size() <= 0) {
                showToast("您尚未加入任何服务队!");
                return;
            }
            if (volunteerDetail.getOrgs().size() == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("volId", personId);
                bundle.putString("instId", instId);
                bundle.putString("title", "我的服务队");
                bundle.putString("orgId", volunteerDetail.getOrgs().get(0).getId() + "");
                bundle.putBoolean("isMine", true);
                RouterManager.navigate("/practice/practice_team_detail", bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("volId", personId);
                bundle.putString("instId", instId);
                bundle.putString("title", "我的服务队");
                bundle.putInt("status", status);
                bundle.putBoolean("isMine", true);
                RouterManager.navigate("/practice/practice_team_list", bundle);
            }
        } else if (view.getId() == R.id.score_act) {
            Bundle bundle = new Bundle();
            bundle.putString("id", personId);
            bundle.putString("userName", userName);
            bundle.putBoolean("isVolunteer", isVolunteer);
            bundle.putString("instId", instId);
            RouterManager.navigate("/practice/practice_score_my_act", bundle);
        } else if (view.getId() == R.id.score_upload) {
            Bundle bundle = new Bundle();
            bundle.putString("volId", personId);
            bundle.putString("userName", userName);
            // actId is sent as an empty string, so the apply screen receives no activity id.
            bundle.putString("actId", "");
            RouterManager.navigate("/practice/practice_apply", bundle);

        } else if (view.getId() == R.id.score_exchange) {
            Bundle bundle = new Bundle();
            bundle.putString("id", personId);
            RouterManager.navigate("/practice/practice_score_my_shop", bundle);

        } else if (view.getId() == R.id.score_integral) {
            Bundle bundle = new Bundle();
            bundle.putString("id", personId);
            RouterManager.navigate("/practice/practice_score_bill", bundle);
        } else if (view.getId() == R.id.head_icon) {
            // Only confirmed volunteers can change their avatar; the result comes back through
            // onActivityResult with request code 188, which must match the value passed to forResult(188).
            if (status == 1) {
                // Picks a single image from the gallery or camera, crops it with a 1:1 aspect
                // ratio and free-style cropping allowed, and compresses it; showUploadToken later
                // uploads the compressed path.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .maxSelectNum(1)
                        .selectionMode(1)
                        .isCamera(true)
                        .previewImage(true)
                        .isZoomAnim(true)
                        .circleDimmedLayer(false)
                        .cropWH(80, 80)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .enableCrop(true)
                        .compress(true)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        } else if (view.getId() == R.id.rank_layout) {
            Bundle bundle = new Bundle();
            // The rank screen takes a type code: 3 here, 2 for activities and 1 for service time.
            // Only this branch passes the id as a string; the other two parse personId to an int,
            // so they need a numeric id.
            bundle.putInt("type", 3);
            bundle.putString("id", personId);
            RouterManager.navigate("/practice/practice_score_rank", bundle);
        } else if (view.getId() == R.id.act_layout) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putInt("id", Integer.parseInt(personId));
            RouterManager.navigate("/practice/practice_score_rank", bundle);
        } else if (view.getId() == R.id.time_layout) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("id", Integer.parseInt(personId));
            RouterManager.navigate("/practice/practice_score_rank", bundle);
        } else if (view.getId() == R.id.vol_level_tag) {
            // Without a loaded detail, the level screen opens with zero duration and level zero.
            if (volunteerDetail != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("duration", volunteerDetail.getServiceTimes());
                bundle.putInt("level", volunteerDetail.getLevel());
                RouterManager.navigate("/practice/practice_level", bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("duration", 0);
                bundle.putInt("level", 0);
                RouterManager.navigate("/practice/practice_level", bundle);
            }
        }
    }

    /**
     * Second step of the avatar change, reached after onActivityResult calls
     * setVolunteerMode(true). A null token makes that same call again. Otherwise each selected
     * image becomes an UploadBean with type 2, position 0 and its compressed path, and all of them
     * go to Qiniu with the token and its prefix. An empty selection shows a toast and closes the
     * loading dialog.
     */
    @Override
    public void showUploadToken(UpTokenBean token, boolean isCrop) {
        if(selectedMedia==null|| selectedMedia.size()<1){
            showToast("头像出错！");
            dismissLoadingDialogs();
        }
        if (token == null) {
            presenter.setVolunteerMode(true);
        } else {
            List<UploadBean> uploadBeans = new ArrayList<>();
            for (int i = 0; i < selectedMedia.size(); i++) {
                LocalMedia media = selectedMedia.get(i);
                UploadBean bean = new UploadBean();
                bean.setType(2);
                bean.setPath(media.getCompressPath());
                bean.setPostion(0);
                uploadBeans.add(bean);
            }
            QiniuUpload.getInstance().uploadBeans(uploadBeans, token.getUptoken(), token.getPrefix(), new UploadResultListener() {
                @Override
                public void onSuccess(List<UploadBean> successList) {
                    // Joins the uploaded URLs with commas and no trailing comma: URLs a and b give
                    // "a,b", and the single image the picker allows gives just that URL.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < successList.size(); i++) {
                        if (i == (successList.size() - 1)) {
                            sb.append(successList.get(i).getUrl());
                        } else {
                            sb.append(successList.get(i).getUrl()).append(",");
                        }
                    }
                    //存储新头像信息
                    presenter.saveUserInfo(personId, sb.toString());
                }

                @Override
                public void onFailure() {
                    dismissLoadingDialogs();
                    showToast("上传头像出错");
                }

                @Override
                public void onProgress(double progress) {

                }
            });
        }
    }

    /**
     * Closes the loading dialog and shows the given text as a toast.
     */
    @Override
    public void showTip(String code) {
        dismissLoadingDialogs();
        showToast(code);
    }

    /**
     * Last step of the avatar change: closes the dialog, shows the message and reloads the detail,
     * whose logo then replaces the header image.
     */
    @Override
    public void showMessage(String message) {
        dismissLoadingDialogs();
        showToast(message);
        presenter.loadVolunteerDetail(personId);
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
        if (pullToRefresh) {
            dismissLoadingDialogs();
            showToast("上传失败！");
        }
    }

    /**
     * Images from the last pick, shared across the upload chain: onActivityResult replaces its
     * contents and showUploadToken reads them.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by request code only, and resultCode is not checked; a null or empty
        // list from PictureSelector starts nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if (localMediaList != null && localMediaList.size() > 0) {
                showLoadingDialog();
                // Clearing before addAll keeps an earlier pick from being uploaded again with the
                // new one.
                selectedMedia.clear();
                selectedMedia.addAll(localMediaList);
                presenter.setVolunteerMode(true);
            }
        }



    }

    /**
     * Unregisters from the bus joined in initViews, so events stop reaching this activity once it
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(PracticeCenterActivity.this);
    }

    /**
     * 刷新事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeCenterRefresh event) {
        // Position 0 moves the page to status 2 and re-renders it without a network call; any
        // other position keeps the status and only reloads the detail.
        if (event != null) {
            if (event.getPosition() == 0) {
                status = 2;
                updateViewByStatus();
            } else {
                presenter.loadVolunteerDetail(personId);
            }

        }
    }

    /**
     * Page tracking pairs onPageStart in onResume with logPageVisit here, both under the same page
     * name.
     */
    @Override
    public void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().logPageVisit(this, "practiceCenter");
    }

    /**
     * Starts the page-visit timing that onPause closes with logPageVisit.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceCenter");
    }
}
