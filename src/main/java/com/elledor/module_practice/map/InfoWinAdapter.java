/*
 * Builds the custom info window shown over map markers and turns a tap on its address line into a
 * route request to an external map app. getInfoWindow copies the marker's title, snippet and
 * position into fields, then getInfoView inflates a fresh layout from them. One adapter serves
 * every marker, so these fields always describe the marker whose window was built last. A
 * confirmed address tap calls startNavigation with that position, and a missing map app ends in a
 * toast.
 */
package com.elledor.module_practice.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;

/**
 * 自定义info窗口
 */
public class InfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {
    /**
     * title, snippet and latLng are overwritten on each getInfoWindow call and read later by the
     * click handler; latLng stays null until the first window is built.
     */
    private String title;
    private String snippet;
    private LatLng latLng;
    private Activity context;

    public InfoWinAdapter(Activity context){
        this.context=context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        snippet=marker.getSnippet();
        title=marker.getTitle();
        latLng=marker.getPosition();
        return getInfoView();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Left null because getInfoWindow always supplies the whole window.
        return null;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @NonNull
    private View getInfoView() {
        View view = LayoutInflater.from(context).inflate(R.layout.practice_map_info_window, null);
        TextView address = view.findViewById(R.id.address);
        TextView titleView = view.findViewById(R.id.title);
        TextView phone = view.findViewById(R.id.phone);
        // For site id 140 the phone line is hidden, though its text is still set below.
        if(CommonUtils.getInstance().getSiteId()==140){
            phone.setVisibility(View.GONE);
        }
        // addMarkers builds the snippet as address, comma, telephone; limit 2 splits only at the
        // first comma, so "Road 1,12345" shows address "Road 1" and phone "12345".
        String infos[] = snippet.split(",", 2);
        titleView.setText(title);// 显示图标标题
        address.setText("地址：" + infos[0]);// 显示图标的摘要
        address.setOnClickListener(this);
        phone.setText("电话：" + infos[1]);// 显示图标的摘要
        return view;
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.address){
            try {
                new CommonDialog.Builder(context)
                        .setTitleWithColor("提示",R.color.global_black_lv1)
                        .setLinkedMessage("是否要跳转至高德地图，进行导航？",R.color.global_black_lv2)
                        .setNegativeButtonWithColor("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // latLng is read when the button is pressed, so it belongs to
                                    // the last window built at that moment.
                                    startNavigation(latLng.latitude, latLng.longitude);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context, "请安装高德地图！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        },R.color.global_base)
                        .setPositiveButtonWithColor("取消", null,R.color.global_gray_lv2)
                        .show();
            }catch (ActivityNotFoundException e){
                Toast.makeText(context, "请安装高德地图！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void startNavigation(Double lat, Double lng) throws ActivityNotFoundException {
        Intent loadIntent = new Intent();
        loadIntent.setAction(Intent.ACTION_VIEW);
        loadIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Coordinates are appended in Double's string form, e.g. 31.2 and 121.5 give
        // dlat=31.2&dlon=121.5.
        loadIntent.setData(Uri.parse("amapuri://route/plan/?sourceApplication="
                + context.getString(R.string.app_name) + "&dlat=" + lat + "&dlon=" + lng + "&dev=0&t=0"));
        // With the package pinned, startActivity throws ActivityNotFoundException when that app is
        // absent, which callers turn into the install toast.
        loadIntent.setPackage("com.autonavi.minimap");//指定高德地图
        context.startActivity(loadIntent);
    }
    /**
     * Returns the position of the marker whose window was built last, or null if none has been
     * built.
     */
    public static LatLng getPosition(InfoWinAdapter infoWinAdapter) {
        return infoWinAdapter.latLng;
    }

    public static void openNavigation(InfoWinAdapter infoWinAdapter, Double latitude, Double longitude) throws ActivityNotFoundException {
        infoWinAdapter.startNavigation(latitude,longitude);
    }
}
