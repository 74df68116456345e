/*
 * Shows hot discussion items as an auto-cycling slider of pages with a dot indicator. The pager
 * adapter is created once per holder, and each bind only hands it new data. Cycling starts and
 * stops through lifecycle callbacks, which fire only after the holder has been added as an
 * observer to a Lifecycle.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.adapters.ContentCenterHotPagerAdapter;
import com.dratenia.hljquestionanswer.models.ContentCenterInfo;
import com.slider.library.Indicators.CirclePageExIndicator;
import com.slider.library.SliderLayout;

import java.util.List;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import butterknife.ButterKnife;
import com.dratenia.hljquestionanswer.R;

public class ContentCenterHotViewHolder extends BaseViewHolder<List<ContentCenterInfo.HotDiscussBean>>
        implements LifecycleObserver {
    @BindView(R2.id.slider_layout)
    SliderLayout sliderLayout;
    @BindView(R2.id.indicator)
    CirclePageExIndicator indicator;
    /**
     * Owned by this holder and attached to the slider in the constructor, so rebinding replaces
     * its data without creating a new adapter.
     */
    private ContentCenterHotPagerAdapter mAdapter;

    public ContentCenterHotViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_center_hot___qa, parent, false));
        ButterKnife.bind(this, itemView);
        // The indicator must be set after the pager adapter so that it follows the adapter's
        // pages.
        mAdapter = new ContentCenterHotPagerAdapter(parent.getContext());
        sliderLayout.setPagerAdapter(mAdapter);
        sliderLayout.setCustomIndicator(indicator);
    }

    @Override
    protected void setViewData(
            Context context, List<ContentCenterInfo.HotDiscussBean> data, int position, int total) {

        // Hands the pager the list as split by splitList with a size of 3, so each page is built
        // from one sub-list rather than one item.
        mAdapter.setData(CommonUtil.splitList(data, 3));
    }

    /**
     * Resumes cycling when the observed lifecycle reaches ON_RESUME.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        sliderLayout.startAutoCycle();
    }

    /**
     * Stops cycling at ON_PAUSE, so the slider does not keep advancing while the screen is paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        sliderLayout.stopAutoCycle();
    }

    protected ContentCenterHotViewHolder() {
        super(null);
    }
}
