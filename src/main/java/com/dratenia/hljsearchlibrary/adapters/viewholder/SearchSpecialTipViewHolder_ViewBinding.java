/*
 * Binds the hot-tip row's title text view and hot icon into the holder's fields by view id. unbind
 * nulls both fields and throws if the bindings were already cleared.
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

public class SearchSpecialTipViewHolder_ViewBinding implements Unbinder {
    private SearchSpecialTipViewHolder target;

    @UiThread
    public SearchSpecialTipViewHolder_ViewBinding(
            SearchSpecialTipViewHolder target,
            View source) {
        this.target = target;

        // Both lookups are required and throw if the layout lacks the id or the view has another
        // type, so the row layout must provide both tv_title and iv_hot.
        target.tvTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivHot =
                Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchSpecialTipViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivHot = null;
    }
}
