/*
 * Wires a ServiceCommentDetailMerchantViewHolder to its views. The constructor resolves each id
 * under the source view, checks its class and assigns it to the matching holder field, and unbind
 * clears those fields again. No listener is attached here, because the row click is set up by the
 * holder itself. A second unbind throws IllegalStateException, since target is cleared on the
 * first.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class ServiceCommentDetailMerchantViewHolder_ViewBinding implements Unbinder {
    private ServiceCommentDetailMerchantViewHolder target;

    @UiThread
    public ServiceCommentDetailMerchantViewHolder_ViewBinding(
            ServiceCommentDetailMerchantViewHolder target,
            View source) {
        this.target = target;

        // A missing id, or a view of a different class, raises an exception naming the field, so
        // the layout and holder must keep the same ids.
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.imgLevelIcon = Utils.findRequiredViewAsType(source, R.id.img_level_icon, "field 'imgLevelIcon'", ImageView.class);
        target.ivBuyAtEase = Utils.findRequiredViewAsType(source, R.id.iv_buy_at_ease, "field 'ivBuyAtEase'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tvMerchantScore = Utils.findRequiredViewAsType(source, R.id.tv_merchant_score, "field 'tvMerchantScore'", TextView.class);
        target.tvMerchantComment = Utils.findRequiredViewAsType(source, R.id.tv_merchant_comment, "field 'tvMerchantComment'", TextView.class);
        target.llMerchantInfo = Utils.findRequiredViewAsType(source, R.id.ll_merchant_info, "field 'llMerchantInfo'", LinearLayout.class);
        target.tvMerchantAddress = Utils.findRequiredViewAsType(source, R.id.tv_merchant_address, "field 'tvMerchantAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceCommentDetailMerchantViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a second call fails the check above.
        this.target = null;

        // Nulling the fields lets the holder drop its references to the inflated views.
        target.imgLogo = null;
        target.tvName = null;
        target.imgLevelIcon = null;
        target.ivBuyAtEase = null;
        target.llTitle = null;
        target.tvMerchantScore = null;
        target.tvMerchantComment = null;
        target.llMerchantInfo = null;
        target.tvMerchantAddress = null;
    }
}
