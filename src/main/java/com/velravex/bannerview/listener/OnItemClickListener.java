/*
 * Callback that receives the position of a clicked item.
 */
package com.velravex.bannerview.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
