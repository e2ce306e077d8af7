/*
 * Assigns each view field of ScoopAddRadioActivity from the view with the matching id, and clears
 * them all again in unbind, following ButterKnife's Unbinder contract. The one-argument
 * constructor searches the activity's window decor view, and the two-argument one searches any
 * given root. Each lookup uses Utils.findRequiredViewAsType, which throws with the quoted field
 * description when a view is missing or has the wrong type.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.webtv.module_broke.R;
import com.elledor.webtv.module_broke.utils.radiobutton.RecordButton;
import com.elledor.webtv.module_broke.utils.radiobutton.ScoopRadioButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ScoopAddRadioActivity_ViewBinding implements Unbinder {
  private ScoopAddRadioActivity target;

  @UiThread
  public ScoopAddRadioActivity_ViewBinding(ScoopAddRadioActivity target) {
    // Uses the decor view as the root, so the content layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoopAddRadioActivity_ViewBinding(ScoopAddRadioActivity target, View source) {
    // The target is kept so unbind can clear the same activity's fields later.
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.addCancel = Utils.findRequiredViewAsType(source, R.id.add_cancel, "field 'addCancel'", TextView.class);
    target.addCommit = Utils.findRequiredViewAsType(source, R.id.add_commit, "field 'addCommit'", TextView.class);
    target.columnTitle = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'columnTitle'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.scoop_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.scoopTitle = Utils.findRequiredViewAsType(source, R.id.scoop_title, "field 'scoopTitle'", EditText.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    target.scoopAnonymous = Utils.findRequiredViewAsType(source, R.id.scoop_anonymous, "field 'scoopAnonymous'", ToggleButton.class);
    target.scoopContent = Utils.findRequiredViewAsType(source, R.id.scoop_content, "field 'scoopContent'", EditText.class);
    target.radioBtn = Utils.findRequiredViewAsType(source, R.id.radio_btn, "field 'radioBtn'", RecordButton.class);
    target.radioPlayer = Utils.findRequiredViewAsType(source, R.id.radio_player, "field 'radioPlayer'", ScoopRadioButton.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.scoopContentTitle = Utils.findRequiredViewAsType(source, R.id.scoop_content_title, "field 'scoopContentTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  /**
   * Nulls target first, so a second call throws instead of running again. Then every bound field
   * is set to null so the activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScoopAddRadioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.addCancel = null;
    target.addCommit = null;
    target.columnTitle = null;
    target.mTagFlowLayout = null;
    target.scoopTitle = null;
    target.currentNum = null;
    target.scoopAnonymous = null;
    target.scoopContent = null;
    target.radioBtn = null;
    target.radioPlayer = null;
    target.mLocation = null;
    target.contact = null;
    target.rule = null;
    target.layoutOne = null;
    target.scoopContentTitle = null;
    target.radioGroup = null;
  }
}
