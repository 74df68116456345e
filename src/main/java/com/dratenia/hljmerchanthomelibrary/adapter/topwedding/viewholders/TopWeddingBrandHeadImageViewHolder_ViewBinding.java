/*
 * Looks up the holder's single cover ImageView by id when constructed, failing if it is absent or
 * not an ImageView, and sets it back to null on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class TopWeddingBrandHeadImageViewHolder_ViewBinding implements Unbinder {
    private TopWeddingBrandHeadImageViewHolder target;

    @UiThread
    public TopWeddingBrandHeadImageViewHolder_ViewBinding(TopWeddingBrandHeadImageViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field \'ivCover\'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopWeddingBrandHeadImageViewHolder target = this.target;
        // Unbinding twice throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
    }
}
