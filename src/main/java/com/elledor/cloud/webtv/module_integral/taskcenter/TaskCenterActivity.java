/*
 * Task-center screen for daily sign-in and coin rewards. initViews creates the presenter and then
 * runs setupViews. setupViews registers for bus events, fills a seven-column sign-in grid with
 * placeholders, reads the username and asks the presenter for task-center data. showTaskCenter
 * refills the grid and sets the sign button and the reward labels, and the button's text also
 * serves as the state that onViewClicked switches on. A successful sign-in reloads the data and
 * shows a reward dialog, login events reload the data, and onDestroy unregisters from the bus.
 */
package com.elledor.cloud.webtv.module_integral.taskcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_integral.R;
import com.elledor.cloud.webtv.module_integral.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.SignBean;
import com.elledor.webtv.commonlib.entity.intergral.TaskCenterBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Other modules open this screen through this route path.
 */
@Route(path = "/inter/taskCenter")
public class TaskCenterActivity extends BaseActivity implements TaskCenterContract.TaskCenterView {

    @BindView(R2.id.taskcenter_toolbar)
    public Toolbar taskcenterToolbar;
    @BindView(R2.id.taskcenter_title)
    public TextView taskcenterTitle;
    @BindView(R2.id.taskcenter_continuous_day)
    public TextView taskcenterContinuousDay;
    @BindView(R2.id.taskcenter_sign_reward)
    public TextView taskcenterSignReward;
    @BindView(R2.id.taskcenter_read_reward)
    public TextView taskcenterReadReward;
    @BindView(R2.id.taskcenter_read_tip_message)
    public TextView taskcenterReadTipMessage;
    @BindView(R2.id.taskcenter_divider_line2)
    public View taskcenterDividerLine2;
    @BindView(R2.id.taskcenter_circle_reward)
    public TextView taskcenterCircleReward;
    @BindView(R2.id.taskcenter_circle_tip_message)
    public TextView taskcenterCircleTipMessage;
    @BindView(R2.id.taskcenter_comment_reward)
    public TextView taskcenterCommentReward;
    @BindView(R2.id.taskcenter_comment_tip_message)
    public TextView taskcenterCommentTipMessage;
    @BindView(R2.id.taskcenter_live_reward)
    public TextView taskcenterLiveReward;
    @BindView(R2.id.taskcenter_live_tip_message)
    public TextView taskcenterLiveTipMessage;
    @BindView(R2.id.taskcenter_share_reward)
    public TextView taskcenterShareReward;
    @BindView(R2.id.taskcenter_share_tip_message)
    public TextView taskcenterShareTipMessage;
    @BindView(R2.id.taskcenter_tip_title)
    public TextView taskcenterTipTitle;
    @BindView(R2.id.taskcenter_tip_rule)
    public TextView taskcenterTipRule;
    @BindView(R2.id.taskcenter_signed_btn)
    public Button taskcenterSignedBtn;
    @BindView(R2.id.taskcenter_signed_recyclerview)
    public RecyclerView taskcenterSignedRecyclerview;
    @BindView(R2.id.taskcenter_head_layout)
    public ConstraintLayout taskcenterHeadLayout;
    @BindView(R2.id.taskcenter_divider_line)
    public View taskcenterDividerLine;
    /**
     * Renders the coins list; because it holds that same list, the list is refilled in place and
     * never replaced.
     */
    private CommonAdapter adapter;
    /**
     * Its size is the number of grid cells shown: seven placeholders at first, then one per entry
     * of the server's coin list.
     */
    private List<String> coins = new ArrayList<String>();
    /**
     * The number of leading grid cells drawn in the signed style, parsed from the server's
     * sign-day count.
     */
    private int signDays = 0;

    private TaskCenterPresenter presenter;
    /**
     * An empty value means no user is logged in, which makes the sign button read "未登录".
     */
    private String userId;
    /**
     * Holds eight entries; showSignResult picks one with nextInt(8), so the count must stay eight.
     */
    private String[] tips;
    /**
     * Holds nine entries; showSignResult picks one with nextInt(9), so the count must stay nine.
     */
    private int[] couponIcons;
    @BindView(R2.id.root_layout)
    public LinearLayout rootLayout;

