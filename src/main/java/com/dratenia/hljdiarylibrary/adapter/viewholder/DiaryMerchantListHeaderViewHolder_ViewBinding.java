/*
 * Binds the single hint text view of a DiaryMerchantListHeaderViewHolder by ID from the source
 * view into the holder, and unbind nulls it again. Binding must happen on the UI thread, and
 * unbind may run only once.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class DiaryMerchantListHeaderViewHolder_ViewBinding implements Unbinder {
    private DiaryMerchantListHeaderViewHolder target;

    @UiThread
    public DiaryMerchantListHeaderViewHolder_ViewBinding(DiaryMerchantListHeaderViewHolder target,
            View source) {
        this.target = target;

        target.tvMerchantHint = Utils.findRequiredViewAsType(source,
                R.id.tv_merchant_hint,
                "field 'tvMerchantHint'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryMerchantListHeaderViewHolder target = this.target;
        // The target field also marks whether unbind has already run, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMerchantHint = null;
    }
}
