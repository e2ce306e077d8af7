/*
 * Sets a view's height to the bottom edge of the window's visible display frame, which moves up
 * when a soft keyboard covers part of the window. A global layout listener runs the check on every
 * layout pass. The height is rewritten only when it differs from the last value applied.
 */
package com.elledor.module_home.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidBug5497Workaround {

  // Resizes the given view to the visible window height whenever the global layout changes.

  public static void assistWindow(View contentView) {
    // The instance is not returned; the registered listener holds the only reference that keeps it
    // alive.
    new AndroidBug5497Workaround(contentView);
  }

  private View contentView;
  private int previousHeight;
  private ViewGroup.LayoutParams contentLayoutParams;

  private AndroidBug5497Workaround(View contentView) {
    // With a null view nothing is registered and the call has no effect.
    if(contentView != null){
      this.contentView = contentView;
      contentView.getViewTreeObserver().addOnGlobalLayoutListener(
              new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                  onGlobalLayoutChanged();
                }
              });
      // The layout params are read once and reused, so every later height change writes to this
      // same object.
      contentLayoutParams = contentView.getLayoutParams();
    }
  }

  private void onGlobalLayoutChanged() {
    adjustContentHeight();

  }


  private void adjustContentHeight() {
    int visibleHeight = computeVisibleHeight();
    // previousHeight starts at 0, so the first pass applies a height. Skipping equal values stops
    // requestLayout from firing on every layout pass. Example: the bottom moves from 1920 to 1120
    // when a keyboard opens, so the height becomes 1120.
    if (visibleHeight != previousHeight) {
      contentLayoutParams.height = visibleHeight;
      contentView.requestLayout();
      previousHeight = visibleHeight;
    }
  }

  private int computeVisibleHeight() {
    Rect r = new Rect();
    contentView.getWindowVisibleDisplayFrame(r);
    int visibleHeight = r.bottom;
    return visibleHeight;
  }
}
