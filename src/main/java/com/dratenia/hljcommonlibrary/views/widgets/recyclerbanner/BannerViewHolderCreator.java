/*
 * Supplies the banner adapter with a page layout id and a holder that wraps each inflated page.
 */
package com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner;

import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;

public interface BannerViewHolderCreator {
    BaseViewHolder createViewHolder(View itemView);
    int getLayoutId();
}
