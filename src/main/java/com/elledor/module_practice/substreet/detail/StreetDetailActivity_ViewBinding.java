/*
 * Binds the views of a StreetDetailActivity layout into the activity's fields and routes three
 * clickable views to its onViewClicked method, then undoes all of it on unbind. The two-argument
 * constructor looks up every view under a root view, and Utils fails when a required id is missing
 * or has the wrong type. The one-argument constructor just passes the window's decor view as that
 * root. The click targets are also kept in this object's own fields, so unbind can detach their
 * listeners after it has cleared the activity's fields.
 */
package com.elledor.module_practice.substreet.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.elledor.module_practice.R;
import com.elledor.webtv.commonlib.utils.view.expandableView.text.ExpandableTextView;
import com.weavey.loading.lib.LoadingLayout;

public class StreetDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bindings; unbind sets it to null, and that is how a second unbind
     * call is detected.
     */
    private StreetDetailActivity target;

    private View viewBtnErrorBack;

    private View viewExhibitionMore;

    private View viewTeamMore;

    @UiThread
    public StreetDetailActivity_ViewBinding(StreetDetailActivity target) {
        // The decor view as root means every id is searched within the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StreetDetailActivity_ViewBinding(final StreetDetailActivity target, View source) {
        this.target = target;

        View view;
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", ExpandableTextView.class);
        target.exhibitionRv = Utils.findRequiredViewAsType(source, R.id.exhibition_rv, "field 'exhibitionRv'", RecyclerView.class);
        target.exhibitionLayout = Utils.findRequiredViewAsType(source, R.id.exhibition_layout, "field 'exhibitionLayout'", CardView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The error back button is both a field and a click target, so it is found once as a plain
        // View, cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.btn_error_back, "field 'btnErrorBack' and method 'onViewClicked'");
        target.btnErrorBack = Utils.castView(view, R.id.btn_error_back, "field 'btnErrorBack'", ImageView.class);
        viewBtnErrorBack = view;
        // DebouncingOnClickListener filters out repeated clicks in quick succession, so a fast
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.teamRv = Utils.findRequiredViewAsType(source, R.id.team_rv, "field 'teamRv'", RecyclerView.class);
        target.teamLayout = Utils.findRequiredViewAsType(source, R.id.team_layout, "field 'teamLayout'", CardView.class);
        // exhibition_more and team_more have no field on the activity and are looked up only to
        // attach listeners. All three targets share onViewClicked, so it must tell them apart by
        // the view passed in.
        view = Utils.findRequiredView(source, R.id.exhibition_more, "method 'onViewClicked'");
        viewExhibitionMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.team_more, "method 'onViewClicked'");
        viewTeamMore = view;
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
        StreetDetailActivity target = this.target;
        // The first call nulls target, so any later call throws instead of touching already
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.score = null;
        target.summary = null;
        target.exhibitionRv = null;
        target.exhibitionLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.loadMask = null;
        target.title = null;
        target.toolbar = null;
        target.btnErrorBack = null;
        target.appBar = null;
        target.teamRv = null;
        target.teamLayout = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners, which capture the activity.
        viewBtnErrorBack.setOnClickListener(null);
        viewBtnErrorBack = null;
        viewExhibitionMore.setOnClickListener(null);
        viewExhibitionMore = null;
        viewTeamMore.setOnClickListener(null);
        viewTeamMore = null;
    }
}
