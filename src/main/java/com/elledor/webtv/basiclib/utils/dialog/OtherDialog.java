/*
 * Builds a dialog for any layout the caller supplies. The constructor only creates the Dialog and
 * sets its width. setContentView must come next, because every id-based setter looks its view up
 * in rootView and casts it to the widget type it expects. Most click setters wrap the caller's
 * listener so the dialog is dismissed before the listener runs, while setInputListener and
 * setClickListenerNoDismiss leave the dialog open. loadImage goes through a caller-supplied
 * ImageLoader, and loadRoundedImage goes through Glide directly.
 */
package com.elledor.webtv.basiclib.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.utils.MyMovementModel;

public class OtherDialog {

    /**
     * loadImage calls this with the builder's context, and when no loader is set, loadImage does
     * nothing.
     */
    public interface ImageLoader {
        void load(Context context, ImageView imageView, String imageUrl);
    }

    public interface CheckedChangeListener {
        void onChecked(@IdRes int checkedId);
    }

    public interface InputListener {
        void onInput(View view, String inputText);
    }

    public static class Builder {

        private Context context;
        private View rootView;
        private Dialog dialog;
        private LayoutInflater inflater;
        /**
         * These params are kept from init so setWidthRatio and setHeightRatio can change one
         * dimension and apply the attributes again without losing the other.
         */
        private WindowManager.LayoutParams layoutParams;
        private DisplayMetrics metrics;
        private ImageLoader imageLoader;

        public Builder(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            init();
        }

        private void init() {
            dialog = new Dialog(context,DialogUtils.getEasyDialogStyle());
            metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            layoutParams = dialog.getWindow().getAttributes();
            // The default width is 80% of the display width, so 1080 px gives 864 px, and
            // setWidthRatio can replace it.
            layoutParams.width = (int) (metrics.widthPixels*0.8);
            dialog.getWindow().setAttributes(layoutParams);
        }

        public Builder setContentView(int resourceId) {
            // A null parent drops the layout root's own layout params, so the window size from
            // init and the ratio setters decides the dialog size. Calling this again replaces
            // rootView, and anything the id-based setters applied to the old views is lost.
            rootView = inflater.inflate(resourceId,null);
            dialog.setContentView(rootView);

            return this;
        }

        public View getView() {
            return rootView;
        }

        public Builder setWidthRatio(float ratio) {
            // ratio is a fraction of the display width, and the int cast truncates the result. For
            // example, 0.9 on a 1080 px display gives 972 px.
            layoutParams.width = (int) (metrics.widthPixels*ratio);
            dialog.getWindow().setAttributes(layoutParams);
            return this;
        }

        public Builder setHeightRatio(float ratio) {
            // The display height is used here, unlike the width ratio. For example, 0.5 on a 1920
            // px display gives 960 px.
            layoutParams.height = (int) (metrics.heightPixels*ratio);
            dialog.getWindow().setAttributes(layoutParams);
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.getWindow().setGravity(gravity);
            return this;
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
         * id must name a TextView in the current content view: an unknown id makes findViewById
         * return null, and any other widget type makes the cast fail.
         */
        public Builder setCharText(@IdRes int id, CharSequence text) {
            TextView textView = (TextView) rootView.findViewById(id);
            textView.setText(text);
            return this;
        }

        public Builder setText(@IdRes int id, String text) {
            TextView textView = (TextView) rootView.findViewById(id);
            textView.setText(text);
            return this;
        }

        /**
         * The cast needs the view to be a RelativeLayout, not just any ViewGroup.
         */
        public Builder setBackgroundRes(@IdRes int id, int drawableResId) {
            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
            relativeLayout.setBackgroundResource(drawableResId);
            return this;
        }

        public Builder setImageResource(@IdRes int id, int drawableResId) {
            ImageView view = (ImageView) rootView.findViewById(id);
            view.setImageResource(drawableResId);
            return this;
        }

        public Builder setImageBitmap(@IdRes int id, Bitmap bitmap) {
            ImageView view = (ImageView) rootView.findViewById(id);
            view.setImageBitmap(bitmap);
            return this;
        }

        /**
         * imageLoader is read when this runs, so setImageLoader must be called first. Without a
         * loader the call does nothing.
         */
        public Builder loadImage(@IdRes int id, String url) {
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageLoader != null) {
                imageLoader.load(context, imageView, url);
            }
            return this;
        }

