/*
 * Callback receiving an adapter position and feed, for refreshing another item.
 */
package com.dratenia.hljdynamiclibrary.adapter.viewholder;

import com.dratenia.hljdynamiclibrary.models.DynamicFeed;

public interface OnRefreshOtherItemListener {
    void refreshOtherItem(int position, DynamicFeed dynamicFeed);
}
