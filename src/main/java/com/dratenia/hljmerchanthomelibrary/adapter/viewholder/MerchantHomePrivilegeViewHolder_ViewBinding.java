/*
 * Connects the privilege card's six view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each id in the source view with Utils.findRequiredViewAsType,
 * which throws if the view is missing or has the wrong type, so the layout must contain all six
 * ids. unbind sets every field to null, so the holder no longer references the views.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomePrivilegeViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings were already cleared.
     */
    private MerchantHomePrivilegeViewHolder target;

    @UiThread
    public MerchantHomePrivilegeViewHolder_ViewBinding(
            MerchantHomePrivilegeViewHolder target, View source) {
        this.target = target;

        target.ivBondSignTag = Utils.findRequiredViewAsType(source,
                R.id.iv_bond_sign_tag,
                "field 'ivBondSignTag'",
                ImageView.class);
        target.flPromiseMarks = Utils.findRequiredViewAsType(source,
                R.id.fl_promise_marks,
                "field 'flPromiseMarks'",
                FlowLayout.class);
        target.tvPromiseHint = Utils.findRequiredViewAsType(source,
                R.id.tv_promise_hint,
                "field 'tvPromiseHint'",
                TextView.class);
        target.flMerchantMarks = Utils.findRequiredViewAsType(source,
                R.id.fl_merchant_marks,
                "field 'flMerchantMarks'",
                FlowLayout.class);
        target.tvChargeBack = Utils.findRequiredViewAsType(source,
                R.id.tv_charge_back,
                "field 'tvChargeBack'",
                TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source,
                R.id.iv_arrow,
                "field 'ivArrow'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomePrivilegeViewHolder target = this.target;
        // A second unbind call fails at once instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBondSignTag = null;
        target.flPromiseMarks = null;
        target.tvPromiseHint = null;
        target.flMerchantMarks = null;
        target.tvChargeBack = null;
        target.ivArrow = null;
    }
}
