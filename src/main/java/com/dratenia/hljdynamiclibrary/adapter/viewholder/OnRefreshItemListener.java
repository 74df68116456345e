/*
 * Callback receiving an adapter position and feed to refresh that item.
 */
package com.dratenia.hljdynamiclibrary.adapter.viewholder;

import com.dratenia.hljdynamiclibrary.models.DynamicFeed;

public interface OnRefreshItemListener {
    void refreshItem(int position,DynamicFeed dynamicFeed);
}
