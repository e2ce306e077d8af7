/*
 * Binds rows of the full directory list with plain title and phone text, and opens the dialer for
 * the tapped row's number. It works like the search adapter but does no keyword highlighting. All
 * rows share one listener, and each call button carries its phone number as a tag set at bind
 * time.
 */
package com.elledor.module_home.city.bestone.ontype;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elledor.module_home.R;
import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AlllistAdapter extends CommonAdapter<BestoneItemTypeBean> {

    private Activity activity;

    public AlllistAdapter(Activity activity, List<BestoneItemTypeBean> datas) {
        super(activity, R.layout.home_bestone_all, datas);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, BestoneItemTypeBean typeBean, int position) {
        holder.setText(R.id.searchTitle, typeBean.getTitle());
        holder.setText(R.id.searchPhone, typeBean.getPhone());
        // The tag is reset on each bind, so recycled rows dial the number they currently display.
        holder.getView(R.id.gocall).setTag(typeBean.getPhone());
        holder.getView(R.id.gocall).setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = this::onCallClick;

    private void onCallClick(View view) {
        String phone = (String) view.getTag();
        dialPhone(phone);
    }

    private void dialPhone(String phone) {
        //打开拨号界面
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
