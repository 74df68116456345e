/*
 * Binds SampleListViewHolder's view fields by id, throwing when a required view is missing or of
 * the wrong type. The tv_look_more view serves both as a field and as the click source for
 * onLookMore, through a DebouncingOnClickListener. That view is kept in view7f0b0b41 so unbind can
 * detach its listener. unbind clears every field and may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SampleListViewHolder_ViewBinding implements Unbinder {
    private SampleListViewHolder target;

    /**
     * Holds the clicked view so unbind can remove the listener it set.
     */
    private View view7f0b0b41;

    @UiThread
    public SampleListViewHolder_ViewBinding(final SampleListViewHolder target, View source) {
        this.target = target;

        View view;
        target.imgCover = Utils.findRequiredViewAsType(source,
                R.id.img_cover,
                "field 'imgCover'",
                RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.tvOtherCount = Utils.findRequiredViewAsType(source,
                R.id.tv_other_count,
                "field 'tvOtherCount'",
                TextView.class);
        target.tvWeddingDressSampleCount = Utils.findRequiredViewAsType(source,
                R.id.tv_wedding_dress_sample_count,
                "field 'tvWeddingDressSampleCount'",
                TextView.class);
        target.tvCaseSampleCount = Utils.findRequiredViewAsType(source,
                R.id.tv_case_sample_count,
                "field 'tvCaseSampleCount'",
                TextView.class);
        // One lookup serves both the field and the click handler, so the error message names both.
        view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onLookMore'");
        target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
        view7f0b0b41 = view;
        // The debouncing listener forwards clicks to onLookMore; it refers to the holder, which
        // ties the holder to the view until unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLookMore();
            }
        });
        target.llWeddingDress = Utils.findRequiredViewAsType(source, R.id.ll_wedding_dress, "field 'llWeddingDress'", LinearLayout.class);
        // Bound as a plain View with no cast, since only its visibility is changed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.flowMarks = Utils.findRequiredViewAsType(source,
                R.id.flow_marks,
                "field 'flowMarks'",
                FlowLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source,
                R.id.ll_content,
                "field 'llContent'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SampleListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
        target.tvTitle = null;
        target.tvOtherCount = null;
        target.tvWeddingDressSampleCount = null;
        target.tvCaseSampleCount = null;
        target.tvLookMore = null;
        target.llWeddingDress = null;
        target.line = null;
        target.flowMarks = null;
        target.llContent = null;

        // Removes the listener so the view no longer refers to the holder through it.
        view7f0b0b41.setOnClickListener(null);
        view7f0b0b41 = null;
    }
}
