/*
 * Stand-in for the BasePopupWindow library (razerdp.basepopup), whose 1.x/2.x builds were served
 * from jcenter and are not on any reachable registry (the served 3.x calls the content factory
 * later, which the app's subclasses do not allow). Own code, under the library's names: the
 * constructor asks the subclass for its content (onCreatePopupView), the view the animations run
 * on (initAnimaView) and the view a tap on which closes the popup (getClickToDismissView);
 * showPopupWindow shows it over the whole window with the enter animation (initShowAnimation),
 * dismiss closes it after the exit animation (initExitAnimation).
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {
    private final Context mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final PopupWindow mPopupWindow;
    private boolean dismissWhenTouchOutside = true;
    private boolean fullScreenSwitch;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        mPopupWindow.setOnDismissListener(this);
        mAnimaView = initAnimaView();
        if (mAnimaView != null) {
            // Taps inside the popup's own box stay there and do not reach the dismiss view.
            mAnimaView.setClickable(true);
        }
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissWhenTouchOutside) {
                        dismiss();
                    }
                }
            });
        }
    }

    /** The popup's content view, made when the popup is built. */
    public abstract View onCreatePopupView();

    /** The view inside the content the enter and exit animations run on. */
    public abstract View initAnimaView();

    /** The view a tap on which closes the popup, or null. */
    public abstract View getClickToDismissView();

    /** The enter animation, or null. */
    public Animation initShowAnimation() {
        return null;
    }

    /** The exit animation, or null. */
    public Animation initExitAnimation() {
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public View findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    /** A scale-in from the centre, 300 ms. */
    public Animation getDefaultScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    /** A vertical slide from fromY to toY pixels, over durationMillis. */
    public Animation getTranslateAnimation(int fromY, int toY, int durationMillis) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(durationMillis);
        return animation;
    }

    /** Whether a tap on the dismiss view closes the popup. */
    public void setDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        this.dismissWhenTouchOutside = dismissWhenTouchOutside;
    }

    /** A display switch callers turn on; this stand-in always covers the whole window. */
    public void setPopupWindowFullScreen(boolean on) {
        fullScreenSwitch = on;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void showPopupWindow() {
        final View anchor = mContext instanceof Activity
                ? ((Activity) mContext).getWindow().getDecorView() : null;
        if (anchor == null || mPopupWindow.isShowing()) {
            return;
        }
        if (anchor.getWindowToken() == null) {
            // Shown while the screen is still being built: wait until its window exists.
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    if (anchor.getWindowToken() != null && !mPopupWindow.isShowing()) {
                        showAt(anchor);
                    }
                }
            });
            return;
        }
        showAt(anchor);
    }

    private void showAt(View anchor) {
        dismissing = false;
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        Animation animation = initShowAnimation();
        if (animation != null && mAnimaView != null) {
            mAnimaView.startAnimation(animation);
        }
    }

    public void dismiss() {
        if (!mPopupWindow.isShowing() || dismissing) {
            return;
        }
        Animation animation = initExitAnimation();
        if (animation == null || mAnimaView == null) {
            mPopupWindow.dismiss();
            return;
        }
        dismissing = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                mPopupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        mAnimaView.startAnimation(animation);
    }

    @Override
    public void onDismiss() {
        dismissing = false;
    }
}
