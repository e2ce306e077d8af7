// Stand-in for the AMap location SDK (com.amap.api:location), which no reachable registry
// serves. Options of AMapLocationClient; the stand-in reports one fix per startLocation from a
// setting, so only "need address" has an effect and mode, interval, timeout and offset are
// accepted as they are.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving,
        Device_Sensors,
        Hight_Accuracy
    }

    private boolean needAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }

    public AMapLocationClientOption setOffset(boolean offset) {
        return this;
    }
}
