/*
 * Shows one practice team's detail page. It reads the team and user ids from the launching intent
 * and asks PracticeTeamDetailPresenter to load the detail; the presenter answers through
 * showDetail, which fills the header and builds one tab per supported catalog, or through
 * showMessage, which puts the loading mask into its error state. Join and quit requests also go
 * through the presenter, and both success callbacks reload the detail and post a
 * PracticeCenterRefresh event. An app bar offset listener keeps collapsingState current, and
 * expandAppBar and collapseAppBar read it. newsService must be set before showDetail meets a type
 * 1 catalog.
 */
package com.elledor.module_practice.team.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.activity.PracticeActFragment;
import com.elledor.module_practice.substreet.trend.PracticeTrendFragment;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.entity.civilized.PracticeCatalogBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;
import com.elledor.webtv.commonlib.service.NewsService;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this ARouter path; callers pass the extras orgId, volId, instId, title and
 * isMine that initViews reads.
 */
@Route(path = "/practice/practice_team_detail")
public class PracticeTeamDetailActivity
  extends BaseActivity
  implements PracticeTeamDetailContract.PracticeTeamDetailView {
  @BindView(R2.id.summary)
  public TextView summary;
  @BindView(R2.id.more)
  public ImageView more;
  @BindView(R2.id.toolbar)
  public Toolbar toolbar;
  @BindView(R2.id.app_bar)
  public AppBarLayout appBar;
  @BindView(R2.id.name)
  public TextView name;
  @BindView(R2.id.btn_error_back)
  public ImageView btnErrorBack;
  @BindView(R2.id.title)
  public TextView mTitle;
  @BindView(R2.id.load_mask)
  public LoadingLayout loadMask;
  @BindView(R2.id.vol_num)
  public TextView volNum;
  @BindView(R2.id.act_times)
  public TextView actTimes;
  @BindView(R2.id.act_duration)
  public TextView actDuration;
  @BindView(R2.id.score)
  public TextView score;
  @BindView(R2.id.volunteer_list)
  public TextView volunteerList;
  @BindView(R2.id.tab_layout)
  public SlidingTabLayout tabLayout;
  /**
   * Filled by PracticeTeamDetailActivity$$ARouter$$Autowired from the route of the same name;
   * showDetail uses it to build the fragment for news catalogs.
   */
  @Autowired(name = "/news/service")
  public NewsService newsService;
  @BindView(R2.id.viewPager)
  public ViewPager viewPager;
  @BindView(R2.id.bottom_layout)
  public LinearLayout bottomLayout;
  @BindView(R2.id.volunteer_list_layout)
  public CardView volunteerListLayout;
  @BindView(R2.id.introduction_layout)
  public CardView introductionLayout;
  /**
   * orgId is replaced with "" in initViews when StringUtils.isEmpty reports it empty, while volId,
   * instId and title keep whatever the intent held, including null.
   */
  private String orgId;
  private String volId;
  private String instId;
  private String title;
  private boolean isMine;
  private PracticeTeamDetailPresenter presenter;
  /**
   * Stays null until the first app bar offset callback, so expandAppBar and collapseAppBar do
   * nothing before then.
   */
  private CollapsingToolbarLayoutState collapsingState;

  @Override
  public int getLayoutId() {
    return R.layout.practice_activity_team_detail;
  }

  @Override
  public void initViews() {
    orgId = getIntent().getStringExtra("orgId");
    if (StringUtils.isEmpty(orgId)) {
      orgId = "";
    }
    volId = getIntent().getStringExtra("volId");
    instId = getIntent().getStringExtra("instId");
    title = getIntent().getStringExtra("title");
    // Defaults to false, which hides the more button that opens the quit dialog.
    isMine = getIntent().getBooleanExtra("isMine", false);
    // The presenter must exist before initView, because initView immediately calls loadDetail on
    // it.
    presenter = new PracticeTeamDetailPresenter(this);
    initView();
  }


  private void initView() {
    // The mask stays in its loading state until showDetail switches it to Success or showMessage
    // switches it to Error.
    loadMask.setStatus(LoadingLayout.Loading);
    // The error back button is shown only by showMessage, so it is hidden again for each fresh
    // load.
    btnErrorBack.setVisibility(View.GONE);
    setSupportActionBar(toolbar);
    if (StringUtils.isEmpty(title)) {
      mTitle.setText("队伍详情");
    } else {
      mTitle.setText(title);
    }
    if (isMine) {
      more.setVisibility(View.VISIBLE);
    } else {
      more.setVisibility(View.GONE);
    }

    // This first load uses the same orgId and volId that the reload listener and the apply and
    // quit callbacks reuse later.
    presenter.loadDetail(orgId, volId);
  }

  @Override
  public void initData() {
    initListeners();
  }

  private void initListeners() {
    // The reload button shows a loading text while the same request is repeated; showDetail and
    // showMessage both restore the retry text afterwards.
    loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View view) {
        loadMask.setReloadButtonText("加载中...");
        presenter.loadDetail(orgId, volId);
      }
    });

    // The offset is 0 when the bar is fully expanded and grows negative as it scrolls up. For
    // example, with a total scroll range of 300, an offset of -300 gives COLLAPSED, -120 gives
    // INTERNEDIATE and 0 gives EXPANDED.
    appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
          if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
            collapsingState = CollapsingToolbarLayoutState.EXPANDED;
          }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
          if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
            collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
          }
        } else {
          if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
            collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
          }
        }
      }
    });
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void configImmersionBar(ImmersionBar mImmersionBar) {
    initImmersionBar();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home button behaves like the back key, and returning true stops further
    // handling of the item.
    if (android.R.id.home == item.getItemId()) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    // The page visit is logged on pause, pairing with onPageStart in onResume, so each foreground
    // stretch is recorded separately.
    ActionLogUtils.getInstance().logPageVisit(this, "practiceTeamDetail");
  }

  @Override
  public void onResume() {
    super.onResume();
    ActionLogUtils.getInstance().onPageStart(this, "practiceTeamDetail");
  }

  @OnClick({R2.id.volunteer_list_layout,
    R2.id.more,
    R2.id.btn_error_back,
    R2.id.become_btn
  })
  public void onViewClicked(View view) {
    int id = view.getId();
    // Opens the volunteer list for this team's orgId, flagged as a volunteer list with a fixed
    // title.
    if (id == R.id.volunteer_list_layout) {
      Bundle bundle = new Bundle();
      bundle.putBoolean("isVolunteer", true);
      bundle.putString("title", "志愿者");
      bundle.putString("orgId", orgId);
      RouterManager.navigate("/practice/practice_volunteer", bundle);
    } else if (id == R.id.more) {
      // A full-width dialog anchored at the bottom; its exit_btn sends a quit request whose
      // outcome arrives in showQuitSuccess or showQuitError.
      new OtherDialog.Builder(this)
        .setContentView(R.layout.practice_dialog_team_exit)
        .setCanceledOnTouchOutside(true)
        .setWidthRatio(1.0f)
        .setGravity(Gravity.BOTTOM)
        .setClickListener(R.id.exit_btn, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            presenter.quit(orgId, volId);
          }
        })
        .setCancelOnClick(R.id.cancel_btn)
        .show();
    } else if (id == R.id.btn_error_back) {
      finish();
    } else if (id == R.id.become_btn) {
      // The join request's result comes back through showApplySuccess or showApplyError.
      presenter.apply(orgId, volId);
    }
  }


  @SuppressLint("SetTextI18n")
  @Override
  public void showDetail(PracticeTeamBean team) {
    btnErrorBack.setVisibility(View.GONE);
    loadMask.setStatus(LoadingLayout.Success);
    // The retry text is restored here so that a later failure shows it, even if a reload had
    // changed it to the loading text.
    loadMask.setReloadButtonText("点击重试~");
    name.setText(team.getName());
    // The numbers are concatenated with "" so that setText receives a string; an int argument
    // would be taken as a string resource id.
    volNum.setText(team.getVolNums() + "");
    actTimes.setText(team.getActNums() + "");
    // The raw getActTimes value is turned into display text by DateUtils.formatDuration before it
    // is shown.
    String duration = DateUtils.formatDuration(team.getActTimes());
    actDuration.setText(duration);
    score.setText(team.getActScore() + "");
    //介绍
    if (StringUtils.isNotEmpty(team.getDesc())) {
      introductionLayout.setVisibility(View.VISIBLE);
      summary.setText(team.getDesc());
    } else {
      introductionLayout.setVisibility(View.GONE);
    }
    //志愿者名单
    if (StringUtils.isNotEmpty(team.getVolListName())) {
      volunteerListLayout.setVisibility(View.VISIBLE);
      volunteerList.setText(team.getVolListName());
    } else {
      volunteerListLayout.setVisibility(View.GONE);
    }
    // The join button appears only when the team is not under review, volId is not "0", and the
    // user has no team (userOrgId 0). It stays hidden if the user already belongs to this team or
    // to another one. A missing volId is treated like "0".
    if (team.getIsReview() == 0 && volId != null && !volId.equals("0")) {
      // A user viewing the team they already belong to gets no join button.
      if (team.getUserOrgId() == team.getId()) {
        //当前是自己的队伍详情
        bottomLayout.setVisibility(View.GONE);
      } else {
        if (team.getUserOrgId() == 0) {
          //自己无队伍
          bottomLayout.setVisibility(View.VISIBLE);
        } else {
          //已是其他队伍成员
          bottomLayout.setVisibility(View.GONE);
        }
      }
    } else {
      //审核中的
      bottomLayout.setVisibility(View.GONE);
    }
    //栏目标题和fragments
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    // Catalog types other than 1, 3 and 4 add neither a title nor a fragment, so the lists stay in
    // step.
    for (int j = 0; j < team.getCatalogs().size(); j++) {
      switch (team.getCatalogs().get(j).getType()) {
        case 1://资讯
          titles.add(team.getCatalogs().get(j).getCatalogName());
          // A news catalog shows the news list fragment from newsService for that catalog's id,
          // which fails if newsService was never injected.
          fragments.add(newsService.getNewListFragment(team.getCatalogs().get(j).getCatalogId()));
          break;
        case 3://动态
          titles.add(team.getCatalogs().get(j).getCatalogName());
          // A trend catalog gets the team id converted to a string, rather than orgId, together
          // with the flag true.
          fragments.add(PracticeTrendFragment.newInstance(team.getId() + "", true));
          break;
        case 4://实践活动
          titles.add(team.getCatalogs().get(j).getCatalogName());
          // An activity catalog passes orgId and instId, with 2 and an empty string as the fixed
          // remaining arguments.
          fragments.add(PracticeActFragment.newInstance(orgId, 2, instId, ""));
          break;
        default:
          break;
      }
    }

    // A new adapter is built on every showDetail, including the reloads after joining or quitting,
    // so the tabs always match the latest catalog list.
    viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragments, titles));
    tabLayout.setViewPager(viewPager);
    // The first tab is made bold only when at least one tab exists.
    if (!fragments.isEmpty()) {
      tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }
  }

  @Override
  public void showMessage(String message) {
    // Every failure shows the back button, since the normal toolbar content may not be usable
    // while the error mask covers the page.
    btnErrorBack.setVisibility(View.VISIBLE);
    loadMask.setStatus(LoadingLayout.Error);
    loadMask.setReloadButtonText("点击重试~");
    // The connectivity check comes first, so with no network the presenter's message is replaced
    // by the fixed network error text.
    if (!NetUtil.isConnected(this)) {
      loadMask.setErrorImage(R.drawable.error_network);
      loadMask.setErrorText("网络异常，请检查您的网络！");
    } else {
      // message must be non-null here; messages containing this marker get the empty-content
      // image, and all others get the error image. Both cases show the message text itself.
      if (message.contains("暂无")) {
        loadMask.setErrorImage(R.drawable.empty_content);
        loadMask.setErrorText(message);
      } else {
        loadMask.setErrorImage(R.drawable.error_content);
        loadMask.setErrorText(message);
      }
    }
  }

  @Override
  public void showApplyError(String message) {
    showToastWithType(message, 4);
  }

  @Override
  public void showApplySuccess(String message) {
    // After a successful join, the detail is reloaded so the join button hides, and
    // PracticeCenterRefresh(1) tells bus subscribers to refresh.
    showToastWithType(message, 4);
    //刷新队伍详情
    presenter.loadDetail(orgId, volId);
    //通知实践中心刷新
    BusFactory.getBus().post(new Event.PracticeCenterRefresh(1));
  }

  @Override
  public void showQuitError(String message) {
    showToastWithType(message, 4);
  }

  @Override
  public void showQuitSuccess(String message) {
    // Quitting mirrors joining: the toast is followed by a reload of this page and the same
    // refresh event.
    showToastWithType(message, 4);
    //刷新队伍详情
    presenter.loadDetail(orgId, volId);
    //通知实践中心刷新
    BusFactory.getBus().post(new Event.PracticeCenterRefresh(1));
  }

  /**
   * Serves the fragment and title lists given to it without copying them. getCount follows the
   * fragments list while getPageTitle indexes titles at the same position, so both lists must have
   * equal length.
   */
  public class Adapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public Adapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
      super(fm);
      this.fragments = fragments;
      this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }
  }

  /**
   * Animates the app bar open only from the COLLAPSED state; while the bar is part-way or the
   * state is still null, the call does nothing.
   */
  public void expandAppBar() {
    if (collapsingState == CollapsingToolbarLayoutState.COLLAPSED) {
      appBar.setExpanded(true, true);
    }
  }

  /**
   * Animates the app bar closed only when it is fully EXPANDED, so a part-scrolled bar is left
   * where it is.
   */
  public void collapseAppBar() {
    if (collapsingState == CollapsingToolbarLayoutState.EXPANDED) {
      appBar.setExpanded(false, true);
    }
  }


  /**
   * Set only by the offset listener in initListeners, and read by expandAppBar and collapseAppBar.
   */
  public enum CollapsingToolbarLayoutState {
    EXPANDED,
    COLLAPSED,
    INTERNEDIATE
  }

  /**
   * The page keeps its own PracticeTeamDetailPresenter in the presenter field instead of returning
   * one here.
   */
  @Override
  public BaseIViewPresenter createPresenter() {
    return null;
  }
}
