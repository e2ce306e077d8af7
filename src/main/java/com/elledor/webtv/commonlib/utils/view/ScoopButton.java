package com.elledor.webtv.commonlib.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elledor.webtv.commonlib.R;

/**
 * Voice clip button: a speaker icon and a text that shows the clip's length, or the played time
 * while it plays. startPlaying and stopPlaying switch the icon; the text is set by the caller
 * through setContent.
 */
public class ScoopButton extends LinearLayout {

    private final ImageView icon;
    private final TextView content;
    private boolean playing;

    public ScoopButton(Context context) {
        this(context, null);
    }

    public ScoopButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, padding / 2, padding, padding / 2);
        }
        icon = new ImageView(context);
        icon.setImageResource(R.drawable.scoop_button_voice);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content = new TextView(context);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setTextColor(Color.DKGRAY);
        content.setPadding(padding, 0, 0, 0);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the clip length or the played time; null shows nothing.
     */
    public void setContent(String text) {
        content.setText(text == null ? "" : text);
    }

    public String getContent() {
        return content.getText().toString();
    }

    public void startPlaying() {
        playing = true;
        icon.setImageResource(R.drawable.scoop_button_voice_playing);
    }

    public void stopPlaying() {
        playing = false;
        icon.setImageResource(R.drawable.scoop_button_voice);
    }

    /**
     * Back to the idle look after playback was stopped from outside.
     */
    public void reset() {
        stopPlaying();
    }

    public boolean isPlaying() {
        return playing;
    }
}
