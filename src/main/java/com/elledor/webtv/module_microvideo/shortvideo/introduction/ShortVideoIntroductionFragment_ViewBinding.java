/*
 * Connects a ShortVideoIntroductionFragment to its inflated layout: the constructor finds each
 * required view by id, stores it in the matching fragment field and hooks the share button to
 * onViewClicked, and unbind reverses all of this. unbind may run once per binding; a second call
 * throws, because target has already been cleared.
 */
package com.elledor.webtv.module_microvideo.shortvideo.introduction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elledor.webtv.commonlib.utils.ResizableImageView;
import com.elledor.webtv.commonlib.utils.view.MyScrollView;
import com.elledor.webtv.commonlib.utils.view.MyWebView;
import com.elledor.webtv.module_microvideo.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoIntroductionFragment_ViewBinding implements Unbinder {
  private ShortVideoIntroductionFragment target;

  private View shareBtn;

  @UiThread
  public ShortVideoIntroductionFragment_ViewBinding(final ShortVideoIntroductionFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the view is missing or has the wrong
    // type, so the layout ids and the field types must match.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ResizableImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
    shareBtn = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoIntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field references are cleared and the click listener detached, so the fragment no longer
    // holds these views once the layout is gone.
    target.cover = null;
    target.title = null;
    target.personNum = null;
    target.loadMask = null;
    target.webview = null;
    target.scrollView = null;

    shareBtn.setOnClickListener(null);
    shareBtn = null;
  }
}
