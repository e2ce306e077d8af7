/*
 * Hosts the app's main tabbed screen, whose pages are chosen by a loaded configuration. onCreate
 * binds views, registers on the event bus and injects the module services. initViews then asks for
 * permissions, starts HomePresenter loading the config, and opens any route left in
 * PathConfigConstant and any push payload from the launch intent. When the config reaches
 * showConfig, each tab menu becomes one page chosen by its type id, and the pages go into a
 * ViewPager; menus with empty names are left off the bottom bar, and any error there brings up a
 * restart dialog. Push events from the bus reuse the launch-intent routing, and the back key exits
 * only on a second press within 800 ms.
 */
package com.elledor.module_home.home;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.module_home.city.CityFragment;
import com.elledor.module_home.home.fragment.HomeFragment;
import com.elledor.module_home.home.fragment2.HomeFragment2;
import com.elledor.module_home.home.nanbu.NanBuHomeFragment;
import com.elledor.module_home.utils.AndroidBug5497Workaround;
import com.elledor.module_home.utils.ltab.HomeTab;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.HomeStyle;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.elledor.webtv.commonlib.entity.PushParametersBean;
import com.elledor.webtv.commonlib.entity.VersionBean;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.service.ActivitiesService;
import com.elledor.webtv.commonlib.service.BrokeService;
import com.elledor.webtv.commonlib.service.CircleService;
import com.elledor.webtv.commonlib.service.LiveService;
import com.elledor.webtv.commonlib.service.NewsService;
import com.elledor.webtv.commonlib.service.PracticeService;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.UpdateAPK;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.NoScrollViewPager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:首页页面
 */
@Route(path = "/home/homeAct")
public class HomeActivity extends BaseActivity implements HomeContract.HomeView, BaseActivity.InputListener {

    @BindView(R2.id.view_pager)
    public NoScrollViewPager viewPager;
    @BindView(R2.id.tabbar)
    public HomeTab tabbar;

    /**
     * The service fields are set by ARouter.inject in onCreate from the path in each annotation.
     * showConfig calls them while building tab pages, so they must be set before a config is
     * shown.
     */
    @Autowired(name = "/circles/services")
    public CircleService circleService;
    @Autowired(name = "/news/service")
    public NewsService newsService;
    @Autowired(name = "/practice/service")
    public PracticeService practiceService;
    @Autowired(name = "/live/service")
    public LiveService liveService;
    @Autowired(name = "/act/service")
    public ActivitiesService activitiesService;
    @Autowired(name = "/user/userInfo")
    public UserService userService;
    @Autowired(name = "/broke/service")
    public BrokeService brokeService;
    @BindView(R2.id.homelayout)
    public LinearLayout homelayout;
    /**
     * 底部menu名称
     */
    private String[] menuNames;
    /**
     * 底部menu图标
     */
    private String[] menuIcons;
    /**
     * 底部menu选中图标
     */
    private String[] menuIconPres;
    /**
     * 底部menu过滤名称
     */
    private String[] filteredNames;
    /**
     * 底部menu过滤图标
     */
    private String[] filteredIcons;
    /**
     * 底部menu过滤选中图标
     */
    private String[] filteredSelIcons;

    /**
     * Holds one page per tab menu, in the same order as the config's menu list. Pages are only
     * ever appended, so HomePagerAdapter's position i is menu i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomePagerAdapter pagerAdapter;
    /**
     * Holds the push payload between delivery and routing. handlePushParameters clears it once
     * handled, and pushMessage ignores new events while it is still set.
     */
    private PushParametersBean pendingPushBean;
    private HomePresenter presenter;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 means
     * the first press always shows the hint.
     */
    private long lastBackPressTime = 0;

