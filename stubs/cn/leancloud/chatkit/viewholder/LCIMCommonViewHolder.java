// Stand-in for LeanCloud ChatKit (cn.leancloud:chatkit), which no reachable registry serves.
// A list row made from a layout; LCIMCommonListAdapter creates subclasses through their
// public (ViewGroup) constructor.
package cn.leancloud.chatkit.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LCIMCommonViewHolder<T> extends RecyclerView.ViewHolder {

    public LCIMCommonViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public abstract void bindData(T data);
}
