/*
 * Callback receiving a clicked item as Object; listeners must cast it.
 */
package com.dratenia.hljsearchlibrary.interf;

public interface OnSearchItemClickListener {
    void onSearchItemClick(Object data);
}
