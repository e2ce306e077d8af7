/*
 * Connects PracticeQRCodeActivity to its layout. The constructor looks up each bound view by id in
 * the given root, stores it in the activity's public field, and routes taps on the scan and back
 * buttons to onViewClicked. unbind reverses all of this. The one-argument constructor searches the
 * window's decor view, so the activity's content view must already be set when binding happens.
 */
package com.elledor.module_practice.newhome.code;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeQRCodeActivity_ViewBinding implements Unbinder {
    private PracticeQRCodeActivity target;
    /**
     * Both button views are kept only so unbind can remove their click listeners.
     */
    private View toScanView;
    private View backBtnView;

    @UiThread
    public PracticeQRCodeActivity_ViewBinding(PracticeQRCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeQRCodeActivity_ViewBinding(final PracticeQRCodeActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or the view has another type, so the
        // layout must contain every one of these ids.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.qrImg = Utils.findRequiredViewAsType(source, R.id.qr_img, "field 'qrImg'", ImageView.class);
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.to_scan, "field 'toScan' and method 'onViewClicked'");
        target.toScan = Utils.castView(view, R.id.to_scan, "field 'toScan'", ImageButton.class);
        this.toScanView = view;
        // The debouncing listener keeps quick repeated taps from all reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The back button has no field; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        this.backBtnView = view;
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
        PracticeQRCodeActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.name = null;
        target.qrImg = null;
        target.headIcon = null;
        target.loadMask = null;
        target.toScan = null;
        target.title = null;
        this.toScanView.setOnClickListener(null);
        this.toScanView = null;
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
    }
}
