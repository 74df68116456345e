/*
 * Connects a SubPageViewHolder to the views in its row as a ButterKnife Unbinder. The constructor
 * finds each of the eight views by id and stores it in the holder's matching field, and unbind
 * later nulls those fields so the holder no longer holds the row's views. unbind works only once
 * after construction.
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

public class SubPageViewHolder_ViewBinding implements Unbinder {
    private SubPageViewHolder target;

    @UiThread
    public SubPageViewHolder_ViewBinding(SubPageViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class, and the quoted field name appears in that error.
        target.beginAtLayout = Utils.findRequiredViewAsType(source,
                R.id.begin_at_layout,
                "field 'beginAtLayout'",
                LinearLayout.class);
        target.tvBeginAt = Utils.findRequiredViewAsType(source,
                R.id.tv_begin_at,
                "field 'tvBeginAt'",
                TextView.class);
        target.coverLayout = Utils.findRequiredViewAsType(source,
                R.id.cover_layout,
                "field 'coverLayout'",
                RelativeLayout.class);
        target.imgCover = Utils.findRequiredViewAsType(source,
                R.id.img_cover,
                "field 'imgCover'",
                ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.tvSummary = Utils.findRequiredViewAsType(source,
                R.id.tv_summary,
                "field 'tvSummary'",
                TextView.class);
        target.tvWatchCount = Utils.findRequiredViewAsType(source,
                R.id.tv_watch_count,
                "field 'tvWatchCount'",
                TextView.class);
        // lineLayout is declared as a plain View, so findRequiredView is enough and no class check
        // is made.
        target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    }

    @CallSuper
    @Override
    public void unbind() {
        SubPageViewHolder target = this.target;
        // Because this.target is cleared just below before the fields are nulled, any repeated
        // unbind lands here and throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.beginAtLayout = null;
        target.tvBeginAt = null;
        target.coverLayout = null;
        target.imgCover = null;
        target.tvTitle = null;
        target.tvSummary = null;
        target.tvWatchCount = null;
        target.lineLayout = null;
    }
}
