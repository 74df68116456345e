/*
 * Fills the five view fields of a MoreCommunityThreadMarkViewHolder from a source view by resource
 * ID, and clears them again on unbind.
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

public class MoreCommunityThreadMarkViewHolder_ViewBinding implements Unbinder {
    private MoreCommunityThreadMarkViewHolder target;

    /**
     * Each lookup is required. A missing view, or a view of the wrong type, fails right away, and
     * the field name appears in the error message.
     */
    @UiThread
    public MoreCommunityThreadMarkViewHolder_ViewBinding(
            MoreCommunityThreadMarkViewHolder target, View source) {
        this.target = target;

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
        target.llThreadMark = Utils.findRequiredViewAsType(source,
                R.id.ll_thread_mark,
                "field 'llThreadMark'",
                LinearLayout.class);
        target.threadLayout = Utils.findRequiredViewAsType(source,
                R.id.thread_layout,
                "field 'threadLayout'",
                RelativeLayout.class);
    }

    /**
     * Removing the target reference before clearing the fields makes a second unbind throw instead
     * of running twice without effect.
     */
    @Override
    @CallSuper
    public void unbind() {
        MoreCommunityThreadMarkViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting these fields to null lets the holder drop its references to the views it had
        // been shown with.
        target.tvMarkName = null;
        target.tvMarkCount = null;
        target.imgMarkCount = null;
        target.llThreadMark = null;
        target.threadLayout = null;
    }
}
