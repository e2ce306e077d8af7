/*
 * Replaces the system keyboard with a popup keypad fixed to the bottom of the window. Gaining
 * focus or a click opens it, and losing focus, detaching or tapping "完成" closes it. The popup and
 * its keys are built once, on first show, and reused after that. Each key goes through press,
 * which edits the field's Editable at the current selection.
 */
package com.elledor.webtv.commonlib.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field for an identity card number. Instead of the system keyboard it opens its own keypad
 * at the bottom of the window with the digits, X and a delete key; "完成" or leaving the field
 * closes it.
 */
public class CustomKeyboardEditText extends AppCompatEditText {

    /**
     * The three-column grid fills row by row in this order: 1 to 9, then X, 0 and delete. press
     * finds the delete key by its text, so DELETE must match that entry.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "X", "0", "删除"};
    private static final String DELETE = "删除";

    /**
     * This stays null until the first successful showKeyboard and then lives as long as the view.
     */
    private PopupWindow keyboard;

    public CustomKeyboardEditText(Context context) {
        this(context, null);
    }

    public CustomKeyboardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomKeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stops focus from raising the system keyboard. The click listener reopens the keypad
        // when the field is tapped while it already has focus, because no focus change fires then.
        setShowSoftInputOnFocus(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            showKeyboard();
        } else {
            hideKeyboard();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The popup is dismissed before the view leaves its window, so it does not stay on screen
        // without it.
        hideKeyboard();
        super.onDetachedFromWindow();
    }

    public void showKeyboard() {
        // Without a window token the view is not attached, and the popup cannot be anchored to its
        // root view.
        if (getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // This closes a system keyboard that is already open, so it does not cover the keypad.
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (keyboard == null) {
            keyboard = new PopupWindow(createKeypad(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The isShowing check keeps repeated focus events and clicks from showing the popup twice.
        if (!keyboard.isShowing()) {
            keyboard.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void hideKeyboard() {
        if (keyboard != null && keyboard.isShowing()) {
            keyboard.dismiss();
        }
    }

    private View createKeypad() {
        Context context = getContext();
        int padding = dp(8);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.parseColor("#E6E6E6"));

        TextView done = new TextView(context);
        done.setText("完成");
        done.setTextColor(Color.parseColor("#1976D2"));
        done.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        done.setGravity(Gravity.END);
        done.setPadding(padding * 2, padding, padding * 2, padding);
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        panel.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        // Each cell is a third of the screen width minus the 1 px margins on each side: on a 1080
        // px screen, 360 - 2 = 358 px per cell, so three cells fill the width.
        int width = getResources().getDisplayMetrics().widthPixels / 3;
        for (final String key : KEYS) {
            TextView button = new TextView(context);
            button.setText(key);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            button.setTextColor(Color.BLACK);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundColor(Color.WHITE);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(key);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = width - 2;
            params.height = dp(52);
            params.setMargins(1, 1, 1, 1);
            grid.addView(button, params);
        }
        panel.addView(grid);
        return panel;
    }

    /**
     * Types the key over the selection, or deletes the selection or the character before the
     * cursor.
     */
    private void press(String key) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        // A backward selection has start after end, so min and max put them in order. The max with
        // 0 covers -1 when there is no selection. For example, a selection from 5 back to 2 gives
        // the range 2 to 5.
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        if (DELETE.equals(key)) {
            if (start != end) {
                text.delete(start, end);
            } else if (start > 0) {
                // With no selection, delete removes the character before the cursor. At position 0
                // it does nothing.
                text.delete(start - 1, start);
            }
        } else {
            // When start equals end this inserts at the cursor; otherwise it overwrites the
            // selection.
            text.replace(start, end, key);
        }
    }

    private int dp(int value) {
        // This converts dp to pixels by screen density, truncating: 52 dp at density 2.75 gives
        // 143 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
