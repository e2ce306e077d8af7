/*
 * Shows a fixed-size dialog with a text field, a cancel button and an OK button, and hands a
 * non-empty entered name to a ChangeNameListener. The constructor inflates the content view and
 * wires its click handlers, and onCreate attaches that view and sizes the window, so the view
 * exists before the dialog is first shown.
 */
package com.elledor.module_activities.act.signup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.elledor.module_activities.R;
import com.elledor.webtv.basiclib.utils.StringUtils;

public class ChangeNameDialog extends Dialog {
    private View contentView;
    private ChangeNameListener listener;

    public ChangeNameDialog(@NonNull Context context) {
        this(context, 0);
    }

    public ChangeNameDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.act_BaseDialogStyle);
        contentView = LayoutInflater.from(context).inflate(R.layout.act_change_work_name_dialog, null);
        bindEvents();
    }

    private void bindEvents() {
        contentView.findViewById(R.id.cancle).setOnClickListener(v -> dismiss());
        EditText editText = contentView.findViewById(R.id.work_name);
        Button button = contentView.findViewById(R.id.ok);
        // An empty field is not reported but still closes the dialog. A non-empty one calls the
        // listener, so setListener must have been called before OK is pressed with text entered.
        button.setOnClickListener(v -> {
            String workName = editText.getText().toString();
            if (!TextUtils.isEmpty(workName)) {
                listener.onNameChosen(workName);
            }
            dismiss();
        });
    }

    public void setListener(ChangeNameListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width and height are given in dp and converted to pixels for the current display, which
        // fixes the dialog at 300 by 151 dp.
        layoutParams.width = StringUtils.dp2px(getContext(),300f);
        layoutParams.height = StringUtils.dp2px(getContext(),151f);
        window.setAttributes(layoutParams);
    }

    public interface ChangeNameListener {
        void onNameChosen(String name);
    }
}
