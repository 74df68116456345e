/*
 * Connects the five view fields of SourceNoteViewHolder, including the video badge, to views
 * looked up by id under the given root, and nulls them on unbind.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljchatlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SourceNoteViewHolder_ViewBinding implements Unbinder {
    private SourceNoteViewHolder target;

    @UiThread
    public SourceNoteViewHolder_ViewBinding(SourceNoteViewHolder target, View source) {
        this.target = target;

        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView
                .class);
        // Like the other lookups, this throws if iv_video_tag is absent from the layout or is not
        // an ImageView.
        target.ivVideoTag = Utils.findRequiredViewAsType(source, R.id.iv_video_tag, "field 'ivVideoTag'", ImageView
                .class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SourceNoteViewHolder target = this.target;
        // A second call to unbind throws, because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
        target.ivCover = null;
        target.ivVideoTag = null;
        target.tvTitle = null;
        target.tvSend = null;
    }
}
