// Stand-in for the AMap location SDK (com.amap.api:location), which no reachable registry
// serves. The device's position can't be had here, so startLocation reports the place given by
// the system properties "webtv.location.latitude" and "webtv.location.longitude" (with the
// address parts "webtv.location.province", ".city", ".district", ".street", ".streetNum",
// ".aoiName", ".buildingId"), or, when none is given, a failure with error code 13. The setting
// does not move, so each startLocation reports once, on the main thread, while started.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final String KEY = "webtv.location.";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(locate());
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        String latitude = System.getProperty(KEY + "latitude");
        String longitude = System.getProperty(KEY + "longitude");
        if (latitude == null || longitude == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("定位失败：没有可用的定位来源 (webtv.location.* not set)");
            return location;
        }
        try {
            location.setLatitude(Double.parseDouble(latitude));
            location.setLongitude(Double.parseDouble(longitude));
        } catch (NumberFormatException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("定位失败：坐标无效 " + latitude + "," + longitude);
            return location;
        }
        location.setTime(System.currentTimeMillis());
        if (option.isNeedAddress()) {
            location.setProvince(System.getProperty(KEY + "province", ""));
            location.setCity(System.getProperty(KEY + "city", ""));
            location.setDistrict(System.getProperty(KEY + "district", ""));
            location.setStreet(System.getProperty(KEY + "street", ""));
            location.setStreetNum(System.getProperty(KEY + "streetNum", ""));
            location.setAoiName(System.getProperty(KEY + "aoiName", ""));
            location.setBuildingId(System.getProperty(KEY + "buildingId", ""));
        }
        return location;
    }
}
