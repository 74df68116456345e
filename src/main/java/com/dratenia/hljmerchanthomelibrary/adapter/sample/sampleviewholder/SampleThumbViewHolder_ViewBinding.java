/*
 * Binds SampleThumbViewHolder's one rounded thumbnail field by id, throwing if it is missing or of
 * the wrong type. unbind clears it and throws if called twice.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SampleThumbViewHolder_ViewBinding implements Unbinder {
    private SampleThumbViewHolder target;

    @UiThread
    public SampleThumbViewHolder_ViewBinding(SampleThumbViewHolder target, View source) {
        this.target = target;

        target.imgCoverSmall = Utils.findRequiredViewAsType(source,
                R.id.img_cover_small,
                "field 'imgCoverSmall'",
                RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SampleThumbViewHolder target = this.target;
        // Rejects a second unbind once the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCoverSmall = null;
    }
}
