/*
 * Connects a PracticeSignHomeActivity to the views of its layout. The constructor looks up each
 * view by id, casts it and stores it in the activity's fields. It also attaches debounced click
 * listeners that all call the activity's single onViewClicked handler, which must tell the views
 * apart by its View argument. The clickable views are also kept here so that unbind can detach
 * their listeners and clear every activity field. After that the activity holds no bound views and
 * this object cannot be unbound again.
 */
package com.elledor.module_practice.map.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;

public class PracticeSignHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PracticeSignHomeActivity target;

  /**
   * Clickable views, held only so that unbind can remove their listeners; these eight fields cover
   * every view that gets a listener in the constructor.
   */
  private View signInBtnView;
  private View signInAreaView;
  private View signInRestartLocationView;
  private View signOutBtnView;
  private View signOutAreaView;
  private View signOutRestartLocationView;
  private View signBtnView;
  /**
   * The back button is bound only for its click; unlike the other clickable views it has no
   * matching field in the activity.
   */
  private View backBtnView;

  /**
   * Uses the window's decor view as the root to search, so the activity's layout must already be
   * set before this runs, otherwise the required lookups fail.
   */
  @UiThread
  public PracticeSignHomeActivity_ViewBinding(PracticeSignHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeSignHomeActivity_ViewBinding(final PracticeSignHomeActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails if the id is absent from the layout or the view is
    // not of the given class; the quoted text names the field in that failure.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.signInDot = Utils.findRequiredViewAsType(source, R.id.sign_in_dot, "field 'signInDot'", RoundedImageView.class);
    target.signInTxt = Utils.findRequiredViewAsType(source, R.id.sign_in_txt, "field 'signInTxt'", TextView.class);
    target.signInTime = Utils.findRequiredViewAsType(source, R.id.sign_in_time, "field 'signInTime'", TextView.class);
    target.signInAddress = Utils.findRequiredViewAsType(source, R.id.sign_in_address, "field 'signInAddress'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    // Views that also receive a click listener are first looked up as a plain View. The same
    // reference can then be cast into the activity field, kept in a field here for unbind and
    // given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'signInBtn' and method 'onViewClicked'");
    target.signInBtn = Utils.castView(view, R.id.sign_in_btn, "field 'signInBtn'", TextView.class);
    signInBtnView = view;
    // The debouncing listener drops a click that follows the previous one too closely, so a quick
    // double tap calls onViewClicked only once; every listener in this constructor delegates to
    // that same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signInTip = Utils.findRequiredViewAsType(source, R.id.sign_in_tip, "field 'signInTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_area, "field 'signInArea' and method 'onViewClicked'");
    target.signInArea = Utils.castView(view, R.id.sign_in_area, "field 'signInArea'", TextView.class);
    signInAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signInLocation = Utils.findRequiredViewAsType(source, R.id.sign_in_location, "field 'signInLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_restart_location, "field 'signInRestartLocation' and method 'onViewClicked'");
    target.signInRestartLocation = Utils.castView(view, R.id.sign_in_restart_location, "field 'signInRestartLocation'", TextView.class);
    signInRestartLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // indexView is stored as a plain View with no cast, so any view type with this id is accepted.
    target.indexView = Utils.findRequiredView(source, R.id.index_view, "field 'indexView'");
    target.signOutDot = Utils.findRequiredViewAsType(source, R.id.sign_out_dot, "field 'signOutDot'", RoundedImageView.class);
    target.signOutTxt = Utils.findRequiredViewAsType(source, R.id.sign_out_txt, "field 'signOutTxt'", TextView.class);
    target.signOutTime = Utils.findRequiredViewAsType(source, R.id.sign_out_time, "field 'signOutTime'", TextView.class);
    target.signOutAddress = Utils.findRequiredViewAsType(source, R.id.sign_out_address, "field 'signOutAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out_btn, "field 'signOutBtn' and method 'onViewClicked'");
    target.signOutBtn = Utils.castView(view, R.id.sign_out_btn, "field 'signOutBtn'", TextView.class);
    signOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signOutTip = Utils.findRequiredViewAsType(source, R.id.sign_out_tip, "field 'signOutTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out_area, "field 'signOutArea' and method 'onViewClicked'");
    target.signOutArea = Utils.castView(view, R.id.sign_out_area, "field 'signOutArea'", TextView.class);
    signOutAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signOutLocation = Utils.findRequiredViewAsType(source, R.id.sign_out_location, "field 'signOutLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out_restart_location, "field 'signOutRestartLocation' and method 'onViewClicked'");
    target.signOutRestartLocation = Utils.castView(view, R.id.sign_out_restart_location, "field 'signOutRestartLocation'", TextView.class);
    signOutRestartLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", RelativeLayout.class);
    target.currentLocation = Utils.findRequiredViewAsType(source, R.id.current_location, "field 'currentLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.sign_btn, "field 'signBtn'", TextView.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The failure text here mentions only the method, because no activity field receives the back
    // button.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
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
    PracticeSignHomeActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a failure further down still leaves this binding
    // marked as cleared.
    this.target = null;

    target.title = null;
    target.headIcon = null;
    target.name = null;
    target.date = null;
    target.signInDot = null;
    target.signInTxt = null;
    target.signInTime = null;
    target.signInAddress = null;
    target.divider = null;
    target.signInBtn = null;
    target.signInTip = null;
    target.signInArea = null;
    target.signInLocation = null;
    target.signInRestartLocation = null;
    target.indexView = null;
    target.signOutDot = null;
    target.signOutTxt = null;
    target.signOutTime = null;
    target.signOutAddress = null;
    target.signOutBtn = null;
    target.signOutTip = null;
    target.signOutArea = null;
    target.signOutLocation = null;
    target.signOutRestartLocation = null;
    target.mMapView = null;
    target.mapLayout = null;
    target.currentLocation = null;
    target.signBtn = null;
    target.titleName = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds a reference
    // to the activity.
    signInBtnView.setOnClickListener(null);
    signInBtnView = null;
    signInAreaView.setOnClickListener(null);
    signInAreaView = null;
    signInRestartLocationView.setOnClickListener(null);
    signInRestartLocationView = null;
    signOutBtnView.setOnClickListener(null);
    signOutBtnView = null;
    signOutAreaView.setOnClickListener(null);
    signOutAreaView = null;
    signOutRestartLocationView.setOnClickListener(null);
    signOutRestartLocationView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
