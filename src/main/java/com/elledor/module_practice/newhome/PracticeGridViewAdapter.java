/*
 * Feeds a grid of activity cards from a caller-supplied list of PracticeAcitivityBean, with one
 * cell per list entry. Each cell is inflated once and its child views are cached in a ViewHolder
 * stored as the view's tag. Recycled cells skip the lookups and only rebind the text and image for
 * the new position.
 */
package com.elledor.module_practice.newhome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;

import java.util.List;

public class PracticeGridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list show up on the next getCount
     * or getView once the adapter is told to refresh.
     */
    private List<PracticeAcitivityBean> beanList;

    public PracticeGridViewAdapter(Context context, List<PracticeAcitivityBean> beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches the four child views of one cell so that findViewById runs only when the cell is
     * first inflated.
     */
    public class ViewHolder {
        public TextView titleView;
        public ImageView coverView;
        public TextView endTimeView;
        public TextView numView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled cell is available, so the layout is inflated and
        // its holder is built; otherwise the holder saved by setTag is reused.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.practice_item_home_rec, null);

            viewHolder = new ViewHolder();

            viewHolder.titleView = convertView.findViewById(R.id.title);
            viewHolder.coverView = convertView.findViewById(R.id.cover);
            viewHolder.endTimeView = convertView.findViewById(R.id.end_time);
            viewHolder.numView = convertView.findViewById(R.id.num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.titleView.setText(beanList.get(position).getName());
        // Glide shows the default cover while loading and also when the logo fails, so a recycled
        // cell does not keep the previous item's image.
        Glide.with(context).load(beanList.get(position)
                .getLogo())
                .apply(new RequestOptions()
                        .error(R.drawable.cover_normal_default)
                        .placeholder(R.drawable.cover_normal_default))
                .into(viewHolder.coverView);
        viewHolder.endTimeView.setText("招募截止：" + DateUtils.formatTime(beanList.get(position).getEndTime()));

        // A demanded quantity of 0 means no cap: 3 signed-up volunteers show as "3/不限", while a
        // cap of 20 gives "3/20".
        if(beanList.get(position).getQuantityDemanded() == 0){
            viewHolder.numView.setText(beanList.get(position).getVolunteerNum() + "/不限");
        } else {
            viewHolder.numView.setText(beanList.get(position).getVolunteerNum() + "/" + beanList.get(position).getQuantityDemanded());
        }

        return convertView;
    }
}
