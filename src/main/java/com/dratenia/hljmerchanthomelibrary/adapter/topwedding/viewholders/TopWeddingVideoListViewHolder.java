/*
 * Shows a horizontal, page-snapping row of wedding videos inside one outer list item. The
 * constructor wires the inner RecyclerView to a TopWeddingVideoAdapter and registers this holder
 * as the adapter's video-click listener, so tapping a video scrolls the row to it. setViewData
 * passes the stored follow listener and the video list to the adapter. As a LifecycleObserver, the
 * holder registers the row with ListVideoVisibleTracker on resume and removes it on pause. Those
 * callbacks run only when the holder has been added as an observer to a Lifecycle.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.TopWeddingVideoAdapter;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopVideo;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.List;

public class TopWeddingVideoListViewHolder extends BaseViewHolder<List<TopVideo>> implements LifecycleObserver,
        TopWeddingVideoViewHolder.OnVideoClickListener {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    private TopWeddingVideoAdapter adapter;
    /**
     * Passed to the adapter on each bind, so it must be set before binding for a given list to use
     * it.
     */
    private TopWeddingVideoViewHolder.OnFollowClickListener onFollowClickListener;
    /**
     * Kept as a field so onVideo can scroll through it.
     */
    private LinearLayoutManager linearLayoutManager;

    public void setOnFollowClickListener(TopWeddingVideoViewHolder
                                                 .OnFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    public TopWeddingVideoListViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_wedding_video_list___mh, parent, false));
    }

    private TopWeddingVideoListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        Context context = view.getContext();
        // Added once here, because repeated adding would stack the 12dp offsets.
        recyclerView.addItemDecoration(new SpacesItemDecoration(getContext()));
        adapter = new TopWeddingVideoAdapter();
        adapter.setOnVideoClickListener(this);
        linearLayoutManager = new LinearLayoutManager(
                view.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Snaps the row so a single card settles in place after a scroll or fling.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setClipToPadding(false);
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void setViewData(
            Context mContext, List<TopVideo> model, int position, int viewType) {
        // A null list returns early and keeps the adapter's previous cases.
        if (model == null) {
            return;
        }
        adapter.setOnStatusListener(onFollowClickListener);
        adapter.setCases(model);
    }


    /**
     * Registers the row with the tracker both as a screen view and as a scroll view, so list video
     * visibility is tracked while the screen is resumed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        ListVideoVisibleTracker.setScreenView(recyclerView);
        ListVideoVisibleTracker.addScrollView(recyclerView);
    }

    /**
     * Runs on every pause, not on destroy, and removes both registrations made in onResume, so
     * each resume/pause pair stays balanced.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onDestroy() {
        ListVideoVisibleTracker.removeScreenView(recyclerView);
        ListVideoVisibleTracker.removeScrollView(recyclerView);
    }

    @Override
    public void onVideo(int position) {
        // Smoothly scrolls the tapped card into view; the snap helper then settles it.
        linearLayoutManager.smoothScrollToPosition(recyclerView, null, position);
    }

    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(Context context) {
            space = CommonUtil.dp2px(context, 12);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every video card, including the first, gets a 12dp gap on its left, and none on its
            // right.
            outRect.left = space;
        }
    }
}
