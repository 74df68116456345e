/*
 * Binds MerchantStoryDescImageViewHolder to its layout. The constructor finds the required
 * RoundedImageView with id image and stores it in imgCover, failing if it is missing or of another
 * type. unbind clears that field and the target, and throws if it is called again.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantStoryDescImageViewHolder_ViewBinding implements Unbinder {
    private MerchantStoryDescImageViewHolder target;

    @UiThread
    public MerchantStoryDescImageViewHolder_ViewBinding(MerchantStoryDescImageViewHolder target,
                                                        View source) {
        this.target = target;

        // Must run before the holder's constructor resizes imgCover, which the ButterKnife.bind
        // call there ensures.
        target.imgCover = Utils.findRequiredViewAsType(source,
                R.id.image,
                "field 'imgCover'",
                RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantStoryDescImageViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgCover = null;
    }
}
