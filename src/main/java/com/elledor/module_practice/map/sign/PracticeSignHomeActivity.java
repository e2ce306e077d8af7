/*
 * Drives a GPS sign-in and sign-out screen for a volunteer practice activity. It reads the
 * activity bean from the intent, draws the allowed sign circle on an AMap map and tracks the
 * device location, enabling the sign buttons only while the current position lies inside that
 * circle. The bean's sign info picks the phase: isSign 0 is the sign-in phase, any other value is
 * the sign-out phase, and a non-empty sign-out time is the finished state. initViews wires the
 * map, geocoder and location source, refreshSignState builds the views for the phase, and
 * onLocationChanged updates them on each location update and starts a one-second Timer whose ticks
 * reach refreshHandler to keep the button clock current. Clicks go to PracticeSignHomePresenter,
 * and a PracticeSignRefresh event swaps in a new bean and rebuilds the screen.
 */
package com.elledor.module_practice.map.sign;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Router path under which other modules open this screen; the caller must put a
 * PracticeAcitivityBean into the intent extra "bean", because initViews and every later method
 * read activityBean directly.
 */
@Route(path = "/practice/practice_sign_home")
public class PracticeSignHomeActivity extends BaseActivity implements PracticeSignHomeContract.PracticeSignHomeView, AMap.OnMapLoadedListener, LocationSource, AMapLocationListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Views are bound through R2 ids because annotation values must be compile-time constants and
     * a library module's R ids are not; onViewClicked compares against R.id at runtime instead.
     */
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.name)
    public TextView name;
    @BindView(R2.id.date)
    public TextView date;
    @BindView(R2.id.mapView)
    public MapView mMapView;
    @BindView(R2.id.current_location)
    public TextView currentLocation;
    @BindView(R2.id.sign_in_dot)
    public RoundedImageView signInDot;
    @BindView(R2.id.sign_in_txt)
    public TextView signInTxt;
    @BindView(R2.id.divider)
    public ImageView divider;
    @BindView(R2.id.sign_out_dot)
    public RoundedImageView signOutDot;
    @BindView(R2.id.sign_out_txt)
    public TextView signOutTxt;
    @BindView(R2.id.sign_in_location)
    public TextView signInLocation;
    @BindView(R2.id.sign_in_restart_location)
    public TextView signInRestartLocation;
    @BindView(R2.id.sign_in_btn)
    public TextView signInBtn;
    @BindView(R2.id.sign_in_address)
    public TextView signInAddress;
    @BindView(R2.id.sign_in_time)
    public TextView signInTime;
    @BindView(R2.id.sign_out_location)
    public TextView signOutLocation;
    @BindView(R2.id.sign_out_restart_location)
    public TextView signOutRestartLocation;
    @BindView(R2.id.sign_out_btn)
    public TextView signOutBtn;
    @BindView(R2.id.sign_out_address)
    public TextView signOutAddress;
    @BindView(R2.id.sign_out_time)
    public TextView signOutTime;
    @BindView(R2.id.headIcon)
    public RoundedImageView headIcon;
    @BindView(R2.id.sign_in_tip)
    public TextView signInTip;
    @BindView(R2.id.sign_out_tip)
    public TextView signOutTip;
    @BindView(R2.id.sign_btn)
    public TextView signBtn;
    /**
     * Overlay holding the range map; both the back key and the back button test its visibility to
     * decide between closing the overlay and finishing the activity.
     */
    @BindView(R2.id.map_layout)
    public RelativeLayout mapLayout;
    @BindView(R2.id.titleName)
    public TextView titleName;
    @BindView(R2.id.index_view)
    public View indexView;
    @BindView(R2.id.sign_in_area)
    public TextView signInArea;
    @BindView(R2.id.sign_out_area)
    public TextView signOutArea;
    /**
     * Activity and volunteer data for this screen, taken from the intent in initViews and replaced
     * whole by refresh(); refreshSignState must run after a replacement so the views match it.
     */
    private PracticeAcitivityBean activityBean;
    /**
     * Built directly in initViews with this view, since createPresenter returns null.
     */
    private PracticeSignHomePresenter presenter;
    /**
     * Created lazily in activate and destroyed in deactivate, which sets it back to null;
     * restartLocation and onDestroy check for null before using it.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Callback handed over by the map in activate; each successful location update is forwarded to
     * it so the map can draw the device position.
     */
    private com.amap.api.maps.LocationSource.OnLocationChangedListener locationChangedListener;
    private AMap aMap;
    /**
     * Circle for the current phase, used for the in-range test in onLocationChanged; a non-null
     * value also tells refreshSignState that map overlays exist and must be cleared before
     * redrawing.
     */
    private Circle signCircle;
    /**
     * Marker at the sign point, added by onRegeocodeSearched; null means it still has to be added.
     */
    private Marker locationMarker = null;
    private GeocodeSearch geocodeSearch;
    /**
     * Same coordinates as signCenter, held in the geocoder's point type for reverse-geocode
     * queries.
     */
    private LatLonPoint locationPoint;
    /**
     * Address text built from the latest successful location update and sent with every sign and
     * sign-out request; it stays null until such an update arrives.
     */
    private String currentAddress;
    private LatLng signCenter;
    /**
     * Latest device position; tested against signCircle and included in the camera bounds by
     * onMapLoaded when present.
     */
    private LatLng currentLatLng;
    /**
     * Created on the first location callback and cancelled in onDestroy; it runs refreshTask once
     * a second.
     */
    private Timer locationTimer;
    private TimerTask refreshTask;
    /**
     * Time string written by the previous handler tick; null before the first tick.
     */
    private String lastDate;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the activity, the main thread; the Timer thread only posts message 0 here, so views
     * are touched only on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick rewrites the phase's button as a bold label line above the current time.
            // The span is rebuilt on the first tick and afterwards only when
            // DateUtils.getCurrentTime returns a different string from the previous tick.
            if (msg.what == 0) {
                String currentTime = DateUtils.getCurrentTime();
                SpanUtils spanUtils = new SpanUtils(PracticeSignHomeActivity.this);
                if (StringUtils.isEmpty(lastDate)) {
                    // isSign 0 writes to the sign-in button, any other value to the sign-out
                    // button; the label word also matters to onViewClicked, which acts only when
                    // the button text contains it.
                    if (activityBean.getVolSignInfo().getIsSign() == 0) {
                        spanUtils.append("签到\n").setFontSize(20, true).setBold().append(currentTime).setFontSize(15, true);
                        signInBtn.setText(spanUtils.create());
                    } else {
                        spanUtils.append("签退\n").setFontSize(20, true).setBold().append(currentTime).setFontSize(15, true);
                        signOutBtn.setText(spanUtils.create());
                    }
                } else {
                    if (!currentTime.equals(lastDate)) {
                        if (activityBean.getVolSignInfo().getIsSign() == 0) {
                            spanUtils.append("签到\n").setFontSize(20, true).setBold().append(currentTime).setFontSize(15, true);
                            signInBtn.setText(spanUtils.create());
                        } else {
                            spanUtils.append("签退\n").setFontSize(20, true).setBold().append(currentTime).setFontSize(15, true);
                            signOutBtn.setText(spanUtils.create());
                        }
                    }
                }
                // Recorded on every tick, including ticks that skipped the rebuild, so the next
                // comparison is against the latest reading.
                lastDate = currentTime;
            }
        }
    };

    @SuppressLint("SetTextI18n")
    private void refreshSignState() {
        titleName.setText("GPS定位签到");
        if (activityBean.getVolSignInfo().getIsSign() == 0) {
            signInBtn.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            signInLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInLocation.setText("暂未获取到定位");
        } else {
            signOutBtn.setVisibility(View.VISIBLE);
            signOutTip.setVisibility(View.VISIBLE);
            signOutLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signOutBtn.setText(spanUtils.create());
            signOutTip.setText("请稍后");
            signOutLocation.setText("暂未获取到定位");
        }
        // A drawn circle means the map already holds overlays from an earlier call; clear() drops
        // both circle and marker, so the marker reference is reset to let onRegeocodeSearched add
        // a new one.
        if (signCircle != null) {
            aMap.clear();
            locationMarker = null;
        }
        // actSignType 0 shows the sign-in and sign-out time windows; any other type hides both
        // lines and the divider between the dots.
        if (activityBean.getActSignType() == 0) {
            signInTxt.setText("签到时间：" + DateUtils.formatTime(activityBean.getRegistrationStart()));
            signOutTxt.setText("签退时间：" + DateUtils.formatTime(activityBean.getRegistrationDeadline()));
        } else {
            signInTxt.setVisibility(View.GONE);
            signOutTxt.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if (activityBean.getVolSignInfo().getIsSign() == 0) {
            // Only the latitude is tested for emptiness; both strings must parse as doubles or
            // parseDouble throws NumberFormatException. With no coordinates on a first build no
            // circle is drawn, signCenter stays null and onMapLoaded returns early.
            if (StringUtils.isNotEmpty(activityBean.getSignInLatitude())) {
                signCenter = new LatLng(Double.parseDouble(activityBean.getSignInLatitude()), Double.parseDouble(activityBean.getSignInLongitude()));
                locationPoint = new LatLonPoint(Double.parseDouble(activityBean.getSignInLatitude()), Double.parseDouble(activityBean.getSignInLongitude()));
                // The radius comes from the bean; fill alpha 85 of 255 makes the circle about one
                // third opaque, with a slightly stronger outline at alpha 100.
                signCircle = aMap.addCircle(new CircleOptions()
                        .center(signCenter)
                        .radius(activityBean.getSignInRadius())
                        .fillColor(Color.argb(85, 240, 137, 135))
                        .strokeColor(Color.argb(100, 240, 137, 135))
                        .strokeWidth(1));
            }

            signInDot.setImageResource(R.color.global_black_lv4);
            signBtn.setText("立即签到");
            // The bottom button starts disabled in the sign-in phase; onLocationChanged enables it
            // only when a location update falls inside the circle.
            signBtn.setEnabled(false);
            signInBtn.setVisibility(View.VISIBLE);
            signInRestartLocation.setVisibility(View.VISIBLE);
            signInArea.setVisibility(View.GONE);
            signInLocation.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            divider.setImageResource(R.color.practice_divider);
            SpanUtils spanUtils = new SpanUtils(this);
            // Size 30 here overrides the size-20 waiting text set at the top of this method, so
            // after refreshSignState the button shows the larger placeholder.
            spanUtils.append("定位中").setFontSize(30, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_wait_icon), null, null, null);
            signInLocation.setText("暂未获取到定位");
            signInRestartLocation.setVisibility(View.VISIBLE);
            signInArea.setVisibility(View.GONE);
        } else {
            if (StringUtils.isNotEmpty(activityBean.getSignOutLatitude())) {
                // Same as the sign-in branch, but built from the bean's sign-out coordinates and
                // radius, so the circle marks where sign-out is allowed.
                signCenter = new LatLng(Double.parseDouble(activityBean.getSignOutLatitude()), Double.parseDouble(activityBean.getSignOutLongitude()));
                locationPoint = new LatLonPoint(Double.parseDouble(activityBean.getSignOutLatitude()), Double.parseDouble(activityBean.getSignOutLongitude()));
                signCircle = aMap.addCircle(new CircleOptions()
                        .center(signCenter)
                        .radius(activityBean.getSignOutRadius())
                        .fillColor(Color.argb(85, 240, 137, 135))
                        .strokeColor(Color.argb(100, 240, 137, 135))
                        .strokeWidth(1));
            }

            // Sign-out phase: the sign-in half becomes a read-only record of the stored sign-in
            // address and time, and the sign-in dot takes the base color to mark that step done.
            signBtn.setText("立即签退");
            signInDot.setImageResource(R.color.global_base);
            signInDot.setVisibility(View.VISIBLE);
            signOutDot.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            if (activityBean.getActSignType() == 0) {
                signInTxt.setVisibility(View.VISIBLE);
                signOutTxt.setVisibility(View.VISIBLE);
            }
            signInBtn.setVisibility(View.GONE);
            signInArea.setVisibility(View.GONE);
            signInRestartLocation.setVisibility(View.GONE);
            signInLocation.setVisibility(View.GONE);
            signInTip.setVisibility(View.GONE);
            signInAddress.setVisibility(View.VISIBLE);
            signInAddress.setText(activityBean.getVolSignInfo().getSignInAddr());
            signInTime.setVisibility(View.VISIBLE);
            signInTime.setText("打卡签到时间：" + DateUtils.formatTime(activityBean.getVolSignInfo().getSignTime()));
            // A non-empty sign-out time means both steps are done: the sign-out half shows the
            // recorded address and time, and the bottom button is disabled with the signed-out
            // text.
            if (activityBean.getVolSignInfo() != null && StringUtils.isNotEmpty(activityBean.getVolSignInfo().getSignOutTime())) {
                signOutDot.setImageResource(R.color.global_base);
                divider.setImageResource(R.color.global_base);
                signBtn.setEnabled(false);
                signBtn.setText("已签退");
                signOutBtn.setVisibility(View.GONE);
                signOutArea.setVisibility(View.GONE);
                signOutRestartLocation.setVisibility(View.GONE);
                signOutLocation.setVisibility(View.GONE);
                signOutTip.setVisibility(View.GONE);
                signOutAddress.setVisibility(View.VISIBLE);
                signOutAddress.setText(activityBean.getVolSignInfo().getSignOutAddr());
                signOutTime.setVisibility(View.VISIBLE);
                signOutTime.setText("打卡签退时间：" + DateUtils.formatTime(activityBean.getVolSignInfo().getSignOutTime()));
            } else {
                // Still waiting to sign out: the sign-out half shows the waiting placeholder, and
                // the bottom button is enabled here before any location update; the next update in
                // onLocationChanged sets it again from the range check.
                signOutDot.setImageResource(R.color.global_black_lv4);
                divider.setImageResource(R.color.practice_divider);
                SpanUtils spanUtils = new SpanUtils(this);
                spanUtils.append("定位中").setFontSize(30, true).setBold();
                signOutBtn.setText(spanUtils.create());
                signOutTip.setText("请稍后");
                signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_wait_icon), null, null, null);
                signOutLocation.setText("暂未获取到定位");
                signOutRestartLocation.setVisibility(View.VISIBLE);
                signOutArea.setVisibility(View.GONE);
                signOutLocation.setVisibility(View.VISIBLE);
                signOutTip.setVisibility(View.VISIBLE);
                signBtn.setEnabled(true);
            }
        }
    }

    /**
     * Stops the running client, puts the phase's views back into the waiting state and starts the
     * client again; with no client, as after deactivate, only the views change.
     */
    private void restartLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        if (activityBean.getVolSignInfo().getIsSign() == 0) {
            signInBtn.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            signInLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInLocation.setText("暂未获取到定位");
        } else {
            signOutBtn.setVisibility(View.VISIBLE);
            signOutTip.setVisibility(View.VISIBLE);
            signOutLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signOutBtn.setText(spanUtils.create());
            signOutTip.setText("请稍后");
            signOutLocation.setText("暂未获取到定位");
        }
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onSignInSuccess() {
        showToast("签到成功！");
        // Posts PracticeActRefresh with 1 for its subscribers; this screen rebuilds itself only
        // from the PracticeSignRefresh subscriber below.
        BusFactory.getBus().post(new Event.PracticeActRefresh(1));
    }

    @Override
    public void onSignOutSuccess() {
        showToast("签退成功！");
        BusFactory.getBus().post(new Event.PracticeActRefresh(1));
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_sign_home;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // Returns null; the presenter this screen uses is built in initViews.
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initViews() {
        // Registers for bus events here; onDestroy unregisters, so the pair stays balanced across
        // the activity's life.
        BusFactory.getBus().register(this);
        this.activityBean = (PracticeAcitivityBean) getIntent().getSerializableExtra("bean");
        title.setText(activityBean.getName());
        // Listeners and the location source are attached before setMyLocationEnabled(true),
        // because enabling my-location makes the map call activate on the attached source, which
        // starts location updates.
        presenter = new PracticeSignHomePresenter(this);
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnMapLoadedListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setLocationSource(this);
        }
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        // The style's stroke and fill have alpha 0, so no accuracy circle is drawn around the
        // device dot and only the sign circle shows; the 2000 ms interval matches the client
        // interval set in activate.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // The avatar falls back to the default head image both while loading and on error.
        Glide.with(this).load(activityBean.getVol().getLogo()).apply(
                new RequestOptions().placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default)
        ).into(headIcon);
        name.setText(activityBean.getVol().getName());
        date.setText(DateUtils.getCurrentDate());

        // The task only posts a message, and all view work happens in refreshHandler; it is
        // scheduled later, from onLocationChanged.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                refreshHandler.sendEmptyMessage(0);
            }
        };

        // Runs last, after aMap exists, because it draws the circle on the map and sets the
        // signCenter that onMapLoaded reads.
        refreshSignState();
    }

    @Override
    public void initData() {

    }

    /**
     * Fits the camera around the sign point and, if one has arrived, the current fix, with 20 px
     * padding. With no sign coordinates in the bean, signCenter is null and nothing is done. The
     * reverse geocode of the sign point feeds onRegeocodeSearched, which places the marker.
     */
    @Override
    public void onMapLoaded() {
        if (signCenter == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(signCenter);
        if (currentLatLng != null) {
            builder.include(currentLatLng);
        }
        LatLngBounds bounds = builder.build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
        RegeocodeQuery query = new RegeocodeQuery(locationPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void activate(com.amap.api.maps.LocationSource.OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;
        if (activityBean.getVolSignInfo().getIsSign() == 0) {
            signInBtn.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            signInLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInLocation.setText("暂未获取到定位");
        } else {
            signOutBtn.setVisibility(View.VISIBLE);
            signOutTip.setVisibility(View.VISIBLE);
            signOutLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signOutBtn.setText(spanUtils.create());
            signOutTip.setText("请稍后");
            signOutLocation.setText("暂未获取到定位");
        }
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(2000);
            locationOption.setOffset(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView needs each lifecycle call forwarded to it; the page name is logged on pause and
        // on resume for page tracking.
        mMapView.onPause();
        ActionLogUtils.getInstance().onPagePause(this, "practiceSignHome");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already be bound when super.onCreate returns, since the map's own onCreate
        // is forwarded right after it with the saved state.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        ActionLogUtils.getInstance().onPageResume(this, "practiceSignHome");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Releases the map, stops and destroys the location client if present, cancels the refresh
        // timer so no more ticks reach refreshHandler, and unregisters from the bus.
        super.onDestroy();
        mMapView.onDestroy();
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (locationTimer != null) {
            locationTimer.cancel();
        }
        BusFactory.getBus().unregister(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the range map when it is open and consumes the key; otherwise the
        // activity finishes and the key still goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mapLayout.getVisibility() == View.VISIBLE) {
                mapLayout.setVisibility(View.GONE);
                titleName.setText("GPS定位签到");
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // Forwarding the update lets the map move its own device dot, since the map
                // receives locations only through this source.
                locationChangedListener.onLocationChanged(aMapLocation);
                // Concatenates district, street, number, AOI name and building id with no
                // separators; the result is shown in the my-location line and sent with sign
                // requests.
                currentAddress = aMapLocation.getDistrict()
                        + aMapLocation.getStreet()
                        + aMapLocation.getStreetNum()
                        + aMapLocation.getAoiName()
                        + aMapLocation.getBuildingId();
                currentLocation.setText("我的位置：" + currentAddress);
                if (activityBean.getActSignType() == 0) {
                    signInTxt.setVisibility(View.VISIBLE);
                    signOutTxt.setVisibility(View.VISIBLE);
                }
                signInDot.setVisibility(View.VISIBLE);
                signOutDot.setVisibility(View.VISIBLE);
                if (activityBean.getActSignType() == 0) {
                    divider.setVisibility(View.VISIBLE);
                }
                // The phase button switches from the waiting text to label plus time at once,
                // without waiting for the first timer tick.
                SpanUtils spanUtils = new SpanUtils(this);
                if (activityBean.getVolSignInfo().getIsSign() == 0) {
                    spanUtils.append("签到\n").setFontSize(20, true).setBold().append(DateUtils.getCurrentTime()).setFontSize(15, true);
                    signInBtn.setText(spanUtils.create());
                } else {
                    spanUtils.append("签退\n").setFontSize(20, true).setBold().append(DateUtils.getCurrentTime()).setFontSize(15, true);
                    signOutBtn.setText(spanUtils.create());
                }
                // Stored before the range test below, which reads it, and kept for the camera
                // bounds in onMapLoaded.
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (activityBean.getVolSignInfo().getIsSign() == 0) {
                    // The short location line prefers the AOI name and falls back to street plus
                    // number when the AOI name is empty.
                    if (StringUtils.isEmpty(aMapLocation.getAoiName())) {
                        signInLocation.setText(aMapLocation.getStreet() + aMapLocation.getStreetNum());
                    } else {
                        signInLocation.setText(aMapLocation.getAoiName());
                    }
                    signInRestartLocation.setVisibility(View.VISIBLE);
                    signInLocation.setVisibility(View.VISIBLE);
                    signInArea.setVisibility(View.VISIBLE);
                    // The circle's contains test decides whether the bottom button and the sign-in
                    // button are enabled; with no circle drawn both stay disabled and the tip
                    // reads out of range.
                    if (signCircle != null && signCircle.contains(currentLatLng)) {
                        signBtn.setEnabled(true);
                        signInBtn.setEnabled(true);
                        signInTip.setText("已进入签到范围");
                        signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_on_icon), null, null, null);
                    } else {
                        signBtn.setEnabled(false);
                        signInBtn.setEnabled(false);
                        signInTip.setText("不在签到范围内");
                        signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                    }
                } else {
                    // Once a sign-out time is recorded, location updates no longer change any
                    // sign-out views.
                    if (activityBean.getVolSignInfo() != null && StringUtils.isEmpty(activityBean.getVolSignInfo().getSignOutTime())) {
                        if (StringUtils.isEmpty(aMapLocation.getAoiName())) {
                            signOutLocation.setText(aMapLocation.getStreet() + aMapLocation.getStreetNum());
                        } else {
                            signOutLocation.setText(aMapLocation.getAoiName());
                        }
                        signOutRestartLocation.setVisibility(View.VISIBLE);
                        signOutLocation.setVisibility(View.VISIBLE);
                        signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_on_icon), null, null, null);
                        signOutArea.setVisibility(View.VISIBLE);
                        if (signCircle != null && signCircle.contains(currentLatLng)) {
                            signBtn.setEnabled(true);
                            signOutBtn.setEnabled(true);
                            signOutTip.setText("已进入签退范围");
                            signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_on_icon), null, null, null);
                        } else {
                            signBtn.setEnabled(false);
                            signOutBtn.setEnabled(false);
                            signOutTip.setText("不在签退范围内");
                            signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                        }
                    }
                }
            } else {
                // 定位失败
                if (activityBean.getVolSignInfo().getIsSign() == 1 && StringUtils.isNotEmpty(activityBean.getVolSignInfo().getSignOutTime())) {
                    // Sign-out already recorded: the client is only stopped, with no prompt and no
                    // view changes.
                    locationClient.stopLocation();
                } else {
                    // Otherwise the client is stopped, a toast asks the user to relocate, and the
                    // phase's views switch to a failed state with the restart link shown, which
                    // leads to restartLocation.
                    locationClient.stopLocation();
                    showToast("请点击重新定位，再次尝试！");
                    if (activityBean.getVolSignInfo().getIsSign() == 0) {
                        signInArea.setVisibility(View.GONE);
                        signInBtn.setEnabled(false);
                        signBtn.setEnabled(false);
                        signInLocation.setText("定位失败");
                        signInRestartLocation.setVisibility(View.VISIBLE);
                        signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                    } else {
                        signOutArea.setVisibility(View.GONE);
                        signOutBtn.setEnabled(false);
                        signBtn.setEnabled(false);
                        signOutLocation.setText("定位失败");
                        signOutRestartLocation.setVisibility(View.VISIBLE);
                        signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                    }
                    // Hides the sign-in range link for both phases.
                    signInArea.setVisibility(View.GONE);
                }
            }
            // Only the first callback creates the timer; refreshTask runs at once and then every
            // 1000 ms. A TimerTask can be scheduled only once, and this null check keeps it to one
            // schedule.
            if (locationTimer == null) {
                locationTimer = new Timer();
                locationTimer.schedule(refreshTask, 0, 1000);
            }
        }
    }

    /**
     * Returning false leaves marker clicks to the map's default handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @OnClick({R2.id.back_btn, R2.id.sign_in_btn, R2.id.sign_in_area, R2.id.sign_in_restart_location, R2.id.sign_out_btn, R2.id.sign_out_area, R2.id.sign_out_restart_location, R2.id.sign_btn})
    @SuppressLint("SetTextI18n")
    public void onViewClicked(View view) {
        // All clickable views share this handler, dispatched by view id.
        int i = view.getId();
        if (i == R.id.back_btn) {
            if (mapLayout.getVisibility() == View.VISIBLE) {
                mapLayout.setVisibility(View.GONE);
                titleName.setText("GPS定位签到");
            } else {
                finish();
            }
        } else if (i == R.id.sign_in_btn) {
            // Acts only when the text contains the sign-in word, which holds once a location
            // update or timer tick has replaced the waiting text; a disabled button gets no
            // clicks, so the range check also gates this.
            if (signInBtn.getText().toString().contains("签到")) {
                presenter.sign(activityBean.getId() + "", activityBean.getVol().getQrcode(), currentAddress);
            }
        } else if (i == R.id.sign_in_area) {
            mapLayout.setVisibility(View.VISIBLE);
            titleName.setText("查看范围");
        } else if (i == R.id.sign_in_restart_location) {
            signInRestartLocation.setVisibility(View.GONE);
            restartLocation();
        } else if (i == R.id.sign_out_btn) {
            if (signOutBtn.getText().toString().contains("签退")) {
                // Sign-out is refused while DateUtils.isAfterNow reports the start as still ahead.
                // While the deadline is still ahead a dialog warns that early sign-out affects
                // service time and the presenter is called only on confirm; after the deadline it
                // is called directly.
                if (DateUtils.isAfterNow(activityBean.getRegistrationStart())) {
                    showToast("服务尚未开始，无法签退！");
                } else {
                    if (DateUtils.isAfterNow(activityBean.getRegistrationDeadline())) {
                        new OtherDialog.Builder(this)
                                .setContentView(R.layout.practice_dialog_edu_course_teacher)
                                .setText(R.id.title, "未到签退时间，提前签退将会影响您的服务时长，是否确认签退？")
                                .setCancelOnClick(R.id.negative_btn)
                                .setClickListener(R.id.positive_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        presenter.signOut(activityBean.getId() + "", activityBean.getVol().getQrcode(), currentAddress);
                                    }
                                })
                                .show();
                    } else {
                        presenter.signOut(activityBean.getId() + "", activityBean.getVol().getQrcode(), currentAddress);
                    }
                }
            }
        } else if (i == R.id.sign_out_area) {
            mapLayout.setVisibility(View.VISIBLE);
            titleName.setText("查看范围");
        } else if (i == R.id.sign_out_restart_location) {
            signOutRestartLocation.setVisibility(View.GONE);
            restartLocation();
        } else if (i == R.id.sign_btn) {
            // The bottom button's text picks the action: text containing the sign-in word signs
            // in, and anything else, such as the sign-out text, goes through the same start and
            // deadline checks as the sign-out button.
            if (signBtn.getText().toString().contains("签到")) {
                presenter.sign(activityBean.getId() + "", activityBean.getVol().getQrcode(), currentAddress);
            } else {
                if (DateUtils.isAfterNow(activityBean.getRegistrationStart())) {
                    showToast("服务尚未开始，无法签退！");
                } else {
                    if (DateUtils.isAfterNow(activityBean.getRegistrationDeadline())) {
                        new OtherDialog.Builder(this)
                                .setContentView(R.layout.practice_dialog_edu_course_teacher)
                                .setText(R.id.title, "未到签退时间，提前签退将会影响您的服务时长，是否确认签退？")
                                .setCancelOnClick(R.id.negative_btn)
                                .setClickListener(R.id.positive_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        presenter.signOut(activityBean.getId() + "", activityBean.getVol().getQrcode(), currentAddress);
                                    }
                                })
                                .show();
                    } else {
                        presenter.signOut(activityBean.getId() + "", activityBean.getVol().getQrcode(), currentAddress);
                    }
                }
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        final RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        String address;
        if (rCode == 1000) {
            address = regeocodeAddress.getFormatAddress();
            if (address.contains("市")) {
                address = address.substring(address.indexOf("市") + 1);
            }
        } else {
            if (activityBean.getVolSignInfo().getIsSign() == 0) {
                address = "签到地址";
            } else {
                address = "签退地址";
            }
        }
        // Only one marker is added. A later geocode result does not retitle it; aMap.clear() in
        // refreshSignState removes it and resets the reference so a new one can be added.
        if (locationMarker == null) {
            locationMarker = aMap.addMarker(new MarkerOptions().
                    position(signCenter).
                    title(address).
                    draggable(false).
                    icon(BitmapDescriptorFactory.
                            fromBitmap(BitmapFactory.
                                    decodeResource(getResources(), R.drawable.practice_sign_location_point_icon))));
            // Anchor 0.5,0.5 puts the icon's center on the sign point, and the info window shows
            // the title straight away.
            locationMarker.setAnchor(0.5f, 0.5f);
            locationMarker.showInfoWindow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeSignRefresh event) {
        if (event != null) {
            activityBean = event.getActivity();
            refreshSignState();
            if (locationMarker == null && locationPoint != null) {
                geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(locationPoint, 200, GeocodeSearch.AMAP));
            }
        }
    }

}
