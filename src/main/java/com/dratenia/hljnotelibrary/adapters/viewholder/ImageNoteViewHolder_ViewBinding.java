/*
 * Fills an ImageNoteViewHolder's ten view fields from a given root view and sets them back to null
 * on unbind. All lookups happen in the constructor, so the holder can use its fields once it
 * returns. unbind is allowed only once.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljnotelibrary.R;

public class ImageNoteViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind call be detected.
     */
    private ImageNoteViewHolder target;

    @UiThread
    public ImageNoteViewHolder_ViewBinding(ImageNoteViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the source view, so a layout lacking any of
        // these views fails at bind time. line is taken as a plain View with no type check.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvTime = Utils.findRequiredViewAsType(source,
                R.id.tv_time,
                "field 'tvTime'",
                TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source,
                R.id.tv_content,
                "field 'tvContent'",
                TextView.class);
        target.hljGridView = Utils.findRequiredViewAsType(source,
                R.id.hlj_grid_view,
                "field 'hljGridView'",
                HljGridView.class);
        target.tvHall = Utils.findRequiredViewAsType(source,
                R.id.tv_hall,
                "field 'tvHall'",
                TextView.class);
        target.tvPraise = Utils.findRequiredViewAsType(source,
                R.id.tv_praise,
                "field 'tvPraise'",
                TextView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source,
                R.id.tv_collect,
                "field 'tvCollect'",
                TextView.class);
        target.flPraise = Utils.findRequiredViewAsType(source,
                R.id.fl_praise,
                "field 'flPraise'",
                FrameLayout.class);
        target.flCollect = Utils.findRequiredViewAsType(source,
                R.id.fl_collect,
                "field 'flCollect'",
                FrameLayout.class);
    }

    /**
     * Sets the holder's view references to null so that the holder no longer keeps those views
     * reachable.
     */
    @Override
    @CallSuper
    public void unbind() {
        ImageNoteViewHolder target = this.target;
        // A second call throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding itself also lets go of the holder.
        this.target = null;

        target.line = null;
        target.tvTime = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.hljGridView = null;
        target.tvHall = null;
        target.tvPraise = null;
        target.tvCollect = null;
        target.flPraise = null;
        target.flCollect = null;
    }
}
