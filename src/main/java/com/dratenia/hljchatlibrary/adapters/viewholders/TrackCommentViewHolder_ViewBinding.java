/*
 * Binds a TrackCommentViewHolder's three view fields to views looked up by id in a source view,
 * and sets them back to null on unbind. After an unbind, the binding cannot be reused.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljchatlibrary.R;

public class TrackCommentViewHolder_ViewBinding implements Unbinder {
    private TrackCommentViewHolder target;

    @UiThread
    public TrackCommentViewHolder_ViewBinding(TrackCommentViewHolder target, View source) {
        this.target = target;

        // The lookup fails if no view has this id or the view is of another type; the quoted field
        // name is used in that error message.
        target.tvContent = Utils.findRequiredViewAsType(source,
                R.id.tv_content,
                "field 'tvContent'",
                TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source,
                R.id.iv_cover,
                "field 'ivCover'",
                ImageView.class);
        target.clContent = Utils.findRequiredViewAsType(source,
                R.id.cl_content,
                "field 'clContent'",
                ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TrackCommentViewHolder target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // unbound only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind is caught by the check
        // above.
        this.target = null;

        target.tvContent = null;
        target.ivCover = null;
        target.clContent = null;
    }
}
