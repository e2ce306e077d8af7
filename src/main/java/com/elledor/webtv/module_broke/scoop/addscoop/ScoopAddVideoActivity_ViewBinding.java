/*
 * Connects the views of the scoop-adding video screen to fields on its activity, then clears them
 * again. The one-argument constructor passes the window's decor view to the two-argument one. That
 * constructor looks up each field's view by resource id and casts it to its widget type. unbind
 * drops the activity reference and nulls every field, and it may run only once per binding.
 */
package com.elledor.webtv.module_broke.scoop.addscoop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_broke.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ScoopAddVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets it to null, and that null also marks the
   * binding as already cleared.
   */
  private ScoopAddVideoActivity target;

  @UiThread
  public ScoopAddVideoActivity_ViewBinding(ScoopAddVideoActivity target) {
    // Searching from the decor view means every id below must be in the content already set on
    // this window, so the activity's layout has to be in place before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoopAddVideoActivity_ViewBinding(ScoopAddVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is another
    // type. A layout change that drops or retypes one of these views makes construction fail
    // instead of leaving a null field.
    target.addCancel = Utils.findRequiredViewAsType(source, R.id.add_cancel, "field 'addCancel'", TextView.class);
    target.addCommit = Utils.findRequiredViewAsType(source, R.id.add_commit, "field 'addCommit'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.scoop_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.scoopTitle = Utils.findRequiredViewAsType(source, R.id.scoop_title, "field 'scoopTitle'", EditText.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    target.scoopAnonymous = Utils.findRequiredViewAsType(source, R.id.scoop_anonymous, "field 'scoopAnonymous'", ToggleButton.class);
    target.scoopContent = Utils.findRequiredViewAsType(source, R.id.scoop_content, "field 'scoopContent'", EditText.class);
    target.addVideo = Utils.findRequiredViewAsType(source, R.id.add_video, "field 'addVideo'", ImageButton.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.columnTitle = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'columnTitle'", TextView.class);
    target.scoopContentTitle = Utils.findRequiredViewAsType(source, R.id.scoop_content_title, "field 'scoopContentTitle'", TextView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.scooptype = Utils.findRequiredViewAsType(source, R.id.scoop_type, "field 'scooptype'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the shared reference be cleared first while the activity's fields can
    // still be reached.
    ScoopAddVideoActivity target = this.target;
    // A second call finds null here and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding the released views. This list mirrors the
    // constructor's assignments and must change along with them.
    target.addCancel = null;
    target.addCommit = null;
    target.mTagFlowLayout = null;
    target.scoopTitle = null;
    target.currentNum = null;
    target.scoopAnonymous = null;
    target.scoopContent = null;
    target.addVideo = null;
    target.videoPlayer = null;
    target.delete = null;
    target.videoLayout = null;
    target.mLocation = null;
    target.contact = null;
    target.rule = null;
    target.title = null;
    target.columnTitle = null;
    target.scoopContentTitle = null;
    target.layoutOne = null;
    target.radioGroup = null;
    target.scooptype = null;
  }
}
