package com.elledor.module_home.new_message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_home.R;
import com.elledor.module_home.common.HomeUrl;
import com.elledor.module_home.new_message.detail.MessageDetailActivity;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.MessageUnreadBean;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.router.RouterManager;

/**
 * 消息中心：系统消息、通知提醒、互动消息三类，各自显示未读数，点开进入该类的消息列表。
 * 路由带登录标记，由登录拦截器保证进入时已登录；每次回到本页重新查询未读数。
 */
@Route(path = "/home/newMessage")
public class MessageActivity extends BaseActivity {
    private TextView systemCount;
    private TextView tipCount;
    private TextView interactionCount;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_message;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void initViews() {
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("消息中心");
        Toolbar toolbar = findViewById(R.id.toolbar_layout);
        toolbar.setNavigationOnClickListener(view -> finish());
        systemCount = findViewById(R.id.message_system_count);
        tipCount = findViewById(R.id.message_tip_count);
        interactionCount = findViewById(R.id.message_interaction_count);
        findViewById(R.id.message_system).setOnClickListener(view -> openDetail(MessageDetailActivity.TYPE_SYSTEM));
        findViewById(R.id.message_tip).setOnClickListener(view -> openDetail(MessageDetailActivity.TYPE_TIP));
        findViewById(R.id.message_interaction).setOnClickListener(view -> openDetail(MessageDetailActivity.TYPE_INTERACTIVE));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        loadUnreadCounts();
    }

    private void openDetail(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        RouterManager.navigate("/home/messageDetail", bundle);
    }

    /**
     * 与首页角标同一个接口：系统消息和通知提醒按本地记下的已读时间计算
     */
    private void loadUnreadCounts() {
        EasyHttp.get(HomeUrl.unreadMessageUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("devType", "Android")
                .params("sTime", SpfManager.getInstance(this).getString("last_system_time", "0"))
                .params("tTime", SpfManager.getInstance(this).getString("last_tip_time", "0"))
                .params("userName", CommonUtils.getInstance().getUserName())
                .execute(new SimpleCallBack<MessageUnreadBean>() {
                    @Override
                    public void onError(ApiException e) {
                        showCount(systemCount, 0);
                        showCount(tipCount, 0);
                        showCount(interactionCount, 0);
                    }

                    @Override
                    public void onSuccess(MessageUnreadBean unread) {
                        showCount(systemCount, unread == null ? 0 : unread.getuSystem());
                        showCount(tipCount, unread == null ? 0 : unread.getuTips());
                        showCount(interactionCount, unread == null ? 0 : unread.getuInteractive());
                    }
                });
    }

    private void showCount(TextView countView, int count) {
        if (count > 0) {
            countView.setText(count > 99 ? "99+" : String.valueOf(count));
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
        }
    }
}
