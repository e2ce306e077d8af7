/*
 * Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework, JitPack/jcenter, on no reachable
 * registry). Own code: a dialog around the platform's android.widget.DatePicker that keeps the
 * range and the selection it is given and reports the picked year, month and day as two-digit
 * strings. Members carry the library's names; the style flags (setCanceledOnTouchOutside,
 * setUseWeight, setResetWhileWheel) are accepted and ignored, and setTopPadding pads the wheels
 * on every side.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {

    private final Activity activity;
    private int padding;
    private final int[] start = {1970, 1, 1};
    private final int[] end = {2100, 12, 31};
    private final int[] selected = {1970, 1, 1};
    private String title;
    private OnYearMonthDayPickListener pickListener;
    private OnWheelListener wheelListener;
    private AlertDialog dialog;

    public DatePicker(Activity activity) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public void setCanceledOnTouchOutside(boolean flag) {
    }

    public void setUseWeight(boolean flag) {
    }

    public void setResetWhileWheel(boolean flag) {
    }

    public void setTopPadding(int px) {
        padding = px;
    }

    public void setRangeStart(int year, int month, int day) {
        set(start, year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        set(end, year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        set(selected, year, month, day);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    public void setTitleText(String title) {
        this.title = title;
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    public String getSelectedYear() {
        return String.valueOf(selected[0]);
    }

    public String getSelectedMonth() {
        return two(selected[1]);
    }

    public String getSelectedDay() {
        return two(selected[2]);
    }

    public void show() {
        android.widget.DatePicker wheels = new android.widget.DatePicker(activity);
        wheels.setMinDate(millis(start));
        wheels.setMaxDate(millis(end));
        wheels.init(selected[0], selected[1] - 1, selected[2], (view, year, month, day) -> {
            int[] before = selected.clone();
            set(selected, year, month + 1, day);
            // Each wheel callback here gets 0 as its index, whatever value was chosen. In
            // AndroidPicker the first argument is the index of the selected item in that wheel, so
            // code that reads it gets a different number with this stub.
            if (wheelListener != null) {
                if (before[0] != selected[0]) {
                    wheelListener.onYearWheeled(0, getSelectedYear());
                }
                if (before[1] != selected[1]) {
                    wheelListener.onMonthWheeled(0, getSelectedMonth());
                }
                if (before[2] != selected[2]) {
                    wheelListener.onDayWheeled(0, getSelectedDay());
                }
            }
        });
        LinearLayout frame = new LinearLayout(activity);
        frame.setPadding(padding, padding, padding, padding);
        frame.addView(wheels);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(frame)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (pickListener != null) {
                        pickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                    }
                })
                .create();
        dialog.show();
    }

    private static void set(int[] date, int year, int month, int day) {
        date[0] = year;
        date[1] = month;
        date[2] = day;
    }

    private static long millis(int[] date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date[0], date[1] - 1, date[2]);
        return calendar.getTimeInMillis();
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onDayWheeled(int index, String day);

        void onMonthWheeled(int index, String month);

        void onYearWheeled(int index, String year);
    }
}
