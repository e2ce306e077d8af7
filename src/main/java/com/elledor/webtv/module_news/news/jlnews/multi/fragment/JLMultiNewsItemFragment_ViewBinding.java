/*
 * Connects the fragment's recycleView and loadMask fields to the views with ids recycle_view and
 * load_mask in the given root, and clears them again on unbind. Each lookup is required, so a
 * missing id or a wrong view type fails at bind time, naming the field in the message.
 */
package com.elledor.webtv.module_news.news.jlnews.multi.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;
import com.weavey.loading.lib.LoadingLayout;

public class JLMultiNewsItemFragment_ViewBinding implements Unbinder {
    private JLMultiNewsItemFragment target;

    @UiThread
    public JLMultiNewsItemFragment_ViewBinding(JLMultiNewsItemFragment target, View source) {
        this.target = target;
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JLMultiNewsItemFragment target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target != null) {
            this.target = null;
            target.recycleView = null;
            target.loadMask = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
