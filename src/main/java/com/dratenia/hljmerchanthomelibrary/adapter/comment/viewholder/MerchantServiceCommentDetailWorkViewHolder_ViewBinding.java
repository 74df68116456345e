/*
 * Assigns the four views of MerchantServiceCommentDetailWorkViewHolder by id. It fails with the
 * quoted field description if a view is missing or has the wrong type. unbind sets all four back
 * to null and may run only once per binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantServiceCommentDetailWorkViewHolder_ViewBinding implements Unbinder {
    private MerchantServiceCommentDetailWorkViewHolder target;

    @UiThread
    public MerchantServiceCommentDetailWorkViewHolder_ViewBinding(
            MerchantServiceCommentDetailWorkViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
        target.tvWeddingTime = Utils.findRequiredViewAsType(source, R.id.tv_wedding_time, "field 'tvWeddingTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantServiceCommentDetailWorkViewHolder target = this.target;
        // Because target is cleared before the fields, a second unbind throws here rather than
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvShowPrice = null;
        target.tvWeddingTime = null;
    }
}
