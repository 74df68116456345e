/*
 * Copies the RecyclerView and the hint ImageView of the comment-media fragment's layout into its
 * fields. It must be called on the UI thread before those fields are used. unbind nulls both
 * fields and allows only one call.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.comment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class PostServiceCommentDraggableMediaFragment_ViewBinding implements Unbinder {
    private PostServiceCommentDraggableMediaFragment target;

    @UiThread
    public PostServiceCommentDraggableMediaFragment_ViewBinding(
            PostServiceCommentDraggableMediaFragment target, View source) {
        this.target = target;

        // Fails with the quoted field name if the layout lacks the id or the view has another
        // type.
        target.rvMedias = Utils.findRequiredViewAsType(source, R.id.rv_medias,
                "field 'rvMedias'", RecyclerView.class);
        target.ivAddMediasHint = Utils.findRequiredViewAsType(source, R.id.iv_add_medias_hint,
                "field 'ivAddMediasHint'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostServiceCommentDraggableMediaFragment target = this.target;
        // After the first unbind the target is null, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMedias = null;
        target.ivAddMediasHint = null;
    }
}
