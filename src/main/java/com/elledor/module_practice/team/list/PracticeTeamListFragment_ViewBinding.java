/*
 * Binds the team-list fragment's layout views into its fields and sends clicks on three of them to
 * the fragment's onViewClicked(View). The constructor looks up each view by id inside the given
 * source view; a missing or wrongly typed view fails right there with an exception that names the
 * field. The three clickable views are kept in private fields so that unbind can detach their
 * listeners. unbind works once per binding, and a second call throws.
 */
package com.elledor.module_practice.team.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeTeamListFragment_ViewBinding implements Unbinder {
    private PracticeTeamListFragment target;

    /**
     * These references exist only so that unbind can detach the click listeners; unbind sets them
     * to null afterwards.
     */
    private View searchBtnView, becomeBtnView, searchDeleteView;

    @UiThread
    public PracticeTeamListFragment_ViewBinding(final PracticeTeamListFragment target, View source) {
        this.target = target;

        View view;
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // searchBtn is both a field and a click target, so it is looked up as a plain View first,
        // then cast for the field, and the same View gets the listener.
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
        searchBtnView = view;
        // The anonymous listener captures target, so while it is attached the view keeps the
        // fragment reachable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", TextView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
        // become_btn and search_delete have no field and are only click targets. All three share
        // onViewClicked(v), which has to tell them apart by the id of v.
        view = Utils.findRequiredView(source, R.id.become_btn, "method 'onViewClicked'");
        becomeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_delete, "method 'onViewClicked'");
        searchDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeTeamListFragment t = target;
        // A null target marks a binding that has already been cleared, so the binding cannot be
        // released twice.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.bottomLayout = null;
        t.recycleView = null;
        t.refresh = null;
        t.loadMask = null;
        t.searchBtn = null;
        t.searchTxt = null;
        t.searchLayout = null;

        // Removing the listeners drops the views' references to the fragment captured by the
        // listener classes.
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
        becomeBtnView.setOnClickListener(null);
        becomeBtnView = null;
        searchDeleteView.setOnClickListener(null);
        searchDeleteView = null;
    }
}
