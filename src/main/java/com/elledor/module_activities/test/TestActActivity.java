/*
 * Test screen at the router path "/activities/test_act" that exercises view binding, dependency
 * injection and a network request. onCreate sets the layout, binds the image view, injects bus
 * through DaggerParkingComponent, then issues a GET for a city list whose callbacks only build
 * local strings.
 */
package com.elledor.module_activities.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elledor.module_activities.R;
import com.elledor.module_activities.R2;
import com.elledor.webtv.commonlib.entity.home.CityBean;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/activities/test_act",extras = 1)
public class TestActActivity extends AppCompatActivity {

    @BindView(R2.id.act_image)
    public SimpleDraweeView imageView;

    @Inject
    public Bus bus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_act);
        // Binding must follow setContentView, because the lookup of act_image searches the
        // window's decor view.
        ButterKnife.bind(this);

        // Must run before bus is read on the next line, since bus stays null until injection.
        DaggerParkingComponent.create().inject(this);

        // The module builds Bus through its name constructor, so getNumber returns 0 here and r
        // ends with "**0".
        String r = bus.getName() + "**" + bus.getNumber();

        GetRequest getRequest = EasyHttp.get("/App_Config/otherNews/getarea");
        getRequest.baseUrl("http://testconf.example").execute(new SimpleCallBack<List<CityBean>>() {
            @Override
            public void onError(ApiException e) {
                String errorMsg = "***" + e.getMessage();
            }

            @Override
            public void onSuccess(List<CityBean> answer) {
                String succ = "***" + answer.size();
            }

        });
    }
}
