/*
 * Fills six view fields of ShortVideoUploadActivity and sends clicks on five views, back_btn among
 * them, to its onViewClicked. Lookups start from the decor view or a given root. unbind clears the
 * fields and listeners, and it fails if called twice.
 */
package com.elledor.webtv.module_microvideo.shortvideo.shoot.upload;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elledor.webtv.module_microvideo.R;

public class ShortVideoUploadActivity_ViewBinding implements Unbinder {
  private ShortVideoUploadActivity target;

  /**
   * The five clickable views are kept so unbind can detach their listeners; back_btn is held only
   * here.
   */
  private View viewBackBtn;

  private View viewCommentBtn;

  private View viewTagDelete;

  private View viewTagName;

  private View viewCover;

  @UiThread
  public ShortVideoUploadActivity_ViewBinding(ShortVideoUploadActivity target) {
    // Looks up views under the activity's decor view, so its layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoUploadActivity_ViewBinding(final ShortVideoUploadActivity target, View source) {
    this.target = target;

    View view;
    // Throws if comment_btn is missing. Otherwise the view is cast to Button for the field and
    // given a debouncing listener that forwards it to onViewClicked.
    view = Utils.findRequiredView(source, R.id.comment_btn, "field 'commentBtn' and method 'onViewClicked'");
    target.commentBtn = Utils.castView(view, R.id.comment_btn, "field 'commentBtn'", Button.class);
    viewCommentBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // content and contentNum are field-only: found and type-checked, but given no click listener.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    // cover, tagName and tagDelete follow the same pattern as comment_btn, each with its own view
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onViewClicked'");
    target.cover = Utils.castView(view, R.id.cover, "field 'cover'", ImageView.class);
    viewCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentNum = Utils.findRequiredViewAsType(source, R.id.content_num, "field 'contentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tag_name, "field 'tagName' and method 'onViewClicked'");
    target.tagName = Utils.castView(view, R.id.tag_name, "field 'tagName'", TextView.class);
    viewTagName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_delete, "field 'tagDelete' and method 'onViewClicked'");
    target.tagDelete = Utils.castView(view, R.id.tag_delete, "field 'tagDelete'", ImageView.class);
    viewTagDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_btn gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoUploadActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the six bound views.
    target.commentBtn = null;
    target.content = null;
    target.cover = null;
    target.contentNum = null;
    target.tagName = null;
    target.tagDelete = null;

    // Detaches the listeners from all five kept views, then drops the views.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewCommentBtn.setOnClickListener(null);
    viewCommentBtn = null;
    viewTagDelete.setOnClickListener(null);
    viewTagDelete = null;
    viewTagName.setOnClickListener(null);
    viewTagName = null;
    viewCover.setOnClickListener(null);
    viewCover = null;
  }
}
