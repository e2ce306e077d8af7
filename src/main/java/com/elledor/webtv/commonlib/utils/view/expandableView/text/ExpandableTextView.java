package com.elledor.webtv.commonlib.utils.view.expandableView.text;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that is cut to a few lines with a "全文" link below it when it is longer; the link opens
 * the whole text and turns into "收起". In a list, setContent with the row position keeps each
 * row's open or closed state when rows are reused.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int DEFAULT_COLLAPSED_LINES = 4;

    private final TextView textView;
    private final TextView toggleView;
    private final SparseBooleanArray expandedStates = new SparseBooleanArray();
    private int collapsedLines = DEFAULT_COLLAPSED_LINES;
    private int position = -1;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggleView.setTextColor(Color.parseColor("#1976D2"));
        toggleView.setPadding(0, (int) (4 * getResources().getDisplayMetrics().density), 0, 0);
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows text in a list row; the open or closed state is kept per position.
     */
    public void setContent(CharSequence text, int position) {
        this.position = position;
        show(text, expandedStates.get(position, false));
    }

    /**
     * Shows text outside a list; it starts closed.
     */
    public void setText(CharSequence text) {
        this.position = -1;
        show(text, false);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setCollapsedLines(int collapsedLines) {
        this.collapsedLines = collapsedLines;
    }

    private void show(CharSequence text, boolean open) {
        expanded = open;
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setText(text);
        toggleView.setVisibility(GONE);
        // The line count is known only after layout.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (textView.getLineCount() > collapsedLines) {
                    toggleView.setVisibility(VISIBLE);
                    applyState();
                }
            }
        });
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (position >= 0) {
            expandedStates.put(position, expanded);
        }
        applyState();
    }

    private void applyState() {
        textView.setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
        toggleView.setText(expanded ? "收起" : "全文");
    }
}
