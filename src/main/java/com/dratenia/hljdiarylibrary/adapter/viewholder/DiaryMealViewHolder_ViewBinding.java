/*
 * Binds the eight views of a DiaryMealViewHolder by looking each one up by ID in the source view
 * and writing it into the holder's matching field, and unbind releases them again. The constructor
 * must run on the UI thread before the holder reads any of those fields, and unbind may run only
 * once per binding.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class DiaryMealViewHolder_ViewBinding implements Unbinder {
    private DiaryMealViewHolder target;

    @UiThread
    public DiaryMealViewHolder_ViewBinding(DiaryMealViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception that names the quoted field when the ID is
        // missing from the layout or the view is not of the requested class, so a layout change
        // that drops or retypes one of these views fails at bind time.
        target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", RoundedImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textLocal = Utils.findRequiredViewAsType(source, R.id.text_local, "field 'textLocal'", TextView.class);
        target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
        target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
        target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", TextView.class);
        target.textDiscount = Utils.findRequiredViewAsType(source, R.id.text_discount, "field 'textDiscount'", TextView.class);
        target.tvMerchantHint = Utils.findRequiredViewAsType(source, R.id.tv_merchant_hint, "field 'tvMerchantHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryMealViewHolder target = this.target;
        // Clearing target before the fields are nulled means a second call throws here instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageIcon = null;
        target.textTitle = null;
        target.textLocal = null;
        target.textInfo = null;
        target.textPrice = null;
        target.textMore = null;
        target.textDiscount = null;
        target.tvMerchantHint = null;
    }
}
