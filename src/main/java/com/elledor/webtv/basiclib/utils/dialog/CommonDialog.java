/*
 * Builds an alert dialog with a fixed layout: a title, a message and up to two buttons on a plain
 * Dialog. The constructor inflates the layout and sizes the window straight away, so every setter
 * after it writes into views held by the ViewHolder and returns the Builder for chaining. The two
 * button setters also set flags that show() reads to decide which divider lines to reveal, so
 * buttons must be configured before show() is called. Each button click dismisses the dialog
 * before it runs the caller's listener.
 */
package com.elledor.webtv.basiclib.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elledor.webtv.basiclib.R;

public class CommonDialog {
    public static class Builder {

        private Context context;
        private View rootView;
        private Dialog dialog;
        private ViewHolder viewHolder;
        /**
         * Only the button setters set these two flags, and setCancelable and
         * setCanceledOnTouchOutside never touch them. show() reads them only to decide divider
         * visibility.
         */
        private boolean canceledOnTouchOutside = false;
        private boolean cancelable = false;

        /**
         * The dialog is created and sized inside the constructor, so its views exist before any
         * setter runs.
         */
        public Builder(Activity context) {
            this.context = context;
            initDialog();
        }

        private void initDialog() {
            // The style id is read from DialogUtils at this moment, so a later change there does
            // not affect this dialog.
            dialog = new Dialog(context, DialogUtils.getEasyDialogStyle());
            // The layout is inflated with a null parent, so the root's own layout params are
            // dropped, and the window width set below bounds the dialog.
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_easy_dialog,null);
            viewHolder = new ViewHolder(rootView);
            dialog.setContentView(rootView);
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);

            // The width becomes 80% of the default display's width, so a 1080 px display gives 864
            // px. The height keeps the window default.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = (int) (metrics.widthPixels*0.8);
            dialog.getWindow().setAttributes(layoutParams);
        }

        public Dialog getDialog() {
            return dialog;
        }

        public void dismiss() {
            if (dialog != null){
                dialog.dismiss();
            }
        }

        /**
         * The value goes straight to the Dialog and leaves the cancelable field used by show()
         * unchanged.
         */
        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel){
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        /**
         * The views are looked up once from the inflated layout. findViewById returns null for an
         * id the layout lacks, and a setter using that field would then throw.
         */
        public class ViewHolder {
            public TextView title;
            public TextView message;
            public TextView positiveButton;
            public TextView negativeButton;
            public LinearLayout layout;
            public View line1;
            public View line2;

            public ViewHolder(View rootView) {
                this.title = rootView.findViewById(R.id.dialog_title);
                this.message =  rootView.findViewById(R.id.dialog_message);
                this.positiveButton =  rootView.findViewById(R.id.dialog_positive);
                this.negativeButton =  rootView.findViewById(R.id.dialog_negative);
                this.layout =  rootView.findViewById(R.id.dialog_layout);
                this.line1 =  rootView.findViewById(R.id.dialog_line1);
                this.line2 =  rootView.findViewById(R.id.dialog_line2);

            }
        }

        public Builder setMessageResId(int messageResId){
            viewHolder.message.setText(messageResId);
            return this;
        }

        /**
         * color is a colour resource id resolved through ContextCompat, not an ARGB value. The
         * same holds for every color parameter below.
         */
        public Builder setMessageResWithColor(int messageResId,int color){
            viewHolder.message.setText(messageResId);
            viewHolder.message.setTextColor(ContextCompat.getColor(context,color));
            return this;
        }

        public Builder setMessage(CharSequence message){
            viewHolder.message.setText(message);
            return this;
        }

        /**
         * LinkMovementMethod makes spans such as ClickableSpan in the text respond to taps. A
         * plain String carries no spans, so nothing in it becomes tappable.
         */
        public Builder setLinkedMessage(CharSequence message, int color){
            viewHolder.message.setText(message);
            viewHolder.message.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.message.setTextColor(ContextCompat.getColor(context,color));
            return this;
        }

        /**
         * Setting canceledOnTouchOutside records for show() that this button exists. The click
         * handler dismisses first and then calls positiveListener, so the listener runs while the
         * dialog is already closing. A null listener just closes the dialog.
         */
        public Builder setPositiveButton(CharSequence positiveText, View.OnClickListener positiveListener) {
            // 设置按钮文本和点击事件
            viewHolder.negativeButton.setVisibility(View.VISIBLE);
            canceledOnTouchOutside = true;
            viewHolder.negativeButton.setText(positiveText);
            viewHolder.negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (positiveListener != null) {
                        positiveListener.onClick(v); // 执行点击事件
                    }
                }
            });

            return this;
        }

        /**
         * This works like setPositiveButton and also sets the button text colour from a colour
         * resource id.
         */
        public Builder setPositiveButtonWithColor(CharSequence positiveText, View.OnClickListener positiveListener, int color) {
            // 设置按钮文本和点击事件
            viewHolder.negativeButton.setVisibility(View.VISIBLE);
            canceledOnTouchOutside = true;
            viewHolder.negativeButton.setText(positiveText);
            viewHolder.negativeButton.setTextColor(ContextCompat.getColor(context,color));
            viewHolder.negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (positiveListener != null) {
                        positiveListener.onClick(v); // 执行点击事件
                    }
                }
            });

            return this;
        }

        /**
         * Setting cancelable records this button for show(). As with the positive setter, a click
         * dismisses the dialog before calling negativeListener, which may be null.
         */
        public Builder setNegativeButton(CharSequence negativeText, View.OnClickListener negativeListener) {
            // 设置按钮文本和点击事件
            viewHolder.positiveButton.setVisibility(View.VISIBLE);
            cancelable = true;
            viewHolder.positiveButton.setText(negativeText);
            viewHolder.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (negativeListener != null) {
                        negativeListener.onClick(v); // 执行点击事件
                    }
                }
            });

            return this;
        }

        /**
         * This works like setNegativeButton and also sets the button text colour from a colour
         * resource id.
         */
        public Builder setNegativeButtonWithColor(CharSequence negativeText, View.OnClickListener negativeListener, int color) {
            // 设置按钮文本和点击事件
            viewHolder.positiveButton.setVisibility(View.VISIBLE);
            cancelable = true;
            viewHolder.positiveButton.setText(negativeText);
            viewHolder.positiveButton.setTextColor(ContextCompat.getColor(context,color));
            viewHolder.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (negativeListener != null) {
                        negativeListener.onClick(v); // 执行点击事件
                    }
                }
            });
            return this;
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
         * line1 appears when either button setter has run, and line2 only when both have. For
         * example, calling only setPositiveButton sets canceledOnTouchOutside alone, so line1
         * turns visible and line2 keeps the visibility the layout gives it. This method only
         * switches lines on, never off.
         */
        public void show() {
            if (dialog != null) {
                if (cancelable || canceledOnTouchOutside){
                    viewHolder.line1.setVisibility(View.VISIBLE);
                }
                if (cancelable && canceledOnTouchOutside){
                    viewHolder.line2.setVisibility(View.VISIBLE);
                }
                dialog.show();
            }
        }
    }
}
