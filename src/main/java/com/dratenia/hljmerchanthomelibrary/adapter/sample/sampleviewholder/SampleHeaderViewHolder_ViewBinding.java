/*
 * Fills SampleHeaderViewHolder's view fields by looking up each id in the inflated row.
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type, so a layout
 * change surfaces here. unbind nulls every field and allows only one call.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class SampleHeaderViewHolder_ViewBinding implements Unbinder {
    private SampleHeaderViewHolder target;

    @UiThread
    public SampleHeaderViewHolder_ViewBinding(SampleHeaderViewHolder target, View source) {
        this.target = target;

        target.imgCover = Utils.findRequiredViewAsType(source,
                R.id.img_cover,
                "field 'imgCover'",
                ImageView.class);
        // The field flContent is bound to the id rl_content and cast to FrameLayout, so that view
        // in the layout must be a FrameLayout.
        target.flContent = Utils.findRequiredViewAsType(source,
                R.id.rl_content,
                "field 'flContent'",
                FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.flowTag = Utils.findRequiredViewAsType(source,
                R.id.flow_tag,
                "field 'flowTag'",
                FlowLayout.class);
        target.llBotBg = Utils.findRequiredViewAsType(source,
                R.id.ll_bot_bg,
                "field 'llBotBg'",
                LinearLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source,
                R.id.ll_title,
                "field 'llTitle'",
                LinearLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source,
                R.id.tv_type,
                "field 'tvType'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SampleHeaderViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later call hits the check
        // above.
        this.target = null;

        target.imgCover = null;
        target.flContent = null;
        target.tvTitle = null;
        target.flowTag = null;
        target.llBotBg = null;
        target.llTitle = null;
        target.tvType = null;
    }
}
