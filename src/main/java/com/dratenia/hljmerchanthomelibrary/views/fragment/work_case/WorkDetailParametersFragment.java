/*
 * Shows a work's parameter list, taken from the DetailWork passed in the arguments without any
 * network call. The list is wrapped in Observable.just and passed through the same
 * HljHttpSubscriber setup the other tabs use, with the empty view, progress bar and list attached.
 * The resulting list goes to the adapter. A fast fling that ends at the bottom posts
 * DRAG_FILING_TO_SHOW_RECOMMEND on RxBus, the same way the intro tab does.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.work_case;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.WorkParameter;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.WorkDetailParametersAdapter;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;

import java.util.List;

import rx.Observable;

public class WorkDetailParametersFragment extends ScrollAbleFragment {

    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    Unbinder unbinder;

    private DetailWork work;

    private WorkDetailParametersAdapter adapter;
    /**
     * Holds the Y velocity of the last fling, read and cleared when scrolling goes idle.
     */
    private int scrollVelocityY;

    private HljHttpSubscriber initSub;

    public static WorkDetailParametersFragment newInstance(DetailWork work) {
        WorkDetailParametersFragment fragment = new WorkDetailParametersFragment();
        Bundle args = new Bundle();
        args.putParcelable("work", work);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The work stays null if no arguments were set. newInstance always sets them under
            // "work".
            work = getArguments().getParcelable("work");
        }
        // The adapter is kept for the whole life of the fragment, and each new view is attached to
        // the same adapter.
        adapter = new WorkDetailParametersAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.hlj_common_fragment_ptr_recycler_view___cm,
                container,
                false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initLoad();
    }

    private void initViews() {
        // Pull-to-refresh is off. The wrapper only serves as the content view for the subscriber.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.getRefreshableView()
                .setAdapter(adapter);
        recyclerView.getRefreshableView()
                .setOnFlingListener(new RecyclerView.OnFlingListener() {
                    @Override
                    public boolean onFling(int velocityX, int velocityY) {
                        // Returning false keeps the default fling behavior. Only the velocity is
                        // captured.
                        scrollVelocityY = velocityY;
                        return false;
                    }
                });
        recyclerView.getRefreshableView()
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(
                            @NonNull RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // The event fires only when the absolute fling speed is above 6200 and
                            // the list can no longer scroll down. A fling of -7000 that ends at
                            // the bottom qualifies, while one that stops short of the bottom does
                            // not.
                            if (Math.abs(scrollVelocityY) > 6200 &&
                                    !recyclerView.canScrollVertically(1)) {
                                RxBus.getDefault()
                                        .post(new RxEvent(RxEvent.RxEventType.DRAG_FILING_TO_SHOW_RECOMMEND,
                                                null));
                            }
                            // The velocity is cleared on every idle state, so the next idle only
                            // sees a fresh fling.
                            scrollVelocityY = 0;
                        }
                    }
                });
    }

    private void initLoad() {
        // A new subscription is made only if there is none yet or the last one is unsubscribed.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener<List<WorkParameter>>() {
                        @Override
                        public void onNext(List<WorkParameter> data) {
                            // The list is passed straight through, whether it holds items or not.
                            adapter.setParameters(data);
                        }
                    })
                    .setEmptyView(emptyView)
                    .setProgressBar(progressBar)
                    .setContentView(recyclerView)
                    .build();
            // The parameters are already inside the work, so this emits synchronously. It still
            // runs through the subscriber so the views are handled the same way as after a network
            // load.
            Observable.just(work.getParameters())
                    .subscribe(initSub);
        }
    }

    @Override
    public View getScrollableView() {
        // This returns null whenever the view is not bound.
        return recyclerView == null ? null : recyclerView.getRefreshableView();
    }

    @Override
    public void scrollToTop() {
        if (recyclerView == null) {
            return;
        }
        // Both checks avoid scrolling a missing or empty list.
        if (adapter != null && adapter.getItemCount() > 0) {
            recyclerView.getRefreshableView()
                    .scrollToPosition(0);
        }
    }

    @Override
    public void scrollToBottom() {
        if (recyclerView == null) {
            return;
        }
        if (adapter != null && adapter.getItemCount() > 0) {
            // The last adapter position is count minus 1. With 3 rows that is position 2.
            recyclerView.getRefreshableView()
                    .scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels the load subscription after the views are unbound.
        CommonUtil.unSubscribeSubs(initSub);
    }

    @Override
    public void refresh(Object... obj) {

    }
}
