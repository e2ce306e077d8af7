/*
 * Connects the activity's layout views to its fields and sends clicks on six views to the
 * activity's single onViewClicked handler. The constructor runs first: each required lookup checks
 * that the view exists and has the expected type, stores it on the activity, and for clickable
 * views attaches a debounced listener while keeping the view in a private field. unbind reverses
 * all of this exactly once. It nulls the activity's view fields, removes the six listeners and
 * clears the stored views, so the binding must be built before the fields are read and unbound no
 * more than once.
 */
package com.elledor.module_practice.volunteer.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeVolunteerSignActivity_ViewBinding implements Unbinder {
  /**
   * Target activity, held until unbind; once it is null the bindings count as cleared, and a later
   * unbind throws.
   */
  private PracticeVolunteerSignActivity activity;

  /**
   * moreView, more2View, headIconView, teamView, backBtnView and commitView are kept only so that
   * unbind can remove the click listeners set on them.
   */
  private View moreView;

  private View more2View;

  private View headIconView;

  private View teamView;

  private View backBtnView;

  private View commitView;

  @UiThread
  public PracticeVolunteerSignActivity_ViewBinding(PracticeVolunteerSignActivity activity) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PracticeVolunteerSignActivity_ViewBinding(final PracticeVolunteerSignActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // Butterknife's required lookups throw an IllegalStateException when the id is missing or the
    // view has a different class; the quoted text names the field in that error.
    activity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    activity.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    activity.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", RadioGroup.class);
    activity.teamRg = Utils.findRequiredViewAsType(source, R.id.team_rg, "field 'teamRg'", RadioGroup.class);
    activity.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    activity.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    activity.politicalSpinner = Utils.findRequiredViewAsType(source, R.id.political_spinner, "field 'politicalSpinner'", Spinner.class);
    activity.table2 = Utils.findRequiredViewAsType(source, R.id.table2, "field 'table2'", LinearLayout.class);
    activity.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    activity.table3 = Utils.findRequiredViewAsType(source, R.id.table3, "field 'table3'", CardView.class);
    activity.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // Views that both fill a field and take a click are found as a plain View first and cast
    // afterwards, so the same instance is stored on the activity, gets the listener and is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    activity.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    // The debouncing listener drops rapid repeat clicks. All six listeners call the same
    // onViewClicked, so the activity has to tell the sources apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.table5 = Utils.findRequiredViewAsType(source, R.id.table5, "field 'table5'", CardView.class);
    activity.recycleView2 = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'recycleView2'", RecyclerView.class);
    activity.loadMask2 = Utils.findRequiredViewAsType(source, R.id.load_mask2, "field 'loadMask2'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.more2, "field 'more2' and method 'onViewClicked'");
    activity.more2 = Utils.castView(view, R.id.more2, "field 'more2'", TextView.class);
    more2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
    activity.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    headIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    activity.workPlace = Utils.findRequiredViewAsType(source, R.id.workplace, "field 'workPlace'", EditText.class);
    view = Utils.findRequiredView(source, R.id.team, "field 'team' and method 'onViewClicked'");
    activity.team = Utils.castView(view, R.id.team, "field 'team'", TextView.class);
    teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.identity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity'", EditText.class);
    activity.identityLayout = Utils.findRequiredViewAsType(source, R.id.identity_layout, "field 'identityLayout'", LinearLayout.class);
    activity.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    activity.workplaceLayout = Utils.findRequiredViewAsType(source, R.id.workplace_layout, "field 'workplaceLayout'", LinearLayout.class);
    // back_btn and commit have no activity field; they are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target and nulling it before anything else makes a second call fail at once with
    // the exception, rather than partly clearing fields again.
    PracticeVolunteerSignActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Dropping every view reference keeps the activity from holding onto the view tree after
    // unbinding.
    target.title = null;
    target.name = null;
    target.sex = null;
    target.teamRg = null;
    target.phone = null;
    target.address = null;
    target.politicalSpinner = null;
    target.table2 = null;
    target.recycleView = null;
    target.table3 = null;
    target.loadMask = null;
    target.more = null;
    target.table5 = null;
    target.recycleView2 = null;
    target.loadMask2 = null;
    target.more2 = null;
    target.headIcon = null;
    target.headLayout = null;
    target.workPlace = null;
    target.team = null;
    target.identity = null;
    target.identityLayout = null;
    target.addressLayout = null;
    target.workplaceLayout = null;

    // Removing the listeners matters because each anonymous listener captures the activity;
    // nulling the stored views alone would leave those references on the views.
    moreView.setOnClickListener(null);
    moreView = null;
    more2View.setOnClickListener(null);
    more2View = null;
    headIconView.setOnClickListener(null);
    headIconView = null;
    teamView.setOnClickListener(null);
    teamView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
