/*
 * Shows a list of strings in a dialog anchored to the bottom of the screen and reports which entry
 * was tapped. The constructor sets up the dialog, a ListAdapter over an ArrayList and a cancel
 * button. addItem, addItems and addItemArray append to the adapter and cap the list height once it
 * holds 10 or more entries. A tap dismisses the dialog and gives the caller the item's text and
 * position, both taken from the adapter's list.
 */
package com.elledor.webtv.basiclib.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elledor.webtv.basiclib.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SingleChoiceDialog {
    public static class Builder {
        private View rootView;
        private Dialog dialog;
        private ViewHolder viewHolder;
        /**
         * This adapter owns the item list the ListView shows, and the item-click callback reaches
         * it through adapterOf.
         */
        private ListAdapter adapter;
        private Context context;
        private WindowManager windowManager;
        private DisplayMetrics metrics;

        public static ListAdapter adapterOf(Builder builder) {
            return builder.adapter;
        }

        public Builder(Context context) {
            this.context = context;
            init();
        }

        private void init() {
            // The list style from DialogUtils is used here, not the style the other dialogs in
            // this package use.
            dialog = new Dialog(context, DialogUtils.getEasyListDialogStyle());
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_easy_list_dialog,null);
            dialog.setContentView(rootView);
            this.viewHolder = new ViewHolder(rootView);
            metrics = new DisplayMetrics();
            windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // The window spans 95% of the display width, sits at the bottom and is raised by 2.5%
            // of the width. On a 1080 px wide display it is 1026 px wide, with 27 px left on each
            // side and a 27 px gap above the bottom edge, so all three margins match.
            layoutParams.width = (int) (metrics.widthPixels*0.95);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.y = (int) (metrics.widthPixels*0.025);
            dialog.getWindow().setAttributes(layoutParams);
            adapter  = new ListAdapter(context);
            viewHolder.list.setAdapter(adapter);

            // The cancel button only dismisses, and no callback reports it.
            viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        public Builder addItem(String text) {
            adapter.add(text);
            // At 10 or more entries the list is capped at 65% of the display height, so 1920 px
            // gives 1248 px. The LayoutParams object is changed in place. Below 10 entries the
            // layout's own height stands, and nothing in this class lowers the height again once
            // it is set.
            if (adapter.getCount() >= 10) {
                ViewGroup.LayoutParams layoutParams = viewHolder.list.getLayoutParams();
                layoutParams.height = (int) (metrics.heightPixels * 0.65);
            }
            return this;
        }

        /**
         * Entries are appended in list order and duplicates are kept. The same height cap as in
         * addItem applies to the new total.
         */
        public Builder addItems(List<String> texts) {
            adapter.addAll(texts);
            if (adapter.getCount() >= 10) {
                ViewGroup.LayoutParams layoutParams = viewHolder.list.getLayoutParams();
                layoutParams.height = (int) (metrics.heightPixels * 0.65);
            }
            return this;
        }

        /**
         * The array is wrapped with Arrays.asList and its elements are appended in order.
         */
        public Builder addItemArray(String[] texts) {
            adapter.addAll(Arrays.asList(texts));
            if (adapter.getCount() >= 10) {
                ViewGroup.LayoutParams layoutParams = viewHolder.list.getLayoutParams();
                layoutParams.height = (int) (metrics.heightPixels * 0.65);
            }
            return this;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public class ViewHolder {
            public TextView title;
            public TextView cancelButton;
            public ListView list;
            public LinearLayout layout;

            public ViewHolder(View rootView) {
                this.title = rootView.findViewById(R.id.dialog_title);
                this.cancelButton =  rootView.findViewById(R.id.dialog_cancel);
                this.list =  rootView.findViewById(R.id.dialog_list);
                this.layout =  rootView.findViewById(R.id.dialog_layout);
            }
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

        public Builder setItemTextColor(int textColor) {
            viewHolder.cancelButton.setTextColor(textColor);
            return this;
        }

        /**
         * dismiss runs before the callback. The ListView position is used directly as an index
         * into the adapter's list, which works because no header views are added here.
         */
        public Builder setItemClickListener(OnItemClickListener itemClickListener) {
            viewHolder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemSelected(adapterOf(Builder.this).getItems().get(position),position);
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
    }

    public interface OnItemClickListener {
        void onItemSelected(String text, int position);
    }

    /**
     * Backs the ListView with a list of strings, giving one row per entry, and each row is
     * inflated from item_easy_list_dialog.
     */
    public static class ListAdapter extends BaseAdapter {

        private Context context;
        private List<String> items;

        /**
         * The caller's list is stored as is, so add and addAll change it. A fixed-size list, such
         * as one from Arrays.asList, makes those calls throw UnsupportedOperationException.
         */
        public ListAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        public ListAdapter(Context context) {
            this.context = context;
            this.items = new ArrayList<>();
        }

        /**
         * notifyDataSetChanged makes the attached ListView read the count again and redraw its
         * rows.
         */
        public void add(String string) {
            items.add(string);
            notifyDataSetChanged();
        }

        public void addAll(List<String> strings) {
            items.addAll(strings);
            notifyDataSetChanged();
        }

        public List<String> getItems() {
            return items;
        }

        /**
         * The new list is stored by reference, as in the two-argument constructor. getCount
         * accepts null and then reports 0 rows.
         */
        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items==null ? 0 :items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused, and its holder comes from the tag, so item_title
            // is looked up only once per inflated row. Inflating with parent but attachToRoot
            // false keeps the row's layout params without adding the row to the list.
            ViewHolder holder;
            View view = convertView;
            if (view == null) {
                view = (LayoutInflater.from(context)).inflate(R.layout.item_easy_list_dialog, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.title.setText(items.get(position));
            return view;
        }

        public class ViewHolder {
            public TextView title;

            public ViewHolder(View rootView) {
                this.title = rootView.findViewById(R.id.item_title);
            }
        }
    }
}
