package com.elledor.module_activities.utils.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elledor.module_activities.R;

/**
 * The bar at the foot of an activity's detail page: a comment field with its send button, the
 * sign-up button and the vote button. What the buttons say follows the codes the page hands in
 * (the server's sign-up answer, the vote state); taps go to the InputListener.
 */
public class InputLayout extends LinearLayout {
    /** Vote mode: the vote button leads, the comment field waits for the keyboard. */
    public static final int STATUS_VOTE = 1;
    public static final int STATUS_TEXT = 0;

    private final EditText commentEdit;
    private final Button sendButton;
    private final Button signUpButton;
    private final Button voteButton;
    private Activity activity;
    private InputListener listener;
    private int singUpCode = -1;
    private int status = STATUS_TEXT;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.act_input_layout, this);
        commentEdit = findViewById(R.id.input_comment_edit);
        sendButton = findViewById(R.id.input_send);
        signUpButton = findViewById(R.id.input_sign_up);
        voteButton = findViewById(R.id.input_vote);
        commentEdit.setVisibility(GONE);
        sendButton.setVisibility(GONE);
        voteButton.setVisibility(GONE);
        sendButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.send(commentEdit.getText().toString());
            }
            commentEdit.setText("");
            hideKeyboard();
        });
        signUpButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSingUp();
            }
        });
        voteButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onVote();
            }
        });
        setSingUpEnable(-1);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }

    /**
     * The comment field and its send button show: the activity takes comments.
     */
    public void showText() {
        commentEdit.setVisibility(VISIBLE);
        sendButton.setVisibility(status == STATUS_VOTE ? GONE : VISIBLE);
    }

    /**
     * From vote mode to typing a comment (the keyboard came up).
     */
    public void showTextMode() {
        status = STATUS_TEXT;
        if (commentEdit.getVisibility() == VISIBLE) {
            sendButton.setVisibility(VISIBLE);
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * The new vote rule: the bar starts in vote mode.
     */
    public void setNew(boolean isNew) {
        status = isNew ? STATUS_VOTE : STATUS_TEXT;
        if (isNew) {
            sendButton.setVisibility(GONE);
        }
    }

    public void setVoteVisibility(boolean visible) {
        voteButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSingUpVisibility(boolean visible) {
        signUpButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * state 0: the vote is over; 1: voting is open; 2: not yet open, text tells when.
     */
    public void updateVoteButton(int state, String text) {
        if (state == 0) {
            voteButton.setText("投票结束");
            voteButton.setEnabled(false);
        } else if (state == 2) {
            voteButton.setText(text.trim());
            voteButton.setEnabled(true);
        } else {
            voteButton.setText("投票");
            voteButton.setEnabled(true);
        }
    }

    /**
     * Sign-up not open yet (applyStatus 0): the button tells when it opens.
     */
    public void updateSingUpButton(int applyStatus, String text) {
        singUpCode = applyStatus;
        signUpButton.setText(TextUtils.isEmpty(text) ? "报名未开始" : text.trim());
        signUpButton.setEnabled(true);
    }

    /**
     * The sign-up state by the server's code for this user: -1 may sign up (or unknown), 0 and 211
     * not open yet, 2, 210 and 212 over, 213 and 214 signed up already, 222 full.
     */
    public void setSingUpEnable(int code) {
        singUpCode = code;
        String text;
        boolean enabled = false;
        switch (code) {
            case 0:
            case 211:
                text = "报名未开始";
                enabled = true;
                break;
            case 2:
            case 210:
            case 212:
                text = "报名已结束";
                break;
            case 213:
            case 214:
                text = "已报名";
                break;
            case 222:
                text = "名额已满";
                break;
            default:
                text = "我要报名";
                enabled = true;
                break;
        }
        signUpButton.setText(text);
        signUpButton.setEnabled(enabled);
    }

    public int getSingUpCode() {
        return singUpCode;
    }

    private void hideKeyboard() {
        Context context = activity != null ? activity : getContext();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
        }
    }

    public interface InputListener {
        /** The sign-up button. */
        void onSingUp();

        /** The vote button. */
        void onVote();

        /** The send button, with the comment typed. */
        void send(String message);
    }
}
