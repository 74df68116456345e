/*
 * Lists the questions for one markId. onCreateView wires the adapter to the shared questions list
 * and calls onLoad for the first page. onLoad replaces the list with that page, tells the
 * listener, and then calls initPagination with the page count; the pager's subscriber appends each
 * further page to the same list. The adapter and the listener both hold this one list, so later
 * pages also show up in what the listener was given. Both subscriptions are cancelled in
 * onDestroyView.
 */
package com.dratenia.hljquestionanswer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.adapters.MarkQuestionAdapter;
import com.dratenia.hljquestionanswer.api.QuestionAnswerApi;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Observable;

/**
 * The questions under one tag (mark_id), paged; a question opens its detail.
 */
public class MarkQuestionsFragment extends Fragment {

    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;

    private Unbinder unbinder;
    /**
     * Final and shared: the adapter reads it and the listener receives this same object, so it is
     * cleared and refilled in place and never replaced.
     */
    private final List<Question> questions = new ArrayList<>();
    private MarkQuestionAdapter adapter;
    private HljHttpSubscriber loadSub;
    private HljHttpSubscriber pageSub;
    private long markId;
    /**
     * Optional, but it must be set before onCreateView runs, because onLoad starts only there and
     * a listener set later misses the first page.
     */
    private OnQuestionsLoadedListener onQuestionsLoadedListener;

    public interface OnQuestionsLoadedListener {
        void onQuestionsLoaded(List<Question> questions);
    }

    public static MarkQuestionsFragment newInstance(long markId) {
        MarkQuestionsFragment fragment = new MarkQuestionsFragment();
        Bundle args = new Bundle();
        args.putLong("mark_id", markId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnQuestionsLoadedListener(OnQuestionsLoadedListener listener) {
        this.onQuestionsLoadedListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mark_questions___qa, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments markId is 0, and the list is requested with that value.
        markId = getArguments() == null ? 0 : getArguments().getLong("mark_id");
        // The adapter is built over the shared list before onLoad runs, so notifyDataSetChanged
        // always reaches it.
        adapter = new MarkQuestionAdapter(getActivity(), questions);
        recyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.getRefreshableView()
                .setAdapter(adapter);
        onLoad();
        return view;
    }

    private void onLoad() {
        // Cancels a first-page fetch still running, so two replies never refill the list.
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setEmptyView(emptyView)
                .setContentView(recyclerView)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<Question>>>) data -> {
                    // Clearing before adding means a reload shows only the first page again; a
                    // page with null data leaves the list empty.
                    questions.clear();
                    if (data.getData() != null) {
                        questions.addAll(data.getData());
                    }
                    adapter.notifyDataSetChanged();
                    if (onQuestionsLoadedListener != null) {
                        onQuestionsLoadedListener.onQuestionsLoaded(questions);
                    }
                    // Paging can only start after the first page, because it needs the page count
                    // the server reported; every reload rebuilds it.
                    initPagination(data.getPageCount());
                })
                .build();
        // First page: the second argument is 0 and the page is 1; onNextPage passes the same 0
        // with the page number it is given.
        QuestionAnswerApi.getQuestionList(markId, 0, 1)
                .subscribe(loadSub);
    }

    private void initPagination(int pageCount) {
        // Drops the previous pager's subscriber, so two pagers never append to the list at once.
        CommonUtil.unSubscribeSubs(pageSub);
        // PaginationTool builds the paging stream from the list view and the page count, and each
        // page it needs is fetched through onNextPage.
        Observable<HljHttpData<List<Question>>> obb = PaginationTool.buildPagingObservable(
                recyclerView.getRefreshableView(),
                pageCount,
                new PagingListener<HljHttpData<List<Question>>>() {
                    @Override
                    public Observable<HljHttpData<List<Question>>> onNextPage(int page) {
                        return QuestionAnswerApi.getQuestionList(markId, 0, page);
                    }
                })
                .build()
                .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<Question>>>) data -> {
                    // Only appends; a page with null data is skipped and the adapter is not
                    // notified.
                    if (data.getData() != null) {
                        questions.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                    }
                })
                .build();
        obb.subscribe(pageSub);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels both the first-page fetch and the pager before the views are unbound.
        CommonUtil.unSubscribeSubs(loadSub, pageSub);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
