/*
 * Connects a WorkDetailIntroItemViewHolder to the views of its row. The constructor writes the
 * views it looks up into the holder's tvDescribe and ivCover fields, and unbind later sets them
 * back to null so the holder keeps no references to the row.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.suncloud.hljweblibrary.utils.texthtml.HtmlTextView;
import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailIntroItemViewHolder_ViewBinding implements Unbinder {
    private WorkDetailIntroItemViewHolder target;

    @UiThread
    public WorkDetailIntroItemViewHolder_ViewBinding(
            WorkDetailIntroItemViewHolder target,
            View source) {
        this.target = target;

        // The lookup by id throws if the row has no view with this id or if that view is not an
        // HtmlTextView.
        target.tvDescribe = Utils.findRequiredViewAsType(
                source,
                R.id.tv_describe,
                "field 'tvDescribe'",
                HtmlTextView.class);
        target.ivCover = Utils.findRequiredViewAsType(
                source,
                R.id.iv_cover,
                "field 'ivCover'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkDetailIntroItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDescribe = null;
        target.ivCover = null;
    }
}
