/*
 * Builds a practice home screen whose sections are driven by a server-side menu, and routes taps
 * on that menu to other screens. initViews configures the views for the chosen HomeStyle, creates
 * the navigation grid and asks the presenter for the volunteer state and the home menu. The
 * presenter answers through showVolunteerState, which sets volId and volStatus, and showHomeMenu,
 * which fills the grid and the bottom, middle and top sections before requesting the detail.
 * showDetail then builds or refreshes the news and activity tabs, the counters and the news
 * flipper, while showMessage turns failures into an error mask. Click handlers and event-bus
 * subscribers read the shared volId, volStatus, orgId and menuListBean at the moment they run, so
 * showHomeMenu must store menuListBean before showDetail runs.
 */
package com.elledor.module_practice.newhome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.permissions.RxPermissions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velravex.bannerview.holder.SimpleHolder;
import com.velravex.bannerview.holder.SimpleHolderCreator;
import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.newhome.fragment.act.PracticeHomeActFragment;
import com.elledor.module_practice.newhome.fragment.news.PracticeHomeNewsFragment;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideOptionsUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.HomeStyle;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeHomeMenuBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeHomeMenuListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeNewHomeBean;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.PersonalViewPager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of the contract: the presenter created in initViews calls back into
 * showHomeMenu, showVolunteerState, showDetail and showMessage.
 */
