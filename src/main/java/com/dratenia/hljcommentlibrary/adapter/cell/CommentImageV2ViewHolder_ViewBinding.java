/*
 * Connects a CommentImageV2ViewHolder to its two views. The constructor looks up each required
 * view by id and type and stores it in the holder, and unbind later clears those fields.
 */
package com.dratenia.hljcommentlibrary.adapter.cell;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommentlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CommentImageV2ViewHolder_ViewBinding implements Unbinder {
    private CommentImageV2ViewHolder target;

    @UiThread
    public CommentImageV2ViewHolder_ViewBinding(CommentImageV2ViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source,
                R.id.iv_cover,
                "field 'ivCover'",
                RoundedImageView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source,
                R.id.iv_video,
                "field 'ivVideo'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentImageV2ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the binding drops its reference to the holder.
        this.target = null;

        target.ivCover = null;
        target.ivVideo = null;
    }
}
