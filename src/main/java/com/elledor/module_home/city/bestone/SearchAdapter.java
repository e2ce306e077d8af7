/*
 * Binds search results into rows that show the title and phone with the current keyword
 * emphasized, and opens the phone dialer with a row's number when its call button is tapped. The
 * keyword must be set through setKeyword before rows are bound, because highlightText reads it on
 * every bind. The phone number travels from convert to the click handler through the call button's
 * tag.
 */
package com.elledor.module_home.city.bestone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.elledor.module_home.R;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchAdapter extends CommonAdapter<BestoneItemTypeBean> {

    private String keyword;
    private Activity activity;

    public SearchAdapter(Activity activity, List<BestoneItemTypeBean> datas) {
        super(activity, R.layout.home_bestone_search, datas);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, BestoneItemTypeBean typeBean, int position) {
        TextView tv = holder.getView(R.id.searchTitle);
        highlightText(tv, typeBean.getTitle());
        tv = holder.getView(R.id.searchPhone);
        highlightText(tv, typeBean.getPhone());
        // The tag is overwritten on every bind, so a recycled row always dials the number of the
        // entry it now shows.
        holder.getView(R.id.gocall).setTag(typeBean.getPhone());
        holder.getView(R.id.gocall).setOnClickListener(clickListener);
    }

    // 高亮显示文本中的关键字
    private void highlightText(TextView tv, String labelStr) {
        // Only the first occurrence is styled. For example, the title "AbcAbc" with the keyword
        // "bc" splits into "A", "bc" and "Abc", and only the middle piece gets the key style.
        if (labelStr.contains(keyword)) {
            int start = labelStr.indexOf(keyword);
            int end = start + keyword.length();
            String pre = labelStr.substring(0, start);
            String target = labelStr.substring(start, end);
            String behind = labelStr.substring(end, labelStr.length());
            SpanUtils builder = new SpanUtils(activity);
            builder.append(pre);
            builder.append(target);
            builder.setSpans(new TextAppearanceSpan(activity, R.style.home_bestone_key));
            builder.append(behind);
            tv.setText(builder.create());
        } else {
            tv.setText(labelStr);
        }
    }

    /**
     * One listener is shared by every row, so it reads the number from the tapped view's tag
     * rather than from a bound position.
     */
    private View.OnClickListener clickListener = this::onCallClick;

    private void onCallClick(View view) {
        String phone = (String) view.getTag();
        dialPhone(phone);
    }

    private void dialPhone(String phone) {
        // 打开拨号界面
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
