/*
 * Finds title_tv in the header's item view and stores it as a TextView in tvTitle, failing if it
 * is missing or of another type; unbind clears it again.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;

public class SearchProductFilterHeaderViewHolder_ViewBinding implements Unbinder {
    private SearchProductFilterHeaderViewHolder target;

    @UiThread
    public SearchProductFilterHeaderViewHolder_ViewBinding(SearchProductFilterHeaderViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchProductFilterHeaderViewHolder target = this.target;
        // Only the first unbind succeeds; later calls throw because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
