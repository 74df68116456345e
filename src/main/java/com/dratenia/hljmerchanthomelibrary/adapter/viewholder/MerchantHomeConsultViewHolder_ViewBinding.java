/*
 * Binds the consult holder's title TextView and bottom line by id, and sets both to null on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeConsultViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeConsultViewHolder target;

    @UiThread
    public MerchantHomeConsultViewHolder_ViewBinding(
            MerchantHomeConsultViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up as a plain View, so only its presence is checked.
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeConsultViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.bottomLine = null;
    }
}
