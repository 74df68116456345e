/*
 * Binds and releases the five views of DiaryBookDiaryViewHolder: the constructor looks each one up
 * by id in the source view and assigns it to the matching holder field, with
 * findRequiredViewAsType checking that the view exists and has the expected type. unbind() nulls
 * every field and can run only once per binding object.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class DiaryBookDiaryViewHolder_ViewBinding implements Unbinder {
    private DiaryBookDiaryViewHolder target;

    @UiThread
    public DiaryBookDiaryViewHolder_ViewBinding(DiaryBookDiaryViewHolder target, View source) {
        this.target = target;

        // The quoted name is used in the error raised when the id is missing or the view has
        // another type.
        target.tvTime = Utils.findRequiredViewAsType(source,
                R.id.tv_time,
                "field 'tvTime'",
                TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.imgCover = Utils.findRequiredViewAsType(source,
                R.id.img_cover,
                "field 'imgCover'",
                RoundedImageView.class);
        target.defaultCover = Utils.findRequiredViewAsType(source,
                R.id.default_cover,
                "field 'defaultCover'",
                FrameLayout.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source,
                R.id.tv_comment_count,
                "field 'tvCommentCount'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryBookDiaryViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind() fails here instead of touching
        // the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvTitle = null;
        target.imgCover = null;
        target.defaultCover = null;
        target.tvCommentCount = null;
    }
}
