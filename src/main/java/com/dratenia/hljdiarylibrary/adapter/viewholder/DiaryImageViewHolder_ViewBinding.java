/*
 * Looks up the RoundedImageView of DiaryImageViewHolder and assigns it to the holder's image
 * field. unbind sets that field to null and may run only once; a second call throws
 * IllegalStateException.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class DiaryImageViewHolder_ViewBinding implements Unbinder {
    private DiaryImageViewHolder target;

    @UiThread
    public DiaryImageViewHolder_ViewBinding(DiaryImageViewHolder target, View source) {
        this.target = target;

        // Throws if R.id.image is absent or is not a RoundedImageView.
        target.image = Utils.findRequiredViewAsType(source,
                R.id.image,
                "field 'image'",
                RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryImageViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.image = null;
    }
}
