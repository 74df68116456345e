/*
 * Sizes and fills the top poster banner. The constructors fix the card's margins, width, height
 * and corner radius once. setViewData then builds a FlowAdapter over the bound poster list,
 * passing it that width and radius plus the current tagName and cpmSource, so setTagName and
 * setCpmSource only take effect at the next setViewData. setViewData and the lifecycle callbacks
 * start and stop auto-cycling, which runs only when the list holds two or more posters.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.FlowAdapter;
import com.slider.library.Indicators.CirclePageExIndicator;
import com.slider.library.SliderLayout;

import java.util.List;

/**
 * The poster banner at the top of a list: a rounded card inset by its margins, as high as its width times the
 * ratio, cycling through the posters (with dots when there are several) while its screen is resumed.
 */
public class CommonPosterViewHolder extends BaseViewHolder<List<Poster>> implements LifecycleObserver {

    @BindView(R2.id.top_posters_slider_layout)
    SliderLayout topPostersSliderLayout;
    @BindView(R2.id.top_posters_indicator)
    CirclePageExIndicator topPostersIndicator;
    @BindView(R2.id.top_posters_layout)
    RelativeLayout topPostersLayout;
    @BindView(R2.id.cv_top_posters)
    CardView cvTopPosters;

    /**
     * Card width in pixels, worked out once in the constructor and passed to every FlowAdapter
     * built in setViewData.
     */
    private final int width;
    private final int radius;
    private String tagName;
    private String cpmSource;

    /**
     * Uses the same inset on the left and right, with no top or bottom margin and no parent
     * insets.
     */
    public CommonPosterViewHolder(ViewGroup parent, int horizontalPadding, int radius, double ratio) {
        this(parent, horizontalPadding, 0, horizontalPadding, 0, (float) ratio, radius, 0, 0);
    }

    public CommonPosterViewHolder(ViewGroup parent, int left, int top, int right, int bottom, double ratio,
                                  int radius) {
        this(parent, left, top, right, bottom, (float) ratio, radius, 0, 0);
    }

    public CommonPosterViewHolder(ViewGroup parent, int left, int top, int right, int bottom, float ratio,
                                  int radius, int parentLeft, int parentRight) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_poster_view_holder___cv, parent, false));
        ButterKnife.bind(this, itemView);
        Context context = parent.getContext();
        this.radius = radius;
        // The width is the device width minus every horizontal inset. For example, a 1080 px
        // screen with parentLeft 0, parentRight 0, left 32 and right 32 gives 1016, and a ratio of
        // 0.5 then gives a height of 508.
        this.width = CommonUtil.getDeviceSize(context).x - parentLeft - parentRight - left - right;
        // The cast requires the card's layout params to carry margins. The width is always set,
        // but when the ratio is zero or negative the height keeps its value from the layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cvTopPosters.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        params.width = width;
        if (ratio > 0) {
            params.height = Math.round(width * ratio);
        }
        cvTopPosters.setRadius(radius);
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    @Override
    protected void setViewData(Context mContext, List<Poster> posters, int position, int viewType) {
        // Stops any cycling started by an earlier bind or by onResume before the adapter is
        // replaced.
        topPostersSliderLayout.stopAutoCycle();
        FlowAdapter adapter = new FlowAdapter(mContext, posters);
        adapter.setWidth(width);
        adapter.setCornerRadius(radius);
        adapter.setViewTrackTagName(tagName);
        adapter.setCpmSource(cpmSource);
        adapter.setSliderLayout(topPostersSliderLayout);
        topPostersSliderLayout.setPagerAdapter(adapter);
        // A null, empty or single-poster list hides the dots and leaves cycling stopped.
        boolean several = posters != null && posters.size() > 1;
        topPostersIndicator.setVisibility(several ? View.VISIBLE : View.GONE);
        topPostersSliderLayout.setCustomIndicator(topPostersIndicator);
        if (several) {
            topPostersSliderLayout.startAutoCycle();
        }
    }

    /**
     * These callbacks fire only while the holder is registered as an observer of some lifecycle.
     * Resuming restarts cycling under the same rule setViewData uses: only when the item holds
     * more than one poster.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (getItem() != null && getItem().size() > 1) {
            topPostersSliderLayout.startAutoCycle();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        topPostersSliderLayout.stopAutoCycle();
    }
}
