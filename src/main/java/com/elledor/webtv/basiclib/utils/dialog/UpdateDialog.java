/*
 * Builds and shows the app-update dialog. The Builder creates the dialog and inflates its layout
 * in its constructor, so every setter changes the views at once and the setters may run in any
 * order before show. The dialog's width is fixed when it is built, as a share of the screen width.
 * Icon, texts, colours and the two buttons come from the setters. A button becomes visible only
 * when its setter runs, and each click dismisses the dialog first and then calls the caller's
 * listener, if one was given.
 */
package com.elledor.webtv.basiclib.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elledor.webtv.basiclib.R;

/**
 * Builder of the new-version dialog: icon, title, version name, release notes and two buttons.
 * Every setter writes straight into the views; a button click closes the dialog before its
 * listener runs.
 */
public class UpdateDialog {
    public static class Builder {

        private Context context;
        private View rootView;
        private Dialog dialog;
        private ViewHolder viewHolder;

        /**
         * The dialog and all its views are created here, so a setter called right after
         * construction already has views to write into.
         */
        public Builder(Activity context) {
            this.context = context;
            initDialog();
        }

        private void initDialog() {
            dialog = new Dialog(context, DialogUtils.getEasyDialogStyle());
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_update_dialog, null);
            viewHolder = new ViewHolder(rootView);
            dialog.setContentView(rootView);
            // Reads the display size in pixels so the dialog can be sized against the whole screen
            // rather than against its own content.
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);

            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // The width is 80% of the display width, truncated to an int: a 1080-pixel-wide screen
            // gives an 864-pixel dialog. The height is left as the window attributes already have
            // it.
            layoutParams.width = (int) (metrics.widthPixels * 0.8);
            dialog.getWindow().setAttributes(layoutParams);
        }

        /**
         * Holds the layout's views, each looked up once, so the setters never search the view tree
         * again.
         */
        public class ViewHolder {
            public ImageView icon;
            public TextView title;
            public TextView version;
            public TextView message;
            public TextView confirmButton;
            public TextView cancelButton;

            public ViewHolder(View rootView) {
                this.icon = rootView.findViewById(R.id.update_icon);
                this.title = rootView.findViewById(R.id.update_title);
                this.version = rootView.findViewById(R.id.update_version);
                this.message = rootView.findViewById(R.id.update_message);
                this.confirmButton = rootView.findViewById(R.id.update_confirm);
                this.cancelButton = rootView.findViewById(R.id.update_cancel);
            }
        }

        public Builder setIcon(int iconResId) {
            viewHolder.icon.setImageResource(iconResId);
            return this;
        }

        /**
         * color is a colour resource id that ContextCompat resolves, not an ARGB value. The same
         * holds for every setter whose name ends in WithColor.
         */
        public Builder setTitleWithColor(CharSequence title, int color) {
            viewHolder.title.setText(title);
            viewHolder.title.setTextColor(ContextCompat.getColor(context, color));
            return this;
        }

        public Builder setVersionWithColor(CharSequence version, int color) {
            viewHolder.version.setText(version);
            viewHolder.version.setTextColor(ContextCompat.getColor(context, color));
            return this;
        }

        public Builder setMessageWithColor(CharSequence message, int color) {
            viewHolder.message.setText(message);
            viewHolder.message.setTextColor(ContextCompat.getColor(context, color));
            return this;
        }

        public Builder setConfirmButtonWithColor(CharSequence text, View.OnClickListener listener, int color) {
            bindButton(viewHolder.confirmButton, text, listener, color);
            return this;
        }

        public Builder setCancelButtonWithColor(CharSequence text, View.OnClickListener listener, int color) {
            bindButton(viewHolder.cancelButton, text, listener, color);
            return this;
        }

        /**
         * Both button setters share this. It shows the button, which otherwise keeps the
         * visibility its layout gives it. It wraps the listener so that the dialog is dismissed
         * before the listener runs, and a null listener just closes the dialog.
         */
        private void bindButton(TextView button, CharSequence text, final View.OnClickListener listener, int color) {
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setTextColor(ContextCompat.getColor(context, color));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }

        /**
         * With false, the back key no longer closes the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public void show() {
            // dialog is assigned in the constructor and never reassigned, so this check does not
            // skip the show.
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
