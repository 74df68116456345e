/*
 * Assigns the avatar RoundedImageView of a ServiceCommentDetailPraisedUserViewHolder from its
 * layout on construction and clears it on unbind. A missing or differently typed view throws
 * during binding. Calling unbind twice throws IllegalStateException, because target is nulled the
 * first time.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class ServiceCommentDetailPraisedUserViewHolder_ViewBinding implements Unbinder {
    private ServiceCommentDetailPraisedUserViewHolder target;

    @UiThread
    public ServiceCommentDetailPraisedUserViewHolder_ViewBinding(
            ServiceCommentDetailPraisedUserViewHolder target,
            View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceCommentDetailPraisedUserViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
    }
}
