package com.elledor.webtv.commonlib.utils.inter;

import com.elledor.webtv.basiclib.base.BaseActivity;

/**
 * Lets the fragments shown inside the home screen reach their host: register for keyboard
 * events and hide the bottom tab bar. The host implements the three abstract calls; the others
 * are the names the fragments use and lead to them.
 */
public interface HomeActivityInterface {

    void registerInputListener(BaseActivity.InputListener inputListener);

    void unregisterInputListener(BaseActivity.InputListener inputListener);

    void hideBottomBar();

    default void addInputListener(BaseActivity.InputListener inputListener) {
        registerInputListener(inputListener);
    }

    default void removeInputListener(BaseActivity.InputListener inputListener) {
        unregisterInputListener(inputListener);
    }

    /**
     * A fragment that listens for the keyboard registers itself as an input listener.
     */
    default void registerFragment(BaseActivity.InputListener fragment) {
        registerInputListener(fragment);
    }

    default void unregisterFragment(BaseActivity.InputListener fragment) {
        unregisterInputListener(fragment);
    }

    /**
     * A text field was tapped, so the keyboard is about to open over the tab bar.
     */
    default void onInputClick() {
        hideBottomBar();
    }

    default void onInviteCodeClick() {
        hideBottomBar();
    }

    default void onKeyboardShown() {
        hideBottomBar();
    }
}