    /**
     * Takes a View so it can be passed as a dialog button callback (this::restartApp). It
     * relaunches the app's launcher activity with CLEAR_TOP.
     */
    private void restartApp(View view) {
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Same callback shape as restartApp, used for the exit button of the missing-config dialog.
     */
    private void closeActivity(View view) {
        finish();
    }

    /**
     * Routes only when the payload carries a non-empty news id. The field is cleared either way, so
     * later pushes in pushMessage are still taken.
     */
    private void handlePushParameters(PushParametersBean pendingPushBean){
        if (pendingPushBean != null && StringUtils.isNotEmpty(pendingPushBean.getNewID())){
            RouterManager.navigatePush(pendingPushBean, HomeActivity.this);
        }
        this.pendingPushBean = null;
    }

    /**
     * Opens a detail page for a pending target stored in PathConfigConstant. pendingObjId holds the
     * target id and pendingObjType holds the numeric page type. Both must be non-empty, and
     * pendingObjType must parse as an int or parseInt throws.
     */
    private void openPendingRoute(){
        if (!StringUtils.isEmpty(PathConfigConstant.pendingObjId) && !StringUtils.isEmpty(PathConfigConstant.pendingObjType)) {
            // Types 6, 7 and anything above 22 fall through without navigating, but pendingObjId is
            // still cleared below. Types 17 and 18 open the same page.
            switch (Integer.parseInt(PathConfigConstant.pendingObjType)) {
                // Bundle keys differ by type. Types 1, 2, 3 and 8 to 18 pass the id as "id"; 4 and
                // 5 use "newsId", 19 "actId", 20 "playerId" and 22 "itemId". Type 21 passes
                // nothing. For example, pendingObjType "9" with pendingObjId "42" opens
                // /broke/detail with id "42".
                case 1: {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/news/normal", bundle);
                    break;
                }
                case 2: {
//                    图集详情
                    Bundle bundle = new Bundle();
                    bundle.putString("id", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/news/picture", bundle);
                    break;
                }
                case 3: {
//                    抓拍详情
                    Bundle bundle = new Bundle();
                    bundle.putString("id", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/news/catch", bundle);
                    break;
                }
                case 4: {
                    Bundle bundle = new Bundle();
                    bundle.putString("newsId", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/rec/video", bundle);
                    break;
                }
                case 5: {
                    Bundle bundle = new Bundle();
                    bundle.putString("newsId", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/news/goodLifeDetail", bundle);
                    break;
                }
                case 8: {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", PathConfigConstant.pendingObjId);
                    // When the linkUrlShare config equals 1, the title page is told to hide
                    // sharing. Otherwise hasShare is left out of the bundle and the target page
                    // uses its own default.
                    if ((Integer) AppConfigUtil.getInstance().getConfig("linkUrlShare") == 1) {
                        bundle.putBoolean("hasShare", false);
                    }
                    RouterManager.navigateWithBundle("/news/title", bundle);
                    break;
                }
                case 9: {
                    //爆料详情
                    Bundle bundle = new Bundle();
                    bundle.putString("id", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/broke/detail", bundle);

                    break;
                }
                case 10: {
                    //新闻-镇街
                    Bundle bundle = new Bundle();
                    bundle.putString("id", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/news/detailTown", bundle);
                    break;
                }
                case 11: {
                    //新闻-区级
                    Bundle bundle = new Bundle();
                    bundle.putString("id", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/news/detailGov", bundle);
                    break;
                }
                case 12: {
                    //新闻--专题
                    Bundle bundle = new Bundle();
                    bundle.putString("id", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/news/detailSpecial", bundle);
                    break;
                }
                case 13: {
                    //直播-广播
                    Bundle bundle = new Bundle();
                    bundle.putString("id", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/live/liveRadio", bundle);
                    break;
                }
                case 14: {
                    //直播-视频
                    Bundle bundle = new Bundle();
                    bundle.putString("id", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/live/liveVideo", bundle);
                    break;
                }
                case 15: {
                    //圈子
                    Bundle bundle = new Bundle();
                    bundle.putString("id", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/circle/detail", bundle);

                    break;
                }
                case 16: {
                    //视听
                    Bundle bundle = new Bundle();
                    bundle.putString("id", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/news/video", bundle);
                    break;
                }
                case 17: {
                    //幸运抽奖
                    Bundle bundle = new Bundle();
                    bundle.putString("id", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/news/luckDraw", bundle);
                    break;
                }
                case 18: {
                    //幸运抽奖
                    Bundle bundle = new Bundle();
                    bundle.putString("id", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/news/luckDraw", bundle);
                    break;
                }
                case 19: {
                    //活动
                    Bundle bundle = new Bundle();
                    bundle.putString("actId", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/act/newdetail", bundle);
                    // Only activity-detail opens are logged as a flow event here. The other types
                    // navigate without logging.
                    ActionLogUtils.getInstance().logEvent("flowScene","home","activityDetail");
                    break;
                }
                case 20: {
                    //选手详情
                    Bundle bundle = new Bundle();
                    bundle.putString("playerId", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/act/playerDetail", bundle);
                    break;
                }
                case 21: {
                    //推荐好友-我的
                    RouterManager.navigatePath("/users/shareHome");
                    break;
                }
                case 22: {
                    //优惠卷详情
                    Bundle bundle = new Bundle();
                    bundle.putString("itemId", PathConfigConstant.pendingObjId);
                    RouterManager.navigateWithBundle("/home/couponGoodsDetailsActivity", bundle);
                    break;
                }
            }
            // Clearing pendingObjId makes the route fire once. Only pendingObjId is reset, so
            // pendingObjType keeps its old value until pendingObjId is set again.
            PathConfigConstant.pendingObjId = "";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_home;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns no base presenter. The activity builds and keeps its own HomePresenter in
        // initViews.
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {

    }

    @Override
    public void initViews() {
        // Request code 1. Both callbacks are empty, so the screen goes on the same way whether the
        // permissions are granted or denied.
        MPermissionUtils.requestPermissionsForActivity(this, 1,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                    }

                    @Override
                    public void onPermissionDenied() {
                    }
                });
        // Restores the shared download-in-progress flag from Hawk. It defaults to false when
        // nothing is stored.
        PathConfigConstant.isDownloadingApk = Hawk.get("isLoading", false);
        presenter = new HomePresenter(this);
        // Starts loading the app configuration. Tab pages are only built once a config reaches
        // showConfig.
        presenter.loadConfig();
        // The stored pending route is opened before the push payload. If both are present, the
        // push page is started after it.
        openPendingRoute();
        // The launch intent's "msg" extra carries a push payload. When it is absent this is null,
        // and handlePushParameters only clears the field.
        pendingPushBean = (PushParametersBean) getIntent().getSerializableExtra("msg");
        handlePushParameters(pendingPushBean);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showConfig(AppConfigBean result) {

        // Keyboard listening is set up here rather than in initViews, so it starts only once a
        // config has arrived.
        homelayout.addOnLayoutChangeListener(this);
        AndroidBug5497Workaround.assistWindow(this.findViewById(android.R.id.content));
        addInputListener(this);//键盘状态监听
        // Any exception while building pages or the tab bar, such as an empty menu list failing at
        // get(0), ends in the restart dialog in the catch block.
        try {
            List<AppConfigBean.tabMenus> tabMenusList = result.getTabMenus();
            // The first menu is marked as the checked tab.
            AppConfigBean.tabMenus firstMenu = tabMenusList.get(0);
            firstMenu.setCheck(true);
            menuNames = new String[tabMenusList.size()];
            menuIcons = new String[tabMenusList.size()];
            menuIconPres = new String[tabMenusList.size()];
            // Each pass fills the three parallel arrays at index and appends exactly one page.
            // Every case, including default, adds a page, which keeps fragments.get(i) paired with
            // menu i.
            for (int index = 0; index < tabMenusList.size(); index++) {
                menuNames[index] = tabMenusList.get(index).getMenuName();
                menuIcons[index] = tabMenusList.get(index).getMenuIcon();
                menuIconPres[index] = tabMenusList.get(index).getMenuIconPre();

                switch (tabMenusList.get(index).getTypeId()) {
                    case 1://首页
                        // flag is true when any menu has type 17 (circle). It is passed on to
                        // whichever home page is built.
                        boolean flag = false;
                        for (AppConfigBean.tabMenus menus : tabMenusList) {
                            if (menus.getTypeId() == 17) {
                                flag = true;
                                break;
                            }
                        }
                        // Sites 148 and 143 get NanBuHomeFragment. Otherwise a non-empty homeStyle
                        // other than "1" picks HomeFragment2, for example "2". An empty homeStyle
                        // or "1" falls back to HomeFragment.
                        if (CommonUtils.getInstance().getSiteId() == 148 || CommonUtils.getInstance().getSiteId() == 143){
                            fragments.add(NanBuHomeFragment.newInstance(result.getThreeMenus(),flag,result.getAppTitleLogo()));
                        }else if(!TextUtils.isEmpty(result.getHomeStyle()) && !"1".equals(result.getHomeStyle())){
                            fragments.add(HomeFragment2.newInstance(result.getHomeStyle(),result.getAppLogo(),result.getAppTitleLogo(),result.getThreeMenus(),flag));
                        }else {
                            fragments.add(HomeFragment.newInstance(flag,result.getAppTitleLogo()));
                        }

                        break;
                    case 3://区
                        fragments.add(CityFragment.newInstance());
                        break;
                    // Type 4 gets a placeholder page, so later menus keep the same index as their
                    // tab.
                    case 4://分享钱
                        // A placeholder page keeps the page list aligned with the menu list.
                        fragments.add(new TestFragment());
                        break;
                    case 5://我的
                        // Pages that get activityInterface can register keyboard listeners on this
                        // activity and hide the tab bar.
                        fragments.add(userService.getUserCenterFragment(activityInterface));
                        break;
                    case 6://文字直播/图文直播
                        fragments.add(liveService.getLiveListFragment(tabMenusList.get(index).getMenuName()));
                        break;
                    case 7://新闻自定义doc
                        fragments.add(newsService.getTitleNewsFragment(tabMenusList.get(index).getMenuName(), tabMenusList.get(index).getUrl()));
                        break;
                    case 8://活动列表
                        fragments.add(activitiesService.getActivityTempFragment(tabMenusList.get(index).getMenuName(), false, 1));
                        break;
                    case 9://镇街
                        // The town, area and special codes come from CommonUtils and are passed to
                        // the list pages along with the menu name.
                        String town = CommonUtils.getInstance().getTownCode();
                        fragments.add(newsService.getTownListFragment(tabMenusList.get(index).getMenuName(), town));
                        break;
                    case 10://政务信息
                        String area = CommonUtils.getInstance().getAreaCode();
                        fragments.add(newsService.getGovernmentListFragment(tabMenusList.get(index).getMenuName(), area));
                        break;
                    case 11://专题
                        String url = CommonUtils.getInstance().getSpecialCode();
                        fragments.add(newsService.getSpecialListFragment(tabMenusList.get(index).getMenuName(), url, true));
                        break;
                    case 12://图解页面
                        fragments.add(liveService.getTeleTextFragment(tabMenusList.get(index).getMenuName()));
                        break;
                    case 13://爆料列表
                        // Types 13 and 17 get a real page only on Lollipop or later. Below that
                        // they get a placeholder, so the page indexes still line up.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            fragments.add(brokeService.getScoopHomeFragment(tabMenusList.get(index).getMenuName(), false));
                        } else {
                            fragments.add(new TestFragment());
                        }
                        break;
                    case 14:// 直播列表：视频+音频
                        fragments.add(liveService.getMixLiveListFragment(tabMenusList.get(index).getMenuName(), ""));
                        break;
                    case 15://直播列表：音频
                        fragments.add(liveService.getMixLiveListFragment(tabMenusList.get(index).getMenuName(), "2"));
                        break;
                    case 16://直播列表：视频
                        fragments.add(liveService.getMixLiveListFragment(tabMenusList.get(index).getMenuName(), "1"));
                        break;
                    case 17://圈子
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            BaseFragment circle = circleService.getCircleHomeFragment(tabMenusList.get(index).getMenuName(), activityInterface);
                            fragments.add(circle);
                        } else {
                            fragments.add(new TestFragment());
                        }

                        break;
                    case 18://活动列表
                        fragments.add(activitiesService.getActivityTempFragment(tabMenusList.get(index).getMenuName(), false, 1));
                        break;
                    case 19:
                        //幸运抽奖活动
                        fragments.add(newsService.getLuckDrawHomeFragment(tabMenusList.get(index).getTabId() + "", tabMenusList.get(index).getMenuName(), activityInterface));
                        break;
                    case 20:
                        fragments.add(new TestFragment());
                        break;
                    case 21:
                        String flowUrl = CommonUtils.getInstance().getTownCode();
                        fragments.add(newsService.getTown3ListFragment(tabMenusList.get(index).getMenuName(), flowUrl));
                        break;
                    case 22: // 预约发布
                        fragments.add(brokeService.getScoopAddPictureFragment(tabMenusList.get(index).getMenuName(), activityInterface, true));
                        break;
                    case 23: // 新直播栏目列表
                        fragments.add(liveService.getNewLiveListFragment(tabMenusList.get(index).getMenuName(),true));
                        break;
                    case 24://列表样式，一张图
                        fragments.add(newsService.getJLNewsListFragment(0));
                        break;
                    case 25://列表样式，两张图
                        fragments.add(newsService.getJLNewsListFragment(1));
                        break;
                    case 26://通用新闻列表fragment
                        fragments.add(newsService.getJLMultiNewsFragment());
                        break;
                    case 30://4K栏目
                        fragments.add(liveService.getSanDuLiveFragment(tabMenusList.get(index).getUrl()));
                        break;
                    case 33://栏目列表
                        fragments.add(practiceService.getPracticeHomeFragment(tabMenusList.get(index).getUrl(), tabMenusList.get(index).getMenuName(), true, HomeStyle.QIXIA, false));
                        break;
                    // Unknown types still get a placeholder page, so the later menus keep their
                    // indexes.
                    default:
                        fragments.add(new TestFragment());
                }
            }

            // The adapter gets every page, including pages of menus whose names are empty.
            pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setHasScrollAnim(false);
            viewPager.setAdapter(pagerAdapter);
            // Keeps up to three pages on each side of the current one alive, so switching tabs
            // does not rebuild them.
            viewPager.setOffscreenPageLimit(3);
            //底部menu名称未配置的情况返回的是“”，需要做过滤
            for (String menuName : menuNames) {
                if (StringUtils.isEmpty(menuName)) {
                    hiddenMenuCount++;
                }
            }
            //新建一个数组赋值过滤后的menu信息
            filteredNames = new String[(tabMenusList.size() - hiddenMenuCount)];
            filteredIcons = new String[(tabMenusList.size() - hiddenMenuCount)];
            filteredSelIcons = new String[(tabMenusList.size() - hiddenMenuCount)];
            // index walks every menu while namedIndex only advances on named menus. This packs the
            // named entries to the front in their original order.
            for (int index = 0, namedIndex = 0; index < menuNames.length; index++) {
                if (StringUtils.isNotEmpty(menuNames[index])) {
                    filteredNames[namedIndex] = menuNames[index];
                    filteredIcons[namedIndex] = menuIcons[index];
                    filteredSelIcons[namedIndex] = menuIconPres[index];
                    namedIndex++;
                }
            }

            // The tab bar only gets the filtered arrays. Icons are 25 dp with 2 dp padding, labels
            // are 12, and the colours come from the home theme.
            tabbar.setSeleUrls(filteredSelIcons);
            tabbar.setNormalUrls(filteredIcons);
            tabbar.setImgPaddint(StringUtils.dp2px(this, 2));
            tabbar.setSeleColor(HomeThemeColorUtil.getSelectedColor());
            tabbar.setNormalColor(HomeThemeColorUtil.getNormalColor());
            tabbar.setDataText(filteredNames);
            tabbar.setTextSize(12);
            tabbar.setImageSize(StringUtils.dp2px(this, 25), StringUtils.dp2px(this, 25));
            // Links the tab bar to the pager, so tapping a tab switches the page.
            tabbar.setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog cannot be dismissed by back or by an outside touch. The user must choose
            // either restart or exit.
            new CommonDialog.Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitleWithColor("警告", (R.color.global_base))
                    .setMessage("界面配置信息出错,是否重启App?")
                    .setPositiveButtonWithColor("重启", view -> {
                        // A restart relaunches the launcher activity with CLEAR_TOP and finishes
                        // this one. The flag is only added when a launch intent is found.
                        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                        startActivity(intent);
                        finish();
                    }, (R.color.global_base))
                    .setNegativeButtonWithColor("退出", view -> finish(), R.color.global_black_lv2)
                    .show();
        }
        // The update check sits after the try block, so it runs whether or not building the tabs
        // failed.
        UpdateAPK updateAPK = new UpdateAPK(this, false).setOnStateListener(new UpdateAPK.OnStateListener() {
            @Override
            public void onNewVersion(VersionBean.DataBean dataBean) {
                // Stores the new version's data under "versionBean". The back-key exit path clears
                // it again.
                CommonUtils.getInstance().saveValue("versionBean", dataBean);
            }

            @Override
            public void onMessage(String msg) {
                Toasty.normal(HomeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
        updateAPK.checkUpdate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before anything touches tabbar or viewPager. Bus registration lets
        // pushMessage receive events, and inject sets the service fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy. Without that call the bus would keep
        // delivering events to a destroyed activity.
        BusFactory.getBus().register(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onDestroy() {
        // Removes the input listener added in showConfig before the base class tears down.
        removeInputListener(this);
        BusFactory.getBus().unregister(this);
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves full-screen video if it is playing. Otherwise the app exits only when
        // two presses come within 800 ms: a press at 1000 shows the hint, a press at 1500 (500
        // apart) exits, and a press at 2000 (1000 apart) would show the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Long currentTime = System.currentTimeMillis();
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            } else {
                if (currentTime - lastBackPressTime > 800) {
                    lastBackPressTime = currentTime;
                    Toasty.normal(this, "再按一次退出").show();
                    return true;
                }
                // Sites 148 and 145 stop the statistics SDK before leaving.
                if (CommonUtils.getInstance().getSiteId() == 148 || CommonUtils.getInstance().getSiteId() == 145) {
                    StatisticsMainInit.appStop();
                }
                // On exit, the cached "circle_local" value and the saved version data are cleared.
                if (Hawk.contains("circle_local")){
                    Hawk.delete("circle_local");
                }
                CommonUtils.getInstance().saveValue("versionBean",null);
                finish();
            }
        }
        // Non-back keys go straight to the base class. So does the exiting back press, after
        // finish().
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the "首页" page timing that onResume starts, so each visit is measured between resume
        // and pause.
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onConfigMissing() {
        // The dialog cannot be dismissed. "重新获取" restarts the app so it can load the config again,
        // and "残忍退出" closes this activity.
        new CommonDialog.Builder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitleWithColor("提示", (R.color.global_black_lv1))
                .setLinkedMessage("重新获取配置信息，否则将退出", R.color.global_gray_lv1)
                .setPositiveButtonWithColor("重新获取", this::restartApp, R.color.global_black_lv2)
                .setNegativeButtonWithColor("残忍退出", this::closeActivity, R.color.global_base)
                .show();
    }

    /**
     * 接收推送的跳转类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushMessage(Event.pushSkip event) {
        // Runs on the main thread. handlePushParameters clears pendingPushBean before returning,
        // so each event that arrives after the previous one is handled is taken.
        if (event != null) {
            if (pendingPushBean == null) {
                pendingPushBean = event.getPushParameters();
                handlePushParameters(pendingPushBean);
            }
        }
    }


    // 接口回调处理
    private HomeActivityInterface activityInterface = new HomeActivityInterface() {
        // This callback object is created with the activity, so it is already set when showConfig
        // passes it to the pages. It forwards to this activity's input-listener list.
        @Override
        public void registerInputListener(BaseActivity.InputListener inputListener) {
            HomeActivity.this.addInputListener(inputListener);
        }

        @Override
        public void unregisterInputListener(BaseActivity.InputListener inputListener) {
            HomeActivity.this.removeInputListener(inputListener);
        }

        @Override
        public void hideBottomBar() {
            // Tab pages can hide the bottom bar through this callback.
            hideTabBar();
        }
    };


    /**
     * 底部menu名称未配置的情况返回的是“”，需要做过滤
     * 并记录被过滤掉的数量，
     */
    private int hiddenMenuCount = 0;

    /**
     * 把底部的bar隐藏
     */
    public void hideTabBar() {
        // GONE takes the bar out of the layout, so the page area fills the screen.
        tabbar.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardShown() {
        // Showing the keyboard makes the tab bar visible again, for example after a page hid it
        // through hideBottomBar.
        tabbar.setVisibility(View.VISIBLE);
    }


    @Override
    public void onKeyboardHidden() {

    }

    /**
     * Pages on the tabs (the city page) ask for permissions through this activity, so their
     * answers are handed on to MPermissionUtils here, as CityActivity does.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
