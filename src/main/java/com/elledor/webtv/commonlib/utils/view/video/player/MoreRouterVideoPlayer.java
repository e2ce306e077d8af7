/*
 * Player view that reports when its control widgets appear or disappear. Each overridden UI hook
 * first runs the base behaviour and then tells the registered StateListener: true for the pause,
 * preparing and surface tap-up hooks, and false for hide-all. The listener is set through
 * setListener after construction. Until then, or whenever the listener throws, the exception is
 * caught and printed, and the player UI carries on.
 */
package com.elledor.webtv.commonlib.utils.view.video.player;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MoreRouterVideoPlayer extends StandardGSYVideoPlayer {
    private StateListener stateListener;
    public MoreRouterVideoPlayer(Context context,AttributeSet attrs) {
        super(context, attrs);
    }
    public MoreRouterVideoPlayer(Context context) {
        super(context);
    }
    public MoreRouterVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        try {
            stateListener.onWidgetVisibilityChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        try{
            stateListener.onWidgetVisibilityChanged(true);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
        try{
            stateListener.onWidgetVisibilityChanged(false);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void touchSurfaceUp() {
        super.touchSurfaceUp();
        try{
            stateListener.onWidgetVisibilityChanged(true);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void setListener(StateListener listener){
        stateListener=listener;
    }


    /**
     * Receives true when the controls are shown and false when all widgets are hidden.
     */
    public static interface StateListener{
        void onWidgetVisibilityChanged(boolean visibility);
    }



}
