/*
 * Sets the holder's tvTitle from the row view given to the constructor and nulls it on unbind,
 * after which the holder keeps no view reference.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

/**
 * Binds the title of DiaryBookDiaryTitleViewHolder by id; a missing id fails at bind time.
 */
public class DiaryBookDiaryTitleViewHolder_ViewBinding implements Unbinder {
    private DiaryBookDiaryTitleViewHolder target;

    @UiThread
    public DiaryBookDiaryTitleViewHolder_ViewBinding(
            DiaryBookDiaryTitleViewHolder target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when the id is missing or is of
        // another type.
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryBookDiaryTitleViewHolder target = this.target;
        // Each binding can unbind once: target is cleared first, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
