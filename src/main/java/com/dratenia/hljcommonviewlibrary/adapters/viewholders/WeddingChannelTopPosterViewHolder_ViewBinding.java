/*
 * Binds llPoster of WeddingChannelTopPosterViewHolder by id with Utils.findRequiredViewAsType,
 * which fails when the view is missing or is not a LinearLayout. unbind clears the field again and
 * throws IllegalStateException if it is called a second time.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class WeddingChannelTopPosterViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what the repeat check tests.
     */
    private WeddingChannelTopPosterViewHolder target;

    @UiThread
    public WeddingChannelTopPosterViewHolder_ViewBinding(
            WeddingChannelTopPosterViewHolder target, View source) {
        this.target = target;

        target.llPoster = Utils.findRequiredViewAsType(source,
                R.id.ll_poster,
                "field 'llPoster'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeddingChannelTopPosterViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llPoster = null;
    }
}
