/*
 * Connects the three header views to the holder's fields by id and clears them again: the
 * constructor fills the target's fields from the inflated item view, and unbind drops them once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class CaseBigPhotoHeadTitleViewHolder_ViewBinding implements Unbinder {
    private CaseBigPhotoHeadTitleViewHolder target;

    @UiThread
    public CaseBigPhotoHeadTitleViewHolder_ViewBinding(CaseBigPhotoHeadTitleViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so a layout mismatch shows up when the holder is built.
        target.titleLayout = Utils.findRequiredViewAsType(source,
                R.id.title_layout,
                "field 'titleLayout'",
                LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source,
                R.id.tv_describe,
                "field 'tvDescribe'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseBigPhotoHeadTitleViewHolder target = this.target;
        // A second unbind throws, since target was already set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.tvTitle = null;
        target.tvDescribe = null;
    }
}
