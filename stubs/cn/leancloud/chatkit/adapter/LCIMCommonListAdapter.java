// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// A RecyclerView adapter over a list, with rows of the given LCIMCommonViewHolder class.
package cn.leancloud.chatkit.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.chatkit.viewholder.LCIMCommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LCIMCommonListAdapter<T> extends RecyclerView.Adapter<LCIMCommonViewHolder> {

    private final Class<? extends LCIMCommonViewHolder> holderClass;
    private final List<T> dataList = new ArrayList<>();

    public LCIMCommonListAdapter(Class<? extends LCIMCommonViewHolder> holderClass) {
        this.holderClass = holderClass;
    }

    public void setDataList(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
    }

    public void addDataList(List<T> data) {
        dataList.addAll(data);
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public LCIMCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return holderClass.getConstructor(ViewGroup.class).newInstance(parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(LCIMCommonViewHolder holder, int position) {
        holder.bindData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
