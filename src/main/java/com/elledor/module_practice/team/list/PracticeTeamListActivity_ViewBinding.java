/*
 * Binds the title text view and back button of a PracticeTeamListActivity and routes back-button
 * clicks to its onViewClicked. unbind clears both and fails if it is called twice.
 */
package com.elledor.module_practice.team.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.module_practice.R;

public class PracticeTeamListActivity_ViewBinding implements Unbinder {
	private PracticeTeamListActivity target;

	private View backBtnView;

	@UiThread
	public PracticeTeamListActivity_ViewBinding(PracticeTeamListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PracticeTeamListActivity_ViewBinding(final PracticeTeamListActivity target, View view) {
		this.target = target;

		target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
		// The parameter is reused for the back button, so every lookup under the root view must
		// come before this line.
		view = Utils.findRequiredView(view, R.id.back_btn, "method 'onViewClicked'");
		backBtnView = view;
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
		PracticeTeamListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;

		// Removing the listener drops its captured reference to the activity.
		backBtnView.setOnClickListener(null);
		backBtnView = null;
	}
}
