/*
 * Supplies grid cells for a list of secondary menu entries, each with a title and an optional
 * image. Cells are recycled through a ViewHolder kept in the view's tag, so visibility and text
 * size are set again on every bind. A cell without an image hides its icon and enlarges its title,
 * and a cell with an image loads it through Glide.
 */
package com.elledor.module_home.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elledor.module_home.R;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.home.HomeBean;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {

    public Context context;
    public List<HomeBean.SecMenus> list;

    public MyGridViewAdapter(Context context, List<HomeBean.SecMenus> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is the cell count.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        //声明一个Viewholder
        ViewHolder holder;

        //为了View重用，对View进行判断
        if (convertView == null) {
            //用LayoutInflater加载导航项布局
            convertView = LayoutInflater.from(context).inflate(R.layout.home_item_home_fragment_navigation, null);
            //创建一个Holder
            holder = new ViewHolder();
            //Holder中的控件等于ConvertView中的控件
            holder.title = convertView.findViewById(R.id.title);
            // The holder keeps the looked-up views so that recycled cells skip findViewById.
            holder.icon = convertView.findViewById(R.id.icon);

            //设置主题颜色
            holder.title.setTextColor(HomeThemeColorUtil.getThemeColor());
            //convertView对象的tag属性绑定Holder对象
            convertView.setTag(holder);
        } else {
            //否则直接取出convertView的tag中的Holder对象
            holder = (ViewHolder) convertView.getTag();
        }
        //为item加上标题和图片
        if (StringUtils.isEmpty(list.get(i).getMenuName())) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setText(list.get(i).getMenuName());
            holder.title.setVisibility(View.VISIBLE);
        }
        // The title is size 15 without an icon and size 11 beside one, in setTextSize's default
        // unit.
        if (StringUtils.isEmpty(list.get(i).getMenuImg())) {
            holder.icon.setVisibility(View.GONE);
            holder.title.setTextSize(15);
        } else {
            holder.title.setTextSize(11);
            holder.icon.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(list.get(i).getMenuImg())
                    .into(holder.icon);
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView title;
        public ImageView icon;
    }
}
