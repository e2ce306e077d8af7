/*
 * Shows practice locations as markers on an AMap view, with a single-choice tag row that filters
 * them by kind. initViews builds the tags, the map, the location dot and an InfoWinAdapter, then
 * asks PracticeMapPresenter for the instId's locations; showPractices stores them and calls
 * refreshFilter. refreshFilter copies the matching subset into practiceList, clears the map and
 * passes it to addMarkers, which places icons and fits the camera to the points kept in latLngs.
 * With site id 140 there are only three tags, and the 实践所 and 实践站 tags fill a list instead of the
 * map; picking a row drops one marker with its window open.
 */
package com.elledor.module_practice.map;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/map")
public class PracticeMapActivity extends BaseActivity implements PracticeMapContract.PracticeMapView, AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, AMap.OnInfoWindowClickListener {

    @BindView(R2.id.map)
    public MapView mMapView;
    @BindView(R2.id.flow_layout)
    public TagFlowLayout flowLayout;
    @BindView(R2.id.recycle_view)
    public RecyclerView recyclerView;
    private AMap aMap;
    /**
     * Tag position 0 to 3 that drives refreshFilter's switch, or -1 for no filter; refreshFilter's
     * parameter shadows this field.
     */
    private int selectedIndex = -1;
    /**
     * Points placed by the most recent addMarkers call; onMapLoaded refits the camera to them.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Full loaded set; every filter reads from it and none removes from it.
     */
    private List<PracticeListBean> allPracticeList = new ArrayList<>();
    /**
     * Subset that refreshFilter turns into markers.
     */
    private List<PracticeListBean> practiceList = new ArrayList<>();
    private List<PracticeListBean> cache2List = new ArrayList<>();
    private List<PracticeListBean> cache1List = new ArrayList<>();
    /**
     * The same list instance is handed to recycleAdapter, so it is changed in place with clear and
     * addAll, then notifyDataSetChanged.
     */
    private List<PracticeListBean> recyclerList = new ArrayList<>();
    /**
     * Created only when the site id is 140; refreshFilter checks it for null and initData only
     * touches it under the same site check.
     */
    private CommonAdapter<PracticeListBean> recycleAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_map;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No base presenter is supplied; initViews creates its own PracticeMapPresenter instead.
        return null;
    }

    @Override
    public void initViews() {
        String instId = getIntent().getStringExtra("instId");
        PracticeMapPresenter practiceMapPresenter = new PracticeMapPresenter(this);
        List<IndexBean> indexList = new ArrayList<>();
        // The order of indexList fixes the tag positions that onTagClick and refreshFilter switch
        // on: 0 实践中心, 1 实践所, 2 实践站, 3 服务站. With site id 140 there is no fourth tag, so position 3
        // is never chosen there.
        if (CommonUtils.getInstance().getSiteId() != 140) {
            indexList.add(new IndexBean("实践中心",R.drawable.practice_map_center_icon));
            indexList.add(new IndexBean("实践所",R.drawable.practice_map_inst_icon));
            indexList.add(new IndexBean("实践站",R.drawable.practice_map_site_icon));
            indexList.add(new IndexBean("服务站",R.drawable.practice_map_service_icon));
        } else {
            indexList.add(new IndexBean("实践中心",R.drawable.practice_map_center_qixia_icon));
            indexList.add(new IndexBean("实践所",R.drawable.practice_map_inst_qixia_icon));
            indexList.add(new IndexBean("实践站",R.drawable.practice_map_site_qixia_icon));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(PracticeMapActivity.this, R.drawable.practice_item_news_divider));
            recyclerView.addItemDecoration(divider);
            // Rows bind to recyclerList; select_tag is passed global_base when the item is
            // selected and global_base_40per otherwise, with selection set by the row click
            // handler in initData.
            recycleAdapter = new CommonAdapter<PracticeListBean>(PracticeMapActivity.this, R.layout.practice_map_item_qixia, recyclerList) {
                @Override
                public void convert(ViewHolder viewHolder, PracticeListBean item, int i) {
                    if (item.isSelected()) {
                        viewHolder.setImageResource(R.id.select_tag, R.color.global_base);
                    } else {
                        viewHolder.setImageResource(R.id.select_tag, R.color.global_base_40per);
                    }
                    viewHolder.setText(R.id.title, item.getName());
                    viewHolder.setText(R.id.address, item.getAddress());
                }
            };
            recyclerView.setAdapter(recycleAdapter);
        }
        flowLayout.setAdapter(new TagAdapter<IndexBean>(indexList) {
            @Override
            public View getView(FlowLayout parent, int position, IndexBean indexBean) {
                // Each tag is its label with its icon in the top compound drawable slot, drawn at
                // the icon's own size.
                TextView tv = (TextView) LayoutInflater.from(PracticeMapActivity.this).inflate(R.layout.practice_item_practice_map, flowLayout, false);
                tv.setText(indexBean.getName());
                Drawable topDrawable = ContextCompat.getDrawable(PracticeMapActivity.this, indexBean.getRes());
                tv.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
                return tv;
            }
        });
        // At most one tag can be selected, so the loop in onTagClick sees zero or one position.
        flowLayout.setMaxSelectCount(1);
        // 初始化地图
        if (aMap == null) {
            // aMap is fetched once; refreshFilter and addMarkers depend on it being set here.
            aMap = mMapView.getMap();
            aMap.setOnMapLoadedListener(this);// 设置地图加载完成监听
            aMap.setOnMarkerClickListener(this);// 设置点击marker监听
        }
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.interval(2000);// 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(5);// 定位蓝点展示模式
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.showMyLocation(true);// 设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，
        // 但是会持续回调位置信息。
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // One adapter instance serves all markers, so its stored fields follow whichever window
        // was built last.
        InfoWinAdapter adapter = new InfoWinAdapter(this);
        aMap.setInfoWindowAdapter(adapter);// 设置自定义InfoWindow样式
        aMap.setOnInfoWindowClickListener(this);
        // Loading starts only after the map and adapter exist, because showPractices ends in
        // refreshFilter, which dereferences aMap.
        practiceMapPresenter.loadPractices(instId);
    }

    @Override
    public void initData() {
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                // Reset first, so deselecting the only selected tag leaves selectedIndex at -1;
                // with nothing selected the loop below doesn't run, so the list is hidden and
                // refreshFilter is called here with no filter.
                selectedIndex = -1;
                if(flowLayout.getSelectedList().size()<1){
                    if(CommonUtils.getInstance().getSiteId()==140){
                        if(recyclerView.getVisibility()==View.VISIBLE){
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    refreshFilter(selectedIndex);
                }
                for (Integer tmp : flowLayout.getSelectedList()) {
                    switch (tmp) {
                        case 0:// 实践中心
                            if(CommonUtils.getInstance().getSiteId()==140){
                                if(recyclerView.getVisibility()==View.VISIBLE){
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                            selectedIndex = 0;
                            refreshFilter(selectedIndex);
                            break;
                        // For site 140, 实践所 and 实践站 show the list because refreshFilter puts their
                        // entries there rather than on the map; the other two tags hide it.
                        case 1:// 实践所
                            if(CommonUtils.getInstance().getSiteId()==140){
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            selectedIndex = 1;
                            refreshFilter(selectedIndex);
                            break;
                        case 2:// 实践站
                            if(CommonUtils.getInstance().getSiteId()==140){
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            selectedIndex = 2;
                            refreshFilter(selectedIndex);
                            break;
                        case 3:// 服务站
                            if(CommonUtils.getInstance().getSiteId()==140){
                                if(recyclerView.getVisibility()==View.VISIBLE){
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                            selectedIndex = 3;
                            refreshFilter(selectedIndex);
                            break;
                        default:
                    }
                }
                return false;
            }
        });
        // Guarded because recycleAdapter is only created for site id 140.
        if(CommonUtils.getInstance().getSiteId()==140){
            recycleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Marks only the tapped row selected and collects it, so tempList holds
                    // exactly one item; tapping row 2 of 5 selects that row and clears the other
                    // four.
                    List<PracticeListBean> tempList = new ArrayList<>();
                    for (int i = 0; i < recyclerList.size(); i++) {
                        if (position == i) {
                            recyclerList.get(i).setSelected(true);
                            tempList.add(recyclerList.get(i));
                        } else {
                            recyclerList.get(i).setSelected(false);
                        }
                    }
                    recycleAdapter.notifyDataSetChanged();
                    // Only a row with both coordinates gets a marker; the map isn't cleared here,
                    // so existing markers stay, while latLngs is reset so the camera frames just
                    // this point.
                    if(StringUtils.isNotEmpty(tempList.get(0).getLatitude())&&StringUtils.isNotEmpty(tempList.get(0).getLongitude())){
                        addMarkers(tempList,true);
                        recyclerView.setVisibility(View.GONE);
                    }else{
                        showToast("无详细地址！");
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    @Override
    public void showPractices(List<PracticeListBean> practiceBeanList) {
        // New items are appended to earlier ones rather than replacing them, then the current
        // filter is applied again.
        allPracticeList.addAll(practiceBeanList);
        refreshFilter(selectedIndex);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Rebuilds practiceList from allPracticeList for the chosen tag, then clears the map and
     * redraws it. With selectedIndex 1 and site id 140, level-1 NORMAL entries go to recyclerList
     * and practiceList stays empty, so the map has no markers until a row is picked.
     */
    private void refreshFilter(int selectedIndex) {
        practiceList.clear();
        switch (selectedIndex) {
            // Only NORMAL entries of level 0.
            case 0:
                for (int i = 0; i < allPracticeList.size(); i++) {
                    if (allPracticeList.get(i).getType().equals("NORMAL")) {
                        if (allPracticeList.get(i).getLevel() == 0) {
                            practiceList.add(allPracticeList.get(i));
                        }
                    }
                }
                break;
            case 1:
                // With site id 140 the level-1 entries feed the list through cache1List instead of
                // practiceList; case 2 does the same for level 2 through cache2List.
                if (CommonUtils.getInstance().getSiteId() == 140) {
                    cache1List.clear();
                    recyclerList.clear();
                    for (int i = 0; i < allPracticeList.size(); i++) {
                        if (allPracticeList.get(i).getType().equals("NORMAL")) {
                            if (allPracticeList.get(i).getLevel() == 1) {
                                cache1List.add(allPracticeList.get(i));
                            }
                        }
                    }
                    recyclerList.addAll(cache1List);
                    if(recycleAdapter!=null){
                        recycleAdapter.notifyDataSetChanged();
                    }

                } else {
                    for (int i = 0; i < allPracticeList.size(); i++) {
                        if (allPracticeList.get(i).getType().equals("NORMAL")) {
                            if (allPracticeList.get(i).getLevel() == 1) {
                                practiceList.add(allPracticeList.get(i));
                            }
                        }
                    }
                }
                break;
            case 2:
                if (CommonUtils.getInstance().getSiteId() == 140) {
                    recyclerList.clear();
                    cache2List.clear();
                    for (int i = 0; i < allPracticeList.size(); i++) {
                        if (allPracticeList.get(i).getType().equals("NORMAL")) {
                            if (allPracticeList.get(i).getLevel() == 2) {
                                cache2List.add(allPracticeList.get(i));
                            }
                        }
                    }
                    recyclerList.addAll(cache2List);
                    if(recycleAdapter!=null){
                        recycleAdapter.notifyDataSetChanged();
                    }
                } else {
                    for (int i = 0; i < allPracticeList.size(); i++) {
                        if (allPracticeList.get(i).getType().equals("NORMAL")) {
                            if (allPracticeList.get(i).getLevel() == 2) {
                                practiceList.add(allPracticeList.get(i));
                            }
                        }
                    }
                }
                break;
            case 3:
                // Every ENTERPRISE entry, whatever its level.
                for (int i = 0; i < allPracticeList.size(); i++) {
                    if (allPracticeList.get(i).getType().equals("ENTERPRISE")) {
                        practiceList.add(allPracticeList.get(i));
                    }
                }
                break;
            default:
                // With no filter, site 140 shows everything except NORMAL level-2 entries, which
                // appear only through the 实践站 list; other sites show every entry.
                if (CommonUtils.getInstance().getSiteId() == 140) {
                    for (int i = 0; i < allPracticeList.size(); i++) {
                        if(allPracticeList.get(i).getType().equals("NORMAL")&&allPracticeList.get(i).getLevel()==2){
                            continue;
                        }
                        practiceList.add(allPracticeList.get(i));
                    }
                } else {
                    practiceList.addAll(allPracticeList);
                }
                break;
        }
        // Clearing comes after filtering and before drawing, so markers from the previous filter
        // are removed before the new set is placed.
        aMap.clear(true);
        addMarkers(practiceList, false);
    }

    /**
     * Places a marker for each entry with both coordinates and refits the camera after each; show
     * opens each placed marker's window, used for a single picked row. latLngs is reset here, so
     * onMapLoaded later fits only this call's points.
     */
    private void addMarkers(List<PracticeListBean> practiceList, boolean show) {
        latLngs.clear();
        int resId;
        for (int i = 0; i < practiceList.size(); i++) {
            if (!StringUtils.isEmpty(
                    practiceList.get(i).getLatitude()) && !StringUtils.isEmpty(practiceList.get(i).getLongitude())) {
                // NORMAL entries get an icon by level (0 center, 1 inst, 2 site, any other level
                // the inst icon), from the _qixia set for site id 140; any other type gets the
                // service icon.
                if (practiceList.get(i).getType().equals("NORMAL")) {
                    if (CommonUtils.getInstance().getSiteId() == 140) {
                        switch (practiceList.get(i).getLevel()) {
                            case 0:
                                resId = R.drawable.practice_map_center_qixia;
                                break;
                            case 1:
                                resId = R.drawable.practice_map_inst_qixia;
                                break;
                            case 2:
                                resId = R.drawable.practice_map_site_qixia;
                                break;
                            default:
                                resId = R.drawable.practice_map_inst_qixia;
                                break;
                        }
                    } else {
                        switch (practiceList.get(i).getLevel()) {
                            case 0:
                                resId = R.drawable.practice_map_center;
                                break;
                            case 1:
                                resId = R.drawable.practice_map_inst;
                                break;
                            case 2:
                                resId = R.drawable.practice_map_site;
                                break;
                            default:
                                resId = R.drawable.practice_map_inst;
                                break;
                        }
                    }

                } else {
                    resId = R.drawable.practice_map_service;
                }
                // Coordinates arrive as strings and are parsed to doubles here.
                LatLng latLng = new LatLng(Double.parseDouble(practiceList.get(i).getLatitude()), Double.parseDouble(practiceList.get(i).getLongitude()));
                // The snippet joins address and telephone with a comma, which InfoWinAdapter
                // splits back at the first comma.
                Marker marker = aMap.addMarker(new MarkerOptions()
                        .position(latLng)//Marker的位置
                        .title(practiceList.get(i).getName())//Marker的标题
                        .snippet(practiceList.get(i).getAddress() + "," + practiceList.get(i).getTelephoneNum())//Marker的摘要
                        .infoWindowEnable(true)
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromBitmap(//Marker的图标
                                BitmapFactory.decodeResource(getResources(), resId)))
                );
                // Anchoring at (0.5, 0.5) puts the icon's center on the coordinate.
                marker.setAnchor(0.5f, 0.5f);
                latLngs.add(latLng);
                // The bounds are rebuilt from all points so far and the camera moved after every
                // marker, so the last move frames them all: with three markers it moves three
                // times and ends showing all three with padding 10.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng lat : latLngs) {
                    builder.include(lat);
                }
                LatLngBounds bounds = builder.build();
                if(show){
                    marker.showInfoWindow();
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // mMapView is dereferenced right after super.onCreate, so it must already be bound by
        // then.
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the activity lifecycle forwarded: onCreate, onResume, onPause,
        // onDestroy and onSaveInstanceState each pass through to mMapView.
        mMapView.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceMap");
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        ActionLogUtils.getInstance().onPageEnd(this, "practiceMap");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * marker点击事件回调接口
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click to the map's default marker handling.
        return false;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    //地图加载完成后会调用本方法
    @Override
    public void onMapLoaded() {
        // Fits the camera to the points from the latest addMarkers call, so markers placed before
        // loading finished still end up in view.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }
        if (!latLngs.isEmpty()) {
            LatLngBounds bounds = builder.build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
        }
        aMap.setOnMapLoadedListener(this);// 设置地图加载完成成功监听
    }

    //info窗口点击事件回调方法
    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping the window shows it again, so it stays open; the address tap inside it is
        // handled by InfoWinAdapter.
        marker.showInfoWindow();
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Pairs a tag label with the drawable shown above it; as a non-static inner class each
     * instance holds a reference to the activity.
     */
    public class IndexBean implements Serializable{
        private String name;
        private int res;

        public IndexBean(String name, int res) {
            this.name = name;
            this.res = res;
        }

        public String getName() {
            return name;
        }

        public int getRes() {
            return res;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRes(int res) {
            this.res = res;
        }
    }
}
