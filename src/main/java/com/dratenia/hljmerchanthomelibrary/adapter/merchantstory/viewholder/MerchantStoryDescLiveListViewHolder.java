/*
 * Shows a horizontal strip of live channel cards inside one list item and, when more than one page
 * exists, fetches further pages through the paging tool. The constructor sets up the footer hints,
 * spacing, layout manager and adapter first. It then starts pagination, because the paging
 * observable works on the recycler view and footer views set up there. setViewData hands the given
 * list to the adapter, and the subscriber passes each later page to the adapter's add method.
 * Resume and pause register and unregister the strip with the video visibility tracker, and
 * destroy cancels the paging subscription.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.MerchantStoryDescLiveAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MerchantStoryDescLiveListViewHolder extends BaseViewHolder<List<LiveChannel>>
        implements LifecycleObserver {

    /**
     * Paging subscription; cancelled before a new one is built and when the lifecycle owner is
     * destroyed.
     */
    private HljHttpSubscriber pageSub;
    /**
     * Footer hints handed to the paging tool; both stay null when totalPage is 1 or less, since no
     * footer is inflated then.
     */
    private View endView;
    private View loadView;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    private MerchantStoryDescLiveAdapter adapter;

    public MerchantStoryDescLiveListViewHolder(
            ViewGroup parent, long merchantId, int totalPage) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.story_desc_live_list___mh, parent, false), merchantId, totalPage);
    }

    public MerchantStoryDescLiveListViewHolder(View itemView, long merchantId, int totalPage) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        View footerView = null;
        // A footer with loading and no-more hints is built only when a second page can exist; with
        // a single page there is no footer and the right padding is set to 16 dp instead.
        if (totalPage > 1) {
            footerView = View.inflate(itemView.getContext(),
                    R.layout.hlj_foot_no_more_vertical_white___cm,
                    null);
            endView = footerView.findViewById(R.id.no_more_hint);
            loadView = footerView.findViewById(R.id.loading);

            // INVISIBLE rather than GONE, so the loading hint keeps its space in the footer while
            // hidden.
            loadView.setVisibility(View.INVISIBLE);
        } else {
            recyclerView.setPadding(recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(),
                    CommonUtil.dp2px(itemView.getContext(), 16),
                    recyclerView.getPaddingBottom());
        }
        //无动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Turned off so the horizontal strip does not pass its scrolling on to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SpacesItemDecoration(itemView.getContext()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(),
                RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MerchantStoryDescLiveAdapter(itemView.getContext());
        // footerView is still null here when there is only one page.
        adapter.setFooterView(footerView);
        recyclerView.setAdapter(adapter);
        // Started last because the paging observable needs the recycler view and footer hints, and
        // its subscriber writes to the adapter created just above.
        initPagination(itemView.getContext(), merchantId, totalPage);
    }

    @Override
    protected void setViewData(
            Context mContext, List<LiveChannel> data, int position, int viewType) {
        // A null list leaves whatever channels the adapter already holds.
        if (data == null) {
            return;
        }
        adapter.setLiveChannels(data);
    }

    private void initPagination(Context mContext, long merchantId, int totalPage) {
        // Cancels any earlier paging stream so only one stream feeds the adapter.
        CommonUtil.unSubscribeSubs(pageSub);
        Observable<HljHttpData<List<LiveChannel>>> pagingObservable =
                PaginationTool.buildPagingObservable(recyclerView,
                        totalPage,
                        new PagingListener<HljHttpData<List<LiveChannel>>>() {
                            @Override
                            public Observable<HljHttpData<List<LiveChannel>>> onNextPage(int page) {
                                // Each request asks for 20 channels of this merchant; the page
                                // number comes from the paging tool.
                                return MerchantApi.getMerchantStroyLivesObb(merchantId,
                                        page,
                                        20);
                            }
                        })
                        .setEndView(endView)
                        .setLoadView(loadView)
                        .build()
                        .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(mContext)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<LiveChannel>>>() {
                    @Override
                    public void onNext(HljHttpData<List<LiveChannel>> listHljHttpData) {
                        // Runs on the main thread because of observeOn below, so the adapter can
                        // be changed directly.
                        adapter.addLiveChannels(listHljHttpData.getData());
                    }
                })
                .build();
        // Requests run on the io scheduler and results are delivered on the Android main thread.
        pagingObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Registers the strip with the video visibility tracker while in the foreground; onPause
        // removes the same view, so the two calls must stay paired.
        ListVideoVisibleTracker.addScrollView(recyclerView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        ListVideoVisibleTracker.removeScrollView(recyclerView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Stops paging requests once the lifecycle owner is destroyed.
        CommonUtil.unSubscribeSubs(pageSub);
    }

    /**
     * Spacing between cards in the strip, converted from dp to pixels once when the decoration is
     * created.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        SpacesItemDecoration(Context context) {
            this.space = CommonUtil.dp2px(context, 8);
        }

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // view type 1 gets no left spacing
            if (parent.getAdapter()
                    .getItemViewType(position) != 1) {
                // Only the left side is set; at density 2 the 8 dp become 16 px before each such
                // card, and the other sides stay 0.
                outRect.left = space;
            }
        }
    }

}
