package com.elledor.module_home.utils.aboutrecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.module_home.R;

import java.util.Collections;
import java.util.List;

/**
 * 搜索历史列表的适配器。
 * Works on the caller's list itself: a swipe removes the keyword from that list and a drag moves
 * it, so the search page saves the edited history when it stores its list.
 */
public class HistortyAdapter extends RecyclerView.Adapter<HistortyAdapter.ViewHolder> {

    private List<String> historyList;
    private OnItemViewClickListener onItemViewClickListener;

    public HistortyAdapter(List<String> historyList) {
        this.historyList = historyList;
    }

    /**
     * 点击某条历史记录
     */
    public interface OnItemViewClickListener {
        void onItemViewClick(int position);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_search_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.keyword.setText(historyList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since drags and swipes move the rows after
                // they were bound.
                int current = holder.getAdapterPosition();
                if (onItemViewClickListener != null && current != RecyclerView.NO_POSITION) {
                    onItemViewClickListener.onItemViewClick(current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyList == null ? 0 : historyList.size();
    }

    /**
     * 拖动排序：把 fromPosition 的记录移到 toPosition
     */
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(historyList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(historyList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 侧滑删除一条记录
     */
    public void onItemDismiss(int position) {
        historyList.remove(position);
        notifyItemRemoved(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView keyword;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            keyword = itemView.findViewById(R.id.history_keyword);
        }
    }
}
