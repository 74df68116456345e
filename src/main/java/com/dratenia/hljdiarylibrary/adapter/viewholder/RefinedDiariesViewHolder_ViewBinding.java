/*
 * Fills the diaryRecycler field of a RefinedDiariesViewHolder from the view with that id inside
 * the source view, and nulls it again in unbind.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class RefinedDiariesViewHolder_ViewBinding implements Unbinder {
    private RefinedDiariesViewHolder target;

    @UiThread
    public RefinedDiariesViewHolder_ViewBinding(RefinedDiariesViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is not a RecyclerView.
        target.diaryRecycler = Utils.findRequiredViewAsType(
                source, R.id.diary_recycler, "field 'diaryRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefinedDiariesViewHolder target = this.target;
        // Unbinding twice throws, since the first call has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.diaryRecycler = null;
    }
}
