/*
 * Subclass of SmallFinderMerchantViewHolder whose protected constructor hands the parent a null
 * View.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;

public class SmallFinderMerchantCardViewHolder extends SmallFinderMerchantViewHolder {

    protected SmallFinderMerchantCardViewHolder() {
        super((View) null);
    }
}
