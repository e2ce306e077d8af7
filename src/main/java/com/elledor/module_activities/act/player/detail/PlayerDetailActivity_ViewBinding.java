/*
 * Wires PlayerDetailActivity's view fields to the views in its layout, and sends clicks on the
 * vote button and the back view to the activity's onViewClicked. The constructor looks up each
 * view by id, casts it to the field's type and stores it on the activity. unbind clears those same
 * fields and detaches both listeners. The two click targets are kept in private fields only so
 * unbind can reach them again. unbind may succeed only once per instance.
 */
package com.elledor.module_activities.act.player.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_activities.R;

public class PlayerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PlayerDetailActivity activity;

  private View playerVoteView;

  private View backView;

  @UiThread
  public PlayerDetailActivity_ViewBinding(PlayerDetailActivity activity) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PlayerDetailActivity_ViewBinding(final PlayerDetailActivity activity, View source) {
    this.activity = activity;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so the layout and these field types must stay in step.
    activity.votenum = Utils.findRequiredViewAsType(source, R.id.votenum, "field 'votenum'", TextView.class);
    activity.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
    activity.mApplyImage = Utils.findRequiredViewAsType(source, R.id.player_apply_image, "field 'mApplyImage'", RoundedImageView.class);
    activity.mResultRootView = Utils.findRequiredViewAsType(source, R.id.player_results, "field 'mResultRootView'", LinearLayout.class);
    activity.player_works = Utils.findRequiredViewAsType(source, R.id.player_works, "field 'player_works'", LinearLayout.class);
    View view;
    // Found once as a plain View, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.player_vote, "field 'player_vote' and method 'onViewClicked'");
    activity.player_vote = Utils.castView(view, R.id.player_vote, "field 'player_vote'", Button.class);
    playerVoteView = view;
    // Debouncing ignores a second click that arrives before the first is handled, so a fast double
    // tap on vote gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    activity.mVideoWorks = Utils.findRequiredViewAsType(source, R.id.vid_works, "field 'mVideoWorks'", RelativeLayout.class);
    activity.mWorksVideoTitle = Utils.findRequiredViewAsType(source, R.id.works_vid_title, "field 'mWorksVideoTitle'", TextView.class);
    activity.mWorksDes = Utils.findRequiredViewAsType(source, R.id.works_vid_description, "field 'mWorksDes'", TextView.class);
    activity.mPlayerVideoGo = Utils.findRequiredViewAsType(source, R.id.player_video_go, "field 'mPlayerVideoGo'", ImageView.class);
    activity.mPlayerVideo = Utils.findRequiredViewAsType(source, R.id.player_video, "field 'mPlayerVideo'", RoundedImageView.class);
    activity.mPicWorks = Utils.findRequiredViewAsType(source, R.id.pic_works, "field 'mPicWorks'", RelativeLayout.class);
    activity.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgRecyclerView, "field 'imgRecyclerView'", RecyclerView.class);
    activity.mWorksPicTitle = Utils.findRequiredViewAsType(source, R.id.works_pic_title, "field 'mWorksPicTitle'", TextView.class);
    activity.mWorksPicDes = Utils.findRequiredViewAsType(source, R.id.works_pic_description, "field 'mWorksPicDes'", TextView.class);
    // The back view has no field; it only gets the shared handler, which receives the clicked view
    // as its argument.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    PlayerDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeated call fails at the null check above.
    this.activity = null;

    activity.votenum = null;
    activity.ranking = null;
    activity.mApplyImage = null;
    activity.mResultRootView = null;
    activity.player_works = null;
    activity.player_vote = null;
    activity.mShare = null;
    activity.mVideoWorks = null;
    activity.mWorksVideoTitle = null;
    activity.mWorksDes = null;
    activity.mPlayerVideoGo = null;
    activity.mPlayerVideo = null;
    activity.mPicWorks = null;
    activity.imgRecyclerView = null;
    activity.mWorksPicTitle = null;
    activity.mWorksPicDes = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    playerVoteView.setOnClickListener(null);
    playerVoteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
