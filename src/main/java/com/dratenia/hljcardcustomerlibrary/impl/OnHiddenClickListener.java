package com.dratenia.hljcardcustomerlibrary.impl;

import com.dratenia.hljcardcustomerlibrary.models.UserGift;

/**
 * A gift's row asks to hide it from the guests, or to show it again.
 */
public interface OnHiddenClickListener {
    void onHidden(UserGift gift, int position);
}
