/*
 * Shows the detail screen of one activity, picked by the routed actId, with its header info, vote,
 * sign-up and comment controls in an InputLayout bar, and tabs in a ViewPager. initViews creates
 * an ActNewDetailsPresenter, registers for bus events and calls loadActivityDetail. The presenter
 * answers through showDetails or showError, and showDetails stores the details that sign-up, vote
 * and share read later. User actions first pass a login check in CommonUtils, then go either to
 * the presenter or out as EventBus events. Results return through onSuccess, onFailure,
 * onActionSuccess and onActivityResult, and the pendingSignUp and collectionEnabled flags track
 * requests that are still in flight.
 */
package com.elledor.module_activities.act.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_activities.R;
import com.elledor.module_activities.R2;
import com.elledor.module_activities.common.ActivityConstant;
import com.elledor.module_activities.utils.view.InputLayout;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.ContextUtilts;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.act.ActDetailsBean;
import com.elledor.webtv.commonlib.entity.act.ActivityBean;
import com.elledor.webtv.commonlib.entity.act.ActivityListTempBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through the ARouter path below. The one instance acts as the presenter's view and as
 * both input listeners, so it receives load results, input bar actions and keyboard events.
 */
@Route(path = "/act/newdetail")
public class ActivityNewDetailActivity extends BaseActivity implements ActNewDetailsContract.ActDetailsView, InputLayout.InputListener, BaseActivity.InputListener {
    /**
     * Tab index saved before a reload after login, so that showDetails can reopen the same tab
     * instead of the first one.
     */
    private int currentPage = 0;
    /**
     * Last details passed to showDetails; it is null until the first successful load.
     */
    private ActDetailsBean activityDetails;
    /**
     * True only while a sign-up started by the user in onSingUp is waiting. It lets onSuccess tell
     * that request apart from the automatic one made in signUpAfterLogin.
     */
    private boolean pendingSignUp = false;
    private boolean signUpSucceeded = false;
    private ActNewDetailsPresenter.ViewPageAdapter pagerAdapter;
    private boolean collected = false;
    /**
     * Blocks repeated taps on the collection icon while a request is running. It is set back to
     * true on every path that ends that request.
     */
    private boolean collectionEnabled = true;
    /**
     * The activity-level part of activityDetails, kept on its own because the vote, status and
     * sign-up logic reads it often.
     */
    private ActivityListTempBean activityListData;
    @BindView(R2.id.tidbit)
    public RelativeLayout tidbit;
    @BindView(R2.id.tidbittext)
    public TextView tidbittext;
    @BindView(R2.id.act_cover)
    public ImageView act_cover;
    @BindView(R2.id.act_name)
    public TextView act_name;
    @BindView(R2.id.activity_time)
    public TextView activity_time;
    @BindView(R2.id.signup_time)
    public TextView signup_time;
    @BindView(R2.id.interest_num)
    public TextView interest_num;
    @BindView(R2.id.comment_num)
    public TextView comment_num;
    @BindView(R2.id.act_live_cover)
    public ImageView live_cover;
    @BindView(R2.id.act_live_name)
    public TextView live_name;
    @BindView(R2.id.mActDetailsLoading)
    public LoadingLayout mActDetailsLoading;
    @BindView(R2.id.inputlayout)
    public InputLayout inputlayout;
    @BindView(R2.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;
    @BindView(R2.id.colleciton)
    public ImageView colleciton;
    @BindView(R2.id.collection_num)
    public TextView collection_num;
    @BindView(R2.id.vote_max)
    public TextView vote_max;
    @BindView(R2.id.vote_status)
    public TextView vote_status;
    @BindView(R2.id.vote_time)
    public TextView vote_time;
    // 投票地址
    @BindView(R2.id.vote_address)
    public TextView vote_address;
    @BindView(R2.id.app_bar)
    public AppBarLayout app_bar;
    //点直播的
    @BindView(R2.id.actlivelayout)
    public RelativeLayout actlivelayout;
    @BindView(R2.id.applylayout)
    public RelativeLayout applylayout;

    private ActNewDetailsPresenter presenter;
    /**
     * Injected by ARouter from the "actId" extra and parsed to an int for each presenter call.
     */
    @Autowired(name = "actId")
    public String actId;

    /**
     * Returns null because this screen builds its own ActNewDetailsPresenter in initViews.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_activity_newdetail;
    }

    /**
     * Type 1 swaps the page for an error view whose retry button calls loadActivityDetail through
     * the reload listener. Type 2 keeps the content visible and only shows a toast. Any other type
     * changes nothing.
     */
    @Override
    public void showError(int errorType, String message) {
        if (errorType == 1) {
            mActDetailsLoading.setErrorText(message);
            mActDetailsLoading.setReloadButtonText("点击重试");
            mActDetailsLoading.setErrorImage(R.drawable.error_content);
            mActDetailsLoading.setStatus(LoadingLayout.Error);
        } else if (errorType == 2) {
            mActDetailsLoading.setStatus(LoadingLayout.Success);
            Toasty.normal(this, message).show();
        }
    }

    /**
     * Only re-enables the collection icon so that a new tap is accepted; the message text is not
     * shown.
     */
    @Override
    public void showMessage(String message) {
        collectionEnabled = true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The presenter must exist before setUpViews runs, because setUpViews starts the first
        // load right away.
        presenter = new ActNewDetailsPresenter(this);
        // Registration here is matched by the unregister in onDestroy. It lets getMessage receive
        // login events on the main thread.
        BusFactory.getBus().register(this);
        setUpViews();
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    /**
     * 初始化视图
     */
    private void setUpViews() {
        // Keyboard show and hide callbacks from the base activity go to onKeyboardShown and
        // onKeyboardHidden. removeInputListener in onDestroy detaches them again.
        addInputListener(this);
        inputlayout.setActivity(this);
        inputlayout.setInputListener(this);
        mActDetailsLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadActivityDetail();
            }
        });
        //调用加载方式
        loadActivityDetail();
    }

    public void loadActivityDetail() {
        // Shows the loading state first; showDetails or showError later replaces it with content
        // or an error.
        mActDetailsLoading.setStatus(LoadingLayout.Loading);
        presenter.loadDetails(Integer.parseInt(actId), 0);
    }

    /**
     * Failure callback for a sign-up request. Code 222 also turns the quota label into the
     * full-quota text. The code is passed to the input bar so its button can reflect it, and the
     * pending flag and dialog are cleared.
     */
    @Override
    public void onFailure(int code) {
        if (code == 222) {
            vote_status.setText("名额已满");
        }
        inputlayout.setSingUpEnable(code);
        pendingSignUp = false;
        dismissLoadingDialogs();
    }

    @Override
    public void onSuccess() {
        // Resets the sign-up button to its -1 state. Only a sign-up the user started
        // (pendingSignUp) continues to the sign-up form. The form opens with request code 999,
        // which onActivityResult checks for.
        inputlayout.setSingUpEnable(-1);
        if (pendingSignUp) {
            dismissLoadingDialogs();
            Bundle bundle = new Bundle();
            bundle.putInt("actId", activityDetails.getActivity().getActivity().getId());
            bundle.putInt("IsAlbum", activityDetails.getActivity().getActivity().getIsAlbum());
            RouterManager.navigateForResult(this, "/act/signUp", R.anim.open_up, R.anim.close_down, 999, bundle);
            pendingSignUp = false;
        }
    }

    //报名
    @Override
    public void onSingUp() {
        // Sign-up codes 0 and 211 skip the login check and only show a toast with the apply start
        // time. Any other code shows a blocking dialog, checks login and then asks the presenter
        // to sign up.
        if ((inputlayout.getSingUpCode() != 0) && (inputlayout.getSingUpCode() != 211)) {
            showMaskLoadingDialog();
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        // Set before signUp so that the onSuccess callback knows to open the
                        // sign-up form.
                        pendingSignUp = true;
                        presenter.signUp(activityDetails.getActivity().getActivity().getId());
                    } else {
                        dismissLoadingDialogs();
                        Toasty.normal(ActivityNewDetailActivity.this, "尚未登录或登录已失效！").show();
                        RouterManager.goLogin(ActivityNewDetailActivity.this, 0);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    dismissLoadingDialogs();
                    showToastWithType(msg, TOAST_KIND_TWO);
                }
            });
        } else {
            showToastWithType("报名将于" + activityDetails.getActivity().getActivity().getApplyStartTime() + "分开始，敬请期待", TOAST_KIND_TWO);
        }
    }

    //投票
    @Override
    public void onVote() {
        // Moves to the vote tab first when tabs exist, even when the vote is then refused below.
        if (pagerAdapter != null) {
            viewPager.setCurrentItem(pagerAdapter.getVoteTabIndex(), false);
        }
        if (activityListData == null ) {
            showToastWithType("出错啦", 4);
            return;
        }
        // A vote that has not started yet only shows its start time. Every other state, including
        // no vote at all, goes through the login check and posts Event.DoVote to whichever bus
        // subscriber handles voting.
        if (activityListData.getVote() != null && activityListData.getVoteStatus() == ActivityConstant.VOTE_NOT_STARTED) {
            showToastWithType("投票将于" + activityListData.getVote().getStartTime() + "开始，敬请期待！", 4);
        } else {
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginState(boolean isLogin) {
                    if (isLogin) {
                        BusFactory.getBus().post(new Event.DoVote());
                    } else {
                        RouterManager.goLogin(ActivityNewDetailActivity.this, 0);
                        Toasty.normal(ActivityNewDetailActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    showToastWithType(msg, 4);
                }
            });
        }
    }

    //评论的发送
    @Override
    public void send(String message) {
        // Moves to the comment tab before checking the text. Input that is empty or only
        // whitespace, such as "   ", is rejected with a toast; anything else is posted as an
        // ActivityEvent carrying the message.
        viewPager.setCurrentItem(pagerAdapter.getCommentTabIndex(), false);
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(message.trim())) {
            Toasty.normal(this, "评论内容不能为空").show();
        } else {
            BusFactory.getBus().post(new Event.ActivityEvent(message));
        }

    }

    @Override
    public void onKeyboardShown() {
        // Opening the keyboard while the bar is in vote mode switches it to text mode, so typed
        // input goes to the comment field.
        if (inputlayout.getStatus() == InputLayout.STATUS_VOTE) {//投票模式变成文字模式
            inputlayout.showTextMode();
        }
    }

    @Override
    public void onKeyboardHidden() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        BusFactory.getBus().unregister(this);
        removeInputListener(this);
        super.onDestroy();
    }

    /**
     * onPause and onResume report the "activityDetail" page end and start as a pair for page
     * timing.
     */
    @Override
    public void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPageEnd(this, "activityDetail");

    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "activityDetail");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // Saves the current tab first, because the reload rebuilds the adapter and showDetails
        // reopens the tab stored in currentPage.
        currentPage = viewPager.getCurrentItem();
        if (message != null && message.getLoggedIn()) {
            // Points the shared ContextUtilts context at this screen before reloading.
            ContextUtilts.getInstance().setContext(this);
            presenter.loadDetails(Integer.parseInt(actId), 0);
        }
    }

    @OnClick({R2.id.back, R2.id.share, R2.id.colleciton})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.share) {
            // Sharing does nothing until details have loaded, because every share field comes from
            // activityDetails.
            if (activityDetails != null) {
                new MShareBoard(this,
                        String.valueOf(activityDetails.getActivity().getActivity().getId()),
                        activityDetails.getActivity().getActivity().getActName(),
                        activityDetails.getActivity().getActivity().getPosterUrl(),
                        activityDetails.getActivity().getActivity().getDigest(),
                        CommonUtils.getInstance().getShareUrl(),
                        19).show();
            }
        } else if (view.getId() == R.id.colleciton) {
            if (collectionEnabled) {
                collectionEnabled = false;
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginState(boolean isLogin) {
                        if (isLogin) {
                            // Sends "0" when the activity is already collected and "1" when it is
                            // not, so each confirmed tap flips the state. The icon and count
                            // change only in onActionSuccess.
                            if (collected) {
                                presenter.submitAction(Integer.parseInt(actId), "0");
                            } else {
                                presenter.submitAction(Integer.parseInt(actId), "1");
                            }
                        } else {
                            Toasty.normal(ActivityNewDetailActivity.this, "尚未登录或登录已失效！").show();
                            RouterManager.goLogin(ActivityNewDetailActivity.this, 0);
                            collectionEnabled = true;
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        collectionEnabled = true;
                    }
                });
            }
        }
    }

    @Override
    public void onActionSuccess() {
        collectionEnabled = true;
        collected = !collected;
        // Reads the count back from its own label. For example, "12人收藏" is cut before "人" to give
        // 12, which becomes "13人收藏" after collecting or "11人收藏" after removing.
        String collnum = collection_num.getText().toString();
        int num = Integer.parseInt(collnum.substring(0, collnum.indexOf("人")));
        if (collected) {
            showToastWithType("收藏成功", TOAST_KIND_TWO);
            collection_num.setText(num + 1 + "人收藏");
            colleciton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.active_nav_icon_collection_selected));
        } else {
            showToastWithType("取消成功", TOAST_KIND_TWO);
            collection_num.setText(num - 1 + "人收藏");
            colleciton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.active_nav_icon_collection));
        }
    }

    /**
     * Called with each load result. It also runs again after login and after a sign-up result, so
     * every block here must set its views from scratch.
     */
    @Override
    public void showDetails(final ActDetailsBean details, CharSequence actName, ActNewDetailsPresenter.ViewPageAdapter pagerAdapter) {
        // A result can arrive after the user has left. Returning here keeps views of a closing
        // screen from being filled.
        if (isFinishing()) {
            return;
        }
        this.activityDetails = details;
        this.pagerAdapter = pagerAdapter;
        this.activityListData = details.getActivity();
        //判断活动是否已收藏
        if (details.getIsCollection().intValue() == 1) {
            collected = true;
            colleciton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.active_nav_icon_collection_selected));
        }
        ActivityBean activity = activityListData.getActivity();
        Glide.with(this).load(activity.getPosterUrl()).into(act_cover);
        act_name.setText(actName);
        activity_time.setText("活动时间: " + activity.getStartTime() + "-" + activity.getEndTime());
        if (activityListData.getVote() != null) {
            vote_time.setVisibility(View.VISIBLE);
            vote_time.setText("投票时间: " + activityListData.getVote().getStartTime() + "-" + activityListData.getVote().getEndTime());
        }
        if (!TextUtils.isEmpty(activity.getAddress())) {
            vote_address.setVisibility(View.VISIBLE);
            vote_address.setText("活动地址: " + activity.getAddress());
        }
        // The vote control appears only when a vote exists with extraRule 1 and the activity
        // allows voting. The button state is 0 once the vote or the activity has ended, 2 with a
        // short start time before the vote opens, and 1 otherwise.
        if (activityListData.getVote() != null && activityListData.getVote().getExtraRule() == 1) {
            if (activity.getIsVote().intValue() == 1) {
                inputlayout.setVoteVisibility(true);
                inputlayout.setNew(true);
                if (activityListData.getVoteStatus() == ActivityConstant.VOTE_ENDED || activityListData.getActStatus() == ActivityConstant.ACT_ENDED) {
                    inputlayout.updateVoteButton(0, "");
                } else if (activityListData.getVoteStatus() == ActivityConstant.VOTE_NOT_STARTED) {
                    inputlayout.updateVoteButton(2, "  " + DateUtils.formatShortTime(activityListData.getVote().getStartTime()) + " 投票  ");
                } else {
                    inputlayout.updateVoteButton(1, "");
                }
            } else {
                inputlayout.setVoteVisibility(false);
            }
        }
        collection_num.setText(details.getSumCollection() + "人收藏");
        interest_num.setText(activity.getPageViews() + "人感兴趣");
        if (details.getActivityLive() != null) {
            Glide.with(this).load(details.getActivityLive().getCoverPic()).into(live_cover);
            live_name.setText(details.getActivityLive().getTitle());
            actlivelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", details.getActivityLive().getId() + "");
                    RouterManager.navigate("/live/teletextVideo", bundle);
                }
            });
        } else {
            actlivelayout.setVisibility(View.GONE);
        }
        //栏目
        if (details.getCatalog() != null) {
            tidbit.setVisibility(View.VISIBLE);
            tidbittext.setText(details.getCatalog().getName());
            tidbit.setOnClickListener(v -> {
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", details.getCatalog().getId());
                bundle1.putString("title", details.getCatalog().getName());
                RouterManager.navigate("/news/newsList", bundle1);
            });
        }
        // Writes the private mTabPadding field of SlidingTabLayout through reflection to 15dp. Any
        // exception is ignored, so the tabs keep the library's default padding.
        try {
            Field field = tabLayout.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(tabLayout, StringUtils.dp2px(this, 15.0F));
        } catch (Exception e) {
        }
        // The adapter is set before tabLayout.setViewPager, because the tab titles come from it.
        // The first title is then set to bold.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setTextSelectColor(HomeThemeColorUtil.getSelectColor());
        tabLayout.setTextUnselectColor(HomeThemeColorUtil.getUnselectColor());
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        viewPager.setCurrentItem(currentPage, false);
        if (activity.getIsApply().intValue() == 1) {
            signup_time.setVisibility(View.VISIBLE);
            signup_time.setText("报名截止: " + activity.getApplyEndTime());

            // A limit of 0 means no quota, and the remaining-count label is hidden. For example, a
            // limit of 50 with 12 players gives "尚有38", or the full text once getIsFull is not 0.
            // An isExcess value of 0 hides the label entirely.
            int limit = activity.getPeopleNumber();
            if (limit == 0) {
                vote_max.setText("报名限额: 不限");
                vote_status.setVisibility(View.GONE);
            } else {
                vote_max.setText("报名限额: " + limit);
                if (activity.getIsExcess().intValue() == 0) {
                    vote_status.setVisibility(View.GONE);
                } else {
                    // 显示报名人数
                    //0 未满
                    if (details.getIsFull() == 0) {
                        vote_status.setText("尚有" + (limit - details.getSumPlayer()));
                    } else {
                        //名额已满
                        vote_status.setText("名额已满");
                    }
                }
            }

            // While the activity is ongoing, apply status 0 shows a not-started button with the
            // formatted start time. Status 1 or any other value calls signUpAfterLogin. An ended
            // activity gets sign-up state 2. Other activity states leave the button unchanged.
            if (activityListData.getActStatus() == ActivityConstant.ACT_ONGOING) {
                if (activityListData.getApplyStatus() == 1) {
                    signUpAfterLogin();
                } else if (activityListData.getApplyStatus() == 0) {
                    inputlayout.updateSingUpButton(activityListData.getApplyStatus(), formatApplyStartTime(activity.getApplyStartTime()));
                    vote_status.setVisibility(View.GONE);
                } else {
                    signUpAfterLogin();
                    vote_status.setVisibility(View.GONE);
                }
            } else if (activityListData.getActStatus() == ActivityConstant.ACT_ENDED) {
                inputlayout.setSingUpEnable(2);
                vote_status.setVisibility(View.GONE);
            }
        } else {
            inputlayout.setSingUpVisibility(false);
            applylayout.setVisibility(View.GONE);
        }
        // Comments, when allowed, switch the bar to text input and show the count. The bar is
        // hidden completely only when both comments and sign-up are off.
        if (activity.getIsComment().intValue() == 1) {
            inputlayout.showText();
            comment_num.setVisibility(View.VISIBLE);
            comment_num.setText(details.getCommentCount() + "人评论");
        } else {
            comment_num.setVisibility(View.GONE);
        }

        if (activity.getIsComment().intValue() != 1 && activity.getIsApply().intValue() != 1) {
            inputlayout.setVisibility(View.GONE);
        }
        // Set last so that the content becomes visible only after all views are filled.
        mActDetailsLoading.setStatus(LoadingLayout.Success);
    }

    /**
     * Asks the presenter to sign up when the user is logged in, without setting pendingSignUp, so
     * no sign-up form opens. Being logged out or a failed check resets the button to -1.
     */
    private void signUpAfterLogin() {
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onLoginState(boolean isLogin) {
                if (isLogin) {
                    presenter.signUp(activityDetails.getActivity().getActivity().getId());
                } else {
                    inputlayout.setSingUpEnable(-1);
                }
            }

            @Override
            public void onFailure(String msg) {
                inputlayout.setSingUpEnable(-1);
            }
        });
    }

    /**
     * Falls back to "报名未开始" when the time cannot be parsed as yyyy-MM-dd HH:mm:ss or falls in
     * another year. A start on today's date in the current year shows only the time, for example "
     * 09:30 开始  ". Another day of the current year shows month/day instead.
     */
    private String formatApplyStartTime(String time) {
        String result = "报名未开始";
        SimpleDateFormat localDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Calendar calendar = Calendar.getInstance();
            Date startDate = localDate.parse(time);
            calendar.setTime(startDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(System.currentTimeMillis()));
            if (cal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                SimpleDateFormat format;
                int dayNow = cal.get(Calendar.DAY_OF_YEAR);
                int dayTar = calendar.get(Calendar.DAY_OF_YEAR);
                // Compares day-of-year values, which is valid only because the year check above
                // has already passed.
                if (dayNow - dayTar == 0) {
                    format = new SimpleDateFormat("HH:mm", Locale.US);
                } else {
                    format = new SimpleDateFormat("MM/dd", Locale.US);
                }
                result = "  " + format.format(startDate) + " 开始  ";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 报名返回的处理
        if (requestCode == 999 && resultCode == 666) {
            inputlayout.setSingUpEnable(214);
            signUpSucceeded = true;
            presenter.loadDetails(Integer.parseInt(actId), 0);
        }
        // Every result, including sign-up results, is also passed to UMShareAPI so that share
        // callbacks started from MShareBoard are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
