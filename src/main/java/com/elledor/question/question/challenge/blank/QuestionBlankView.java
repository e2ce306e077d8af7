/*
 * Renders a fill-in question and collects its answers: setQuestion rebuilds the title and one
 * field per blank each time it is called, and getData reads those fields back in the order they
 * were added.
 */
package com.elledor.question.question.challenge.blank;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elledor.webtv.commonlib.entity.question.QuestionChallengeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A fill-in question: the content's text with a field for each blank. The caller has turned the
 * blanks into "++" markers; getData gives the fields' answers in order, joined by ",".
 */
public class QuestionBlankView extends LinearLayout {
    private final List<EditText> blanks = new ArrayList<>();

    public QuestionBlankView(Context context) {
        this(context, null);
    }

    public QuestionBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setQuestion(QuestionChallengeBean.QuestionBean question) {
        removeAllViews();
        blanks.clear();
        String content = question.getContent() == null ? "" : question.getContent();
        // The -1 limit keeps trailing empty parts, so a marker at the end still counts: "a++b++"
        // splits into "a", "b", "" and gives "a（1）____b（2）____" with two fields. Null content, or
        // content without a marker, gives one part and no fields.
        String[] parts = content.split("\\+\\+", -1);
        StringBuilder text = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            text.append("（").append(i).append("）____").append(parts[i]);
        }
        TextView title = new TextView(getContext());
        title.setTextSize(16);
        title.setText(text);
        addView(title);
        for (int i = 1; i < parts.length; i++) {
            EditText field = new EditText(getContext());
            field.setSingleLine();
            field.setHint("填写第" + i + "空");
            addView(field);
            blanks.add(field);
        }
    }

    public String getData() {
        StringBuilder data = new StringBuilder();
        for (EditText field : blanks) {
            String answer = field.getText().toString().trim();
            // One empty field makes the whole result "", so the caller can treat "" as not yet
            // answered; with no fields the result is also "".
            if (answer.isEmpty()) {
                return "";
            }
            data.append(data.length() > 0 ? "," : "").append(answer);
        }
        return data.toString();
    }
}
