/*
 * Binds the rounded cover image of ChatGalleryPhotoItemViewHolder and clears it on unbind. The
 * lookup throws if the layout lacks img_cover or holds another view type.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljchatlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class ChatGalleryPhotoItemViewHolder_ViewBinding implements Unbinder {
    private ChatGalleryPhotoItemViewHolder target;

    @UiThread
    public ChatGalleryPhotoItemViewHolder_ViewBinding(ChatGalleryPhotoItemViewHolder target,
            View source) {
        this.target = target;

        target.imgCover = Utils.findRequiredViewAsType(source,
                R.id.img_cover,
                "field 'imgCover'",
                RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatGalleryPhotoItemViewHolder target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
    }
}
