/*
 * Shows a city page with three parts: a four-column grid of top menu shortcuts, a list of menu
 * groups that each hold their own four-column grid, and a header with the current place and live
 * weather. initViews creates the presenter, the adapters and an AMap location client, then asks
 * the presenter for data. The presenter answers through the CityView callbacks, and showCityData
 * refills the lists the adapters read. Locating starts in lazyLoadData, on refresh, on retry, on a
 * permission grant and when the fragment is shown again. Each fix that has a city starts a live
 * weather search, and a successful result fills the header and stops locating. Taps on either grid
 * are turned into a router path and a Bundle, chosen by a type number.
 */
package com.elledor.module_home.city;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_home.R;
import com.elledor.module_home.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.home.CityBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.ListViewUtils;
import com.elledor.webtv.commonlib.utils.view.MyGridView;
import com.elledor.webtv.commonlib.utils.view.MyListView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 城事
 */
public class CityFragment extends BaseFragment implements CityContract.CityView {
    /**
     * Wraps the page content and switches between loading, error, no-network, empty and success
     * states. setupViews starts it in Loading, and its reload action calls onRetry.
     */
    @BindView(R2.id.city_loadmask)
    public LoadingLayout cityLoadmask;
    /**
     * Title bar that initImmersionBar pads below the status bar.
     */
    @BindView(R2.id.city_title)
    public LinearLayout mCityTitle;
    /**
     * Pull-to-refresh container with load-more turned off; finishRefresh is called only in
     * showCityData.
     */
    @BindView(R2.id.city_refresh)
    public SmartRefreshLayout cityRefresh;
    @BindView(R2.id.city_fragment_lv)
    public MyListView listView;
    /**
     * Four-column grid of top menus; showCityData sets its height from the number of rows.
     */
    @BindView(R2.id.city_header_gv)
    public MyGridView cityHeaderGv;
    @BindView(R2.id.weather_layout)
    public RelativeLayout weatherLayout;
    /**
     * Shows province followed by city from the latest fix. Inside locationListener the callback
     * parameter has the same name, so that code reaches this view through
     * CityFragment.this.location.
     */
    @BindView(R2.id.location)
    public TextView location;
    /**
     * Temperature, weather state, report time, wind direction, wind power and humidity views are
     * filled by the live weather callback and reset to "---" by showPlaceholders.
     */
    @BindView(R2.id.current_temperature)
    public TextView currentTemperature;
    @BindView(R2.id.weather_state)
    public TextView weatherState;
    @BindView(R2.id.weather_update)
    public TextView weatherUpdate;
    @BindView(R2.id.weather_update_time)
    public TextView weatherUpdateTime;
    @BindView(R2.id.weather_wind)
    public TextView weatherWind;
    @BindView(R2.id.weather_wind_power)
    public TextView weatherWindPower;
    @BindView(R2.id.weather_water)
    public TextView weatherWater;
    @BindView(R2.id.weather_water_power)
    public TextView weatherWaterPower;

    /**
     * showCityData clears and refills this list in place. onTopMenuClick uses the header grid
     * position as an index into it, so its order must match what the grid shows.
     */
    private List<CityBean.TopMenus> topMenus;
    /**
     * Groups from the latest data, cleared and refilled in showCityData and then passed to
     * bodyAdapter.
     */
    private List<CityBean.MenuItems> menuGroups;
    private BodyAdapter bodyAdapter;

    // 请求加载图片
    private RequestOptions requestOptions;

    /**
     * Created in initViews with this fragment as its view. getData results come back through
     * showCityData or through showError, showLoading and showEmpty.
     */
    private CityPresenter presenter;

    /**
     * Both are overwritten on every fix, even when they are empty. city is also the key for the
     * live weather query.
     */
    private String city,province;
    /**
     * Set to false after the first fix that has a city, so the statistics start call runs at most
     * once per fragment instance.
     */
    private boolean firstLocation = true;//首次定位标志
    /**
     * Latest successful live weather result; it is read only inside the callback that sets it.
     */
    private LocalWeatherLive liveWeather;
    /**
     * A new query and search object are built on each fix that has a city, so every fix starts its
     * own search with its own listener.
     */
    private WeatherSearchQuery weatherQuery;
    private WeatherSearch weatherSearch;
    private View rootView;
    /**
     * Created in setupViews and null before that. lazyLoadData, onHiddenChanged and onDestroy
     * check it for null before use.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Set to false after the first failure toast, so fixes without a city warn only once per
     * fragment instance.
     */
    private boolean showLocateFailure = true;//是否需要弹出定位失败的提醒

