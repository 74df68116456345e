/*
 * Binds the views of the nested history keyword holder. The constructor finds the title text and
 * the merchant icon by id and stores them in the holder, and unbind clears both fields. No click
 * listener is wired here, because the holder's own constructor sets one.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;

public class SearchHistoryWordViewHolder$SearchHistoryItemWordViewHolder_ViewBinding implements Unbinder {
    private SearchHistoryWordViewHolder.SearchHistoryItemWordViewHolder target;

    @UiThread
    public SearchHistoryWordViewHolder$SearchHistoryItemWordViewHolder_ViewBinding(
            SearchHistoryWordViewHolder.SearchHistoryItemWordViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivMerchant = Utils.findRequiredViewAsType(source,
                R.id.iv_merchant,
                "field 'ivMerchant'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHistoryWordViewHolder.SearchHistoryItemWordViewHolder target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivMerchant = null;
    }
}
