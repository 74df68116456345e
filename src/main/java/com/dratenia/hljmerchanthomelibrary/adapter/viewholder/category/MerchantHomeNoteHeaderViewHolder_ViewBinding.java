/*
 * Connects the header holder's tvDescribe field to the view with id tv_describe, and clears it
 * again on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeNoteHeaderViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeNoteHeaderViewHolder target;

    @UiThread
    public MerchantHomeNoteHeaderViewHolder_ViewBinding(MerchantHomeNoteHeaderViewHolder target,
                                                        View source) {
        this.target = target;

        // Throws an exception naming the field if the view is missing or is not a TextView.
        target.tvDescribe = Utils.findRequiredViewAsType(source,
                R.id.tv_describe,
                "field 'tvDescribe'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeNoteHeaderViewHolder target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvDescribe = null;
    }
}
