/*
 * Binds the single banner image of the case header into the holder's field by id, and unbind
 * clears it; the lookup throws naming the field if the view is missing or not an ImageView.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class CaseHeaderViewHolder_ViewBinding implements Unbinder {
    private CaseHeaderViewHolder target;

    @UiThread
    public CaseHeaderViewHolder_ViewBinding(CaseHeaderViewHolder target, View source) {
        this.target = target;

        target.ivTopWedding = Utils.findRequiredViewAsType(source,
                R.id.iv_top_wedding,
                "field 'ivTopWedding'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseHeaderViewHolder target = this.target;
        // Calling unbind a second time throws, since target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopWedding = null;
    }
}
