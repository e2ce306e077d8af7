package com.elledor.webtv.commonlib.utils.view.NineGridLayout;

import android.content.Context;
import android.view.View;

import com.elledor.webtv.commonlib.entity.Image;

import java.util.List;

/**
 * Supplies the pictures of a NineLayout: one view per picture and the picture's full url.
 */
public abstract class NineAdapter {

    protected Context context;
    protected List<Image> list;

    public NineAdapter(Context context, List<Image> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    /**
     * @param convertView the view shown at this place before, which may be reused; may be null
     */
    public abstract View getView(int position, View convertView);

    public abstract String getUrl(int position);
}
