/*
 * Binds the activity-detail screen's views and click handlers to a PracticeActDetailActivity and
 * later releases them. The constructor looks up each view by id under a root view, stores it in
 * the matching activity field, and wires nine clickable views to the activity's single
 * onViewClicked(v) method through debouncing listeners. It keeps its own references to those nine
 * views so that unbind can detach their listeners. unbind first clears the activity's view fields
 * and then the listeners, and it can run only once per binding object.
 */
package com.elledor.module_practice.activity.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class PracticeActDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here means the bindings are already
   * released.
   */
  private PracticeActDetailActivity target;

  /**
   * Keeps the like button so that unbind can remove its click listener. The other *View fields
   * below play the same part for their own views.
   */
  private View actLikeBtnView;

  private View signPublicView;

  private View signVolunteerView;

  private View uploadPictureView;

  /**
   * Back, share, comment, cover layout and sign-enter get no field in the activity, so these
   * references are the only handles kept to them.
   */
  private View backBtnView;

  private View shareBtnView;

  private View commentView;

  private View coverLayoutView;

  private View signEnterBtnView;

  @UiThread
  public PracticeActDetailActivity_ViewBinding(PracticeActDetailActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActDetailActivity_ViewBinding(final PracticeActDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up once as a plain View, saved, cast
    // where the activity has a field, and then given a listener.
    View view;
    // Each lookup is required. A missing id or a view of the wrong class stops the binding with an
    // exception, and the quoted description names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.parameter = Utils.findRequiredViewAsType(source, R.id.parameter, "field 'parameter'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webView'", WebView.class);
    target.actAddress = Utils.findRequiredViewAsType(source, R.id.act_address, "field 'actAddress'", TextView.class);
    target.actLove = Utils.findRequiredViewAsType(source, R.id.act_love, "field 'actLove'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.serviceTime = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'serviceTime'", TextView.class);
    target.expectTime = Utils.findRequiredViewAsType(source, R.id.expect_time, "field 'expectTime'", TextView.class);
    target.joinNum = Utils.findRequiredViewAsType(source, R.id.join_num, "field 'joinNum'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    // The description names both the field and the method, so a missing like button is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.act_like_btn, "field 'actLikeBtn' and method 'onViewClicked'");
    target.actLikeBtn = Utils.castView(view, R.id.act_like_btn, "field 'actLikeBtn'", Button.class);
    actLikeBtnView = view;
    // The debouncing listener filters out rapid repeat clicks before it calls doClick, so one tap
    // does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method, so the activity must tell the
        // views apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_public, "field 'signPublic' and method 'onViewClicked'");
    target.signPublic = Utils.castView(view, R.id.sign_public, "field 'signPublic'", TextView.class);
    signPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_volunteer, "field 'signVolunteer' and method 'onViewClicked'");
    target.signVolunteer = Utils.castView(view, R.id.sign_volunteer, "field 'signVolunteer'", TextView.class);
    signVolunteerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The loading layout, content card and sign-off row are bound for display only and get no
    // click handler.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", CardView.class);
    target.signOffLayout = Utils.findRequiredViewAsType(source, R.id.sign_off_layout, "field 'signOffLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.upload_picture, "field 'uploadPicture' and method 'onViewClicked'");
    target.uploadPicture = Utils.castView(view, R.id.upload_picture, "field 'uploadPicture'", TextView.class);
    uploadPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liveCover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'liveCover'", RoundedImageView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", CardView.class);
    target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.personLayout = Utils.findRequiredViewAsType(source, R.id.person_layout, "field 'personLayout'", CardView.class);
    // Bound for clicks only: the description names just the method, because the activity keeps no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'onViewClicked'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_layout, "method 'onViewClicked'");
    coverLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of the nine click bindings. unbind expects every one of these saved views to be
    // non-null.
    view = Utils.findRequiredView(source, R.id.sign_enter_btn, "method 'onViewClicked'");
    signEnterBtnView = view;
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
    // Copied into a local first, so the field can be cleared before the views are released.
    PracticeActDetailActivity target = this.target;
    // A second call to unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views. After this, the activity must not touch any of
    // these fields.
    target.title = null;
    target.cover = null;
    target.subTitle = null;
    target.parameter = null;
    target.webView = null;
    target.actAddress = null;
    target.actLove = null;
    target.endTime = null;
    target.serviceTime = null;
    target.expectTime = null;
    target.joinNum = null;
    target.tag = null;
    target.actLikeBtn = null;
    target.signPublic = null;
    target.signVolunteer = null;
    target.loadMask = null;
    target.contentLayout = null;
    target.signOffLayout = null;
    target.uploadPicture = null;
    target.liveCover = null;
    target.liveLayout = null;
    target.street = null;
    target.personNum = null;
    target.recyclerView = null;
    target.personLayout = null;

    // Each anonymous listener holds the activity. Clearing the listeners stops the views from
    // keeping the activity reachable after unbind.
    actLikeBtnView.setOnClickListener(null);
    actLikeBtnView = null;
    signPublicView.setOnClickListener(null);
    signPublicView = null;
    signVolunteerView.setOnClickListener(null);
    signVolunteerView = null;
    uploadPictureView.setOnClickListener(null);
    uploadPictureView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    coverLayoutView.setOnClickListener(null);
    coverLayoutView = null;
    signEnterBtnView.setOnClickListener(null);
    signEnterBtnView = null;
  }
}
