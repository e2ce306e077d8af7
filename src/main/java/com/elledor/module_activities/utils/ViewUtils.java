/*
 * Builds the views of one sign-up form field per call and hands each to the caller unattached.
 * Every form-field factory starts with field() for the title and the optional description, then
 * wires its own controls so that user choices reach the given callback together with the caller's
 * position. Checkbox and radio fields add one widget per option at run time. Select and date-time
 * fields open dialogs when tapped, and image and video fields forward taps on their picture and
 * delete mark. createResultView separately turns one stored answer into a read-only row, or null.
 * No state is kept between calls.
 */
package com.elledor.module_activities.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elledor.module_activities.R;
import com.elledor.module_activities.utils.inter.ActCheckBoxCallBack;
import com.elledor.module_activities.utils.inter.ActImageCallBack;
import com.elledor.module_activities.utils.inter.ActPopupCallBack;
import com.elledor.module_activities.utils.inter.ActRadioButtonCallBack;
import com.elledor.module_activities.utils.inter.ActVideoCallBack;
import com.elledor.webtv.commonlib.entity.act.ActivityViewOptionBean;
import com.elledor.webtv.commonlib.entity.act.PlayerViewResultBean;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Builds the views of an activity's sign-up form, one per field the activity defines (the caller
 * adds them in order), and the rows of a player's sign-up results. Answers go back through the
 * callbacks under the field's index.
 */
public class ViewUtils {

    /**
     * Only static factories are offered, so the private constructor keeps the class from being
     * instantiated.
     */
    private ViewUtils() {
    }

    /**
     * Inflates layoutId with parent only for its layout parameters, without attaching, so the
     * caller decides where the field goes. The description view is optional in a layout: when it
     * is present, it is hidden for a null or empty description.
     */
    private static View field(Activity activity, ViewGroup parent, int layoutId, String title, String description, Integer required) {
        View view = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        TextView titleView = view.findViewById(R.id.sign_view_title);
        // required is boxed, so the null check must come first or a null would throw on unboxing.
        // For example, title "Name" with required 1 shows "*Name"; null or any other value shows
        // "Name".
        titleView.setText(required != null && required == 1 ? "*" + title : title);
        TextView descriptionView = view.findViewById(R.id.sign_view_description);
        if (descriptionView != null) {
            descriptionView.setText(description);
            descriptionView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        }
        return view;
    }

    /**
     * Adds one CheckBox per option, in list order, to the sign_options container, and a null list
     * leaves the field empty. Each toggle reports the position, that option's name and its new
     * state, so the callback has to track several names per position itself; its boolean result is
     * not read here.
     */
    public static View createCheckBoxView(Activity activity, ViewGroup parent, String title, List<ActivityViewOptionBean> options, Integer required, int position, String description, ActCheckBoxCallBack callBack) {
        View view = field(activity, parent, R.layout.act_sign_item_options, title, description, required);
        LinearLayout group = view.findViewById(R.id.sign_options);
        if (options != null) {
            for (ActivityViewOptionBean option : options) {
                CheckBox box = new CheckBox(activity);
                box.setText(option.getOptionName());
                box.setOnCheckedChangeListener((button, isChecked) ->
                        callBack.onCheckBoxChanged(position, option.getOptionName(), isChecked));
                group.addView(box);
            }
        }
        return view;
    }

    /**
     * The options share one RadioGroup, which keeps at most one button checked. The callback fires
     * only for the button that becomes checked, so the previous choice being unchecked is never
     * reported. With a null list, an empty group is still added.
     */
    public static View createRadioView(Activity activity, ViewGroup parent, String title, List<ActivityViewOptionBean> options, Integer required, int position, String description, ActRadioButtonCallBack callBack) {
        View view = field(activity, parent, R.layout.act_sign_item_options, title, description, required);
        LinearLayout group = view.findViewById(R.id.sign_options);
        RadioGroup radioGroup = new RadioGroup(activity);
        if (options != null) {
            for (ActivityViewOptionBean option : options) {
                RadioButton button = new RadioButton(activity);
                button.setText(option.getOptionName());
                button.setOnCheckedChangeListener((radio, isChecked) -> {
                    if (isChecked) {
                        callBack.onRadioChecked(position, option.getOptionName(), true);
                    }
                });
                radioGroup.addView(button);
            }
        }
        group.addView(radioGroup);
        return view;
    }

    /**
     * The description becomes the EditText hint rather than a separate line, which is why null
     * goes to field(). An empty description falls back to "请输入" plus the title. No listener is
     * attached, so the typed text has to be read from the returned view.
     */
    public static View createInputView(Activity activity, ViewGroup parent, String title, String description, Integer required, int position) {
        View view = field(activity, parent, R.layout.act_sign_item_input, title, null, required);
        ((EditText) view.findViewById(R.id.sign_act_edit)).setHint(TextUtils.isEmpty(description) ? "请输入" + title : description);
        return view;
    }

    /**
     * Works like createInputView, but with the multi-line layout and its EditText id.
     */
    public static View createTextAreaView(Activity activity, ViewGroup parent, String title, String description, Integer required, int position) {
        View view = field(activity, parent, R.layout.act_sign_item_textarea, title, null, required);
        ((EditText) view.findViewById(R.id.sign_act_multi_edit)).setHint(TextUtils.isEmpty(description) ? "请输入" + title : description);
        return view;
    }

