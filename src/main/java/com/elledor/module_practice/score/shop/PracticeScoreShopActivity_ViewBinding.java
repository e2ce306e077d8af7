/*
 * Binds PracticeScoreShopActivity's views: the title TextView is stored in target.title, and a
 * click on back_btn calls target.onViewClicked through ButterKnife's DebouncingOnClickListener.
 * unbind clears both references and the listener, and a second call throws.
 */
package com.elledor.module_practice.score.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeScoreShopActivity_ViewBinding implements Unbinder {
    private PracticeScoreShopActivity target;

    private View viewBackBtn;

    @UiThread
    public PracticeScoreShopActivity_ViewBinding(PracticeScoreShopActivity target) {
        // Searches the window's decor view, so the whole activity layout is in scope.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeScoreShopActivity_ViewBinding(final PracticeScoreShopActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls fail if the id is absent, naming the field or method in the
        // message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeScoreShopActivity target = this.target;
        // target is nulled on the first unbind, which is how a repeated call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