        /**
         * imageLoader is not used here; Glide loads the url with the builder's context. The view
         * must be a RoundedImageView.
         */
        public Builder loadRoundedImage(@IdRes int id, String url) {
            RoundedImageView imageView = (RoundedImageView) rootView.findViewById(id);
            Glide.with(context)
                    .load(url)
                    .into(imageView);
            return this;
        }

        public Builder setAdapter(@IdRes int id, Adapter adapter) {
            AdapterView adapterView = (AdapterView) rootView.findViewById(id);
            adapterView.setAdapter(adapter);
            return this;
        }

        /**
         * The initial check is made before this listener is attached, so checkedChangeListener
         * does not hear about it. The listener is called without a null check, so it must not be
         * null.
         */
        public Builder setCheckedChangeListener(@IdRes int id, @IdRes int checkedId, CheckedChangeListener checkedChangeListener) {
            RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
            radioGroup.check(checkedId);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                    checkedChangeListener.onChecked(id);
                }
            });
            return this;
        }

        /**
         * The text is read when the button is clicked, not when this setter runs, and the dialog
         * stays open.
         */
        public Builder setInputListener(@IdRes int editId, @IdRes int buttonId, InputListener listener) {
            EditText editText = (EditText) rootView.findViewById(editId);
            View button = rootView.findViewById(buttonId);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onInput(v, editText.getText().toString());
                    }
                }
            });
            return this;
        }

        /**
         * The dialog is dismissed before the text is read, but the EditText keeps its content, so
         * the listener still gets what was typed.
         */
        public Builder setInputPositiveListener(@IdRes int editId, @IdRes int buttonId, InputListener listener) {
            EditText editText = (EditText) rootView.findViewById(editId);
            View button = rootView.findViewById(buttonId);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onInput(v, editText.getText().toString());
                    }
                }
            });
            return this;
        }

        /**
         * Any click listener already on that view is replaced. With a null clickListener the view
         * just closes the dialog.
         */
        public Builder setClickListener(@IdRes int id, View.OnClickListener clickListener) {
            View button =  rootView.findViewById(id);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
            return this;
        }

        /**
         * The dialog stays open, and closing it is left to clickListener.
         */
        public Builder setClickListenerNoDismiss(@IdRes int id, View.OnClickListener clickListener) {
            View button =  rootView.findViewById(id);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
            return this;
        }

        /**
         * The label and a listener that dismisses and then calls back are set in one step. The
         * view must be a TextView.
         */
        public Builder setTextClickListener(@IdRes int id, String text, View.OnClickListener clickListener) {
            TextView textView =  rootView.findViewById(id);
            textView.setText(text);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
            return this;
        }

        public Builder noOp(@IdRes int id, Activity activity, String url) {
            return this;
        }

        /**
         * The click only dismisses, and unlike setClickListener no callback is taken.
         */
        public Builder setCancelOnClick(@IdRes int id) {
            View button =  rootView.findViewById(id);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return this;
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        /**
         * ScrollingMovementMethod lets the text scroll inside the view's own bounds, which only
         * matters when the layout limits the view's height or line count.
         */
        public Builder setScrollableText(@IdRes int id, String text) {
            TextView textView = rootView.findViewById(id);
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            textView.setText(text);
            return this;
        }

        /**
         * setFocusable(false) is the last call here, so nothing else in this method turns focus
         * back on.
         */
        public Builder setRichText(@IdRes int id, SpannableStringBuilder builder) {
            TextView textView = rootView.findViewById(id);
            textView.setMovementMethod(MyMovementModel.getInstance());
            textView.setText(builder);
            textView.setFocusable(false);
            return this;
        }

        /**
         * The dialog is dismissed first, then all four arguments are passed on unchanged. With a
         * null itemClickListener a tap on any item just closes the dialog.
         */
        public Builder setItemClickListener(@IdRes int id, AdapterView.OnItemClickListener itemClickListener) {
            AdapterView<?> adapterView = rootView.findViewById(id);
            adapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(parent,view,position,id);
                    }
                }
            });

            return this;
        }

        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }
}