    /**
     * A field whose one option is picked from a list that pops up.
     */
    public static View createSelectView(Activity activity, ViewGroup parent, String title, List<ActivityViewOptionBean> options, Integer required, int position, ActPopupCallBack callBack) {
        // The description is not shown for this field, because null goes to field().
        View view = field(activity, parent, R.layout.act_sign_item_select, title, null, required);
        TextView chosen = view.findViewById(R.id.sign_select_text);
        chosen.setOnClickListener(v -> {
            // With a null or empty option list, a tap does nothing and no dialog opens.
            if (options == null || options.isEmpty()) {
                return;
            }
            // The names are rebuilt from the option beans on each tap, so the list shows their
            // current names.
            String[] names = new String[options.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = options.get(i).getOptionName();
            }
            // Picking an item both shows its name in the field and reports it. Dismissing the
            // dialog without picking leaves the field and the callback untouched.
            new AlertDialog.Builder(activity).setTitle(title).setItems(names, (dialog, which) -> {
                chosen.setText(names[which]);
                callBack.onPopupConfirm(position, names[which]);
            }).show();
        });
        return view;
    }

    /**
     * A portfolio: its name, its introduction and a grid of pictures kept by the adapter.
     */
    public static View createImageWorksView(Activity activity, ViewGroup parent, String title, String description, Integer required, RecyclerView.Adapter adapter, int position) {
        View view = field(activity, parent, R.layout.act_sign_item_works, title, description, required);
        RecyclerView grid = view.findViewById(R.id.sign_works_grid);
        // The grid has four columns. The adapter owns the pictures and their taps, so this method
        // only attaches it.
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        grid.setAdapter(adapter);
        return view;
    }

    public static View createImageView(Activity activity, ViewGroup parent, String title, String description, Integer required, int position, ActImageCallBack callBack) {
        View view = field(activity, parent, R.layout.act_sign_item_image, title, description, required);
        // Both taps report only the position; choosing or clearing the picture is up to the
        // callback.
        view.findViewById(R.id.act_sign_image).setOnClickListener(v -> callBack.onImageClick(position));
        view.findViewById(R.id.act_sign_del).setOnClickListener(v -> callBack.onImageRemoved(position));
        return view;
    }

    public static View createVideoView(Activity activity, ViewGroup parent, String title, String description, Integer required, int position, ActVideoCallBack callBack) {
        View view = field(activity, parent, R.layout.act_sign_item_video, title, description, required);
        // A tap on the video picture calls onVideoComplete, and a tap on the delete mark calls
        // onVideoPlay, both with the field position.
        view.findViewById(R.id.act_sign_video).setOnClickListener(v -> callBack.onVideoComplete(position));
        view.findViewById(R.id.act_sign_del).setOnClickListener(v -> callBack.onVideoPlay(position));
        return view;
    }

    /**
     * A date and time, picked as "yyyy-MM-dd HH:mm".
     */
    public static View createDateTimeView(Activity activity, ViewGroup parent, String title, Integer required, int position) {
        // The description is not shown, and nothing reports the picked value: it is only written
        // into text_time.
        View view = field(activity, parent, R.layout.act_sign_item_datetime, title, null, required);
        TextView time = view.findViewById(R.id.text_time);
        time.setOnClickListener(v -> {
            // The date picker starts at today. Picking a date opens a 24-hour time picker at the
            // current time, and cancelling either dialog leaves the text as it was.
            Calendar now = Calendar.getInstance();
            // Calendar months start at zero, so month + 1 is written. A picked month 0, day 5,
            // hour 9 and minute 7 gives "-01-05 09:07" after the year. Locale.US keeps the digits
            // ASCII whatever the device locale is.
            new DatePickerDialog(activity, (picker, year, month, day) ->
                    new TimePickerDialog(activity, (timePicker, hour, minute) ->
                            time.setText(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute)),
                            now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show(),
                    now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
        });
        return view;
    }

    /**
     * One answer of a player's sign-up: its label and text, or its picture. A video (shown with the
     * works) or an empty answer gives no view.
     */
    public static View createResultView(Activity activity, PlayerViewResultBean result, ViewGroup parent) {
        // Returns null for a null result, an empty answer or a "video" answer, so the caller must
        // skip null.
        if (result == null || TextUtils.isEmpty(result.getResultText()) || "video".equals(result.getType())) {
            return null;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.act_item_player_result, parent, false);
        ((TextView) view.findViewById(R.id.result_title)).setText(result.getViewText());
        TextView text = view.findViewById(R.id.result_text);
        ImageView image = view.findViewById(R.id.result_image);
        // For "image", the answer text is used as the picture's address and loaded by Glide, and
        // the text line is hidden.
        if ("image".equals(result.getType())) {
            text.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(activity).load(result.getResultText()).into(image);
        } else {
            String answer = result.getResultText();
            // Only one trailing comma is dropped: "A,B," shows as "A,B", and "A,," shows as "A,".
            text.setText(answer.endsWith(",") ? answer.substring(0, answer.length() - 1) : answer);
        }
        return view;
    }
}
