/*
 * Finds each of the activity's views by id and stores it in the matching public field, then clears
 * those fields on unbind. The one-argument constructor searches from the window's decor view, so
 * the layout must already be set. The text passed with each id names the field for the error
 * message if a lookup fails.
 */
package com.elledor.module_home.city.bestone.ontype;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_home.R;
import com.elledor.module_home.utils.IndexBarView;
import com.weavey.loading.lib.LoadingLayout;

public class BestoneTypeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; null means the bindings have been cleared.
     */
    private BestoneTypeActivity activity;

    @UiThread
    public BestoneTypeActivity_ViewBinding(BestoneTypeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BestoneTypeActivity_ViewBinding(BestoneTypeActivity activity, View source) {
        this.activity = activity;
        activity.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        activity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        activity.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
        activity.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", RecyclerView.class);
        activity.alllist = Utils.findRequiredViewAsType(source, R.id.alllist, "field 'alllist'", RecyclerView.class);
        activity.searchClear = Utils.findRequiredViewAsType(source, R.id.searchClear, "field 'searchClear'", ImageView.class);
        activity.gosearch = Utils.findRequiredViewAsType(source, R.id.gosearch, "field 'gosearch'", ImageView.class);
        activity.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
        activity.indexbar = Utils.findRequiredViewAsType(source, R.id.indexbar, "field 'indexbar'", IndexBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BestoneTypeActivity activity = this.activity;
        // A second call to unbind throws instead of silently succeeding.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The activity reference is dropped first, then every view field is set to null, so
            // the views are no longer reachable through the activity after unbind.
            this.activity = null;
            activity.back = null;
            activity.title = null;
            activity.loadMask = null;
            activity.searchList = null;
            activity.alllist = null;
            activity.searchClear = null;
            activity.gosearch = null;
            activity.searchText = null;
            activity.indexbar = null;
        }
    }
}
