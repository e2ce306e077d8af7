/*
 * Stand-in for the base-rvadapter library (com.zhy.adapter.recyclerview), not on any reachable
 * registry. Own code: a RecyclerView adapter over a list whose rows are drawn by registered
 * ItemViewDelegates; the first delegate whose isForViewType accepts an item draws it. Its convert
 * and the OnItemClickListener get the row's position in the adapter the list shows, which counts
 * the rows a wrapper adds in front.
 */
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected OnItemClickListener mOnItemClickListener;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        if (!useItemViewDelegateManager()) {
            return super.getItemViewType(position);
        }
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate accepts the item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = delegates.get(viewType).getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        onViewHolderCreated(holder, holder.getConvertView());
        setListener(parent, holder, viewType);
        return holder;
    }

    public void onViewHolderCreated(ViewHolder holder, View itemView) {
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        if (!isEnabled(viewType)) {
            return;
        }
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, viewHolder, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick(v, viewHolder, viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, mDatas.get(position), position);
    }

    /** Binds the item with the delegate that accepts it. */
    private void bindItem(ViewHolder holder, T t, int position) {
        for (ItemViewDelegate<T> delegate : delegates) {
            if (delegate.isForViewType(t, position)) {
                delegate.convert(holder, t, holder.getAdapterPosition());
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate accepts the item at position " + position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows in this stub, while the library's getItemCount calls
        // mDatas.size() directly and throws on a null list.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        delegates.add(itemViewDelegate);
        return this;
    }

    protected boolean useItemViewDelegateManager() {
        return delegates.size() > 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Row click and long click; callers implement the one they need.
     */
    public interface OnItemClickListener {
        /**
         * Both methods have empty defaults here, so a caller may implement only one of them; in
         * the library both are abstract and a listener must implement both.
         */
        default void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        }

        default boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    }
}
