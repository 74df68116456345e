/*
 * Binds the four view fields of MerchantHomePlannerViewHolder to their views by id when
 * constructed, and sets them back to null on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomePlannerViewHolder_ViewBinding implements Unbinder {
    private MerchantHomePlannerViewHolder target;

    @UiThread
    public MerchantHomePlannerViewHolder_ViewBinding(MerchantHomePlannerViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and type-checked: Utils.findRequiredViewAsType throws if the id
        // is missing or the view has another type, and the quoted string names the field in that
        // error.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field \'ivCover\'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView.class);
        target.flowMarks = Utils.findRequiredViewAsType(source, R.id.flow_marks, "field \'flowMarks\'", FlowLayout.class);
        target.tvMotto = Utils.findRequiredViewAsType(source, R.id.tv_motto, "field \'tvMotto\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomePlannerViewHolder target = this.target;
        // A second unbind throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvName = null;
        target.flowMarks = null;
        target.tvMotto = null;
    }
}
