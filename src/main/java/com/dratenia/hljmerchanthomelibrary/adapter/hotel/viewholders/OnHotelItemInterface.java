/*
 * Callbacks for hotel media items: preview and select taps, whether selection counts are shown,
 * and an item's selection index.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import com.dratenia.hljcommonlibrary.base_models.BaseMedia;

public interface OnHotelItemInterface {

    boolean selectedCountEnable();

    void onItemPreviewClick(BaseMedia baseMedia);

    void onItemSelectClick(BaseMedia baseMedia);

    int selectedIndex(BaseMedia baseMedia);
}
