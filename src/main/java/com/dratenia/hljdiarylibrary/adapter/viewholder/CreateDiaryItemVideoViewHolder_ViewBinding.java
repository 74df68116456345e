/*
 * Attaches the video holder's cover image by id and clears it on unbind. There is no base binding
 * here, so this class implements Unbinder directly.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class CreateDiaryItemVideoViewHolder_ViewBinding implements Unbinder {
    private CreateDiaryItemVideoViewHolder target;

    @UiThread
    public CreateDiaryItemVideoViewHolder_ViewBinding(
            CreateDiaryItemVideoViewHolder target,
            View source) {
        this.target = target;

        // Finds iv_cover and casts it to ImageView. If the view is missing or of another type, the
        // call fails with the field name in its message.
        target.ivCover = Utils.findRequiredViewAsType(
                source,
                R.id.iv_cover,
                "field 'ivCover'",
                ImageView.class);
    }

    /**
     * Marked CallSuper, so any subclass that overrides unbind must call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        CreateDiaryItemVideoViewHolder target = this.target;
        // target is set to null on the first call, so any later call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCover = null;
    }
}
