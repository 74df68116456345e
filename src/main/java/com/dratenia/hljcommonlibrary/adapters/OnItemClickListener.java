/*
 * Callback for a row click. BaseCommonRecyclerAdapter passes the position and model stored in the
 * holder.
 */
package com.dratenia.hljcommonlibrary.adapters;

public interface OnItemClickListener<T> {
    void onItemClick(int position,T model);
}
