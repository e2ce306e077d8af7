/*
 * Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework, JitPack/jcenter, on no reachable
 * registry). Own code: a dialog around the platform's android.widget.DatePicker that keeps the
 * range and the selection it is given and reports the picked year, month and day as two-digit
 * strings. Members carry the names its callers use: o/H0/w1 style flags, k0(px) padding,
 * H1(start) and F1(end) of the range, J1(selection), C1(pick listener), D1(wheel listener),
 * b0(title), l1()/k1()/h1() the selected year/month/day, C() shows it.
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
        J1(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public void o(boolean flag) {
    }

    public void H0(boolean flag) {
    }

    public void w1(boolean flag) {
    }

    public void k0(int px) {
        padding = px;
    }

    public void H1(int year, int month, int day) {
        set(start, year, month, day);
    }

    public void F1(int year, int month, int day) {
        set(end, year, month, day);
    }

    public void J1(int year, int month, int day) {
        set(selected, year, month, day);
    }

    public void C1(OnYearMonthDayPickListener listener) {
        pickListener = listener;
    }

    public void D1(OnWheelListener listener) {
        wheelListener = listener;
    }

    public void b0(String title) {
        this.title = title;
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    public String l1() {
        return String.valueOf(selected[0]);
    }

    public String k1() {
        return two(selected[1]);
    }

    public String h1() {
        return two(selected[2]);
    }

    public void C() {
        android.widget.DatePicker wheels = new android.widget.DatePicker(activity);
        wheels.setMinDate(millis(start));
        wheels.setMaxDate(millis(end));
        wheels.init(selected[0], selected[1] - 1, selected[2], (view, year, month, day) -> {
            int[] before = selected.clone();
            set(selected, year, month + 1, day);
            if (wheelListener != null) {
                if (before[0] != selected[0]) {
                    wheelListener.e(0, l1());
                }
                if (before[1] != selected[1]) {
                    wheelListener.d(0, k1());
                }
                if (before[2] != selected[2]) {
                    wheelListener.b(0, h1());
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
                        pickListener.b(l1(), k1(), h1());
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
        void b(String year, String month, String day);
    }

    public interface OnWheelListener {
        void b(int index, String day);

        void d(int index, String month);

        void e(int index, String year);
    }
}
