/*
 * Binds a TrackNoteViewHolder's four view fields to views looked up by id in a source view, and
 * sets them back to null on unbind. The binding keeps its target only until unbind, and a second
 * unbind throws.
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

public class TrackNoteViewHolder_ViewBinding implements Unbinder {
    private TrackNoteViewHolder target;

    @UiThread
    public TrackNoteViewHolder_ViewBinding(TrackNoteViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error if the id is missing or the view has another type; the
        // quoted field name appears in that message.
        target.ivCover = Utils.findRequiredViewAsType(source,
                R.id.iv_cover,
                "field 'ivCover'",
                ImageView.class);
        target.ivVideoTag = Utils.findRequiredViewAsType(source,
                R.id.iv_video_tag,
                "field 'ivVideoTag'",
                ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.clContent = Utils.findRequiredViewAsType(source,
                R.id.cl_content,
                "field 'clContent'",
                ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TrackNoteViewHolder target = this.target;
        if (target == null) {
            // Reaching this means unbind already ran once for this binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fields are cleared only after target is set to null, so a repeated call stops at the
        // check instead of clearing them again.
        target.ivCover = null;
        target.ivVideoTag = null;
        target.tvTitle = null;
        target.clContent = null;
    }
}