    private void setupViews() {
        // Needed for getMessage to receive login events; the matching unregister is in onDestroy.
        BusFactory.getBus().register(this);
        taskcenterTitle.setText("任务中心");
        // Makes the toolbar the action bar, so its home item reaches onOptionsItemSelected.
        setSupportActionBar(taskcenterToolbar);
        tips = new String[]{
                "这波优惠很有态度，立戳可领",
                "不用东奔西走，要优惠点我，应有尽有",
                "优惠人人有哦，你的券，到手了吗？",
                "天下是没有免费的午餐，但你可以去领张优惠券",
                "你优惠，我优惠，来了就优惠",
                "快来，看看你购物车里哪些宝贝还能省钱",
                "越用越省惊喜不断，沉迷优惠不可自拔",
                "爱团购，爱秒杀，更爱优惠劵"
        };
        couponIcons = new int[]{
                R.drawable.coupon_1_icon,
                R.drawable.coupon_2_icon,
                R.drawable.coupon_3_icon,
                R.drawable.coupon_4_icon,
                R.drawable.coupon_5_icon,
                R.drawable.coupon_6_icon,
                R.drawable.coupon_7_icon,
                R.drawable.coupon_8_icon,
                R.drawable.coupon_9_icon
        };
        // Seven columns keep one week of sign-in days on a single row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 7);
        taskcenterSignedRecyclerview.setLayoutManager(linearLayoutManager);
        for (int i = 0; i < 7; i++) {
            // Placeholder value shown until the server's coin list arrives.
            coins.add("15");
        }
        adapter = new CommonAdapter<String>(this, R.layout.inter_item_task_center, coins) {

            @Override
            public void convert(ViewHolder holder, String item, int pos) {
                TextView textView = holder.getView(R.id.taskcenter_coin);
                textView.setText(item);
                // With signDays 3, positions 0 to 2 use the signed background and gray text, and
                // positions 3 to 6 use the unsigned background and white text.
                if (pos < signDays) {
                    textView.setBackgroundResource(R.drawable.taskcenter_signed_success);
                    textView.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                } else {
                    textView.setBackgroundResource(R.drawable.taskcenter_signed_fail);
                    textView.setTextColor(getResources().getColor(R.color.white));
                }
            }
        };
        taskcenterSignedRecyclerview.setAdapter(adapter);
        userId = CommonUtils.getInstance().getUserName();
        // presenter must be created before this runs; initViews creates it first.
        presenter.loadTaskCenter(userId);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void showTaskCenter(TaskCenterBean taskCenterBean) {
        try {
            // A non-numeric or missing count falls back to 0, so no cell is drawn as signed.
            signDays = Integer.parseInt(taskCenterBean.getSignDays());
        } catch (Exception e) {
            signDays = 0;
        }
        boolean isSignIn = taskCenterBean.isSignIn();
        // Clears and refills the list the adapter holds, so notifyDataSetChanged redraws the grid
        // with the new values and signDays.
        coins.clear();
        for (int i = 0; i < taskCenterBean.getCoinList().length; i++) {
            coins.add("" + taskCenterBean.getCoinList()[i]);
        }
        adapter.notifyDataSetChanged();
        // 设置签到状态
        if (isSignIn) {
            SpanUtils spanUtils2 = new SpanUtils(this);
            spanUtils2.append("明日签到可获取")
                    .setSpans(new TextAppearanceSpan(this, R.style.inter_task_center_normal))
                    .append(taskCenterBean.getTomorrow() + "")
                    .setSpans(new TextAppearanceSpan(this, R.style.inter_task_center_special_two2))
                    .append("金币").setSpans(new TextAppearanceSpan(this, R.style.inter_task_center_normal));
            taskcenterSignedBtn.setText(spanUtils2.create());
            taskcenterSignedBtn.setBackgroundResource(R.drawable.taskcenter_signed_btn_bg_on); // 设置签到文字背景色
        } else {
            // The literal texts "未登录" and "签到" must match the cases in onViewClicked, because that
            // method chooses its action from the button text.
            if (StringUtils.isEmpty(userId)) {
                taskcenterSignedBtn.setBackgroundResource(R.drawable.taskcenter_signed_btn_bg_off);
                taskcenterSignedBtn.setText("未登录");
            } else {
                taskcenterSignedBtn.setText("签到");
                taskcenterSignedBtn.setBackgroundResource(R.drawable.taskcenter_signed_btn_bg_off); // 设置签到文字背景色
            }
        }
        SpanUtils spanUtils = new SpanUtils(this);
        spanUtils.append("已连续签到")
                .setSpans(new TextAppearanceSpan(this, R.style.inter_task_center_normal))
                .append(taskCenterBean.getSignDays())
                .setSpans(new TextAppearanceSpan(this, R.style.inter_task_center_special_one))
                .append("天").setSpans(new TextAppearanceSpan(this, R.style.inter_task_center_normal));
        taskcenterContinuousDay.setText(spanUtils.create());
        // After signing, today's reward is at index signDays-1; before signing, the next reward is
        // at index signDays. For example, signDays 2 gives index 1 after signing and index 2
        // before. signDays 0 with isSignIn true uses index 0.
        if (isSignIn && signDays > 0) {
            taskcenterSignReward.setText("+" + taskCenterBean.getCoinList()[signDays - 1]);
        } else {
            // Requires the coin list to have more than signDays entries.
            taskcenterSignReward.setText("+" + taskCenterBean.getCoinList()[signDays]);
        }
        // The remaining labels show the per-task coin limits from getCoinLimit.
        taskcenterReadReward.setText("+" + taskCenterBean.getCoinLimit().getNews());
        taskcenterCommentReward.setText("+" + taskCenterBean.getCoinLimit().getComment());
        taskcenterLiveReward.setText("+" + taskCenterBean.getCoinLimit().getLive());
        taskcenterShareReward.setText("+" + taskCenterBean.getCoinLimit().getShare());
        taskcenterShareTipMessage.setText("当您阅读到认同或有趣的资讯时，分享到朋友圈或微信好友，均可获得一定的金币奖励，每日最多可通过分享获得" + taskCenterBean.getCoinLimit().getShare() + "金币。");
        taskcenterCircleReward.setText("+" + taskCenterBean.getCoinLimit().getSociety());
        taskcenterCircleTipMessage.setText("在本地圈发布积极健康的内容，即可获得" + taskCenterBean.getCoinLimit().getSociety() + "金币，每天仅限一次。");
    }

    @Override
    public void showSignResult(SignBean signBean) {
        // Reloading after a sign-in switches the button to the signed state and advances the grid.
        ActionLogUtils.getInstance().logEvent("Signin");
        // Reads the username again instead of using the field.
        String userId = CommonUtils.getInstance().getUserName();
        presenter.loadTaskCenter(userId);
        new OtherDialog.Builder(this)
                .setContentView(R.layout.inter_dialog_tastcenter_layout)
                .setCancelOnClick(R.id.dialog_cancel)
                .setWidthRatio(0.8f)
                .setText(R.id.dialog_coin_add, "+" + signBean.getCoin())
                .setText(R.id.dialog_ticket_content, tips[new Random().nextInt(8)])
                .setImageResource(R.id.dialog_ticket_cover, couponIcons[new Random().nextInt(9)])
                .setCanceledOnTouchOutside(false)
                .setTextClickListener(R.id.dialog_ticket_commit, "去领券", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterManager.navigate("/coupon/home");
                        ActionLogUtils.getInstance().logFlowScene("flowScene", "signInHome", "couponHome");
                    }
                }).show();
    }

    @Override
    public void showToast(String msg) {
        Toasty.normal(this, msg).show();
    }

    /**
     * 网络链接错误 点击去设置网络
     */
    @Override
    public void showTaskError(String msg) {
        // A long Snackbar on the root layout whose "设置" action opens the system Wi-Fi settings.
        Snackbar.make(rootLayout, msg, Snackbar.LENGTH_LONG)
                .setAction("设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { // 跳转到设置页
                        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
                    }
                }).show();
    }

    @Override
    public void showSignError(String msg) {
        Toasty.normal(this, msg).show();
    }

    /**
     * Runs on the main thread because it can start a load whose results update the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage loginMessage) {
        // userId is refreshed on every login event, logout included, but data is reloaded only
        // when the event reports a login.
        userId = CommonUtils.getInstance().getUserName();
        if (loginMessage != null) {
            if (loginMessage.getLoggedIn()) { // 登录成功刷新界面
                presenter.loadTaskCenter(userId);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // The parent is torn down first, then this screen stops receiving bus events.
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so the page visit spans the time the screen is in
        // the foreground.
        ActionLogUtils.getInstance().logPageVisit(this, "signInHome");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "signInHome");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item acts like the back key.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.inter_activity_task_center;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // The presenter must exist before setupViews, because setupViews calls loadTaskCenter at
        // its end.
        presenter = new TaskCenterPresenter(this);
        setupViews();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null because this screen creates and holds its own presenter in initViews.
        return null;
    }


    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        // Applies the status-bar setup from initImmersionBar.
        initImmersionBar();
    }

    @OnClick(R2.id.taskcenter_signed_btn)
    public void onViewClicked(View view) {
        // After a sign-in the button holds spanned text that matches neither case, so taps fall to
        // the default branch and do nothing.
        if (view.getId() == R.id.taskcenter_signed_btn) {
            String btnText = taskcenterSignedBtn.getText().toString();
            switch (btnText) {
                case "未登录":
                    RouterManager.toLogin(this, 0);
                    break;
                case "签到":
                    // Reads the username at click time, so a login that happened since the last
                    // load is used.
                    String userId = CommonUtils.getInstance().getUserName();
                    presenter.signIn(userId);
                    break;
                default:
                    break;
            }
        }
    }
}
