/*
 * Connects ServiceCommentDetailImageViewHolder's single image field to the iv_cover view of its
 * row, failing at once if the layout lacks that id. unbind clears the field and throws if called a
 * second time.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class ServiceCommentDetailImageViewHolder_ViewBinding implements Unbinder {
    private ServiceCommentDetailImageViewHolder target;

    @UiThread
    public ServiceCommentDetailImageViewHolder_ViewBinding(
            ServiceCommentDetailImageViewHolder target,
            View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ServiceCommentDetailImageViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCover = null;
    }
}
