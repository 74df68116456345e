/*
 * Fills the five view fields of a MoreDiaryDetailMarkViewHolder from a source view by resource ID,
 * and clears them on unbind.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class MoreDiaryDetailMarkViewHolder_ViewBinding implements Unbinder {
    private MoreDiaryDetailMarkViewHolder target;

    @UiThread
    public MoreDiaryDetailMarkViewHolder_ViewBinding(
            MoreDiaryDetailMarkViewHolder target, View source) {
        // The target is kept so that unbind can clear the same holder's fields later.
        this.target = target;

        // Each lookup is required. A missing view, or a view of the wrong type, fails here, and
        // the field name appears in the error message.
        target.tvMarkName = Utils.findRequiredViewAsType(source,
                R.id.tv_mark_name,
                "field 'tvMarkName'",
                TextView.class);
        target.tvMarkCount = Utils.findRequiredViewAsType(source,
                R.id.tv_mark_count,
                "field 'tvMarkCount'",
                TextView.class);
        target.imgMarkCount = Utils.findRequiredViewAsType(source,
                R.id.img_mark_count,
                "field 'imgMarkCount'",
                ImageView.class);
        target.llDiaryMark = Utils.findRequiredViewAsType(source,
                R.id.ll_diary_mark,
                "field 'llDiaryMark'",
                LinearLayout.class);
        target.diaryLayout = Utils.findRequiredViewAsType(source,
                R.id.diary_layout,
                "field 'diaryLayout'",
                RelativeLayout.class);
    }

    /**
     * Removing the target reference first makes a second unbind throw instead of running twice
     * without effect.
     */
    @Override
    @CallSuper
    public void unbind() {
        MoreDiaryDetailMarkViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting these fields to null releases the holder's references to the views it was bound
        // to.
        target.tvMarkName = null;
        target.tvMarkCount = null;
        target.imgMarkCount = null;
        target.llDiaryMark = null;
        target.diaryLayout = null;
    }
}
