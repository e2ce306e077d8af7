/*
 * Looks up fifteen required views of CityFragment in a given root view and stores each in the
 * fragment's field of the same name. These views are the weather panel texts, the header grid, the
 * list, the refresh layout, the loading mask and the title bar. unbind nulls every one of them so
 * the fragment no longer holds the view tree, and it can run only once per binding.
 */
package com.elledor.module_home.city;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_home.R;
import com.elledor.webtv.commonlib.utils.view.MyGridView;
import com.elledor.webtv.commonlib.utils.view.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class CityFragment_ViewBinding implements Unbinder {
    private CityFragment target;

    @UiThread
    public CityFragment_ViewBinding(CityFragment target, View source) {
        this.target = target;

        target.currentTemperature = Utils.findRequiredViewAsType(source, R.id.current_temperature, "field 'currentTemperature'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.weatherState = Utils.findRequiredViewAsType(source, R.id.weather_state, "field 'weatherState'", TextView.class);
        target.weatherWindPower = Utils.findRequiredViewAsType(source, R.id.weather_wind_power, "field 'weatherWindPower'", TextView.class);
        target.weatherWind = Utils.findRequiredViewAsType(source, R.id.weather_wind, "field 'weatherWind'", TextView.class);
        target.weatherWaterPower = Utils.findRequiredViewAsType(source, R.id.weather_water_power, "field 'weatherWaterPower'", TextView.class);
        target.weatherWater = Utils.findRequiredViewAsType(source, R.id.weather_water, "field 'weatherWater'", TextView.class);
        target.weatherUpdateTime = Utils.findRequiredViewAsType(source, R.id.weather_update_time, "field 'weatherUpdateTime'", TextView.class);
        target.weatherUpdate = Utils.findRequiredViewAsType(source, R.id.weather_update, "field 'weatherUpdate'", TextView.class);
        target.weatherLayout = Utils.findRequiredViewAsType(source, R.id.weather_layout, "field 'weatherLayout'", RelativeLayout.class);
        target.cityHeaderGv = Utils.findRequiredViewAsType(source, R.id.city_header_gv, "field 'cityHeaderGv'", MyGridView.class);
        // The id and the field name differ here. The description string carries the field name, so
        // an error message points at listView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.city_fragment_lv, "field 'listView'", MyListView.class);
        // The declared class must match the view in the layout, or the lookup fails while binding
        // rather than later.
        target.cityRefresh = Utils.findRequiredViewAsType(source, R.id.city_refresh, "field 'cityRefresh'", SmartRefreshLayout.class);
        target.cityLoadmask = Utils.findRequiredViewAsType(source, R.id.city_loadmask, "field 'cityLoadmask'", LoadingLayout.class);
        target.mCityTitle = Utils.findRequiredViewAsType(source, R.id.city_title, "field 'mCityTitle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityFragment target = this.target;
        // target is nulled next, so a second unbind throws instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor. A binding added there needs a matching null
        // here, or the fragment keeps that view after unbind.
        target.currentTemperature = null;
        target.location = null;
        target.weatherState = null;
        target.weatherWindPower = null;
        target.weatherWind = null;
        target.weatherWaterPower = null;
        target.weatherWater = null;
        target.weatherUpdateTime = null;
        target.weatherUpdate = null;
        target.weatherLayout = null;
        target.cityHeaderGv = null;
        target.listView = null;
        target.cityRefresh = null;
        target.cityLoadmask = null;
        target.mCityTitle = null;
    }
}
