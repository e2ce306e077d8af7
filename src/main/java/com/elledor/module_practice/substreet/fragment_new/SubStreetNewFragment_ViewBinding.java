/*
 * Binds the fragment's view fields from the inflated layout and wires clicks on the search button
 * and the delete button to onViewClicked, then undoes all of it on unbind. The constructor looks
 * up each required view, failing when one is absent or of the wrong type. It keeps the two
 * clickable views so unbind can remove their listeners. unbind can run only once.
 */
package com.elledor.module_practice.substreet.fragment_new;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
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

public class SubStreetNewFragment_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private SubStreetNewFragment target;
    /**
     * The search button, kept so unbind can remove its click listener.
     */
    private View view;
    /**
     * The delete button, kept for the same reason.
     */
    private View deleteView;

    @UiThread
    public SubStreetNewFragment_ViewBinding(SubStreetNewFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'",RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'",LoadingLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'",SmartRefreshLayout.class);
        // This local view hides the field; it is copied into the field and then reused for the
        // delete button.
        View view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
        this.view = view;
        // Both click listeners debounce rapid repeat clicks and pass the clicked view to
        // onViewClicked, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchDel' and method 'onViewClicked'");
        target.searchDel = Utils.castView(view, R.id.search_txt_delete, "field 'searchDel'", ImageButton.class);
        this.deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'",EditText.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'",Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubStreetNewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind throw.
        this.target = null;
        target.recycleView = null;
        target.loadMask = null;
        target.refresh = null;
        target.searchBtn = null;
        target.searchDel = null;
        target.searchTxt = null;
        target.spinner = null;
        // Removing the listeners stops clicks from reaching the fragment once its fields are null.
        this.view.setOnClickListener(null);
        this.view = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
    }
}
