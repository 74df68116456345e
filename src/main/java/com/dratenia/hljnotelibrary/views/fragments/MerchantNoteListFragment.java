/*
 * Shows one merchant's notes in a two-column staggered grid inside a pull-to-refresh view. The
 * notes load when the view is created and again on every call to refresh. merchantId comes from
 * the "id" argument and sort from refresh's first parameter. onRefresh cancels any earlier load
 * and subscribes a new one whose result replaces the adapter's notes. getScrollableView gives the
 * inner RecyclerView to the scrolling parent, and onDestroyView cancels the load and unbinds.
 */
package com.dratenia.hljnotelibrary.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalStaggeredRecyclerView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.adapters.MerchantNoteListAdapter;
import com.dratenia.hljnotelibrary.api.NoteApi;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * One page of a merchant's notes (MerchantNoteActivity's view pager): the notes of the merchant
 * given as "id", in a staggered grid; a tap opens the note's detail.
 */
public class MerchantNoteListFragment extends ScrollAbleFragment {

    /**
     * The empty view, the pull-to-refresh list and the progress bar are the three states the load
     * subscriber switches between.
     */
    HljEmptyView emptyView;
    PullToRefreshVerticalStaggeredRecyclerView recyclerView;
    ProgressBar progressBar;
    ImageButton btnScrollTop;

    private Unbinder unbinder;
    private MerchantNoteListAdapter adapter;
    private HljHttpSubscriber<HljHttpData<List<Note>>> refreshSubscriber;
    /**
     * Read from the "id" argument; it is 0 when the fragment has no arguments.
     */
    private long merchantId;
    /**
     * Null until refresh passes a String, so the first load sends a null sort.
     */
    private String sort;

    /**
     * The id travels in the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static MerchantNoteListFragment newInstance(long merchantId) {
        MerchantNoteListFragment fragment = new MerchantNoteListFragment();
        Bundle args = new Bundle();
        args.putLong("id", merchantId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_note_list___note, container, false);
        unbinder = ButterKnife.bind(this, view);
        merchantId = getArguments() == null ? 0 : getArguments().getLong("id");
        adapter = new MerchantNoteListAdapter(getContext());
        adapter.setNotes(new ArrayList<>());
        // A null item is ignored, so the detail screen is never opened without a note id.
        adapter.setOnItemClickListener((position, note) -> {
            if (note != null) {
                ARouter.getInstance()
                        .build("/note_lib/note_detail_activity")
                        .withLong("note_id", note.getId())
                        .navigation(getContext());
            }
        });
        recyclerView.getRefreshableView()
                .setLayoutManager(new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL));
        recyclerView.getRefreshableView()
                .setAdapter(adapter);
        onRefresh();
        return view;
    }

    private void onRefresh() {
        // Cancels the previous load so that an older result cannot replace a newer one.
        CommonUtil.unSubscribeSubs(refreshSubscriber);
        refreshSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(recyclerView)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<Note>>>) data -> adapter.setNotes(
                        new ArrayList<>(data.getData())))
                .build();
        // Sends the merchant id, the current sort and the constant 1.
        NoteApi.getMerchantNoteList(merchantId, sort, 1)
                .subscribe(refreshSubscriber);
    }

    @Override
    public void refresh(Object... params) {
        // MerchantNoteActivity's sort hands its order in.
        if (params.length > 0 && params[0] instanceof String) {
            // A first parameter that is not a String keeps the previous sort but still reloads.
            // For example, refresh("hot") then refresh(5) both load with "hot".
            sort = (String) params[0];
        }
        onRefresh();
    }

    @Override
    public View getScrollableView() {
        // Null before the view exists, so the scrolling parent must handle a missing view.
        return recyclerView == null ? null : recyclerView.getRefreshableView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the load before unbinding so the callback cannot reach views that were released.
        CommonUtil.unSubscribeSubs(refreshSubscriber);
        unbinder.unbind();
    }
}
