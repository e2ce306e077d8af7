package com.elledor.webtv.commonlib.utils.view.editbar;

/**
 * Click callbacks of EditBar. Every method does nothing here, so a screen overrides only the
 * buttons it shows.
 */
public class EditBarOnClickListenerImpl {

    /**
     * The text field was tapped while editing.
     */
    public void onEditTextClick() {
    }

    /**
     * The comment count (or, when editing on content tap is off, the collapsed text) was tapped.
     */
    public void onCommentClick() {
    }

    /**
     * The collect icon was tapped; isCollected is the new state, already shown on the icon.
     */
    public void onCollectClick(boolean isCollected) {
    }

    public void onShareClick() {
    }

    public void onSendClick() {
    }

    public void onShopClick() {
    }

    public void onLikeClick() {
    }
}
