/*
 * Looks up the order row's two TextViews by id and assigns them into the holder's fields, then
 * clears them again on unbind. findRequiredViewAsType throws if a view is absent or has another
 * type, and uses the quoted field name in its message. After one unbind the target is null, so a
 * second call throws.
 */
package com.dratenia.hljvideocardlibrary.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljvideocardlibrary.R;

public class CardCouponChooseOrderViewHolder_ViewBinding implements Unbinder {
    private CardCouponChooseOrderViewHolder target;

    @UiThread
    public CardCouponChooseOrderViewHolder_ViewBinding(
            CardCouponChooseOrderViewHolder target,
            View source) {
        this.target = target;

        // The quoted string only names the field in the error raised when the view is missing or
        // mistyped.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'",
                TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardCouponChooseOrderViewHolder target = this.target;
        // Guards against unbinding twice; the target reference is cleared before the fields so a
        // repeat call is caught here.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.titleTv = null;
        target.nameTv = null;
    }
}