public class PracticeNewHomeFragment extends BaseFragment implements PracticeNewHomeContract.PracticeNewHomeView {
    @BindView(R2.id.title_layout)
    public RelativeLayout titleLayout;
    @BindView(R2.id.top_layout)
    public RelativeLayout topLayout;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.header_bg)
    public RelativeLayout headerBg;
    /**
     * Carries the carousel for the NORMAL and QIXIA styles; showHomeMenu fills mBanner1 instead
     * for every other style.
     */
    @BindView(R2.id.mBanner)
    public SimpleBannerView<String> mBanner;
    @BindView(R2.id.flipper_layout)
    public CardView flipperLayout;
    @BindView(R2.id.viewFlipper)
    public ViewFlipper viewFlipper;
    @BindView(R2.id.mBanner1)
    public SimpleBannerView<String> mBanner1;
    @BindView(R2.id.count_layout)
    public LinearLayout countLayout;
    /**
     * Shows the team count; timeNum below shows either the institution count or the formatted
     * service time, depending on the site id.
     */
    @BindView(R2.id.team_num)
    public TextView teamNum;
    @BindView(R2.id.time_num)
    public TextView timeNum;
    /**
     * Receives one generated TextView per digit of the volunteer count, and only for styles other
     * than NORMAL and QIXIA; actNumLayout does the same for the activity count.
     */
    @BindView(R2.id.vol_num_layout)
    public LinearLayout volNumLayout;
    @BindView(R2.id.act_num_layout)
    public LinearLayout actNumLayout;
    @BindView(R2.id.act_num)
    public TextView actNum;
    @BindView(R2.id.vol_num)
    public TextView volNum;
    @BindView(R2.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    public PersonalViewPager viewPager;
    @BindView(R2.id.pager_layout)
    public LinearLayout pagerLayout;
    @BindView(R2.id.navigation_layout)
    public CardView navigationLayout;
    @BindView(R2.id.navigation_rv)
    public RecyclerView navigationRv;
    @BindView(R2.id.loadMask)
    public LoadingLayout loadMask;
    @BindView(R2.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R2.id.brand_enter_btn)
    public ImageButton brandEnterBtn;
    @BindView(R2.id.bottom_layout)
    public LinearLayout bottomLayout;
    @BindView(R2.id.street_enter_btn)
    public ImageButton streetEnterBtn;
    @BindView(R2.id.service_enter_btn)
    public ImageButton serviceEnterBtn;
    @BindView(R2.id.map_enter_btn)
    public ImageButton mapEnterBtn;
    @BindView(R2.id.love_enter_btn)
    public ImageButton loveEnterBtn;
    /**
     * Created in initViews and used by every load request, so the reload, refresh and bus handlers
     * depend on initViews having run.
     */
    private PracticeNewHomePresenter presenter;
    /**
     * Passed as id, instId or streetId to most routed screens and to loadDetail; it comes from the
     * factory or from the saved state.
     */
    private String orgId;
    private String pageTitle;
    private boolean hideBack;
    private boolean hideTitle = false;
    /**
     * Selects the header layout, the navigation grid width, which banner view is filled and how
     * the counters are drawn.
     */
    private HomeStyle homeStyle = HomeStyle.NORMAL;
    //志愿者id
    private String volId = "0";
    /**
     * Holds the last menu response; showDetail reads its information list to build the tabs, and
     * the "more" button uses it to pick a destination.
     */
    private PracticeHomeMenuListBean menuListBean;
    /**
     * Assigned in initViews and given a click listener in initData, so initData relies on
     * initViews having run first.
     */
    private CommonAdapter navigationAdapter;
    /**
     * The same list instance is handed to the adapter and later cleared and refilled in place, so
     * notifyDataSetChanged sees the new items without a new adapter.
     */
    private List<PracticeHomeMenuBean> menuList = new ArrayList<>();
    /**
     * Reused across menu loads; it is cleared before each carousel rebuild so URLs do not pile up.
     */
    private List<String> bannerUrls = new ArrayList<>();
    private RxPermissions rxPermissions;
    /**
     * Sent to checkVolunteer and loadDetail and passed to several screens; it is read again after
     * login or refresh events.
     */
    private String userName;
    /**
     * Rebuilt by convertNews on each detail load; index i in this list matches the i-th view added
     * to the flipper.
     */
    private List<GlobalNewsBean> newsList;
    //志愿者状态标志，0-非志愿者，1-已经是志愿者，2-待审核志愿者，3-审核未通过, 4-已注销志愿者
    private int volStatus = 0;
    /**
     * Set while building the tabs from the last information entry with type 25, and reused in
     * refresh events; it stays null if no such entry existed, in which case an empty string is
     * posted.
     */
    private String catalogId;
    /**
     * Set when the user pulls to refresh and not cleared anywhere in the shown code, so every
     * later showDetail posts refresh events instead of rebuilding the pager.
     */
    private boolean refreshing = false;

    /**
     * Stores the settings in plain fields through the setters rather than in an arguments bundle;
     * onSaveInstanceState and onCreate carry them across re-creation.
     */
    public static PracticeNewHomeFragment newInstance(String orgId,String pageTitle, boolean hideBack, HomeStyle homeStyle, boolean hideTitle){
        PracticeNewHomeFragment fragment = new PracticeNewHomeFragment();
        fragment.setOrgId(orgId);
        fragment.setPageTitle(pageTitle);
        fragment.setHideBack(hideBack);
        fragment.setHomeStyle(homeStyle);
        fragment.setHideTitle(hideTitle);
        return fragment;
    }
    /**
     * Uses HomeStyle.QIXIA when the current site id is 140 or 127 and HomeStyle.NORMAL otherwise;
     * for example, site id 127 yields QIXIA.
     */
    public static PracticeNewHomeFragment newInstanceWithDefaultStyle(String orgId,String pageTitle, boolean hideBack, boolean hideTitle){
        PracticeNewHomeFragment fragment = new PracticeNewHomeFragment();
        fragment.setOrgId(orgId);
        fragment.setPageTitle(pageTitle);
        fragment.setHideBack(hideBack);
        if (CommonUtils.getInstance().getSiteId() == 140 || CommonUtils.getInstance().getSiteId() == 127){
            fragment.setHomeStyle(HomeStyle.QIXIA);
        }else {
            fragment.setHomeStyle(HomeStyle.NORMAL);
        }
        fragment.setHideTitle(hideTitle);
        return fragment;
    }

    /**
     * The settings given to newInstance live in fields; they are kept in the saved instance state
     * so that a fragment the system re-creates keeps them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reading back only when a saved state exists keeps the values the factory set on a
        // freshly created instance.
        if (savedInstanceState != null) {
            orgId = savedInstanceState.getString("orgId");
            pageTitle = savedInstanceState.getString("pageTitle");
            hideBack = savedInstanceState.getBoolean("hideBack");
            homeStyle = (HomeStyle) savedInstanceState.getSerializable("homeStyle");
            hideTitle = savedInstanceState.getBoolean("hideTitle");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The keys written here must match the ones read in onCreate; a renamed key would restore null
     * or false after re-creation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orgId", orgId);
        outState.putString("pageTitle", pageTitle);
        outState.putBoolean("hideBack", hideBack);
        outState.putSerializable("homeStyle", homeStyle);
        outState.putBoolean("hideTitle", hideTitle);
    }

    /**
     * Sets the initial view state and issues the first two requests. The loading mask stays until
     * showDetail sets Success or showMessage sets Error.
     */
    @Override
    public void initViews() {
        presenter = new PracticeNewHomePresenter(this);
        // requireNonNull throws if the fragment has no activity at this point; the permission
        // helper is tied to that activity for the map entry.
        rxPermissions=new RxPermissions((Activity) Objects.requireNonNull(getActivity()));
        loadMask.setStatus(LoadingLayout.Loading);
        // Only pull-to-refresh is used; load more is switched off, so the footer set below does
        // not trigger loading.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(Objects.requireNonNull(getContext())));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Registration is needed for the @Subscribe handlers getMessage and refresh; onDestroy
        // unregisters.
        BusFactory.getBus().register(this);
        userName = CommonUtils.getInstance().getUserName();
        if (hideBack){
            backBtn.setVisibility(View.GONE);
        }else {
            backBtn.setVisibility(View.VISIBLE);
        }
        if (hideTitle){
            titleLayout.setVisibility(View.GONE);
        }else {
            titleLayout.setVisibility(View.VISIBLE);
        }
        title.setText(pageTitle);

        // NORMAL and QIXIA show the top banner and hide the coloured header; all other styles show
        // the header, hide mBanner and the counter row, and use mBanner1 and the digit layouts
        // instead.
        if (homeStyle == HomeStyle.NORMAL){
            topLayout.setVisibility(View.GONE);
            mBanner.setVisibility(View.VISIBLE);
        }else if (homeStyle == HomeStyle.QIXIA){
            topLayout.setVisibility(View.GONE);
            mBanner.setVisibility(View.VISIBLE);
            // For QIXIA the tab strip is set to full width, aligned to the start of its parent,
            // with a zero-height indicator.
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            tabLayout.setLayoutParams(rlParams);
            tabLayout.setIndicatorHeight(0);
        }else {
            // TAIAN gets a drawable header background; any other non-NORMAL, non-QIXIA style gets
            // a plain colour.
            if (homeStyle == HomeStyle.TAIAN){
                headerBg.setBackgroundResource(R.drawable.practice_home_head_bg);
            }else {
                headerBg.setBackgroundResource(R.color.global_base);
            }
            topLayout.setVisibility(View.VISIBLE);
            //隐藏banner
            mBanner.setVisibility(View.GONE);
            countLayout.setVisibility(View.GONE);
        }

        // The two branches differ only in the grid width, 4 columns for QIXIA and 5 otherwise;
        // both bind the same item layout with the menu name and a Glide-loaded image that falls
        // back to the default cover.
        if (homeStyle == HomeStyle.QIXIA){ //七侠特殊处理
            navigationRv.setLayoutManager(new GridLayoutManager(getContext(),4));
            navigationRv.setAdapter(navigationAdapter = new CommonAdapter<PracticeHomeMenuBean>(getContext(), R.layout.practice_item_navigation,menuList) {
                @Override
                public void convert(ViewHolder viewHolder, PracticeHomeMenuBean homeMenuBean, int position) {
                    viewHolder.setText(R.id.title,homeMenuBean.getMenuName());
                    ImageView imageView= (ImageView) viewHolder.getView(R.id.cover);
                    Glide.with(PracticeNewHomeFragment.this).load(homeMenuBean.getMenuImg()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(imageView);
                }
            });
        }else {
            navigationRv.setLayoutManager(new GridLayoutManager(getContext(),5));
            navigationRv.setAdapter(navigationAdapter = new CommonAdapter<PracticeHomeMenuBean>(getContext(), R.layout.practice_item_navigation,menuList) {
                @Override
                public void convert(ViewHolder viewHolder, PracticeHomeMenuBean homeMenuBean, int position) {
                    viewHolder.setText(R.id.title,homeMenuBean.getMenuName());
                    ImageView imageView= (ImageView) viewHolder.getView(R.id.cover);
                    Glide.with(PracticeNewHomeFragment.this).load(homeMenuBean.getMenuImg()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(imageView);
                }
            });
        }
        // Both requests start here; their results come back through showVolunteerState and
        // showHomeMenu, and the detail request is chained from showHomeMenu.
        presenter.checkVolunteer(userName);
        presenter.loadHomeMenu();
    }

    @Override
    @SuppressLint("InflateParams")
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied, which is what the lint suppression covers.
        return inflater.inflate(R.layout.practice_fragment_home_new, null);
    }

    @Override
    public void initData() {
        // A reload repeats only the menu request, not the volunteer check, and leaves refreshing
        // untouched, so a first load that failed still builds the tab pager on retry.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadHomeMenu();
            }
        });
        // Pull-to-refresh marks refreshing so showDetail posts refresh events to the existing tab
        // fragments; the spinner is stopped in showDetail or showMessage.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshing = true;
                presenter.checkVolunteer(userName);
                presenter.loadHomeMenu();
            }
        });
        // Dispatches on the typeId of the tapped menu entry; a typeId with no case does nothing.
        // Entries that need an account call checkLogin first and send the user to login with a
        // toast when not logged in.
        navigationAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (menuList.get(position).getTypeId()){
                    // Cases 28 and 14 open the same study screen; 28 sets isNew to true and 14
                    // sets it to false.
                    case 28: //学习园地
                        Bundle bundle28 = new Bundle();
                        bundle28.putString("title",menuList.get(position).getMenuName());
                        bundle28.putString("id",menuList.get(position).getCatalogId());
                        bundle28.putBoolean("isNew",true);
                        RouterManager.router("/practice/practice_study", bundle28);
                        break;
                    case 30: //实践服务
                        Bundle bundle30 = new Bundle();
                        bundle30.putString("volId",volId);
                        bundle30.putInt("volStatus",volStatus);
                        bundle30.putString("instId",orgId);
                        bundle30.putString("title",menuList.get(position).getMenuName());
                        RouterManager.router("/practice/practice_service", bundle30);
                        break;
                    // Passes the whole menu bean plus its style and the current volunteer state;
                    // an empty volId is sent as an empty string.
                    case 1: // 前往对应的子街道
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("id",orgId);
                        bundle1.putInt("status",volStatus);
                        bundle1.putString("volId",StringUtils.isEmpty(volId) ? "" : volId);
                        bundle1.putSerializable("bean",menuList.get(position));
                        bundle1.putInt("style",menuList.get(position).getMenuStyle());
                        bundle1.putString("title",menuList.get(position).getMenuName());
                        RouterManager.router("/practice/practice_sub_street",bundle1);
                        break;
                    case 2: //志愿者注册
                        // For a logged-in user, status 1 or 2 only shows a toast; statuses 0, 3
                        // and 4 open the sign-up screen with an empty id.
                        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                            @Override
                            public void onLoginState(boolean isLogin) {
                                if (isLogin) {
                                    //识别当前用户是志愿者还是群众并前往对应页面
                                    if (volStatus == 1) {
                                        showShortToast("您已经是志愿者！");
                                    } else {
                                        if (volStatus == 2) { //审核中
                                            showShortToast("您志愿者资格审核中！");
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", "");
                                            bundle.putString("title", menuList.get(position).getMenuName());
                                            bundle.putString("instId", orgId);
                                            bundle.putBoolean("isVolunteer", true);
                                            RouterManager.router("/practice/practice_volunteer_sign", bundle);
                                        }
                                    }
                                } else {
                                    showShortToast("尚未登录或登录已失效！");
                                    RouterManager.toLogin(getContext(), 0);
                                }
                            }
                            @Override
                            public void onFailure(String error) {
                                showShortToast(error);
                            }
                        });
                        break;
                    case 3: // 志愿者名录
                        //判断是否是志愿者,志愿者或者审核中的都认为是志愿者
                        boolean flag;
                        // Pending applicants (status 2) are treated like accepted volunteers here,
                        // so the screen gets isVolunteer true for both.
                        if (volStatus == 1 || volStatus == 2) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("id", orgId);
                        bundle2.putBoolean("isVolunteer", flag);
                        bundle2.putString("title",menuList.get(position).getMenuName());
                        RouterManager.router("/practice/practice_volunteer", bundle2);
                        break;
                    case 4: // 团队列表
                        // Only an accepted volunteer passes the real volId; every other status
                        // sends "0" with the same status and institution.
                        if (volStatus == 1){
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("volId",volId);
                            bundle4.putInt("status",volStatus);
                            bundle4.putString("instId",orgId);
                            bundle4.putString("title",menuList.get(position).getMenuName());
                            RouterManager.router("/practice/practice_team_list",bundle4);
                        }else {
                            Bundle bundle6 = new Bundle();
                            bundle6.putString("volId","0");
                            bundle6.putInt("status",volStatus);
                            bundle6.putString("instId",orgId);
                            bundle6.putString("title",menuList.get(position).getMenuName());
                            RouterManager.router("/practice/practice_team_list",bundle6);
                        }
                        break;
                    case 7: //圈子
                        // Requires login but no volunteer status; the circle screen gets the
                        // menu's catalog id.
                        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                            @Override
                            public void onLoginState(boolean isLogin) {
                                if (isLogin){
                                    Bundle bundle6 = new Bundle();
                                    bundle6.putString("id",menuList.get(position).getCatalogId());
                                    bundle6.putString("title",menuList.get(position).getMenuName());
                                    RouterManager.router("/circle/pra_circle",bundle6);
                                }else {
                                    showShortToast("尚未登录或登录已失效！");
                                    RouterManager.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                showShortToast(error);
                            }
                        });
                        break;
                    case 8: //直播
                        // Cases 8 and 9 open the same list route and differ only in the type
                        // value, "1" for case 8 and "0" for case 9.
                        Bundle bundle9 = new Bundle();
                        bundle9.putString("title",menuList.get(position).getMenuName());
                        bundle9.putString("type", "1");
                        RouterManager.router("/live/teletextList", bundle9);
                        break;
                    case 9: //视频
                        Bundle bundle7 = new Bundle();
                        bundle7.putString("title",menuList.get(position).getMenuName());
                        bundle7.putString("type", "0");
                        RouterManager.router("/live/teletextList", bundle7);
                        break;
                    case 10: //实践申报，识别当前用户是志愿者还是群众并前往对应页面
                        // Only status 1 reaches the apply screen; status 2 and every other status
                        // get different toasts.
                        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                            @Override
                            public void onLoginState(boolean isLogin) {
                                if(isLogin){
                                    if (volStatus == 1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("volId",volId);
                                        bundle.putString("title", menuList.get(position).getMenuName());
                                        bundle.putString("userName", userName);
                                        bundle.putString("userName", userName);
                                        RouterManager.router("/practice/practice_apply", bundle);
                                    } else {
                                        if (volStatus == 2) { //审核中
                                            showToastByType("您的志愿者资格审核中，请耐心等待~", 4);
                                        } else {
                                            showToastByType("请先成为志愿者",4);
                                        }
                                    }
                                }else {
                                    showShortToast("尚未登录或登录已失效！");
                                    RouterManager.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                showShortToast(error);
                            }
                        });
                        break;
                    case 11: //实践扫码，是志愿者跳转到扫码页面，否则提示
                        // Same gate as case 10: status 1 opens the QR screen with isHome set, and
                        // other statuses only see a toast.
                        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                            @Override
                            public void onLoginState(boolean isLogin) {
                                if (isLogin){
                                    if (volStatus == 1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("volId",volId);
                                        bundle.putString("title", menuList.get(position).getMenuName());
                                        bundle.putBoolean("isHome", true);
                                        RouterManager.router("/practice/practice_qr_code", bundle);
                                    } else {
                                        if (volStatus == 2) { //审核中
                                            showToastByType("志愿者资格审核中！", 4);
                                        } else {
                                            showToastByType("请先成为志愿者！",4);
                                        }
                                    }
                                }else {
                                    showShortToast("尚未登录或登录已失效！");
                                    RouterManager.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                showShortToast(error);
                            }
                        });
                        break;
                    case 12: //志愿者排行
                        Bundle bundle10 = new Bundle();
                        bundle10.putString("instId", orgId);
                        bundle10.putString("title", menuList.get(position).getMenuName());
                        // volId only ever holds "0" or the decimal text of a non-zero id in the
                        // shown code, so it parses back to that number; for example "1234" becomes
                        // 1234.
                        bundle10.putInt("id",Integer.parseInt(volId));
                        RouterManager.router("/practice/rank", bundle10);
                        break;
                    case 13: // 前往商城，志愿者
                        // Login is checked, but volunteer status is not; a non-volunteer passes
                        // volId "0".
                        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                            @Override
                            public void onLoginState(boolean isLogin) {
                                if (isLogin){
                                    Bundle bundle11 = new Bundle();
                                    bundle11.putString("id", volId);
                                    bundle11.putString("title", menuList.get(position).getMenuName());
                                    bundle11.putString("userName", userName);
                                    RouterManager.router("/practice/practice_score_shop", bundle11);
                                }else {
                                    showShortToast("尚未登录或登录已失效！");
                                    RouterManager.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                showShortToast(error);
                            }
                        });
                        break;
                    case 14: // 学习园地
                        Bundle bundle13 = new Bundle();
                        bundle13.putString("id",menuList.get(position).getCatalogId());
                        bundle13.putString("title",menuList.get(position).getMenuName());
                        bundle13.putBoolean("isNew",false);
                        RouterManager.router("/practice/practice_study", bundle13);
                        break;
                    case 15: // 个人中心
                        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                            @Override
                            public void onLoginState(boolean isLogin) {
                                if (isLogin){
                                    Bundle bundle14 = new Bundle();
                                    bundle14.putString("title",menuList.get(position).getMenuName());
                                    bundle14.putString("id",volId);
                                    bundle14.putString("instId",orgId);
                                    bundle14.putInt("status",volStatus);
                                    bundle14.putString("userName",userName);
                                    RouterManager.router("/practice/practice_center",bundle14);
                                }else {
                                    showShortToast("尚未登录或登录已失效！");
                                    RouterManager.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                showShortToast(error);
                            }
                        });
                        break;
                    case 5: //实践活动
                        // Opens the activity list with type "0,3" and orgId as both streetId and
                        // id, matching the middle service button set up in showHomeMenu.
                        Bundle bundle12 = new Bundle();
                        bundle12.putString("streetId",orgId);
                        bundle12.putString("type","0,3");
                        bundle12.putString("id",orgId);
                        bundle12.putString("title",menuList.get(position).getMenuName());
                        RouterManager.router("/practice/practice_activity_list",bundle12);
                        break;
                    case 6: //预约
                        // After login, an accepted volunteer books with the real volId and anyone
                        // else with "0".
                        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                            @Override
                            public void onLoginState(boolean isLogin) {
                                if (isLogin){
                                    if (volStatus == 1){
                                        Bundle bundle3 = new Bundle();
                                        bundle3.putString("id",volId);
                                        bundle3.putString("instId",orgId);
                                        bundle3.putString("title",menuList.get(position).getMenuName());
                                        bundle3.putString("userName",userName);
                                        RouterManager.router("/practice/order", bundle3);
                                    }else {
                                        Bundle bundle5 = new Bundle();
                                        bundle5.putString("id","0");
                                        bundle5.putString("instId",orgId);
                                        bundle5.putString("title",menuList.get(position).getMenuName());
                                        bundle5.putString("userName",userName);
                                        RouterManager.router("/practice/order", bundle5);
                                    }
                                }else {
                                    showShortToast("尚未登录或登录已失效！");
                                    RouterManager.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                showShortToast(error);
                            }
                        });
                        break;
                    case 18: //跳转地图页面
                        // The local variable shadows the field with the same instance; the map
                        // opens only when fine location is granted, and a denial does nothing.
                        RxPermissions rxPermissions = PracticeNewHomeFragment.this.rxPermissions;
                        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
                            if (aBoolean){
                                Bundle bundle15 = new Bundle();
                                bundle15.putString("instId",orgId);
                                RouterManager.router("/practice/map",bundle15);
                            }
                        });
                        break;
                    case 16: //跳转爱心对接
                        // Uses a fixed title instead of the menu name, with the same extras as the
                        // love_enter_btn click handler.
                        Bundle bundle16 = new Bundle();
                        bundle16.putString("id",orgId);
                        bundle16.putString("title","爱心对接");
                        bundle16.putString("type","1,2");
                        bundle16.putInt("fromType",0);
                        RouterManager.router("/practice/practice_activity_list",bundle16);
                        break;
                    case 19: //志愿者捐赠
                        RouterManager.router("/practice/practice_donate_list");
                        break;
                    case 17: //跳转品牌街道
                        // Only the menu name is passed; the bottom brand button opens the same
                        // route with no extras.
                        Bundle bundle18 = new Bundle();
                        bundle18.putString("title",menuList.get(position).getMenuName());
                        RouterManager.router("/practice/practice_brand_list",bundle18);
                        break;
                    case 20: //跳转至h5页面
                        // Opens the entry's URL in the web detail screen with sharing turned off.
                        Bundle bundle17 = new Bundle();
                        bundle17.putString("title",menuList.get(position).getMenuName());
                        bundle17.putString("url",menuList.get(position).getUrl());
                        bundle17.putBoolean("hasShare",false);
                        RouterManager.router("/adv/advDetail",bundle17);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        // Re-requests layout each time a page is selected, so the pager is measured again with the
        // page now shown.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showHomeMenu(PracticeHomeMenuListBean homeMenuListBean) {
        menuListBean = homeMenuListBean;
        //判断导航区域的数量
        if (homeMenuListBean.getMenu()!=null && homeMenuListBean.getMenu().size()>0){
            navigationLayout.setVisibility(View.VISIBLE);
            // Refilling the shared list in place keeps the adapter pointing at the same list
            // instance.
            menuList.clear();
            menuList.addAll(homeMenuListBean.getMenu());
            navigationAdapter.notifyDataSetChanged();
        }else {
            navigationLayout.setVisibility(View.GONE);
        }
        //展示当前实践的入口
        if (homeMenuListBean.getBottom()!=null&&homeMenuListBean.getBottom().size()>0){
            bottomLayout.setVisibility(View.VISIBLE);
            // Only bottom entries with typeId 17 (brand button) or 18 (map button) are shown;
            // other typeIds in this section are ignored. Clicks on these buttons go through
            // onViewClicked.
            for (int i = 0;i < homeMenuListBean.getBottom().size();i++){
                if (homeMenuListBean.getBottom().get(i).getTypeId() == 17){
                    brandEnterBtn.setVisibility(View.VISIBLE);
                    Glide.with(this).load(homeMenuListBean.getBottom().get(i).getMenuImg())
                            .apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default,R.drawable.cover_large_default))
                            .into(brandEnterBtn);
                }else if (homeMenuListBean.getBottom().get(i).getTypeId() == 18){
                    mapEnterBtn.setVisibility(View.VISIBLE);
                    Glide.with(this).load(homeMenuListBean.getBottom().get(i).getMenuImg())
                            .apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default,R.drawable.cover_large_default))
                            .into(mapEnterBtn);
                }
            }
        }else {
            bottomLayout.setVisibility(View.GONE);
        }
        //展示中间的区域
        if (homeMenuListBean.getMiddle()!=null&&homeMenuListBean.getMiddle().size()>0){
            // Middle entries of type 1, 5 and 16 each reveal one button; buttons are only made
            // visible here and are not hidden again on a later load.
            for (int i = 0;i<homeMenuListBean.getMiddle().size();i++){
                PracticeHomeMenuBean practiceHomeMenuBean = homeMenuListBean.getMiddle().get(i);
                switch (practiceHomeMenuBean.getTypeId()){
                    case 1: //子街道
                        streetEnterBtn.setVisibility(View.VISIBLE);
                        Glide.with(this).load(practiceHomeMenuBean.getMenuImg())
                                .apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default,R.drawable.cover_large_default))
                                .into(streetEnterBtn);
                        // The lambda captures this pass's menu bean, so a later showHomeMenu
                        // replaces the listener with one for the new bean.
                        streetEnterBtn.setOnClickListener(v -> {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("id", orgId);
                            bundle2.putInt("status", volStatus);
                            bundle2.putString("volId",StringUtils.isEmpty(volId) ? "" : volId);
                            bundle2.putInt("style", practiceHomeMenuBean.getMenuStyle());
                            bundle2.putString("title",practiceHomeMenuBean.getMenuName());
                            bundle2.putSerializable("bean", practiceHomeMenuBean);
                            RouterManager.router("/practice/practice_sub_street", bundle2);
                        });
                        break;
                    case 5: //实践项目
                        serviceEnterBtn.setVisibility(View.VISIBLE);
                        Glide.with(this).load(practiceHomeMenuBean.getMenuImg())
                                .apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default,R.drawable.cover_large_default))
                                .into(serviceEnterBtn);
                        serviceEnterBtn.setOnClickListener(view -> {
                            Bundle bundle12 = new Bundle();
                            bundle12.putString("streetId",orgId);
                            bundle12.putString("type","0,3");
                            bundle12.putString("id",orgId);
                            bundle12.putString("title",practiceHomeMenuBean.getMenuName());
                            RouterManager.router("/practice/practice_activity_list",bundle12);
                        });
                        break;
                    case 16: //爱心对接
                        // Unlike the street and service buttons, no listener is set here; taps go
                        // to onViewClicked, which opens the activity list with type "1,2".
                        loveEnterBtn.setVisibility(View.VISIBLE);
                        Glide.with(this).load(practiceHomeMenuBean.getMenuImg())
                                .apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default,R.drawable.cover_large_default))
                                .into(loveEnterBtn);
                        break;
                }
            }
        }
        if (homeMenuListBean.getTop()!=null&&homeMenuListBean.getTop().size()>0){
            // The flipper and counters are hidden first and turned back on only by a type 23 or 24
            // entry, so a reload without them removes them.
            flipperLayout.setVisibility(View.GONE);
            countLayout.setVisibility(View.GONE);
            for (int i = 0;i<homeMenuListBean.getTop().size();i++){
                switch (homeMenuListBean.getTop().get(i).getTypeId()){
                    case 22: //轮播图
                        bannerUrls.clear();
                        // One URL per additional item of the carousel entry; with exactly one URL
                        // the chosen banner stops looping.
                        for (int j = 0;j < homeMenuListBean.getTop().get(i).getAdditional().size();j++){
                            bannerUrls.add(homeMenuListBean.getTop().get(i).getAdditional().get(j).getUrl());
                        }
                        if (bannerUrls.size() == 1){
                            //不进行轮播不循环
                            if (homeStyle == HomeStyle.NORMAL || homeStyle == HomeStyle.QIXIA){
                                mBanner.setCanLoop(false);
                            }else {
                                mBanner1.setCanLoop(false);
                            }
                        }
                        // The carousel targets mBanner for NORMAL and QIXIA and mBanner1
                        // otherwise, auto-turning every 3000 ms and resuming after touch.
                        if (homeStyle == HomeStyle.NORMAL || homeStyle == HomeStyle.QIXIA){
                            mBanner.setPages(new SimpleHolderCreator<BannerImageHolderView>() {
                                @Override
                                public BannerImageHolderView createHolder() {
                                    return new BannerImageHolderView();
                                }
                            },bannerUrls).setCanTurn(true).setTurnAfterTouch(true).startTurning(3000);
                        }else {
                            mBanner1.setPages(new SimpleHolderCreator<BannerImageHolderView>() {
                                @Override
                                public BannerImageHolderView createHolder() {
                                    return new BannerImageHolderView();
                                }
                            },bannerUrls).setCanTurn(true).setTurnAfterTouch(true).startTurning(3000);
                        }
                        break;
                    case 23: //新闻滚动
                        flipperLayout.setVisibility(View.VISIBLE);
                        break;
                    case 24: //实时数据
                        // The counter row is shown only for NORMAL and QIXIA, because the other
                        // styles draw counts as digit boxes.
                        if (homeStyle == HomeStyle.NORMAL || homeStyle == HomeStyle.QIXIA){
                            countLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }
        // Requested after menuListBean is stored, since showDetail reads it to build the tabs.
        presenter.loadDetail(orgId,userName);
    }

    @Override
    public void initImmersionBar() {
        // With the title hidden the immersion setup is skipped; otherwise the status bar gets dark
        // icons and the title layout is treated as the title bar.
        if (!hideTitle){
            super.initImmersionBar();
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .titleBar(titleLayout)
                    .init();
        }
    }

    @Override
    public void showMessage(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        refreshLayout.finishRefresh();
        loadMask.setReloadButtonText("点击重试~");
        if (!NetUtil.isNetworkConnected(Objects.requireNonNull(getContext()))) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");

        } else {
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage loginMessage) {
        if (loginMessage != null) {
            userName = CommonUtils.getInstance().getUserName();
            presenter.checkVolunteer(userName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initViews, so the subscribers stop receiving events
        // once the fragment is destroyed.
        BusFactory.getBus().unregister(this);
    }

    @OnClick({R2.id.back_btn,R2.id.love_enter_btn,R2.id.brand_enter_btn,R2.id.map_enter_btn,R2.id.more})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            BusFactory.getBus().post(new Event.finishActivity());
        } else if (id == R.id.love_enter_btn) {
            Bundle bundle16 = new Bundle();
            bundle16.putString("id", orgId);
            bundle16.putString("title", "爱心对接");
            bundle16.putString("type", "1,2");
            bundle16.putInt("fromType", 0);
            RouterManager.router("/practice/practice_activity_list", bundle16);
        } else if (id == R.id.brand_enter_btn) {
            RouterManager.router("/practice/practice_brand_list");
        } else if (id == R.id.map_enter_btn) {
            Bundle bundle = new Bundle();
            bundle.putString("instId", orgId);
            RouterManager.router("/practice/map", bundle);
        }else if (id == R.id.more){
            //根据下标判断前往哪个页面
            if(menuListBean!=null&&menuListBean.getInformation()!=null&&menuListBean.getInformation().size()>0){
                // Tab 0 uses information[0] and any other tab uses information[1]; typeId 25 opens
                // the news list, anything else the activity list with type "0,3". For example, tab
                // 1 with entries [news, activity] opens the activity list.
                if (tabLayout.getCurrentTab() == 0){
                    if (menuListBean.getInformation().get(0).getTypeId() == 25){
                        Bundle bundle = new Bundle();
                        bundle.putString("title",menuListBean.getInformation().get(0).getMenuName());
                        bundle.putString("id",menuListBean.getInformation().get(0).getCatalogId());
                        RouterManager.router("/news/newsList",bundle);
                    }else {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("type", "0,3");
                        bundle2.putString("id", orgId);
                        bundle2.putString("title", menuListBean.getInformation().get(0).getMenuName());
                        RouterManager.router("/practice/practice_activity_list", bundle2);
                    }
                }else {
                    if (menuListBean.getInformation().get(1).getTypeId() == 25){
                        Bundle bundle = new Bundle();
                        bundle.putString("title",menuListBean.getInformation().get(1).getMenuName());
                        bundle.putString("id",menuListBean.getInformation().get(1).getCatalogId());
                        RouterManager.router("/news/newsList",bundle);
                    }else {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("type", "0,3");
                        bundle2.putString("id", orgId);
                        bundle2.putString("title", menuListBean.getInformation().get(1).getMenuName());
                        RouterManager.router("/practice/practice_activity_list", bundle2);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeActRefresh practiceActRefresh){
        if (practiceActRefresh!=null){
            userName = CommonUtils.getInstance().getUserName();
            presenter.checkVolunteer(userName);
        }
    }

    /**
     * This maps the server state to volStatus: no volunteer id gives 0, NOT_VERIFY 2, PASS 1,
     * NOT_PASS 3, DEL 4. An unrecognised status keeps the previous volStatus. volId is reset to
     * "0" when the id is 0.
     */
    @Override
    public void showVolunteerState(PracticeIsVolunteerBean bean) {
        if (bean!=null){
            // A volId of 0 means non-volunteer whatever the status text says; any other id is
            // stored as decimal text, for example 57 becomes "57".
            if (bean.getVolId() == 0) {
                volStatus = 0;
                volId = "0";
            } else {
                volId = bean.getVolId()+"";//志愿者id
                switch (bean.getStatus()) {
                    case "NOT_VERIFY":
                        volStatus = 2;
                        break;
                    case "PASS":
                        volStatus = 1;
                        break;
                    case "NOT_PASS":
                        volStatus = 3;
                        break;
                    case "DEL":
                        volStatus = 4;
                        break;
                }
            }
        }else {
            // A null bean resets the status to 0 but leaves volId as it was.
            volStatus = 0;
        }
    }

    /**
     * Setters are called by the factories before the fragment is attached; the values are read in
     * initViews.
     */
    public void setHideBack(boolean hideBack) {
        this.hideBack = hideBack;
    }

    public void setHomeStyle(HomeStyle homeStyle) {
        this.homeStyle = homeStyle;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showDetail(PracticeNewHomeBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refreshLayout.finishRefresh();
        if (menuListBean.getInformation()!=null&&menuListBean.getInformation().size()>0){
            // While refreshing, the existing tab fragments are updated through bus events instead
            // of a new adapter.
            if (refreshing){
                //直接根据下标获取对应的值并刷新数据
                if (bean.getRecAct() != null && bean.getRecAct().size()>6) {
                    List<PracticeAcitivityBean> list = new ArrayList<>();
                    for (int i = 0;i<6;i++){
                        list.add(bean.getRecAct().get(i));
                    }
                    BusFactory.getBus().post(new Event.PracticeHomeActRefresh(list));
                } else {
                    BusFactory.getBus().post(new Event.PracticeHomeActRefresh(bean.getRecAct()));
                }
                BusFactory.getBus().post(new Event.PracticeHomeNewsRefresh(StringUtils.isEmpty(catalogId) ? "" : catalogId));
            }else {
                // First build: one tab per information entry, with titles added in the same order
                // as fragments so that position i matches in the adapter. Type 25 gives a news
                // tab, type 26 an activity tab, and any other type a placeholder fragment.
                pagerLayout.setVisibility(View.VISIBLE);
                List<String> titles = new ArrayList<>();
                List<Fragment> fragments = new ArrayList<>();
                for (int i = 0;i<menuListBean.getInformation().size();i++){
                    titles.add(menuListBean.getInformation().get(i).getMenuName());
                    switch (menuListBean.getInformation().get(i).getTypeId()){
                        case 25://文明实践要闻，即新闻
                            // If several entries have type 25, the last one's catalog id is the
                            // one kept for later refresh events.
                            catalogId = menuListBean.getInformation().get(i).getCatalogId();
                            fragments.add(PracticeHomeNewsFragment.newInstance(catalogId));
                            break;
                        case 26://最新活动，活动样式
                            if (bean.getRecAct() != null && bean.getRecAct().size()>6) {
                                List<PracticeAcitivityBean> list = new ArrayList<>();
                                for (int j = 0;j<6;j++){
                                    list.add(bean.getRecAct().get(j));
                                }
                                fragments.add(PracticeHomeActFragment.newInstance(list,orgId));
                            } else {
                                fragments.add(PracticeHomeActFragment.newInstance(bean.getRecAct(), orgId));
                            }
                            break;
                        default:
                            fragments.add(new TestFragment());
                            break;
                    }
                }

                // A child fragment manager scopes the tab fragments to this fragment; the tab
                // strip is attached after the adapter so it can read the page titles.
                viewPager.setAdapter(new Adapter(getChildFragmentManager(),fragments,titles));
                tabLayout.setViewPager(viewPager);
            }
        }else {
            pagerLayout.setVisibility(View.GONE);
        }

        // Each counter is a two-line span: the number at 23sp in the asset font and the label at
        // 11sp. QIXIA and NORMAL differ only in the team label.
        if (homeStyle == HomeStyle.NORMAL || homeStyle ==HomeStyle.QIXIA){
            String teamTitle;
            if (homeStyle == HomeStyle.QIXIA){
                teamTitle = "志愿团体(个)";
            }else {
                teamTitle = "组织团体(个)";
            }
            // The font is loaded from assets on every detail load; getContext must be non-null
            // here.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/ReductoCondSSK.ttf");
            SpanUtils teamSU = new SpanUtils(getContext());
            teamSU.append(bean.getOrgCount() + "\n").setFontSize(23,true).setTypeface(typeface).append(teamTitle).setFontSize(11,true);
            teamNum.setText(teamSU.create());

            SpanUtils actSU = new SpanUtils(getContext());
            actSU.append(bean.getActCount() + "\n").setFontSize(23,true).setTypeface(typeface).append("服务项目(个)").setFontSize(11,true);
            actNum.setText(actSU.create());

            SpanUtils volSU = new SpanUtils(getContext());
            volSU.append(bean.getVolCount() + "\n").setFontSize(23,true).setTypeface(typeface).append("志愿者(人)").setFontSize(11, true);
            volNum.setText(volSU.create());

            // Sites 140 and 127 show the institution count in the time slot; other sites parse
            // serTime as a long and pass it through DateUtils.formatHours.
            if (CommonUtils.getInstance().getSiteId() == 140 || CommonUtils.getInstance().getSiteId() == 127){
                SpanUtils timeSU = new SpanUtils(getContext());
                timeSU.append(bean.getInsCount() + "\n").setFontSize(23,true).setTypeface(typeface).append("文明实践组织(个)").setFontSize(11,true);
                timeNum.setText(timeSU.create());
            }else {
                SpanUtils timeSU = new SpanUtils(getContext());
                timeSU.append(DateUtils.formatHours(Long.parseLong(bean.getSerTime())) + "\n").setFontSize(23,true).setTypeface(typeface).append("服务时长(小时)").setFontSize(11,true);
                timeNum.setText(timeSU.create());
            }
        }else {
            // Other styles draw each count as separate digit boxes. The old boxes are removed
            // first so repeated loads do not append duplicates.
            volNumLayout.removeAllViewsInLayout();
            actNumLayout.removeAllViewsInLayout();
            int volCnt = bean.getVolCount();
            int actCnt = bean.getActCount();
            // The loop runs once per decimal digit and takes the lowest digit each time, inserting
            // at index 0; for example 305 adds 5, then 0 in front of it, then 3, which reads 3 0
            // 5.
            for (int i = 0;i<String.valueOf(bean.getVolCount()).length();i++){
                TextView textView = new TextView(getActivity());
                textView.setBackgroundResource(R.color.practice_80per_white);
                textView.setTextColor(getResources().getColor(R.color.global_black_lv1));
                textView.setPadding(3,0,3,0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(StringUtils.dp2px(getContext(),3),0,0,0);
                textView.setLayoutParams(layoutParams);
                textView.setText(volCnt%10+"");
                volCnt/=10;
                volNumLayout.addView(textView,0);
            }

            // Same digit-by-digit build for the activity count, with the opposite colour scheme.
            for (int i = 0;i<String.valueOf(bean.getActCount()).length();i++){
                TextView textView = new TextView(getActivity());
                textView.setBackgroundResource(R.color.practice_80per_black);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setPadding(3,0,3,0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(StringUtils.dp2px(getContext(),3),0,0,0);
                textView.setLayoutParams(layoutParams);
                textView.setText(actCnt%10+"");
                actCnt/=10;
                actNumLayout.addView(textView,0);
            }

        }

        // Only a non-empty news list rebuilds the flipper; otherwise the previous items keep
        // flipping.
        if (bean.getNews() != null && bean.getNews().size() > 0) {
            convertNews(bean.getNews());
            viewFlipper.removeAllViews();
            for (int i = 0; i < newsList.size(); i++) {
                View view = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.practice_item_viewflipper, null);
                TextView textView = view.findViewById(R.id.title);
                textView.setText(newsList.get(i).getTitle());
                // The index is copied into a final local so the lambda can use it to look up the
                // matching entry in newsList.
                int finalI = i;
                view.setOnClickListener(v -> onFlipperItemClick(finalI, view, v));
                viewFlipper.addView(view);
            }
            // Each headline stays for 2000 ms before the next one flips in.
            viewFlipper.setFlipInterval(2000);
            viewFlipper.startFlipping();
        }
    }


    private void onFlipperItemClick(int finalI, View view, View v) {
        // Looks up the converted bean by its flipper position and hands it, with the tapped item
        // view, to the shared navigation helper.
        ItemSkipUtils.getInstance().skip(newsList.get(finalI),getContext(),view);
    }

    /**
     * Data loading starts in initViews and initData instead, so these visibility hooks are left
     * empty.
     */
    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    /**
     * Maps each NewsBean to a GlobalNewsBean, choosing a style and a type string from the bean's
     * type. For example, type "1" with pluralPicsFlag 2 gives style 3 and "1", type "5" gives the
     * video style and "3", and an unknown type gives style 0 and an empty type string.
     */
    private void convertNews(List<NewsBean> list){
        newsList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            NewsBean item = list.get(i);
            // A bean counts as picture news when its logo string is not empty.
            boolean pictureNews = StringUtils.isNotEmpty(item.getLogo());
            String type = item.getType();
            String typeStr = "";
            int style;
            // String.valueOf turns a null type into the text "null", so the switch reaches default
            // instead of throwing.
            switch (String.valueOf(type)) {
                case "1":
                    typeStr = "1";
                    switch (item.getPluralPicsFlag()) {
                        case 0:
                            //单图或无图
                            style = item.getCommonStyle();
                            break;
                        case 1:
                            //多图新闻
                            style = 4;
                            typeStr = "1";
                            break;
                        case 2:
                            //组图新闻
                            style = 3;
                            typeStr = "1";
                            break;
                        default:
                            style = item.getCommonStyle();
                            break;
                    }
                    break;
                case "2":
                    style = 0;
                    typeStr = "2";
                    break;
                case "3":
                    style = 0;
                    typeStr = "9";
                    break;
                case "4":
                    style = 0;
                    typeStr = "8";
                    break;
                case "5":
                    style = item.getVideoStyle();
                    typeStr = "3";
                    break;
                case "8":
                    //把roomId赋值给ID
                    item.setID(item.getRoomId());
                    style = 0;
                    typeStr = "5";
                    break;
                case "101":
                    style = 0;
                    typeStr = "10";
                    break;
                default:
                    style = 0;
                    break;
            }
            // An empty hit count is read as 0; the three empty strings fill constructor slots that
            // this mapping does not supply.
            newsList.add(new GlobalNewsBean(
                    item.getTitle(),
                    item.getID(),
                    item.getRedirectURL(),
                    item.getLogo(),
                    style,
                    item.getPublishDate(),
                    typeStr,
                    Integer.parseInt(StringUtils.isNotEmpty(item.getHitCount()) ? item.getHitCount() : "0"),
                    item.getSource(),
                    item.getCatalogID(),
                    pictureNews,
                    "",
                    "",
                    "",
                    item.getLivetype(),
                    item.getCommentCount()
            ));
        }
    }

    /**
     * Serves prebuilt tab fragments by position; the fragment and title lists must have the same
     * length and order, because getPageTitle indexes titles with the fragment position.
     */
    public class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> titleList;

        public Adapter(FragmentManager fm,List<Fragment> fragmentList,List<String> titleList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in showDetail rather than creating one, so each tab shows
            // the fragment built for it.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return  fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return  titleList.get(position);
        }
    }

    /**
     * Each holder keeps the view it created in createView, so bindView must run after createView
     * on the same instance.
     */
    public class BannerImageHolderView implements SimpleHolder<String> {
        private RoundedImageView imageView;
        @Override
        public View createView(Context context) {
            // The image is stretched to fill the view (FIT_XY) and drawn with a corner radius of
            // 12.
            imageView = new RoundedImageView(context);
            //设置填充模式
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setCornerRadius(12);
            return imageView;
        }

        @Override
        public void bindView(Context context, int i, String s) {
            // Loads URL s into the view made by createView, with the default cover as placeholder
            // and as the error image.
            Glide.with(context).load(s)
                    .apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default))
                    .into(imageView);
        }
    }

}
