/*
 * Finds the seven required views of BestoneActivity in a root view and stores them in its public
 * fields. unbind nulls them all and can run only once per binding.
 */
package com.elledor.module_home.city.bestone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.module_home.R;
import com.weavey.loading.lib.LoadingLayout;

public class BestoneActivity_ViewBinding implements Unbinder {
    private BestoneActivity target;

    @UiThread
    public BestoneActivity_ViewBinding(BestoneActivity target) {
        // Uses the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BestoneActivity_ViewBinding(BestoneActivity target, View source) {
        this.target = target;

        // Ids here come from R, while the activity's @BindView annotations use R2; both must refer
        // to the same views.
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.loadMask, "field 'loadMask'", LoadingLayout.class);
        target.classList = Utils.findRequiredViewAsType(source, R.id.classList, "field 'classList'", RecyclerView.class);
        target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", RecyclerView.class);
        target.searchClear = Utils.findRequiredViewAsType(source, R.id.searchClear, "field 'searchClear'", ImageView.class);
        target.gosearch = Utils.findRequiredViewAsType(source, R.id.gosearch, "field 'gosearch'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BestoneActivity target = this.target;
        // target is cleared next, so a second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadMask = null;
        target.classList = null;
        target.searchList = null;
        target.searchClear = null;
        target.gosearch = null;
        target.back = null;
        target.searchText = null;
    }
}
