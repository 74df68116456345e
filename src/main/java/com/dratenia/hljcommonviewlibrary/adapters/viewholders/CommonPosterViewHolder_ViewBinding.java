/*
 * ButterKnife binding for the poster holder. It looks up the slider, its indicator, the enclosing
 * layout and the card by id and assigns them to the holder, and unbind clears them.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.slider.library.Indicators.CirclePageExIndicator;
import com.slider.library.SliderLayout;

public class CommonPosterViewHolder_ViewBinding implements Unbinder {
    private CommonPosterViewHolder target;

    @UiThread
    public CommonPosterViewHolder_ViewBinding(
            CommonPosterViewHolder target, View source) {
        this.target = target;

        // The slider and indicator are typed to the slider library's classes, so a layout with a
        // different view class at these ids makes the lookup throw.
        target.topPostersSliderLayout = Utils.findRequiredViewAsType(source,
                R.id.top_posters_slider_layout, "field 'topPostersSliderLayout'",
                SliderLayout.class);
        target.topPostersIndicator = Utils.findRequiredViewAsType(source,
                R.id.top_posters_indicator, "field 'topPostersIndicator'",
                CirclePageExIndicator.class);
        target.topPostersLayout = Utils.findRequiredViewAsType(source, R.id.top_posters_layout,
                "field 'topPostersLayout'", RelativeLayout.class);
        target.cvTopPosters = Utils.findRequiredViewAsType(source, R.id.cv_top_posters,
                "field 'cvTopPosters'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonPosterViewHolder target = this.target;
        // A second unbind throws, since the target field is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the views.
        target.topPostersSliderLayout = null;
        target.topPostersIndicator = null;
        target.topPostersLayout = null;
        target.cvTopPosters = null;
    }
}
