/*
 * Shows the circle home screen: a collapsible header with a horizontal row of topic tags, and
 * below it a tab pager holding a latest-moments page and a friend-moments page. initViews
 * registers the fragment on the event bus, creates the CircleHomePresenter and builds the
 * adapters. initData then attaches listeners, and it needs the adapter built earlier. lazyLoadData
 * sends the first topic request. The result returns through showTags, showEmpty, showLoadFailed or
 * showNetworkError, which switch the LoadingLayout mask and the app bar. Bus events collapse the
 * header, reload topics after login, and are posted to scroll a page back to its top.
 */
package com.elledor.webtv.module_circle.circle.home;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.SingleChoiceDialog;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.DoubleClickBackToContentTopListener;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;
import com.elledor.webtv.module_circle.circle.friend.FriendMomentFragment;
import com.elledor.webtv.module_circle.circle.moment.CircleMomentFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CircleView so CircleHomePresenter can drive it, and IBackToContentTopView so a double
 * tap on the title bar reaches scrollToTop.
 */
public class CircleHomeFragment extends BaseFragment implements CircleHomeContract.CircleView, DoubleClickBackToContentTopListener.IBackToContentTopView {

    @BindView(R2.id.app_bar)
    public AppBarLayout appBar;
    @BindView(R2.id.topic_more)
    public TextView topicMore;
    @BindView(R2.id.add_topic)
    public ImageView addTopic;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.topic_layout)
    public LinearLayout topicLayout;
    @BindView(R2.id.collapsing_layout)
    public CollapsingToolbarLayout collapsingLayout;
    @BindView(R2.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;
    private View rootView;
    private CirclePagerAdapter pagerAdapter;
    @BindView(R2.id.title)
    public TextView mTitle;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.title_layout)
    public RelativeLayout titleLayout;
    private TextView emptyView;
    private CircleHomePresenter presenter;
    private CommonAdapter topicAdapter;
    private EmptyWrapper emptyWrapper;
    /**
     * This is the same list instance the topic adapter was created with. It must be cleared and
     * refilled, never replaced, or the adapter keeps showing the old list.
     */
    private List<CircleHomeBean.TagList> tagList;
    private List<String> tabTitles;
    private List<Fragment> fragments;
    /**
     * Must be set before the views are built, through newInstance or the setter, because
     * setupViews hands it to both child pages.
     */
    public HomeActivityInterface activityInterface;
    private String circleName;

    @Override
    public void initViews() {
        // circleName is read back from the arguments, which Android restores when the fragment is
        // recreated; a value held only in the field would be lost then.
        if (getArguments() != null) {
            circleName = getArguments().getString("circleName");
        }
        // Paired with unregister in onDestroy; the Subscribe methods below receive events only
        // while the fragment is registered.
        BusFactory.getBus().register(this);
        presenter = new CircleHomePresenter(this);
        setupViews();
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        int cityId = CommonUtils.getInstance().getSiteId();
        // Site id 207 gets a second layout. Both layouts must contain every id bound by the
        // BindView fields.
        if (cityId == 207) {
            rootView = layoutInflater.inflate(R.layout.circle_fragment_circle_home2, null);
        } else {
            rootView = layoutInflater.inflate(R.layout.circle_fragment_circle_home, null);
        }
        return rootView;
    }

    @Override
    public void initData() {
        initListeners();
    }

    private void setupViews() {
        // The mask starts in the loading state and stays there until a topic response calls one of
        // the status methods.
        loadMask.setStatus(LoadingLayout.Loading);
        tagList = new ArrayList<>();
        fragments = new ArrayList<>();
        mTitle.setText(StringUtils.isEmpty(circleName) ? "圈子" : circleName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        topicAdapter = new CommonAdapter<CircleHomeBean.TagList>(getContext(), R.layout.circle_item_circle_home_topic, tagList) {
            @Override
            public void convert(ViewHolder holder, CircleHomeBean.TagList tag, int position) {
                TextView view = holder.getView(R.id.title);
                final ImageView cover = holder.getView(R.id.cover);
                // A tag named news shows as #news#. Its picture goes through
                // GlideRoundTransform(4) and falls back to the default cover while loading and on
                // error.
                view.setText("#" + tag.getName() + "#");
                Glide.with(getActivity().getApplicationContext())
                        .load(tag.getPic())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default)
                                .transform(new GlideRoundTransform(4)))
                        .into(cover);
            }
        };
        // The wrapper shows emptyView whenever tagList has no items. The RecyclerView holds the
        // wrapper, not topicAdapter, so the wrapper is what must be notified of changes.
        emptyWrapper = new EmptyWrapper<>(topicAdapter);
        emptyView = new TextView(getContext());
        emptyView.setText("暂无话题,点击试试！");
        emptyView.setPadding(10, 40, 10, 40);
        emptyView.setBackgroundResource(R.color.global_background);
        emptyView.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv1));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.setText("加载中...");
                presenter.getTopic();
            }
        });
        emptyWrapper.setEmptyView(emptyView);
        recyclerView.setAdapter(emptyWrapper);
        initTabTitles();
        CircleMomentFragment circleMomentFragment = CircleMomentFragment.newInstance(this, activityInterface);
        // Lets the moments page ask this fragment to reload the topic row through refreshTopics.
        circleMomentFragment.setRefreshHotTopic(this::refreshTopics);
        fragments.add(circleMomentFragment);
        // Page order must match initTabTitles: index 0 is latest moments and index 1 is friend
        // moments, and scrollToTop relies on that order too.
        fragments.add(FriendMomentFragment.newInstance(activityInterface));
        pagerAdapter = new CirclePagerAdapter(getChildFragmentManager(), fragments);
        // Titles are set before the adapter reaches the ViewPager, because the adapter reads its
        // page count from them.
        pagerAdapter.setData(tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with only two pages keeps both child fragments alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }


    private void refreshTopics() {
        loadTopics();
    }

    private void initTabTitles() {
        tabTitles = new ArrayList<>();
        tabTitles.add("最新动态");
        tabTitles.add("好友动态");
    }

    private void initListeners() {
        addTopic.setOnClickListener(this::showTypeDialog);
        topicAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle topicBundle = new Bundle();
                // The numeric tag id is sent to the topic route as a string under the key id; for
                // example, id 12 becomes "12".
                topicBundle.putString("id", ""+tagList.get(position).getId());
                RouterManager.navigate("/circle/topic",topicBundle);
                ActionLogUtils.getInstance().logSceneChange("flowScene","home","circleTopic");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        topicMore.setOnClickListener(v -> {

        });
        loadMask.setOnReloadListener(this::onRetryClick);
        // Two quick taps on the title bar call scrollToTop.
        titleLayout.setOnClickListener(new DoubleClickBackToContentTopListener(this));
    }

    private void showTypeDialog(View v) {
        new SingleChoiceDialog.Builder(getContext())
                .setTitleWithColor("类型", R.color.global_gray_lv2)
                .addItemArray(new String[]{"图文", "视频"})
                .setItemTextColor(R.color.global_base)
                .setItemClickListener(this::onTypeSelected)
                .show();

    }

    /**
     * id is the index of the chosen item: 0 for the image-text entry and 1 for the video entry.
     */
    private void onTypeSelected(String type, int id) {
        openAddCircle(id);

    }

    private void openAddCircle(int typeId) {
        Bundle topicBundle = new Bundle();
        // Maps the dialog index to the type the add screen receives: 0 becomes 1 and 1 becomes 2.
        // Any other index leaves type unset.
        switch (typeId) {
            case 0:
                topicBundle.putInt("type", 1);
                break;
            case 1:
                topicBundle.putInt("type", 2);
                break;
        }
        // Only a logged-in user reaches the add screen; a failed check and a logged-out state both
        // open the login screen.
        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
            @Override
            public void onFailure(String message) {
                RouterManager.navigateToLogin(getActivity(), 0);
            }

            @Override
            public void onLoginState(boolean isLogin) {
                if (isLogin) {
                    RouterManager.navigate("/circle/add", topicBundle);
                } else {
                    RouterManager.navigateToLogin(getActivity(), 0);
                }
            }
        });
        // Logged on every attempt, whatever the login outcome.
        ActionLogUtils.getInstance().logSceneChange("flowScene","home","circleAdd");
    }

    private void onRetryClick(View v) {
        // The reload button shows a loading label while the request runs, and each status method
        // resets it to the retry label.
        loadMask.setReloadButtonText("加载中...");
        presenter.getTopic();
    }

    private void requestTopics() {
        //请求话题数据
        presenter.getTopic();
    }

    @Override
    public void lazyLoadData() {
        requestTopics();
    }

    @Override
    public void showEmpty(String msg) {
        // An empty response shows the content but hides the whole app bar. Only showLoadFailed and
        // showNetworkError make the bar visible again.
        loadMask.setStatus(LoadingLayout.Success);
        appBar.setVisibility(View.GONE);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showTags(List<CircleHomeBean.TagList> list) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        if (emptyView != null) {
            emptyView.setText("暂无话题,点击试试！");
        }
        // The header is expanded with animation only when tags exist; with none, the wrapper shows
        // the empty placeholder instead.
        if (list.size() > 0) {
            appBar.setExpanded(true, true);
        }
        // Refilling in place keeps the adapter bound to tagList. The wrapper is then notified so
        // it can switch between the items and the empty view.
        tagList.clear();
        tagList.addAll(list);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void showLoadFailed(String msg) {
        // Makes the app bar visible again in case showEmpty hid it earlier.
        appBar.setVisibility(View.VISIBLE);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Public entry used by refreshTopics; it sends the same request as requestTopics and the retry
     * paths.
     */
    public void loadTopics(){
        presenter.getTopic();
    }

    @Override
    public void showNetworkError(String msg) {
        appBar.setVisibility(View.VISIBLE);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent message) {
        if (message != null) {
            // Any non-null comment event collapses the header.
            appBar.setExpanded(false);
        }
    }

    /**
     * 双击标题栏回到顶部
     */
    @Override
    public void scrollToTop() {
        // Page 0 posts backToTopEvent(1) and any other page posts backToTopEvent(2), so the event
        // tells listeners which tab is showing.
        int pos = viewPager.getCurrentItem();
        if (pos == 0) {
            BusFactory.getBus().post(new Event.backToTopEvent(1));
        } else {
            BusFactory.getBus().post(new Event.backToTopEvent(2));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage loginMessage) {
        if (loginMessage != null) {
            // A login event refreshes the topic row.
            presenter.getTopic();
        }
    }

    public boolean isVideoPlaying() {
        // The result comes straight from GSYVideoManager.backFromWindowFull for the hosting
        // activity.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    /**
     * These static accessors expose private state of a given fragment to other classes.
     */
    public static TextView getEmptyView(CircleHomeFragment fragment) {
        return fragment.emptyView;
    }

    public static CircleHomePresenter getPresenter(CircleHomeFragment fragment) {
        return fragment.presenter;
    }

    public static List getTagList(CircleHomeFragment fragment) {
        return fragment.tagList;
    }

    /**
     * circleName goes both into the arguments, which initViews reads, and into the field;
     * activityInterface is kept only in the field.
     */
    public static CircleHomeFragment newInstance(String circleName, HomeActivityInterface activityInterface) {
        CircleHomeFragment fragment = new CircleHomeFragment();
        Bundle args = new Bundle();
        args.putString("circleName", circleName);
        fragment.setArguments(args);
        fragment.setCircleName(circleName);
        fragment.setActivityInterface(activityInterface);
        return fragment;
    }

    public void setActivityInterface(HomeActivityInterface interfaces) {
        this.activityInterface = interfaces;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all players and leaves the bus, undoing the register in initViews.
        GSYVideoManager.releaseAllVideos();
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // Hiding the fragment stops all players, and showing it again does not restart them.
            GSYVideoManager.releaseAllVideos();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page statistics under the fixed name 圈子首页 end here and start again in onResume, and
        // video playback pauses along with the page.
        MobclickAgent.onPageEnd("圈子首页");
        MobclickAgent.onPause(getContext());
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("圈子首页"); //统计页面
        MobclickAgent.onResume(getContext());
        GSYVideoManager.onResume();
    }

    @Override
    public void onUserVisibleResume(){

    }
    @Override
    public void onUserInvisible(){

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible starts the circleHome page log, and becoming invisible records the
        // visit.
        if (isVisibleToUser) {
            ActionLogUtils.getInstance().onPageStart(getActivity(),"circleHome");
        } else {
            ActionLogUtils.getInstance().logPageVisit(getActivity(), "circleHome");
        }
    }

}
