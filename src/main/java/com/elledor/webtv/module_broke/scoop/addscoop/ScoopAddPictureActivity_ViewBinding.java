/*
 * Binds the activity's view fields to views looked up by id and later clears them again. One
 * constructor takes the activity alone and searches its window's decor view. The other takes an
 * explicit root view. Every lookup must find a view of the declared type, or construction fails.
 * unbind can succeed only once: it drops the held activity and nulls every field the constructor
 * set, and any later call throws.
 */
package com.elledor.webtv.module_broke.scoop.addscoop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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

public class ScoopAddPictureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses the null value to detect that it
   * has already run.
   */
  private ScoopAddPictureActivity target;

  @UiThread
  public ScoopAddPictureActivity_ViewBinding(ScoopAddPictureActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be installed in
    // the window when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoopAddPictureActivity_ViewBinding(ScoopAddPictureActivity target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the result to the given class. The quoted text
    // names the field in the exception raised when the id is absent or the view has another type,
    // so a layout lacking any of these ids fails here.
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
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_images, "field 'mContentRecyclerView'", RecyclerView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.room_view, "field 'mRootLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.columnTitle = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'columnTitle'", TextView.class);
    target.scoopContentTitle = Utils.findRequiredViewAsType(source, R.id.scoop_content_title, "field 'scoopContentTitle'", TextView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    // The activity's field is spelled scooptype, while the fragment binding sets scoopType; both
    // are bound to the same id.
    target.scooptype = Utils.findRequiredViewAsType(source, R.id.scoop_type, "field 'scooptype'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the views can still be nulled
    // through the local after this binder has forgotten the activity.
    ScoopAddPictureActivity target = this.target;
    // A repeated unbind fails loudly here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field assigned in the constructor. A field added there must also be cleared
    // here, or the activity keeps holding that view after unbind.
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
    target.radioGroup = null;
    target.mContentRecyclerView = null;
    target.mRootLayout = null;
    target.title = null;
    target.columnTitle = null;
    target.scoopContentTitle = null;
    target.layoutOne = null;
    target.scooptype = null;
  }
}
