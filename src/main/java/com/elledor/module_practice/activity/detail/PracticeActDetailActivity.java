/*
 * Shows the detail screen for one volunteer activity. initViews reads the activity id, title, type
 * and institution id from the launching intent, then asks the presenter for the activity detail
 * and, for a logged-in user, for their volunteer status; the results come back through the
 * view-contract callbacks. showActDetail fills every label and chooses which sign-up, upload or
 * status button is visible from the activity's status string and the user's sign state. Button
 * clicks check login and then query volunteer status again, and showVolunteerState picks the next
 * screen from the pendingApply and skipVolunteerCheck flags set just before each query. Login and
 * refresh events from the event bus reload the detail, which is why the activity registers in
 * initViews and unregisters in onDestroy.
 */
package com.elledor.module_practice.activity.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.permissions.RxPermissions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MJavascriptInterface;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Other screens open this screen through the router path and pass the extras "id", "title", "type"
 * and "instId", which initViews reads.
 */
@Route(path = "/practice/practice_act_detail")
public class PracticeActDetailActivity extends BaseActivity implements PracticeActDetailContract.PracticeActDetailView {
    /**
     * Each public view field is bound by ButterKnife through its R2 id to a view in the layout
     * that getLayoutId returns.
     */
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.cover)
    public ImageView cover;
    @BindView(R2.id.sub_title)
    public TextView subTitle;
    @BindView(R2.id.parameter)
    public TextView parameter;
    @BindView(R2.id.webView)
    public WebView webView;
    @BindView(R2.id.street)
    public TextView street;
    @BindView(R2.id.act_address)
    public TextView actAddress;
    @BindView(R2.id.act_love)
    public TextView actLove;
    @BindView(R2.id.end_time)
    public TextView endTime;
    @BindView(R2.id.service_time)
    public TextView serviceTime;
    @BindView(R2.id.expect_time)
    public TextView expectTime;
    @BindView(R2.id.tag)
    public TextView tag;
    @BindView(R2.id.join_num)
    public TextView joinNum;
    @BindView(R2.id.live_cover)
    public RoundedImageView liveCover;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.sign_public)
    public TextView signPublic;
    @BindView(R2.id.sign_volunteer)
    public TextView signVolunteer;
    @BindView(R2.id.act_like_btn)
    public Button actLikeBtn;
    @BindView(R2.id.live_layout)
    public CardView liveLayout;
    @BindView(R2.id.contentLayout)
    public CardView contentLayout;
    @BindView(R2.id.sign_off_layout)
    public LinearLayout signOffLayout;
    @BindView(R2.id.upload_picture)
    public TextView uploadPicture;
    @BindView(R2.id.person_layout)
    public CardView personLayout;
    @BindView(R2.id.person_num)
    public TextView personNum;
    private PracticeActDetailPresenter presenter;
    private String activityId;
    /**
     * Taken from the current user name when the activity is constructed. An empty value means
     * nobody is logged in, and getMessage replaces it when a login event arrives.
     */
    private String userId = CommonUtils.getInstance().getUserName();
    private String instId;
    /**
     * Holds the last volunteer-status result. The confirm button of the sign-up dialog reads its
     * volId when it is clicked.
     */
    private PracticeIsVolunteerBean volunteerInfo;
    private String activityTitle;
    /**
     * Stays null until the first successful showActDetail. The share handler checks for null, but
     * the sign, scan and entry handlers read it directly.
     */
    private PracticeAcitivityBean activityBean;
    private CommonAdapter<PracticeVolunteerBean> volunteerAdapter;
    /**
     * The adapter shares this same list, so showActDetail clears and refills it in place and then
     * only notifies the adapter.
     */
    private List<PracticeVolunteerBean> volunteerList = new ArrayList<>();
    /**
     * Set by the upload button. The next showVolunteerState that is not skipped opens the apply
     * screen and clears this flag.
     */
    private boolean pendingApply = false;
    /**
     * When true, the next volunteer-status result is only stored and then the flag is cleared.
     * initViews, the login event and the public sign-up button set it before their checks.
     */
    private boolean skipVolunteerCheck;
    /**
     * Comes from the "type" extra. The value "1" switches the source label in showActDetail.
     */
    private String activityType;
    /**
     * A PracticeActRefresh event with position 1 sets this flag. The next showActDetail posts
     * PracticeSignRefresh with the fresh bean and then clears it.
     */
    private boolean pendingRefresh = false;
    /**
     * Created in initViews. The sign-entry button uses it to request location permission and, for
     * scan sign-in, camera permission.
     */
    public RxPermissions rxPermissions;

    /**
     * Parses the HTML with Jsoup, which wraps a fragment in html, head and body. It limits every
     * img to the column width, makes every video full width and drops matching title divs. For
     * example, <img src="a" style="x"> comes out with its style replaced by the max-width rule,
     * because attr overwrites the old value. The whole document is then serialized and returned
     * for the WebView.
     */
    private String formatContent(String html) {
        Element content = Jsoup.parse(html);
        Iterator<Element> images = content.getElementsByTag("img").iterator();

        while (images.hasNext()) {
            Element element = images.next();
            element.attr("style", "max-width:100% !important;max-height:auto !important");
        }

        Iterator<Element> videos = content.getElementsByTag("video").iterator();

        while (videos.hasNext()) {
            Element element = videos.next();
            element.attr("width", "100%").attr("height", "auto");
        }

        // Every div with class titleDivs is removed before serializing, so none of them appears in
        // the rendered content.
        content.select("div.titleDivs").remove();
        String result = content.toString();
        result = content.toString();
        return result;
    }

    /**
     * Runs on every detail render. It sets rendering options, applies the stored "fontSize" level
     * (default 2, which is 100%) and blocks network images until MyWebViewClient decides
     * otherwise.
     */
    private void configureWebView() {
        this.webView.getSettings().setJavaScriptEnabled(false);
        this.webView.getSettings().setDefaultTextEncodingName("utf-8");
        this.webView.getSettings().setUseWideViewPort(false);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        int textZoom = SpfManager.getInstance(this).getInt("fontSize", 2);
        this.applyTextZoom(textZoom);
        // Images stay blocked while the content loads. onPageFinished lifts the block on Wi-Fi, or
        // on other networks when the "noPicture" preference is off.
        this.webView.getSettings().setBlockNetworkImage(true);
    }

    /**
     * Maps the stored level to a zoom percentage: 0 to 50, 1 to 75, 2 to 100, 3 to 150 and 4 to
     * 200. For example, level 3 sets the zoom to 150. Any other level matches no case and leaves
     * the current zoom as it is.
     */
    private void applyTextZoom(int level) {
        switch (level) {
            case 0:
                this.webView.getSettings().setTextZoom(50);
                break;
            case 1:
                this.webView.getSettings().setTextZoom(75);
                break;
            case 2:
                this.webView.getSettings().setTextZoom(100);
                break;
            case 3:
                this.webView.getSettings().setTextZoom(150);
                break;
            case 4:
                this.webView.getSettings().setTextZoom(200);
        }

    }

    /**
     * Called after a like succeeds. It disables the like button and shows the count it is given,
     * so the same user cannot like the activity twice from this screen.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showLikeCount(int count) {
        this.actLikeBtn.setEnabled(false);
        this.actLikeBtn.setText(count + "人喜欢");
    }

    /**
     * Switches the loading mask to success, stores the bean and renders every section from it. The
     * same method runs after the first load, after a reload and after a sign-up, so each branch
     * sets visibility and enabled state explicitly instead of relying on earlier values.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showActDetail(PracticeAcitivityBean bean) {
        this.loadMask.setStatus(LoadingLayout.Success);
        this.loadMask.setReloadButtonText("点击重试~");
        this.activityBean = bean;
        // The refresh event is forwarded only after the new detail has arrived, so listeners
        // receive the updated bean and not the stale one.
        if (pendingRefresh) {
            BusFactory.getBus().post(new Event.PracticeSignRefresh(activityBean));
            pendingRefresh = false;
        }
        Glide.with(this.getApplicationContext()).load(bean.getLogo()).apply((new RequestOptions()).placeholder(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(this.cover);
        this.subTitle.setText(bean.getName());
        // A signinType of 0 is labelled location sign-in; any other value is labelled scan
        // sign-in. The same line also shows the hit count and the comment count.
        if (activityBean.getSigninType() == 0) {
            this.parameter.setText("定位签到  " + bean.getHitCount() + "人感兴趣  " + bean.getCommentCount() + "评论");
        } else {
            this.parameter.setText("扫码签到  " + bean.getHitCount() + "人感兴趣  " + bean.getCommentCount() + "评论");
        }
        // Type names are joined with "、" and no separator comes before the first. For example,
        // names A, B and C give "A、B、C". A null or empty list hides the tag.
        if (bean.getTypes() != null && bean.getTypes().size() > 0) {
            this.tag.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < bean.getTypes().size(); ++i) {
                if (i == 0) {
                    builder.append(bean.getTypes().get(i).getName());
                } else {
                    builder.append("、").append(bean.getTypes().get(i).getName());
                }
            }

            this.tag.setText(builder.toString());
        } else {
            this.tag.setVisibility(View.GONE);
        }

        this.configureWebView();
        if (StringUtils.isNotEmpty(bean.getContent())) {
            this.contentLayout.setVisibility(View.VISIBLE);
            String content = this.formatContent(bean.getContent());
            this.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            // The image URLs taken from the formatted HTML go to the MJavascriptInterface
            // registered under the name "imagelistener". The custom WebViewClient is attached
            // after the load has been started.
            this.webView.addJavascriptInterface(new MJavascriptInterface(this, StringUtils.getImageUrls(content)), "imagelistener");
            this.webView.setWebViewClient(new PracticeActDetailActivity.MyWebViewClient());
        } else {
            this.contentLayout.setVisibility(View.GONE);
        }
        this.actAddress.setText("地址：" + bean.getAddress());
        this.actLove.setText("爱心分数：" + bean.getScore() + "分");
        this.endTime.setText("招募截止：" + DateUtils.formatDate(bean.getEndTime()));
        // A null or empty start or deadline is passed to the formatter as "" rather than null.
        this.serviceTime.setText("服务时间：" + DateUtils.formatDateTime(StringUtils.isEmpty(bean.getRegistrationStart()) ? "" : bean.getRegistrationStart()) + " -" + DateUtils.formatDateTime(!StringUtils.isEmpty(bean.getRegistrationDeadline()) ? bean.getRegistrationDeadline() : ""));
        // An actSignType of 1 hides the expected service duration. Any other value shows it in
        // hours.
        if (bean.getActSignType() == 1) {
            this.expectTime.setVisibility(View.GONE);
        } else {
            this.expectTime.setVisibility(View.VISIBLE);
            this.expectTime.setText("预计服务时长：" + bean.getServiceTime() + "小时");
        }

        this.joinNum.setText(bean.getVolunteerNum() + "/" + bean.getQuantityDemanded());
        // Only the type "1" switches the source label to the matching-donation wording. Every
        // other type, including a missing one, uses the organiser wording.
        if (StringUtils.isNotEmpty(this.activityType) && "1".equals(this.activityType)) {
            this.street.setText("爱心对接：" + bean.getSource());
        } else {
            this.street.setText("主办单位：" + bean.getSource());
        }

        // A demanded quantity of 0 is shown as unlimited. For example, 12 volunteers and a demand
        // of 0 give "12/不限", while a demand of 30 gives "12/30". This replaces the text set a few
        // lines above.
        if (bean.getQuantityDemanded() == 0) {
            this.joinNum.setText(bean.getVolunteerNum() + "/不限");
        } else {
            this.joinNum.setText(bean.getVolunteerNum() + "/" + bean.getQuantityDemanded());
        }

        // The avatar grid and its count appear only when the bean carries at least one volunteer.
        if (bean.getVolunteers() != null && bean.getVolunteers().size() > 0) {
            this.personLayout.setVisibility(View.VISIBLE);
            this.personNum.setText("已报名（" + bean.getVolunteerNum() + "人）");
            this.volunteerList.clear();
            this.volunteerList.addAll(bean.getVolunteers());
            this.volunteerAdapter.notifyDataSetChanged();
        } else {
            this.personLayout.setVisibility(View.GONE);
        }

        // The status must not be null, because a switch on a String calls methods on it. The
        // status decides which of two things is shown: the sign-up button row (signOffLayout) or
        // the single upload/status button.
        String state = bean.getStatus();
        switch (state) {
            // Once the activity has begun, the sign-up row is hidden and a disabled status label
            // is shown in its place.
            case "BEGINNING":
                this.signOffLayout.setVisibility(View.GONE);
                this.uploadPicture.setVisibility(View.VISIBLE);
                this.uploadPicture.setEnabled(false);
                this.uploadPicture.setText("已开始");
                break;
            // During service, an isSign of 1 allows photo upload only while isCheck is 0. An
            // isSign of 2 shows the upload button disabled. Any other value shows both sign-up
            // buttons disabled with the closed-recruitment text.
            case "SERVICE":
                if (bean.getIsSign() == 1) {
                    this.uploadPicture.setText("上传活动照片");
                    this.signOffLayout.setVisibility(View.GONE);
                    this.uploadPicture.setVisibility(View.VISIBLE);
                    if (bean.getIsCheck() == 0) {
                        this.uploadPicture.setEnabled(true);
                    } else {
                        this.uploadPicture.setEnabled(false);
                    }
                } else if (bean.getIsSign() == 2) {
                    this.uploadPicture.setText("上传活动照片");
                    this.signOffLayout.setVisibility(View.GONE);
                    this.uploadPicture.setVisibility(View.VISIBLE);
                    this.uploadPicture.setEnabled(false);
                } else {
                    this.signOffLayout.setVisibility(View.VISIBLE);
                    this.uploadPicture.setVisibility(View.GONE);
                    this.signPublic.setText("招募已截止");
                    this.signVolunteer.setText("招募已截止");
                    this.signPublic.setEnabled(false);
                    this.signVolunteer.setEnabled(false);
                }
                break;
            // After the end, the sign states are handled as in the service case, except that users
            // with no sign state see a disabled "service ended" label.
            case "END":
                this.joinNum.setTextColor(this.getResources().getColor(R.color.practice_normal_color));
                if (bean.getIsSign() == 1) {
                    this.uploadPicture.setText("上传活动照片");
                    this.signOffLayout.setVisibility(View.GONE);
                    this.uploadPicture.setVisibility(View.VISIBLE);
                    if (bean.getIsCheck() == 0) {
                        this.uploadPicture.setEnabled(true);
                    } else {
                        this.uploadPicture.setEnabled(false);
                    }
                } else if (bean.getIsSign() == 2) {
                    this.uploadPicture.setText("上传活动照片");
                    this.signOffLayout.setVisibility(View.GONE);
                    this.uploadPicture.setVisibility(View.VISIBLE);
                    this.uploadPicture.setEnabled(false);
                } else {
                    this.signOffLayout.setVisibility(View.GONE);
                    this.uploadPicture.setVisibility(View.VISIBLE);
                    this.uploadPicture.setEnabled(false);
                    this.uploadPicture.setText("服务已结束");
                }
                break;
            // During recruitment, the volunteer count is compared with the demanded quantity to
            // decide whether places are full before the user's sign state is looked at.
            case "RECRUIT":
                this.joinNum.setTextColor(this.getResources().getColor(R.color.global_base));
                // No demanded quantity means unlimited places
                int num = bean.getQuantityDemanded() == 0 ? 1000000000 : bean.getQuantityDemanded();
                // For example, a demand of 20 with 20 signed up counts as full. A demand of 0
                // becomes 1000000000, so 500 signed up still leaves the activity open.
                if (bean.getVolunteerNum() >= num) {
                    this.signVolunteer.setText("报名已满");
                    this.signPublic.setEnabled(false);
                    this.signVolunteer.setEnabled(false);
                    // When places are full, both sign-up buttons start disabled. An isSign of 1
                    // switches to the upload button, 2 keeps the row with the public button marked
                    // as registered, and any other value enables the public button again.
                    if (bean.getIsSign() == 1) {
                        this.signOffLayout.setVisibility(View.GONE);
                        this.uploadPicture.setVisibility(View.VISIBLE);
                        if (bean.getIsCheck() == 0) {
                            this.uploadPicture.setEnabled(true);
                        } else {
                            this.uploadPicture.setEnabled(false);
                        }
                    } else if (bean.getIsSign() == 2) {
                        this.signOffLayout.setVisibility(View.VISIBLE);
                        this.uploadPicture.setVisibility(View.GONE);
                        this.signPublic.setText("已报名");
                    } else {
                        this.signOffLayout.setVisibility(View.VISIBLE);
                        this.uploadPicture.setVisibility(View.GONE);
                        this.signPublic.setEnabled(true);
                    }
                } else if (bean.getIsSign() == 1) {
                    this.signOffLayout.setVisibility(View.GONE);
                    this.uploadPicture.setVisibility(View.VISIBLE);
                    this.uploadPicture.setText("上传活动照片");
                    this.signPublic.setText("已报名");
                    this.signVolunteer.setText("已报名");
                    this.signPublic.setEnabled(false);
                    this.signVolunteer.setEnabled(false);
                    if (bean.getIsCheck() == 0) {
                        this.uploadPicture.setEnabled(true);
                    } else {
                        this.uploadPicture.setEnabled(false);
                    }
                } else if (bean.getIsSign() == 2) {
                    this.signOffLayout.setVisibility(View.GONE);
                    this.uploadPicture.setVisibility(View.VISIBLE);
                    this.signPublic.setText("已报名");
                    this.signVolunteer.setText("已报名");
                    this.uploadPicture.setText("上传活动照片");
                    this.signPublic.setEnabled(false);
                    this.signVolunteer.setEnabled(false);
                    this.uploadPicture.setEnabled(false);
                } else {
                    this.signOffLayout.setVisibility(View.VISIBLE);
                    this.uploadPicture.setVisibility(View.GONE);
                    this.signPublic.setEnabled(true);
                    this.signVolunteer.setEnabled(true);
                }
                break;
            // Any other status, including NOT_BEGIN, shows both sign-up buttons enabled. The
            // volunteer button's click handler then checks NOT_BEGIN and shows the start time
            // instead.
            default:
                this.joinNum.setTextColor(this.getResources().getColor(R.color.practice_normal_color));
                this.signOffLayout.setVisibility(View.VISIBLE);
                this.uploadPicture.setVisibility(View.GONE);
                this.signPublic.setEnabled(true);
                this.signVolunteer.setEnabled(true);
        }

        // The like button is enabled only when isLike is 0. The count shown always comes from the
        // bean's fabulous value.
        if (bean.getIsLike() == 0) {
            this.actLikeBtn.setEnabled(true);
        } else {
            this.actLikeBtn.setEnabled(false);
        }

        this.actLikeBtn.setText(bean.getFabulous() + "人喜欢");
    }

    @Override
    public void showLikeError(String error) {
        this.showToastWithType(error, 4);
    }

    /**
     * A successful sign-up reloads the detail, so the buttons reflect the new sign state.
     */
    @Override
    public void showSignResult(boolean result) {
        if (result) {
            this.showToastWithType("报名成功！", 4);
            this.presenter.loadActDetail(this.activityId, this.userId);
        } else {
            this.showToastWithType("报名失败，请稍后再试！", 4);
        }

    }

    /**
     * Turns the loading mask into an error page. If no network is available, the network image and
     * text are shown whatever message was passed. Otherwise, a message containing "暂无" gets the
     * empty-content image and any other message gets the content-error image, both with the
     * message text.
     */
    @Override
    public void showMessage(String in) {
        this.loadMask.setStatus(LoadingLayout.Error);
        this.loadMask.setReloadButtonText("点击重试~");
        if (!NetUtil.isNetworkAvailable(this)) {
            this.loadMask.setErrorImage(R.drawable.error_network);
            this.loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (in.contains("暂无")) {
            this.loadMask.setErrorImage(R.drawable.empty_content);
            this.loadMask.setErrorText(in);
        } else {
            this.loadMask.setErrorImage(R.drawable.error_content);
            this.loadMask.setErrorText(in);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_act_detail;
    }

    /**
     * Extras are read before the presenter is created. The adapter is attached before
     * loadActDetail, because showActDetail calls volunteerAdapter.notifyDataSetChanged and needs
     * the adapter to exist.
     */
    @Override
    public void initViews() {
        this.activityId = this.getIntent().getStringExtra("id");
        this.activityTitle = this.getIntent().getStringExtra("title");
        this.activityType = this.getIntent().getStringExtra("type");
        this.instId = this.getIntent().getStringExtra("instId");
        this.presenter = new PracticeActDetailPresenter(this);
        BusFactory.getBus().register(this);
        this.rxPermissions = new RxPermissions(this);
        this.loadMask.setStatus(LoadingLayout.Loading);
        if (StringUtils.isEmpty(this.activityTitle)) {
            this.title.setText("活动详情");
        } else {
            this.title.setText(this.activityTitle);
        }

        // Volunteer avatars are laid out five per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        this.recyclerView.setAdapter(this.volunteerAdapter = new CommonAdapter<PracticeVolunteerBean>(this, R.layout.practice_item_act_detail, this.volunteerList) {
            @Override
            public void convert(ViewHolder holder, PracticeVolunteerBean bean, int position) {
                RoundedImageView imageView = holder.getView(R.id.cover);
                // Each cell loads the volunteer's logo and falls back to the default head image
                // both while loading and on error.
                Glide.with(PracticeActDetailActivity.this).load(bean.getLogo()).apply((new RequestOptions()).error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)).into(imageView);
                holder.setText(R.id.name, bean.getName());
            }
        });
        this.presenter.loadActDetail(this.activityId, this.userId);
        // A logged-in user gets a background status check. skipVolunteerCheck is set first, so the
        // result only fills volunteerInfo and opens no dialog or screen.
        if (StringUtils.isNotEmpty(this.userId)) {
            this.skipVolunteerCheck = true;
            this.presenter.checkVolunteer(this.userId);
        }

    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        this.initImmersionBar();
    }

    /**
     * The retry button changes its text to a loading label and repeats the detail request with the
     * current userId. showActDetail or showMessage then resets the text.
     */
    @Override
    public void initData() {
        this.loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                PracticeActDetailActivity.this.loadMask.setReloadButtonText("加载中...");
                PracticeActDetailActivity.this.presenter.loadActDetail(PracticeActDetailActivity.this.activityId, PracticeActDetailActivity.this.userId);
            }
        });
    }

    /**
     * Runs on the main thread. On login, userId becomes the current user name; on logout, it
     * becomes "". The detail is then reloaded and a background status check is made with the new
     * userId, with the skip flag set so nothing opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage loginMessage) {
        if (loginMessage != null) {
            if (loginMessage.getLoggedIn()) {
                this.userId = CommonUtils.getInstance().getUserName();
            } else {
                this.userId = "";
            }

            this.presenter.loadActDetail(this.activityId, this.userId);
            this.skipVolunteerCheck = true;
            this.presenter.checkVolunteer(this.userId);
        }

    }

    /**
     * Returns null because the presenter is built directly in initViews.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * Pairs with the register call in initViews, so the bus holds no reference to this activity
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the WebView's history and finishes only when there is
        // none. super is still called afterwards for every other case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.webView != null && this.webView.canGoBack()) {
                this.webView.goBack();
                return true;
            } else {
                this.finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the result and then acts on it in a fixed order: a skip flag, then a pending upload,
     * then an unregistered user, then the status. Each flag is cleared as soon as it is used. If
     * both flags are set, skip wins and pendingApply stays set for the next result.
     */
    @Override
    public void showVolunteerState(PracticeIsVolunteerBean result) {
        this.volunteerInfo = result;
        if (this.skipVolunteerCheck) {
            this.skipVolunteerCheck = false;
        } else if (this.pendingApply) {
            this.pendingApply = false;
            String userName = CommonUtils.getInstance().getUserName();
            Bundle bundle = new Bundle();
            bundle.putString("userName", userName);
            bundle.putString("id", this.activityId);
            // For example, a volId of 57 becomes the string "57" for the apply screen, which also
            // receives the user name and the activity id.
            bundle.putString("volId", "" + result.getVolId());
            RouterManager.navigateWithBundle("/practice/practice_apply", bundle);
        } else if (result.getVolId() == 0) {
            this.showToastWithType("请先注册成为志愿者！", 4);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isVolunteer", true);
            bundle.putString("instId", this.instId);
            RouterManager.navigateWithBundle("/practice/practice_volunteer_sign", bundle);
        } else {
            // NOT_PASS and DEL lead to registration, like an unregistered user. PASS opens the
            // sign-up confirmation, NOT_VERIFY only shows a toast, and any other status does
            // nothing.
            switch (result.getStatus()) {
                case "NOT_PASS":
                case "DEL":
                    this.showToastWithType("请先注册成为志愿者！", 4);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isVolunteer", true);
                    bundle.putString("instId", this.instId);
                    RouterManager.navigateWithBundle("/practice/practice_volunteer_sign", bundle);
                    break;
                case "PASS":
                    (new OtherDialog.Builder(this)).setContentView(R.layout.practice_act_sign_dialog).setCancelOnClick(R.id.negative_btn).setClickListener(R.id.positive_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PracticeActDetailActivity.this.presenter.signUpActivity(PracticeActDetailActivity.this.activityId, "" + PracticeActDetailActivity.this.volunteerInfo.getVolId());
                        }
                    }).show();
                    break;
                case "NOT_VERIFY":
                    this.showToastWithType("志愿者资格审核中", 4);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Every refresh event reloads the detail. Only position 1 also asks the next render to post
     * PracticeSignRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeActRefresh event) {
        if (event != null) {
            if (event.getPosition() == 1) {
                pendingRefresh = true;
            }
            this.presenter.loadActDetail(this.activityId, this.userId);
        }

    }

    /**
     * The annotation lists R2 ids for binding, while the branches compare the clicked view against
     * R ids.
     */
    @OnClick({R2.id.back_btn, R2.id.share_btn, R2.id.act_like_btn, R2.id.sign_public, R2.id.sign_volunteer, R2.id.upload_picture, R2.id.comment, R2.id.cover_layout, R2.id.sign_enter_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            this.finish();
        } else if (id == R.id.share_btn) {
            // Sharing needs storage permission (request code 1). A denial shows the permission
            // dialog instead of the share board.
            MPermissionUtils.requestPermissionsForActivity(this, 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new MPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // Before the detail has loaded there is nothing to share, so the tap is
                    // ignored.
                    if (activityBean != null) {
                        new MShareBoard(PracticeActDetailActivity.this, activityId, activityBean.getName(), activityBean.getLogo(), "", CommonUtils.getInstance().getSiteName(), 26).showBoard();
                    }
                }

                @Override
                public void onPermissionDenied() {
                    MPermissionUtils.showPermissionDeniedDialog(PracticeActDetailActivity.this);
                }
            });
        } else if (id == R.id.act_like_btn) {
            // A like needs a logged-in user. Otherwise the login screen opens and a toast explains
            // why.
            if (StringUtils.isEmpty(this.userId)) {
                RouterManager.navigateToLogin(this, 0);
                Toasty.normal(this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
            } else {
                this.presenter.likeActivity(this.activityId, this.userId);
            }
        } else if (id == R.id.sign_public) {
            // After the login check, this button sets skipVolunteerCheck, so the status result is
            // only stored and no dialog or navigation follows. A failed login check is ignored
            // here.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onFailure(String error) {
                }

                @Override
                public void onLoginState(boolean loginState) {
                    if (loginState) {
                        PracticeActDetailActivity.this.skipVolunteerCheck = true;
                        String userId = CommonUtils.getInstance().getUserName();
                        PracticeActDetailActivity.this.presenter.checkVolunteer(userId);
                    } else {
                        Toasty.normal(PracticeActDetailActivity.this, "尚未登录或登录已失效！").show();
                        RouterManager.navigateToLogin(PracticeActDetailActivity.this, 0);
                    }

                }
            });
        } else if (id == R.id.sign_volunteer) {
            // Needs activityBean to be loaded. A NOT_BEGIN activity only shows its start time.
            // Otherwise a logged-in user's status check runs without the skip flag, so
            // showVolunteerState leads to registration or to the sign-up dialog.
            if (this.activityBean.getStatus().equals("NOT_BEGIN")) {
                this.showToastWithType("报名活动将于" + this.activityBean.getStartTime() + "开始，敬请期待！", 4);
            } else {
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onFailure(String error) {
                        showToastWithType(error, 4);
                    }

                    @Override
                    public void onLoginState(boolean loginState) {
                        if (loginState) {
                            String userId = CommonUtils.getInstance().getUserName();
                            PracticeActDetailActivity.this.presenter.checkVolunteer(userId);
                        } else {
                            Toasty.normal(PracticeActDetailActivity.this, "尚未登录或登录已失效！").show();
                            RouterManager.navigateToLogin(PracticeActDetailActivity.this, 0);
                        }

                    }
                });
            }
        } else if (id == R.id.upload_picture) {
            // Sets pendingApply before the status check, so the result opens the apply screen for
            // this activity. A user who is not logged in goes straight to login.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onFailure(String error) {
                    showToastWithType(error, 4);
                }

                @Override
                public void onLoginState(boolean loginState) {
                    if (loginState) {
                        PracticeActDetailActivity.this.pendingApply = true;
                        String userId = CommonUtils.getInstance().getUserName();
                        PracticeActDetailActivity.this.presenter.checkVolunteer(userId);
                    } else {
                        RouterManager.navigateToLogin(PracticeActDetailActivity.this, 0);
                    }

                }
            });
        } else if (id == R.id.comment) {
            // The comment screen gets only the activity id.
            Bundle bundle = new Bundle();
            bundle.putString("id", this.activityId);
            RouterManager.navigateWithBundle("/practice/practice_comment", bundle);
        } else if (id == R.id.sign_enter_btn) {
            // The steps run in order: login, location permission, a sign state of 1, and the
            // current time falling between registration start and deadline. A denied location
            // permission stops silently, while the other failures show a toast or open login.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onFailure(String error) {
                    showToastWithType(error, 4);
                }

                @Override
                @SuppressLint("CheckResult")
                public void onLoginState(boolean loginState) {
                    if (loginState) {
                        rxPermissions.request("android.permission.ACCESS_FINE_LOCATION").subscribe(locationGranted -> {
                            if (locationGranted) {
                                if (activityBean.getIsSign() == 1) {
                                    if (DateUtils.isBetween(activityBean.getRegistrationStart(), activityBean.getRegistrationDeadline())) {
                                        // signinType 0 opens the location sign-in screen with the
                                        // whole bean. Types 1 and 2 open the user's QR code page
                                        // with the volunteer id and isHome set to false. Any other
                                        // type asks for camera permission and then opens the
                                        // scanner.
                                        if (activityBean.getSigninType() == 0) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("bean", activityBean);
                                            RouterManager.navigateWithBundle("/practice/practice_sign_home", bundle);
                                        } else if (activityBean.getSigninType() != 1 && activityBean.getSigninType() != 2) {
                                            rxPermissions.request("android.permission.CAMERA")
                                                    .subscribe(cameraGranted -> {
                                                        if (cameraGranted) {
                                                            RouterManager.navigate("/practice/practice_scan");
                                                        }
                                                    });
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("volId", activityBean.getVol().getId() + "");
                                            bundle.putBoolean("isHome", false);
                                            RouterManager.navigateWithBundle("/practice/practice_qr_code", bundle);
                                        }
                                    } else {
                                        showToastWithType("服务尚未开始或已经截止！", 4);
                                    }
                                } else {
                                    showToastWithType("您尚未报名该活动！", 4);
                                }
                            }
                        });
                    } else {
                        Toasty.normal(PracticeActDetailActivity.this, "尚未登录或登录已失效！").show();
                        RouterManager.navigateToLogin(PracticeActDetailActivity.this, 0);
                    }
                }
            });
        }
    }

    /**
     * Logs a visit for the page name "practiceActDetail", which matches the start call in
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().logPageVisit(this, "practiceActDetail");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceActDetail");
    }

    /**
     * Attached only when the activity has content. It decides whether images load once the HTML
     * has finished, and it keeps the WebView from navigating away from the detail content.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // On Wi-Fi, images always load. On other networks, a true "noPicture" preference keeps
            // them blocked; for example, mobile data with noPicture set leaves images hidden.
            if (NetUtil.isWifi(PracticeActDetailActivity.this)) {
                PracticeActDetailActivity.this.webView.getSettings().setBlockNetworkImage(false);
            } else if (SpfManager.getInstance(PracticeActDetailActivity.this).getBoolean("noPicture", false)) {
                PracticeActDetailActivity.this.webView.getSettings().setBlockNetworkImage(true);
            } else {
                PracticeActDetailActivity.this.webView.getSettings().setBlockNetworkImage(false);
            }
            // A size of 0 with mode UNSPECIFIED lets the WebView measure to its full content
            // height after loading.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            PracticeActDetailActivity.this.webView.measure(w, h);
        }

        /**
         * Blocks images again at each page start, so they wait until onPageFinished makes its
         * decision.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            PracticeActDetailActivity.this.webView.getSettings().setBlockNetworkImage(true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any scheme other than http: or https:, such as mailto: or a custom scheme, is
            // swallowed without opening anything.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                return true;
            } else {
                try {
                    // Web links are passed to an external viewer only; returning true keeps this
                    // WebView on the detail content. A failure to find a handler is only logged.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    PracticeActDetailActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        }
    }
}
