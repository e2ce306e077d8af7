/*
 * Fills each cell of the type grid from a BestoneTypeBean, with the type name as text and the
 * image loaded by Glide from the bean's image value. It renders the list it is given, so changes
 * to that list appear after notifyDataSetChanged.
 */
package com.elledor.module_home.city.bestone;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elledor.module_home.R;
import com.elledor.webtv.commonlib.entity.home.BestoneTypeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ClassAdapter extends CommonAdapter<BestoneTypeBean> {
    private Context context;

    public ClassAdapter(Context context, List<BestoneTypeBean> datas) {
        super(context, R.layout.home_bestone_classtype, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, BestoneTypeBean typeBean, int position) {
        holder.setText(R.id.classtypeText, typeBean.getTypeName());
        ImageView imageView = holder.getView(R.id.classtypeImg);
        // Glide is tied to the constructor's context, which is the hosting activity in
        // BestoneActivity.
        Glide.with(context).load(typeBean.getTypeImage()).into(imageView);
    }
}
