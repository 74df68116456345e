/*
 * Binds the tips view holder's single tipsLayout field to the required view in source and clears
 * it on unbind. A missing or wrongly typed view makes the constructor fail in ButterKnife's
 * required-view lookup. Calling unbind twice throws, because the first call nulls target.
 */
package com.dratenia.hljtrendylibrary.adapters.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljtrendylibrary.R;

public class TrendyGiftOrderDetailTipsViewHolder_ViewBinding implements Unbinder {
    private TrendyGiftOrderDetailTipsViewHolder target;

    @UiThread
    public TrendyGiftOrderDetailTipsViewHolder_ViewBinding(TrendyGiftOrderDetailTipsViewHolder target, View source) {
        this.target = target;

        target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'tipsLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrendyGiftOrderDetailTipsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tipsLayout = null;
    }
}
