/*
 * Callback receiving the adapter position and feed of an item to delete.
 */
package com.dratenia.hljdynamiclibrary.adapter.viewholder;

import com.dratenia.hljdynamiclibrary.models.DynamicFeed;

public interface OnDeleteItemListener {
    void onDeleteItem(int position,DynamicFeed feed);
}
