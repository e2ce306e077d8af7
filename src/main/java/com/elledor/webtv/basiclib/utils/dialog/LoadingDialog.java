/*
 * Shows a loading dialog whose number text is updated through a Handler. The Builder inflates the
 * loading layout, sizes the window and queues an initial value of 0 while it is being constructed.
 * Each later updateProgress call queues another value, and MyHandler writes each one into
 * progressNum on the thread that built the Builder. MyHandler holds the Builder only weakly, so
 * queued messages do not keep it alive.
 */
package com.elledor.webtv.basiclib.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elledor.webtv.basiclib.R;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class LoadingDialog {

    public static class Builder {
        private Dialog dialog;
        private View view;
        private Context context;
        private ViewHolder viewHolder;
        /**
         * A field initializer runs before either constructor body, so the handler exists when
         * initDialog queues its first message. The no-argument Handler constructor binds to the
         * constructing thread's Looper, so the Builder must be built on a thread that has one,
         * such as the main thread.
         */
        private MyHandler handler = new MyHandler(this);

        public static ViewHolder viewHolderOf(Builder builder) {
            return builder.viewHolder;
        }

        public static class MyHandler extends Handler {

            private final WeakReference<Builder> builderRef;

            public MyHandler(Builder loadingDialog) {
                builderRef = new WeakReference<>(loadingDialog);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // get() returns null once the Builder has been collected, and a message arriving
                // after that is dropped.
                Builder builder = builderRef.get();
                if (builder == null) {
                    return;
                }
                // msg.what carries the progress value itself, and ""+msg.what turns it into
                // decimal text. For example, updateProgress(42) shows "42".
                viewHolderOf(builder).progressNum.setText(""+msg.what);
            }
        }

        @SuppressLint("InflateParams")
        private void initDialog(boolean hideTitle) {
            dialog = new Dialog(context, DialogUtils.getEasyDialogStyle());
            view = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog,null);
            viewHolder = new ViewHolder(view);
            dialog.setContentView(view);
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            // If no WindowManager is returned, metrics keeps its default zero fields, and the
            // height computed below becomes 0.
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                display.getMetrics(metrics);
            }

            // requireNonNull throws a NullPointerException when the dialog has no window. The
            // height is 30% of the display width, so a 1080 px wide display gives 324 px, and the
            // width keeps the window default.
            WindowManager.LayoutParams layoutParams = Objects.requireNonNull(dialog.getWindow()).getAttributes();
            layoutParams.height = (int) (metrics.widthPixels*0.3);
            dialog.getWindow().setAttributes(layoutParams);
            // The value is queued, not applied now, so the text becomes "0" only after the
            // constructor returns and the looper handles the message.
            handler.sendEmptyMessage(0);
            if (hideTitle) {
                viewHolder.title.setVisibility(View.GONE);
            } else {
                viewHolder.title.setVisibility(View.VISIBLE);
            }
        }

        public Builder(Activity context) {
            this.context = context;
            initDialog(false);
        }

        public Builder(Activity context, boolean hideTitle) {
            this.context = context;
            initDialog(hideTitle);
        }

        public Dialog getDialog() {
            return dialog;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public class ViewHolder {
            public TextView title;
            public ProgressBar progressBar;
            public TextView progressNum;
            public LinearLayout layout;

            public ViewHolder(View rootView) {
                this.title = rootView.findViewById(R.id.dialog_title);
                this.progressBar =  rootView.findViewById(R.id.progress_bar);
                this.progressNum =  rootView.findViewById(R.id.progress_num);
                this.layout =  rootView.findViewById(R.id.dialog_layout);
            }
        }

        /**
         * Returns the same Dialog as getDialog().
         */
        public Dialog getLoadingDialog() {
            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel){
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        /**
         * Each call queues one message, and the values appear in queue order with no clamping. A
         * value whose message arrives after the Builder has been collected is dropped.
         */
        public void updateProgress(int progress) {
            handler.sendEmptyMessage(progress);
        }

        public Builder setTitleResId(int titleResId) {
            viewHolder.title.setText(titleResId);
            return this;
        }

        public Builder setTitleResWithColor(int titleResId,int color) {
            viewHolder.title.setText(titleResId);
            viewHolder.title.setTextColor(ContextCompat.getColor(context,color));
            return this;
        }

        public Builder setTitle(CharSequence title){
            viewHolder.title.setText(title);
            return this;
        }

        public Builder setTitleWithColor(CharSequence title, int color){
            viewHolder.title.setText(title);
            viewHolder.title.setTextColor(ContextCompat.getColor(context,color));
            return this;
        }

        /**
         * Only the Dialog used by show, dismiss and the cancel setters is replaced. viewHolder
         * still points at the views inflated for the first dialog, so the title and progress
         * setters keep updating those views.
         */
        public void setDialog(Dialog dialog) {
            this.dialog = dialog;
        }

        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }

        /**
         * Only the number text is hidden or shown, and the ProgressBar is left as it is.
         */
        public Builder setProgressVisible(boolean visible) {
            viewHolder.progressNum.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * Shows or hides the title line (the message under the spinner).
         */
        public Builder setShowTitle(boolean show) {
            viewHolder.title.setVisibility(show ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * Delegates to setShowTitle.
         */
        public Builder setShowMessage(boolean show) {
            return setShowTitle(show);
        }
    }
}
