/*
 * Shows a carousel of posters parsed from a JSON array, built on a SliderLayout fed by a
 * FlowAdapter. The constructor inflates the layout, binds the slider and wires the adapter into
 * it. After the first layout pass it hands the measured width to the adapter. When the host is a
 * FragmentActivity, the view also follows its lifecycle, so auto-cycling starts on resume and
 * stops on pause or destroy.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonviewlibrary.adapters.FlowAdapter;
import com.dratenia.hljdynamiclibrary.R;
import com.dratenia.hljdynamiclibrary.R2;
import com.slider.library.Indicators.CirclePageExIndicator;
import com.slider.library.SliderLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DynamicBannerView extends FrameLayout implements LifecycleObserver {

    /**
     * Filled by ButterKnife during init; the field is null before that.
     */
    @BindView(R2.id.slider_layout)
    SliderLayout sliderLayout;

    private FlowAdapter adapter;
    private Context mContext;
    /**
     * This holds the last parsed list; startAutoCycle reads its size, so a resume after loading
     * restarts cycling only when there are at least two posters.
     */
    private List<Poster> posters;

    public DynamicBannerView(@NonNull Context context) {
        this(context, null);
    }

    public DynamicBannerView(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicBannerView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A FrameLayout skips its own drawing by default; clearing this flag lets draw callbacks
        // run.
        this.setWillNotDraw(false);
        this.mContext = context;
        // Inflates into this view as root and binds sliderLayout, which must come first because
        // the adapter setup below uses it.
        ButterKnife.bind(
                this,
                inflate(context, R.layout.dynamic_banner_view, this));
        adapter = new FlowAdapter(getContext(), null);
        adapter.setSliderLayout(sliderLayout);
        sliderLayout.setPagerAdapter(adapter);
        // Keeps two pages on each side of the current one alive.
        sliderLayout.getmViewPager()
                .setOffscreenPageLimit(2);
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself, so the width, which is still zero before
                        // layout, is passed to the adapter only once.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        adapter.setWidth(getWidth());
                    }
                });
        registerLifecycle();
    }

    /**
     * A zero or negative radius leaves the adapter's current radius unchanged.
     */
    public void setRadius(int radius) {
        if (radius > 0) {
            adapter.setCornerRadius(radius);
        }
    }

    public void setIndicator(CirclePageExIndicator indicator) {
        if (indicator != null) {
            sliderLayout.setCustomIndicator(indicator);
        }
    }

    private void registerLifecycle() {
        // A context that is not a FragmentActivity, including one wrapped around it, registers
        // nothing, and the caller must then drive startAutoCycle and stopAutoCycle.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    /**
     * Null or empty JSON clears the banner and stops cycling; otherwise the posters replace the
     * old ones and cycling restarts.
     */
    public void setViewData(String data) {
        Gson gson = GsonUtil.getGsonInstance();
        Type type = new TypeToken<List<Poster>>() {}.getType();
        posters = gson.fromJson(
                data,
                type);
        if (!CommonUtil.isCollectionEmpty(posters)) {
            adapter.setmDate(posters);
            startAutoCycle();
        } else {
            // FlowAdapter ignores a null list, so an empty one is passed to clear the old posters.
            adapter.setmDate(new ArrayList<>());
            stopAutoCycle();
        }
    }

    public void setParentName(String parentName) {
        if (!CommonUtil.isEmpty(parentName)) {
            HljVTTagger.tagViewParentName(
                    sliderLayout,
                    parentName);
        }
    }

    public void setCpmSource(String cpmSource) {
        if (!CommonUtil.isEmpty(cpmSource)) {
            adapter.setCpmSource(cpmSource);
        }
    }

    public void setTrackTagName(String trackTagName) {
        if (!CommonUtil.isEmpty(trackTagName)) {
            adapter.setViewTrackTagName(trackTagName);
        }
    }

    public void startAutoCycle() {
        // Stopping first keeps repeated calls, such as setViewData followed by a resume, from
        // stacking timers; a single poster stays still.
        sliderLayout.stopAutoCycle();
        if (CommonUtil.getCollectionSize(posters) > 1) {
            sliderLayout.startAutoCycle();
        }
    }

    public void stopAutoCycle(){
        sliderLayout.stopAutoCycle();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        startAutoCycle();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        stopAutoCycle();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        stopAutoCycle();
    }

}
