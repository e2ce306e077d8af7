/*
 * Binds the fragment's view fields to views found by id under a root view that the caller
 * supplies, and clears them on unbind. There is only the explicit-source constructor, so the
 * caller decides which view tree is searched. Every id must resolve to a view of the declared
 * type, or construction throws. unbind works once: it forgets the fragment, nulls each bound
 * field, and refuses later calls.
 */
package com.elledor.webtv.module_broke.scoop.addscoop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.commonlib.utils.AddPictureView.GridImageView;
import com.elledor.webtv.module_broke.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ScoopAddPictureFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value afterwards is what makes a second
   * unbind throw.
   */
  private ScoopAddPictureFragment target;

  @UiThread
  public ScoopAddPictureFragment_ViewBinding(ScoopAddPictureFragment target, View source) {
    this.target = target;

    // Each required lookup casts to the given class. The quoted field name appears in the
    // exception raised when an id is missing or the view has another type.
    target.addCancel = Utils.findRequiredViewAsType(source, R.id.add_cancel, "field 'addCancel'", TextView.class);
    target.addCommit = Utils.findRequiredViewAsType(source, R.id.add_commit, "field 'addCommit'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.scoop_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.scoopTitle = Utils.findRequiredViewAsType(source, R.id.scoop_title, "field 'scoopTitle'", EditText.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    target.scoopAnonymous = Utils.findRequiredViewAsType(source, R.id.scoop_anonymous, "field 'scoopAnonymous'", ToggleButton.class);
    target.scoopContent = Utils.findRequiredViewAsType(source, R.id.scoop_content, "field 'scoopContent'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.scoop_picture, "field 'mGridView'", GridImageView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    // The set of ids overlaps the activity binding's, but this one has no room_view or layout_one
    // and adds top_layout, so the fragment's layout must contain exactly these required ids.
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_images, "field 'mContentRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.columnTitle = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'columnTitle'", TextView.class);
    target.scoopContentTitle = Utils.findRequiredViewAsType(source, R.id.scoop_content_title, "field 'scoopContentTitle'", TextView.class);
    target.scoopType = Utils.findRequiredViewAsType(source, R.id.scoop_type, "field 'scoopType'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local reference so the fields can be cleared after this binder's own reference has
    // been dropped.
    ScoopAddPictureFragment target = this.target;
    // Guards against double unbind; the check relies on the target being nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor one for one. Every view field assigned there is reset here so the
    // fragment does not retain views after unbind.
    target.addCancel = null;
    target.addCommit = null;
    target.mTagFlowLayout = null;
    target.scoopTitle = null;
    target.currentNum = null;
    target.scoopAnonymous = null;
    target.scoopContent = null;
    target.mGridView = null;
    target.mLocation = null;
    target.contact = null;
    target.rule = null;
    target.mContentRecyclerView = null;
    target.title = null;
    target.columnTitle = null;
    target.scoopContentTitle = null;
    target.scoopType = null;
    target.radioGroup = null;
    target.topLayout = null;
  }
}
