/*
 * Shows a list of photo paths in a three-column RecyclerView grid backed by data, with an extra
 * add tile at index data.size() while fewer than nine photos are held. PhotoAdapter builds each
 * cell in code and binds either the add image or a photo loaded through Glide; click handlers read
 * the holder's current adapter position at click time and pass it to the Delegate. DragCallback,
 * attached through ItemTouchHelper, reorders data in place during a drag and reports every step.
 * The list handed to callers and to the Delegate is the internal one, so changes made to it reach
 * the grid after the next notify call.
 */
package com.elledor.webtv.commonlib.utils.ninephotolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.utils.AddPictureView.SquareImageView;

import java.util.ArrayList;

/**
 * Up to nine picked photos in a three-column grid, each with a delete mark, followed by an add tile
 * while there is room. A long press drags a photo to another place. Taps are handed to the
 * Delegate; the layout itself only changes its data through setData, removeItem and dragging.
 */
public class BGASortableNinePhotoLayout extends RecyclerView {

    /**
     * The add tile is shown only while data holds fewer than this; setData does not cap the list,
     * so more photos simply give more cells.
     */
    private static final int MAX_ITEM_COUNT = 9;
    private static final int COLUMN_COUNT = 3;

    /**
     * Backing list: a photo's index here equals its adapter position.
     */
    private final ArrayList<String> data = new ArrayList<>();
    private final PhotoAdapter adapter = new PhotoAdapter();
    private Delegate delegate;
    private int itemSpacing;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 4 dp in pixels, used as padding on every side of each cell, so neighbouring photos sit 8
        // dp apart; density 2.0 gives 8 px per side.
        itemSpacing = (int) (4 * getResources().getDisplayMetrics().density);
        setLayoutManager(new GridLayoutManager(context, COLUMN_COUNT));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setNestedScrollingEnabled(false);
        setAdapter(adapter);
        // Long-press dragging follows DragCallback's rules; no swipe flags are returned, so
        // swiping stays off.
        new ItemTouchHelper(new DragCallback()).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Replaces the shown photos with the given paths or URLs; null clears them.
     */
    public void setData(ArrayList<String> photos) {
        data.clear();
        if (photos != null) {
            data.addAll(photos);
        }
        // Full refresh, because the item count and the presence of the add tile may both change.
        adapter.notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        // Returns the live backing list, not a copy; edits made through it reach the grid only
        // after a later notify, for example from setData or removeItem.
        return data;
    }

    /**
     * Removes the photo at position.
     */
    public void removeItem(int position) {
        // position must index a photo; the add tile's index data.size() is past the end, and
        // ArrayList.remove throws for it.
        data.remove(position);
        adapter.notifyDataSetChanged();
    }

    private boolean isAddPosition(int position) {
        // With nine or more photos no cell has this position, so the check is false for every
        // shown item.
        return position == data.size();
    }

    /**
     * Callbacks for the grid: onClickAddNinePhotoItem for the add tile, onClickDeleteNinePhotoItem
     * for a delete mark, onClickNinePhotoItem for a photo and onNinePhotoItemExchanged after a
     * photo was dragged from one place to another.
     */
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private class PhotoHolder extends ViewHolder {
        final ImageView photo;
        final ImageView delete;

        PhotoHolder(FrameLayout itemView, ImageView photo, ImageView delete) {
            super(itemView);
            this.photo = photo;
            this.delete = delete;
        }
    }

    private class PhotoAdapter extends Adapter<PhotoHolder> {

        @Override
        public int getItemCount() {
            // Example: 4 photos give 5 cells, the last being the add tile; 9 photos give 9 cells
            // and no add tile.
            return data.size() < MAX_ITEM_COUNT ? data.size() + 1 : data.size();
        }

        @NonNull
        @Override
        public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            FrameLayout item = new FrameLayout(context);
            item.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            item.setPadding(itemSpacing, itemSpacing, itemSpacing, itemSpacing);
            ImageView photo = new SquareImageView(context);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(photo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView delete = new ImageView(context);
            delete.setImageResource(R.drawable.nine_photo_delete);
            // The delete mark overlays the top-end corner of the padded cell, above the photo.
            item.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return new PhotoHolder(item, photo, delete);
        }

        @Override
        public void onBindViewHolder(@NonNull final PhotoHolder holder, int position) {
            // Holders are recycled between the add tile and photo cells, so each branch resets the
            // delete mark's visibility and the scale type.
            if (isAddPosition(position)) {
                holder.delete.setVisibility(GONE);
                holder.photo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Cancels any Glide load still aimed at this recycled view, so a late photo cannot
                // replace the add image.
                Glide.with(holder.photo).clear(holder.photo);
                holder.photo.setImageResource(R.drawable.nine_photo_add);
            } else {
                holder.delete.setVisibility(VISIBLE);
                holder.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(holder.photo).load(data.get(position)).into(holder.photo);
            }
            // Listeners are set again on every bind but read getAdapterPosition at click time, so
            // a holder moved by a drag or a removal reports its current place, not the one it was
            // bound at.
            holder.photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // NO_POSITION occurs while the item is being removed or before a layout pass;
                    // such clicks are dropped.
                    if (delegate == null || pos == NO_POSITION) return;
                    if (isAddPosition(pos)) {
                        delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, data);
                    } else {
                        delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, data.get(pos), data);
                    }
                }
            });
            holder.delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // The isAddPosition test also keeps data.get from being called with
                    // data.size().
                    if (delegate == null || pos == NO_POSITION || isAddPosition(pos)) return;
                    delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, data.get(pos), data);
                }
            });
        }
    }

    /**
     * Photos can be dragged in every direction and dropped on another photo; the add tile neither
     * moves nor takes drops.
     */
    private class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
            // Zero flags mean the add tile cannot be picked up.
            if (isAddPosition(viewHolder.getAdapterPosition())) {
                return makeMovementFlags(0, 0);
            }
            int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(drag, 0);
        }

        @Override
        public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull ViewHolder current, @NonNull ViewHolder target) {
            // Refusing drops on the add tile keeps to from ever reaching data.size() in onMove.
            return !isAddPosition(target.getAdapterPosition());
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, @NonNull ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            if (from == NO_POSITION || to == NO_POSITION || isAddPosition(to)) return false;
            // Remove then insert, so the photos in between shift by one, which matches
            // notifyItemMoved: [a, b, c] moved from 0 to 2 becomes [b, c, a].
            data.add(to, data.remove(from));
            adapter.notifyItemMoved(from, to);
            if (delegate != null) {
                // Reported on every step of a drag as the photo crosses a cell, not once at the
                // drop.
                delegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, from, to, data);
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
        }
    }
}