    /**
     * Plain factory; it sets no arguments Bundle on the fragment.
     */
    public static CityFragment newInstance() {
        CityFragment newsFragment = new CityFragment();
        return newsFragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container does not supply layout params for the root;
        // the view is kept in rootView.
        rootView = inflater.inflate(R.layout.home_fragment_city, null);
        return rootView;
    }

    /**
     * The confirm button requests fine location with request code 1. That is the value
     * onRequestPermissionsResult tests before it starts locating.
     */
    @Override
    public void lazyLoadData() {
        // Asks when fine location is missing. When the permission is already held, locating
        // starts here directly.
        if (!MPermissionUtils.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)){
            new CommonDialog.Builder(getActivity())
                    .setTitleWithColor("权限申请", R.color.global_black_lv1)
                    .setLinkedMessage("位置权限，用于为您推荐本地新闻、发表信息时展示位置信息等", R.color.global_black_lv2)
                    .setPositiveButtonWithColor("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On a grant, the client built in setupViews starts, and its listener
                            // then drives the weather search.
                            MPermissionUtils.requestPermissionsForActivity(getActivity(), 1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    locationClient.startLocation();
                                }

                                @Override
                                public void onPermissionDenied() {
                                    MPermissionUtils.showPermissionDeniedDialog(getContext());
                                }
                            });
                        }
                    }, R.color.global_base)
                    .setNegativeButtonWithColor("取消", new View.OnClickListener() {
                        // Cancel runs no code of its own, so no permission request is made and
                        // locating does not start from this path.
                        @Override
                        public void onClick(View v) {
                        }
                    }, R.color.global_gray_lv2)
                    .show();
        } else if (locationClient != null && !locationClient.isStarted()) {
            locationClient.startLocation();
        }
    }

    /**
     * Order matters. setupViews must create the lists, adapters and location client before
     * bindListeners attaches handlers that use them. The presenter must exist before loadData
     * calls getData.
     */
    @Override
    public void initViews() {
        presenter = new CityPresenter(this);
        setupViews();
        bindListeners();
        loadData();
    }

    /**
     * The two backing lists are created first because the header grid adapter gets topMenus here
     * and showCityData clears both later.
     */
    private void setupViews() {
        topMenus = new ArrayList<>();
        menuGroups = new ArrayList<>();

        cityLoadmask.setStatus(LoadingLayout.Loading);
        cityRefresh.setIgnoredSwitch1(true);
        cityRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        cityRefresh.setEnableLoadMore(false);

        // The client locates every 2000 ms while it runs, so the listener fires again and again
        // until stopLocation. A successful weather result is what stops it. Address info is turned
        // on because the listener reads city, province and district from each fix.
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        // 设置网络请求超时时间
        locationOption.setHttpTimeOut(15000);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        // 给定位客户端对象设置定位参数
        locationClient = new AMapLocationClient(getContext().getApplicationContext());
        // Built on the application context, so the client is tied to the application rather than
        // the activity.
        locationClient.setLocationOption(locationOption);
        // 设置定位回调监听
        locationClient.setLocationListener(locationListener);

        // Shared by the header grid and every group's item grid; the same square cover shows while
        // an image loads and when it fails.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.cover_square_default)
                .error(R.drawable.cover_square_default);

        // The 4 columns here must match the 4 used in showCityData's row count and in its
        // setGridViewHeight call.
        cityHeaderGv.setNumColumns(4);
        cityHeaderGv.setAdapter(new CommonAdapter<CityBean.TopMenus>(getContext(), R.layout.home_item_city_one, topMenus) {
            @Override
            public void convert(ViewHolder holder, CityBean.TopMenus top_data, int position) {
                TextView title = holder.getView(R.id.title);
                ImageView icon = holder.getView(R.id.icon);

                title.setText(top_data.getMenuName());
                // Glide is bound to the application context here, so these loads do not follow the
                // fragment's lifecycle.
                Glide.with(getContext().getApplicationContext()).load(top_data.getMenuImg()).apply(requestOptions).into(icon);
            }
        });
        bodyAdapter = new BodyAdapter(getContext());
        listView.setAdapter(bodyAdapter);
    }

    private void bindListeners() {
        // Lambdas send refresh, reload and header taps to private handlers. The header tap
        // position goes on to index topMenus.
        cityRefresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        cityLoadmask.setOnReloadListener(view -> onRetry(view));
        cityHeaderGv.setOnItemClickListener((parent, view, position, id) -> onTopMenuClick(parent, view, position, id));
    }

    private void loadData() {
        presenter.getData();
    }

    /**
     * 切换Fragment时会调用的
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            if (locationClient!=null&&locationClient.isStarted()) {
                locationClient.stopLocation();//停止定位
            }
        }else {
            if (locationClient!=null&&!locationClient.isStarted()){
                locationClient.startLocation();
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * 顶部刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        locationClient.startLocation();
        presenter.getData();
    }

    /**
     * Reload from the mask's error, empty or no-network screen; it takes the same two steps as a
     * pull refresh.
     */
    private void onRetry(View view) {
        locationClient.startLocation();
        presenter.getData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar icons, with 0.2f as the darkening used where dark icons are not
        // supported. titleBar pads mCityTitle by the status bar height.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(mCityTitle).init();
    }

    /**
     * Each non-success state also blanks the weather header, even if a weather result was shown
     * earlier.
     */
    @Override
    public void showError(String msg) {
        cityLoadmask.setErrorText(msg);
        cityLoadmask.setStatus(LoadingLayout.Error);
        showPlaceholders();
    }

    /**
     * Puts the mask into the No_Network state and uses msg as that state's text.
     */
    @Override
    public void showLoading(String msg) {
        cityLoadmask.setNoNetworkText(msg);
        cityLoadmask.setStatus(LoadingLayout.No_Network);
        showPlaceholders();
    }

    @Override
    public void showEmpty(String msg) {
        cityLoadmask.setEmptyText(msg);
        cityLoadmask.setStatus(LoadingLayout.Empty);
        showPlaceholders();
    }

    /**
     * Ends the pull refresh and shows the content first, then rebuilds both sections. A null or
     * empty list in the data leaves that section with no entries.
     */
    @Override
    public void showCityData(CityBean data) {
        cityRefresh.finishRefresh();
        cityLoadmask.setStatus(LoadingLayout.Success);

        // top size
        topMenus.clear();
        if (data.getTopMenus() != null && data.getTopMenus().size() > 0) {
            topMenus.addAll(data.getTopMenus());
        }

        // Number of grid rows is menus divided by 4, rounded up. With 9 menus, 9 / 4 is 2 with
        // remainder 1, so there are 3 rows. 8 menus give exactly 2 rows, and 0 gives 0.
        int topSize;
        if (topMenus.size() <= 0) {
            topSize = 0;
        } else {
            if (topMenus.size() % 4 == 0) {
                topSize = topMenus.size() / 4;
            } else {
                topSize = topMenus.size() / 4 + 1;
            }
        }
        // Passes 4 columns and rows times 100, so 3 rows give 300 and an empty header gives 0.
        ListViewUtils.setGridViewHeight(4, cityHeaderGv, topSize*100);

        // group
        menuGroups.clear();
        if (data.getMenuItems() != null && data.getMenuItems().size() > 0) {
            menuGroups.addAll(data.getMenuItems());
        }
        // Passes the same list object each time, then notifies so every group row is bound again.
        bodyAdapter.setMenuGroups(menuGroups);
        bodyAdapter.notifyDataSetChanged();
    }

    /**
     * 天气异常时显示占位符
     */
    private void showPlaceholders() {
        weatherWindPower.setText("---");
        weatherWind.setText("---");
        weatherWaterPower.setText("---");
        weatherUpdateTime.setText("---");
        weatherState.setText("---");
        currentTemperature.setText("---");
    }

    /**
     * 定位服务启动后，定位结果会返回给 AMapLocationListener
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            city = location.getCity();
            province = location.getProvince();
            if (StringUtils.isNotEmpty(city)) {//有信号，能获取到定位信息
                if (firstLocation) {
                    //首次定位
                    if(CommonUtils.getInstance().getClientCode() == 148||CommonUtils.getInstance().getClientCode() == 145){
                        StatisticsMainInit.appStart(CommonUtils.getInstance().getStatisticsKey(),city  +"|"+ location.getDistrict());
                    }
                    firstLocation = false;
                }
                // Province and city are joined with no separator.
                CityFragment.this.location.setText(province  + city);
                weatherQuery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);//实时天气
                // The search is asynchronous; its result comes back to the listener set below,
                // after this callback has returned.
                weatherSearch = new WeatherSearch(getContext());
                weatherSearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                    @Override
                    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
                        // Only code 1000 counts as success. Any other code, a null result or a
                        // missing live result blanks the header instead.
                        if (rCode == 1000) {//success
                            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                                liveWeather = localWeatherLiveResult.getLiveResult();
                                // Suffixes are added to the raw values: "°C" to temperature, "风"
                                // to wind direction, "级" to wind power and "%" to humidity. The
                                // report time goes through DateUtils.formatTime.
                                currentTemperature.setText(liveWeather.getTemperature()+"°C");
                                weatherUpdateTime.setText(DateUtils.formatTime(liveWeather.getReportTime()));
                                weatherState.setText(liveWeather.getWeather());
                                weatherWind.setText(liveWeather.getWindDirection()+"风");//风向
                                weatherWindPower.setText(liveWeather.getWindPower()+"级");//风力大小
                                weatherWaterPower.setText(liveWeather.getHumidity()+"%");//湿度
                                // Once a result is shown, locating stops and the 2000 ms updates
                                // end until a refresh, retry, reshow or permission grant starts
                                // them again.
                                locationClient.stopLocation();
                            } else {
                                //无数据或请求失败
                                showPlaceholders();
                            }
                        } else {
                            //请求超时或错误
                            showPlaceholders();
                        }
                    }

                    @Override
                    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
                        //天气预报，暂不处理
                    }
                });
                weatherSearch.setQuery(weatherQuery);
                weatherSearch.searchWeatherAsyn(); //异步搜索
            } else {
                if (showLocateFailure) {
                    Toasty.normal(getContext(), "定位失败，当前网络信号较差，请尝试到空旷场地或打开GPS后重试", Toast.LENGTH_LONG).show();
                    showLocateFailure = false;
                }
            }
        }
    };

    /**
     * 申请权限结果返回处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted result for request code 1 starts locating; a denial starts nothing. Other
        // codes show the no-permission toast and placeholders.
        if (requestCode == 1) {
            // Checks the length first because Android can pass an empty grantResults array when
            // the request is interrupted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationClient.startLocation();
            }
        } else {
            Toasty.normal(getContext(), "您没有授权定位权限，请在手机设置中授权！", Toast.LENGTH_SHORT).show();
            showPlaceholders();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The header grid shows topMenus in order with no extra cells, so the tapped position indexes
     * that list directly.
     */
    private void onTopMenuClick(AdapterView<?> parent, View view, int position, long id) {

        openTopMenu(topMenus.get(position));
    }

    // 打开top menu
    private void openTopMenu(CityBean.TopMenus topMenu) {
        // Turns the menu's type id into a router path. Most types pass the menu name as "title",
        // and depending on the type the id comes from secondId or from the url field. Type ids not
        // listed do nothing.
        switch (topMenu.getTypeId()) {
            // 资讯
            case 1:
                // Style 1 opens /news/info with the id under "id". Any other style opens
                // /new/program with the same value under "menuId".
                if(topMenu.getStyleId()==1){
                    Bundle bundle = new Bundle();
                    bundle.putString("title", topMenu.getMenuName());
                    // Concatenating with "" turns secondId into the String the extra needs.
                    bundle.putString("id",  topMenu.getSecondId() + "");
                    bundle.putString("type","1");
                    RouterManager.navigateWithBundle("/news/info",bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("title", topMenu.getMenuName());
                    bundle.putString("menuId",  topMenu.getSecondId() + "");
                    bundle.putString("type","1");
                    RouterManager.navigateWithBundle("/new/program",bundle);

                }
                break;
            // 活动
            case 2:
                Bundle actBundle = new Bundle();
                actBundle.putString("title", topMenu.getMenuName());
                RouterManager.navigateWithBundle("/act/actList",actBundle);
                break;
            // 直播
            case 3:
                Bundle liveBundle = new Bundle();
                liveBundle.putString("title", topMenu.getMenuName());
                RouterManager.navigateWithBundle("/live/liveList",liveBundle);
                break;
            // 混合直播（横竖屏）
            case 12:
                Bundle mixLiveBundle = new Bundle();
                mixLiveBundle.putString("title", topMenu.getMenuName());
                mixLiveBundle.putString("type", "");//直播类别，横竖屏不用传入值
                RouterManager.navigateWithBundle("/live/mixLive", mixLiveBundle);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                break;
            // 混合直播(竖屏)
            case 13:
                Bundle VliveBundle = new Bundle();
                VliveBundle.putString("title", topMenu.getMenuName());
                VliveBundle.putString("type", "2");//直播类别
                RouterManager.navigateWithBundle("/live/mixLive",VliveBundle);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                break;
            // 混合直播（横屏）
            case 14:
                Bundle HliveBundle = new Bundle();
                HliveBundle.putString("title", topMenu.getMenuName());
                HliveBundle.putString("type", "1");//直播类别
                RouterManager.navigateWithBundle("/live/mixLive", HliveBundle);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                break;
            // 外链
            case 4:
                Bundle linkBundle = new Bundle();
                linkBundle.putString("title", topMenu.getMenuName());
                linkBundle.putString("url", topMenu.getUrl());
                linkBundle.putString("id", "");
                // Precondition: getConfig must return a non-null Integer for this key, or the cast
                // throws. A value of 1 turns sharing off, and any other value turns it on.
                if ((int)AppConfigUtil.getInstance().getConfig("linkUrlShare") == 1) {
                    linkBundle.putBoolean("hasShare", false);
                } else {
                    linkBundle.putBoolean("hasShare", true);
                }
                RouterManager.navigateWithBundle("/news/title",linkBundle);
                break;
            // 栏目
            case 6:
                Bundle sectionBundle = new Bundle();
                sectionBundle.putString("title", topMenu.getMenuName());
                // For this type the section id is carried in the url field.
                sectionBundle.putString("id", topMenu.getUrl());
                RouterManager.navigateWithBundle("/news/newsList", sectionBundle);
                break;
            // 精彩生活
            case 7:
                RouterManager.navigate("/news/goodlife");
                break;
            // 小视频
            case 8:
                RouterManager.navigate("/news/smallvideo");
                break;
            // 统一乡镇
            case 9:
                // 自定义栏目
                switch (topMenu.getStyleId()) {
                    // 乡镇栏目样式1
                    case 1:
                        Bundle townBundle = new Bundle();
                        townBundle.putString("title", topMenu.getMenuName());
                        townBundle.putString("sectionId", topMenu.getUrl());
                        RouterManager.navigateWithBundle("/news/townList",townBundle);
                        break;
                    //乡镇专题样式
                    case 4:
                        Bundle unionTown3Bundle = new Bundle();
                        unionTown3Bundle.putString("title", topMenu.getMenuName());
                        unionTown3Bundle.putString("sectionId", topMenu.getUrl());
                        RouterManager.navigateWithBundle("/news/unionTown3",unionTown3Bundle);
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                        break;
                    //样式3
                    case 3:
                        Bundle specialBundle = new Bundle();
                        specialBundle.putString("title", topMenu.getMenuName());
                        specialBundle.putString("sectionId", topMenu.getUrl());
                        RouterManager.navigateWithBundle("/news/specialList",specialBundle);
                        break;
                    case 2:
                        Bundle govBundle = new Bundle();
                        govBundle.putString("title", topMenu.getMenuName());
                        govBundle.putString("sectionId", topMenu.getUrl());
                        RouterManager.navigateWithBundle("/news/gov",govBundle);
                        break;
                    default:
                        Toasty.normal(getContext(), "类型出错！", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            // 图文直播
            case 10:
                Bundle teletextBundle = new Bundle();
                // Passes only an id, taken from url, with no title.
                teletextBundle.putString("id", topMenu.getUrl());
                RouterManager.navigateWithBundle("/live/teletextVideo", teletextBundle);
                break;
            case 15:
                Bundle unionTown2Bundle = new Bundle();
                unionTown2Bundle.putString("title", topMenu.getMenuName());
                unionTown2Bundle.putString("id", topMenu.getUrl());
                // Opens the union_town2 page with the id taken from url and logs a townDetail
                // event.
                RouterManager.navigateWithBundle("/news/union_town2", unionTown2Bundle);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                break;
            case 16:
                Bundle actListBundle = new Bundle();
                actListBundle.putString("title", topMenu.getMenuName());
                RouterManager.navigateWithBundle("/act/actList", actListBundle);
                break;
            // 问政区县、媒体
            case 21:
                // No extras are passed for this type.
                RouterManager.navigate("/home/bestoneType");
                break;
            //城事
            case 18:
                Bundle cityBundle = new Bundle();
                cityBundle.putString("title", topMenu.getMenuName());
                RouterManager.navigateWithBundle("/home/city", cityBundle);
                break;
            //问政
            case 19:
                Bundle govBundle = new Bundle();
                govBundle.putString("title", topMenu.getMenuName());
                RouterManager.navigateWithBundle("/broke/home",govBundle);
                break;
            // 抽奖
            case 17:
                Bundle draw = new Bundle();
                draw.putString("title",topMenu.getMenuName());
                draw.putString("id", topMenu.getSecondId() + "");
                RouterManager.navigateWithBundle("/news/luckDraw",draw);
                break;
            // 微直播
            case 11:
                Bundle miniBundle = new Bundle();
                miniBundle.putString("id", topMenu.getUrl());
                miniBundle.putString("title", topMenu.getMenuName());
                // The style id is passed on as the "type" extra.
                miniBundle.putString("type",  topMenu.getStyleId() + "");
                RouterManager.navigateWithBundle("/live/newliveList",miniBundle);
                break;
            case 22:
                Bundle newLiveBundle = new Bundle();
                newLiveBundle.putString("title", topMenu.getMenuName());
                // Same path as type 11 but with only a title, and no id or type.
                RouterManager.navigateWithBundle("/live/newliveList", newLiveBundle);
                break;
            // Unknown type ids are ignored here, while openMenuItem sends unknown item types to
            // /home/default.
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must stay the same as in onPageStart in onResume so Umeng pairs the start
        // and end of the page.
        MobclickAgent.onPageEnd("城事"); // 统计页面
        MobclickAgent.onPause(getContext());
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("城事"); //统计页面
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onDestroy() {
        // The view is kept and reused when it comes back (BaseFragment runs initViews once), so
        // the client is released with the fragment, not with its view.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Logs page start and end under "circleHome" as the visibility hint changes. This is
        // separate from the Umeng page tracking in onResume and onPause.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ActionLogUtils.getInstance().onPageStart(getActivity(), "circleHome");
        } else {
            ActionLogUtils.getInstance().onPageEnd(getActivity(), "circleHome");
        }
    }

    /**
     * Adapter for the group list. Each row has a title, a four-column grid of that group's items
     * and a container layout, and all three are hidden when the group has no items.
     */
    public class BodyAdapter extends BaseAdapter {
        public Context context;
        /**
         * Has the same name as the fragment's list and hides it inside this class. It holds
         * whatever setMenuGroups last stored and is null until then, which getCount treats as zero
         * rows.
         */
        public List<CityBean.MenuItems> menuGroups;
        /**
         * Both are replaced each time a row is bound from a group that has items.
         */
        private BodyItemAdapter itemAdapter;
        private List<CityBean.MenuItems.MenuItem> currentItems;

        public BodyAdapter(Context context) {
            this.context = context;
        }

        public List<CityBean.MenuItems> getMenuGroups() {
            return menuGroups;
        }

        public void setMenuGroups(List<CityBean.MenuItems> menuGroups) {
            this.menuGroups = menuGroups;
        }

        @Override
        public int getCount() {
            return menuGroups == null ? 0 : menuGroups.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed, rather than a group.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView brings back its holder from the tag. Otherwise the row layout
            // is inflated without a parent and a new holder is stored in it.
            ViewHodler viewHodler;
            if (convertView == null) {
                viewHodler = new ViewHodler();
                convertView = LayoutInflater.from(context).inflate(R.layout.home_item_city_two, null);
                viewHodler.title = convertView.findViewById(R.id.g_title);
                viewHodler.gridView = convertView.findViewById(R.id.gridview);
                viewHodler.layout = convertView.findViewById(R.id.g_layout);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            // A group with a non-null, non-empty item list shows its title and grid. Otherwise its
            // title, grid and layout are set to GONE.
            if (menuGroups.get(position).getMenuItems() != null && menuGroups.get(position).getMenuItems().size() > 0) {//该标签下有子标签
                viewHodler.title.setVisibility(View.VISIBLE);
                viewHodler.gridView.setVisibility(View.VISIBLE);
                viewHodler.layout.setVisibility(View.VISIBLE);
                viewHodler.title.setText(menuGroups.get(position).getGroupName());

                currentItems = menuGroups.get(position).getMenuItems();
                itemAdapter = new BodyItemAdapter(context, currentItems);
            }else {
                viewHodler.title.setVisibility(View.GONE);
                viewHodler.gridView.setVisibility(View.GONE);
                viewHodler.layout.setVisibility(View.GONE);
            }

            viewHodler.gridView.setAdapter(itemAdapter);
            // Every group grid gets the same call, with 4 columns and 70 as the height value,
            // unlike the header's rows times 100.
            ListViewUtils.setGridViewHeight(4, viewHodler.gridView, 70);
            viewHodler.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    // position is the group captured when this row was bound; itemPosition indexes
                    // that group's items.
                    openMenuItem(menuGroups.get(position).getMenuItems().get(itemPosition));
                }
            });
            return convertView;
        }

        // 打开tab menu item
        private void openMenuItem(CityBean.MenuItems.MenuItem menuItem) {
            // Works like openTopMenu but switches on itemType and takes ids from itemSectionId,
            // and most branches also log a flowScene event. Type 5 does nothing, and unknown types
            // open /home/default with the title.
            switch (menuItem.getItemType()) {
                // 信息和直播
                case 1:
                    // Both styles pass the section id under "id". The header menu's /new/program
                    // branch uses "menuId" instead.
                    if(menuItem.getStyleId()==1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", menuItem.getItemName());
                        bundle.putString("id", menuItem.getItemSectionId() + "");
                        bundle.putString("type","1");
                        RouterManager.navigateWithBundle("/news/info", bundle);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", menuItem.getItemName());
                        bundle.putString("id", menuItem.getItemSectionId() + "");
                        bundle.putString("type","1");
                        RouterManager.navigateWithBundle("/new/program",bundle);
                    }
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "information");
                    break;
                case 2:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", menuItem.getItemName());
                    RouterManager.navigateWithBundle("/act/actList",bundle1);
                    break;
                case 3:
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", menuItem.getItemName());
                    RouterManager.navigateWithBundle("/live/liveList", bundle2);
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "liveList");
                    break;
                case 4:
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("title", menuItem.getItemName());
                    // The link address comes from itemOuturl.
                    bundle3.putString("url", menuItem.getItemOuturl());
                    bundle3.putString("id", "");
                    // Same precondition as in openTopMenu: the config value must be a non-null
                    // Integer, and 1 turns sharing off.
                    if ((int) AppConfigUtil.getInstance().getConfig("linkUrlShare") == 1) {
                        bundle3.putBoolean("hasShare", false);
                    } else {
                        bundle3.putBoolean("hasShare", true);
                    }
                    RouterManager.navigateWithBundle("/news/title",bundle3);
                    break;
                case 8:
                    RouterManager.navigate("/news/smallvideo");
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "smallvideo");
                    break;
                // 栏目
                case 6:
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("title", menuItem.getItemName());
                    bundle4.putString("id", menuItem.getItemSectionId() + "");
                    RouterManager.navigateWithBundle("/news/newsList", bundle4);
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "sections");
                    break;
                case 7:
                    RouterManager.navigate("/news/goodlife");
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "goodLife");
                    break;
                // 乡镇
                case 5:
                    break;
                case 9:
                    switch (menuItem.getStyleId()) {
                        case 1:
                            Bundle bundle5 = new Bundle();
                            bundle5.putString("title", menuItem.getItemName());
                            bundle5.putString("sectionId", menuItem.getItemSectionId() + "");
                            RouterManager.navigateWithBundle("/news/townList",bundle5);
                            ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                            break;
                        //专题样式
                        case 4:
                            Bundle bundle7 = new Bundle();
                            bundle7.putString("title", menuItem.getItemName());
                            bundle7.putString("sectionId", menuItem.getItemSectionId() + "");
                            RouterManager.navigateWithBundle("/news/unionTown3",bundle7);
                            ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                            break;
                        //样式3
                        case 3:
                            Bundle bundle8 = new Bundle();
                            bundle8.putString("title", menuItem.getItemName());
                            bundle8.putString("sectionId", menuItem.getItemSectionId() + "");
                            RouterManager.navigateWithBundle("/news/specialList",bundle8);
                            ActionLogUtils.getInstance().onEvent("flowScene", "home", "speciaDetail");
                            break;
                        case 2:
                            Bundle bundle9 = new Bundle();
                            bundle9.putString("title", menuItem.getItemName());
                            bundle9.putString("sectionId", menuItem.getItemSectionId() + "");
                            RouterManager.navigateWithBundle("/news/gov",bundle9);
                            ActionLogUtils.getInstance().onEvent("flowScene", "home", "govDetail");
                            break;
                        default:
                            Toasty.normal(getContext(), "类型出错！", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    break;
                // Here type 10 opens the teletext list with a title, while the header menu's type
                // 10 opens a single teletext video by id.
                case 10:
                    Bundle bundle10 = new Bundle();
                    bundle10.putString("title", menuItem.getItemName());
                    RouterManager.navigateWithBundle("/live/teletextList", bundle10);
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "teletextList");
                    break;
                case 11:
                    Bundle bundle11 = new Bundle();
                    bundle11.putString("title", menuItem.getItemName());
                    bundle11.putString("id", menuItem.getItemSectionId() + "");
                    bundle11.putString("type", menuItem.getStyleId() + "");
                    RouterManager.navigateWithBundle("/live/newliveList", bundle11);
                    break;
                case 12:
                    Bundle bundle12 = new Bundle();
                    bundle12.putString("title", menuItem.getItemName());
                    bundle12.putString("type", "");
                    RouterManager.navigateWithBundle("/live/mixLive", bundle12);
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                    break;
                case 13:
                    Bundle bundle13 = new Bundle();
                    bundle13.putString("title", menuItem.getItemName());
                    bundle13.putString("type", "2");
                    RouterManager.navigateWithBundle("/live/mixLive", bundle13);
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                    break;
                case 14:
                    Bundle bundle14 = new Bundle();
                    bundle14.putString("title", menuItem.getItemName());
                    bundle14.putString("type", "1");
                    RouterManager.navigateWithBundle("/live/mixLive", bundle14);
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                    break;
                case 15:
                    Bundle bundle6 = new Bundle();
                    bundle6.putString("title", menuItem.getItemName());
                    bundle6.putString("id", menuItem.getItemSectionId() + "");
                    RouterManager.navigateWithBundle("/news/union_town2",bundle6);
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                    break;
                case 16:
                    Bundle bundle16 = new Bundle();
                    bundle16.putString("title", menuItem.getItemName());
                    RouterManager.navigateWithBundle("/act/actList", bundle16);
                    break;
                case 21:
                    RouterManager.navigate("/home/bestoneType");
                    break;
                    //新增模块
                case 19://问政首页
                    Bundle govtitle = new Bundle();
                    govtitle.putString("title",menuItem.getItemName());
                    RouterManager.navigateWithBundle("/broke/home",govtitle);
                    break;
                case 18://城事
                    Bundle title = new Bundle();
                    title.putString("title",menuItem.getItemName());
                    RouterManager.navigateWithBundle("/home/city",title);
                    break;
                case 17://抽奖
                    Bundle stitle= new Bundle();
                    stitle.putString("title",menuItem.getItemName());
                    stitle.putString("id",  menuItem.getItemSectionId() + "");
                    RouterManager.navigateWithBundle("/news/luckDraw",stitle);
                    break;
                default:
                    Bundle titles= new Bundle();
                    titles.putString("title",menuItem.getItemName());
                    RouterManager.navigateWithBundle("/home/default",titles);
                    break;
            }
        }

        /**
         * Keeps the row's three views so rebinding a recycled row skips findViewById.
         */
        public class ViewHodler {
            public TextView title;
            public GridView gridView;
            public LinearLayout layout;

        }

    }

    /**
     * Adapter for one group's item grid. Each cell uses the same layout as the header grid and
     * shows the item's name and image, and it shares the fragment's requestOptions.
     */
    public class BodyItemAdapter extends BaseAdapter {
        public List<CityBean.MenuItems.MenuItem> items;
        public Context context;

        public BodyItemAdapter(Context context, List<CityBean.MenuItems.MenuItem> items) {
            this.context = context;
            this.items = items;
        }

        public List<CityBean.MenuItems.MenuItem> getItems() {
            return items;
        }

        public void setItems(List<CityBean.MenuItems.MenuItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end return null, and positions in range return the position
            // itself.
            if (position >= getCount()) {
                return null;
            }
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHodler viewHodler;
            if (convertView == null) {
                viewHodler = new ItemViewHodler();
                convertView = LayoutInflater.from(context).inflate(R.layout.home_item_city_one, null);
                viewHodler.title = convertView.findViewById(R.id.title);
                viewHodler.icon = convertView.findViewById(R.id.icon);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ItemViewHodler) convertView.getTag();
            }
            viewHodler.title.setText(items.get(position).getItemName());
            // These loads use the adapter's context, unlike the header grid, which loads through
            // the application context.
            Glide.with(context).load(items.get(position).getItemImg()).apply(requestOptions).into(viewHodler.icon);
            return convertView;
        }

        public class ItemViewHodler {
            public ImageView icon;
            public TextView title;
        }

    }

}
