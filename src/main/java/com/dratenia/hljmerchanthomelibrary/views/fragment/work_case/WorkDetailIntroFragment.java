/*
 * Shows a work's intro tab as a vertical list. The work arrives as a Parcelable argument, and the
 * adapter is built in onCreate. Once the activity exists, the list is set up and one load starts.
 * The load zips the intro items from MerchantApi, a null case photo and at most one related case
 * into a ResultZip, then hands all of it, with the work, to the adapter. A fast fling that ends at
 * the bottom of the list posts DRAG_FILING_TO_SHOW_RECOMMEND on RxBus. The list is registered with
 * ListVideoVisibleTracker only while the screen is shown.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.work_case;

import android.graphics.Color;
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
import com.dratenia.hljcommonlibrary.models.CasePhoto;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.WorkDetailIntroAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.RelatedCase;
import com.dratenia.hljmerchanthomelibrary.model.WorkIntroItem;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class WorkDetailIntroFragment extends ScrollAbleFragment {

    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    Unbinder unbinder;

    private DetailWork work;

    private WorkDetailIntroAdapter adapter;
    private HljHttpSubscriber initSub;

    /**
     * This listener is handed to the adapter in onCreate, so setOnCaseTabSelectedListener must be
     * called before onCreate runs, for example right after newInstance. A later call only changes
     * this field and never reaches the adapter.
     */
    private WorkDetailIntroAdapter.OnCaseTabSelectedListener onCaseTabSelectedListener;
    /**
     * Holds the Y velocity of the last fling until the scroll goes idle. It is then reset to 0, so
     * a later slow drag to the bottom cannot reuse a stale fast value.
     */
    private int scrollVelocityY;

    /**
     * The work is stored under the key "work", the same key onCreate reads it back from.
     */
    public static WorkDetailIntroFragment newInstance(DetailWork work) {
        WorkDetailIntroFragment fragment = new WorkDetailIntroFragment();
        Bundle args = new Bundle();
        args.putParcelable("work", work);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            work = getArguments().getParcelable("work");
        }
        // The adapter is created once per fragment instance, not per view. A recreated view gets
        // the same adapter back in initViews.
        adapter = new WorkDetailIntroAdapter(getContext());
        adapter.setOnCaseTabSelectedListener(onCaseTabSelectedListener);
        adapter.setLifecycle(getLifecycle());
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.hlj_common_fragment_ptr_recycler_view___cm,
                container,
                false);
        // The bound views stay valid until unbinder.unbind() in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both steps need the bound views: initViews attaches the adapter, and initLoad gives the
        // subscriber the empty view, progress bar and list.
        initViews();
        initLoad();
    }

    private void initViews() {
        // Pull-to-refresh is turned off. The wrapper only acts as the content view that the
        // subscriber shows or hides.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView.getRefreshableView()
                .setLayoutManager(
                        new LinearLayoutManager(getContext()));
        recyclerView.getRefreshableView()
                .setAdapter(adapter);
        recyclerView.getRefreshableView()
                .setOnFlingListener(new RecyclerView.OnFlingListener() {
                    @Override
                    public boolean onFling(int velocityX, int velocityY) {
                        // Returning false lets RecyclerView run its normal fling. The listener
                        // only records the velocity.
                        scrollVelocityY = velocityY;
                        return false;
                    }
                });
        recyclerView.getRefreshableView()
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int
                            newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Math.abs counts a fling in either direction, and
                            // canScrollVertically(1) being false means the list is at its bottom
                            // edge. For example, a fling of 8000 that settles at the bottom posts
                            // the event, while 5000 does not.
                            if (Math.abs(scrollVelocityY) > 6200 && !recyclerView
                                    .canScrollVertically(1)) {
                                RxBus.getDefault()
                                        .post(new RxEvent(RxEvent.RxEventType.DRAG_FILING_TO_SHOW_RECOMMEND,
                                                null));
                            }
                            // The reset happens on every idle state, whether or not the event was
                            // posted.
                            scrollVelocityY = 0;
                        }
                    }
                });
    }

    private void initLoad() {
        // A new request starts only when no earlier one exists or the earlier one is already
        // unsubscribed. This keeps a repeated onActivityCreated from stacking requests.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                        @Override
                        public void onNext(ResultZip data) {

                            // The background turns white only once the data has arrived.
                            recyclerView.getRefreshableView()
                                    .setBackgroundColor(Color.WHITE);
                            adapter.setWork(work);
                            adapter.setIntroItems(data.introItems);
                            adapter.setRelatedCasePhoto(data.relatedCasePhoto);
                            adapter.setRelatedCase(data.relatedCase);
                            adapter.setServicePromise();
                        }
                    })
                    .setEmptyView(emptyView)
                    .setProgressBar(progressBar)
                    .setContentView(recyclerView)
                    .build();
            // zip emits once, after each of the three sources has emitted. Failing requests are
            // turned into null, so the adapter may get null intro items or a null related case,
            // and it always gets a null photo. The arguments to ResultZip::new follow the order of
            // the sources.
            Observable.zip(getWorkIntroItemsObb(work),
                    Observable.<CasePhoto>just(null),
                    getRelatedCaseObb(work, 1, 1),
                    ResultZip::new)
                    .subscribe(initSub);
        }
    }

    private Observable<List<WorkIntroItem>> getWorkIntroItemsObb(DetailWork work) {
        // An error becomes a null list instead of an error. This keeps the zip from failing as a
        // whole when only this request fails.
        return MerchantApi.getWorkIntroItemsObb(work.getId())
                .onErrorReturn(new Func1<Throwable, List<WorkIntroItem>>() {
                    @Override
                    public List<WorkIntroItem> call(Throwable throwable) {
                        return null;
                    }
                });
    }

    private Observable<RelatedCase> getRelatedCaseObb(DetailWork work, int page, int pageSize) {
        // The request is skipped, with null emitted at once, when the merchant has no active cases
        // or the work's property id is 6.
        if (work.getMerchant()
                .getActiveCasesPcount() == 0 || work.getPropertyId() == 6) {
            return Observable.just(null);
        }
        return MerchantApi.getRelatedCasesObb(work.getId(), page, pageSize)
                .map(data -> {
                    // A null or empty response gives null. Otherwise the first entry is taken, and
                    // with page 1 and page size 1 that is the only case requested.
                    if (data == null || data.isEmpty()) {
                        return null;
                    }
                    return data.getData()
                            .get(0);
                })
                .onErrorReturn(throwable -> null);
    }

    public void setOnCaseTabSelectedListener(WorkDetailIntroAdapter.OnCaseTabSelectedListener
            onCaseTabSelectedListener) {
        this.onCaseTabSelectedListener = onCaseTabSelectedListener;
    }

    @Override
    public void onShowScreen() {
        super.onShowScreen();
        // Tracking is added here and removed in onHiddenScreen, so only the visible tab's list
        // takes part in video visibility checks.
        ListVideoVisibleTracker.addScrollView(recyclerView);
    }

    @Override
    public void onHiddenScreen() {
        super.onHiddenScreen();
        ListVideoVisibleTracker.removeScrollView(recyclerView);
    }

    @Override
    public void scrollToTop() {
        if (recyclerView == null) {
            return;
        }
        // The recycler view is null before the view is bound and after it is unbound. With no
        // items there is no position to scroll to.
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
            recyclerView.getRefreshableView()
                    .scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView == null ? null : recyclerView.getRefreshableView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The pending load is cancelled together with the unbinding, so a late response does not
        // touch views that are already released.
        CommonUtil.unSubscribeSubs(initSub);
    }

    @Override
    public void refresh(Object... obj) {

    }

    /**
     * Holds one emission from each zipped source: intro items, case photo and related case, any of
     * which may be null.
     */
    private class ResultZip {
        List<WorkIntroItem> introItems;
        CasePhoto relatedCasePhoto;
        RelatedCase relatedCase;

        public ResultZip(
                List<WorkIntroItem> introItems,
                CasePhoto relatedCasePhoto,
                RelatedCase relatedCase) {
            this.introItems = introItems;
            this.relatedCasePhoto = relatedCasePhoto;
            this.relatedCase = relatedCase;
        }
    }

}
