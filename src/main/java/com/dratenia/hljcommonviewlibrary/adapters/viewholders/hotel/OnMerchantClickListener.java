/*
 * Callbacks the hotel card raises: onClickMerchant for taps on the card or a hall photo, and
 * onClickRemoveRecommend for the recommendation's close button.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel;

import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;

public interface OnMerchantClickListener {
    void onClickMerchant(FinderMerchant merchant,int position);
    void onClickRemoveRecommend(FinderMerchant model,
                                FinderMerchant recommendMerchant,
                                int position);
}
