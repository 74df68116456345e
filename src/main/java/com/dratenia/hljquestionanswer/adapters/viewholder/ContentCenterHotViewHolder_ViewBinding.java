/*
 * Resolves the slider and indicator views for the hot-discussion holder and assigns them to its
 * fields. unbind nulls them again and allows only one unbind.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljquestionanswer.R;
import com.slider.library.Indicators.CirclePageExIndicator;
import com.slider.library.SliderLayout;

public class ContentCenterHotViewHolder_ViewBinding implements Unbinder {
    private ContentCenterHotViewHolder target;

    @UiThread
    public ContentCenterHotViewHolder_ViewBinding(ContentCenterHotViewHolder target, View source) {
        this.target = target;

        // The lookup fails if the id is missing or the view is not a SliderLayout. The holder's
        // constructor uses this field right after binding.
        target.sliderLayout = Utils.findRequiredViewAsType(
                source,
                R.id.slider_layout,
                "field 'sliderLayout'",
                SliderLayout.class);
        target.indicator = Utils.findRequiredViewAsType(
                source,
                R.id.indicator,
                "field 'indicator'",
                CirclePageExIndicator.class);
    }

    /**
     * Throws on a second call because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ContentCenterHotViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sliderLayout = null;
        target.indicator = null;
    }
}
