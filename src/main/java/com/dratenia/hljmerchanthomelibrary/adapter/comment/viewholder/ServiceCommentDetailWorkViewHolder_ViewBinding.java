/*
 * Binds the six views of the work item layout (cover, title, address, divider, merchant name and
 * price) to the holder's fields; unbind sets all of them back to null. The divider is bound as a
 * plain View, with no cast.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class ServiceCommentDetailWorkViewHolder_ViewBinding implements Unbinder {
    private ServiceCommentDetailWorkViewHolder target;

    @UiThread
    public ServiceCommentDetailWorkViewHolder_ViewBinding(
            ServiceCommentDetailWorkViewHolder target,
            View source) {
        this.target = target;
        // Each typed lookup throws, naming the field, if the view is absent from the layout or is
        // not of the expected class. A layout change therefore fails at bind time rather than
        // later.
        target.imgCover = Utils.findRequiredViewAsType(source,
                R.id.img_cover,
                "field 'imgCover'",
                RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source,
                R.id.tv_address,
                "field 'tvAddress'",
                TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvMerchant = Utils.findRequiredViewAsType(source,
                R.id.tv_merchant,
                "field 'tvMerchant'",
                TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ServiceCommentDetailWorkViewHolder target = this.target;
        // unbind may run only once; a second call throws because the target was cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgCover = null;
        target.tvName = null;
        target.tvAddress = null;
        target.line = null;
        target.tvMerchant = null;
        target.tvPrice = null;
    }
}
