/*
 * Lists the experts page by page and lets each one be invited to answer the question given by the
 * question_id extra. onLoad fetches page 1 with the progress bar, empty view and list wired to its
 * subscriber. That result fills the adapter and starts pagination from the page count; pagination
 * fetches further pages through onNextPage and appends them. Invitations go through onInvitation
 * one request at a time and mark the expert's row as invited. All three subscribers are dropped in
 * onDestroy.
 */
package com.dratenia.hljquestionanswer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.adapters.QaThinkTankListAdapter;
import com.dratenia.hljquestionanswer.adapters.viewholder.QaThinkTankListViewHolder;
import com.dratenia.hljquestionanswer.api.QuestionAnswerApi;
import com.dratenia.hljquestionanswer.models.ThinkTank;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import java.util.List;

import rx.Observable;

/**
 * 达人智囊团: the experts, paged. Opened for a question (question_id), each expert can be invited
 * to answer it.
 */
@Route(path = "/question_answer_lib/qa_think_tank_list_activity")
public class QaThinkTankListActivity extends HljBaseActivity implements
        QaThinkTankListViewHolder.OnInvitationListener {

    private PullToRefreshVerticalRecyclerView recycleView;
    private ProgressBar progressBar;
    private HljEmptyView emptyView;
    private QaThinkTankListAdapter adapter;
    /**
     * 0 when the extra is absent; the api then sends no question id, so the list is not tied to
     * any question.
     */
    private long questionId;
    private HljHttpSubscriber loadSub;
    private HljHttpSubscriber pageSub;
    private HljHttpSubscriber inviteSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_expert_list);
        setTitle(R.string.title_think_tank_list___qa);
        questionId = getIntent().getLongExtra("question_id", 0);
        recycleView = findViewById(R.id.recycle_view);
        progressBar = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.empty_view);
        adapter = new QaThinkTankListAdapter(this);
        adapter.setOnInvitationListener(this);
        recycleView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(this));
        recycleView.getRefreshableView()
                .setAdapter(adapter);
        onLoad();
    }

    private void onLoad() {
        // Dropping the previous subscriber keeps a late reply from an earlier load from reaching
        // the adapter.
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(recycleView)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<ThinkTank>>>) data -> {
                    // The first page goes in through setThinkTankList and later pages through
                    // addThinkTankList. Pagination starts only once this first response has given
                    // the page count.
                    adapter.setThinkTankList(data.getData());
                    initPagination(data.getPageCount());
                })
                .build();
        QuestionAnswerApi.getThinkTankList(questionId, 1)
                .subscribe(loadSub);
    }

    private void initPagination(int pageCount) {
        // A new paging stream replaces any earlier one, so pages are not appended twice after a
        // reload.
        CommonUtil.unSubscribeSubs(pageSub);
        RecyclerView recyclerView = recycleView.getRefreshableView();
        Observable<HljHttpData<List<ThinkTank>>> obb = PaginationTool.buildPagingObservable(
                recyclerView,
                pageCount,
                new PagingListener<HljHttpData<List<ThinkTank>>>() {
                    @Override
                    public Observable<HljHttpData<List<ThinkTank>>> onNextPage(int page) {
                        // Same query as the first load; only the page number changes.
                        return QuestionAnswerApi.getThinkTankList(questionId, page);
                    }
                })
                .build()
                .getPagingObservable();
        // No progress bar or empty view is set here, because a later page only appends rows.
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<ThinkTank>>>) data -> adapter
                        .addThinkTankList(data.getData()))
                .build();
        obb.subscribe(pageSub);
    }

    /**
     * One invitation at a time; on success the button shows "invited".
     */
    @Override
    public void onInvitation(ThinkTank tank, int position) {
        // A tap while an invitation is in flight is ignored, so a double tap sends one request.
        if (inviteSub != null && !inviteSub.isUnsubscribed()) {
            return;
        }
        // The reply body is not used; its arrival alone counts as success.
        inviteSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener((SubscriberOnNextListener<JsonElement>) data -> {
                    // The model is changed in place and its row redrawn from it. The position is
                    // the one captured when the button was tapped.
                    tank.setInviteButton(ThinkTank.ALREADY_INVITED);
                    adapter.notifyItemChanged(position);
                })
                .setDataNullable(true)
                .build();
        QuestionAnswerApi.inviteThinkTank(questionId, tank.getId())
                .subscribe(inviteSub);
    }

    /**
     * Taps on an expert row do nothing on this screen.
     */
    @Override
    public void onItemClick(ThinkTank tank) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running so its callback cannot touch the views of a destroyed
        // activity.
        CommonUtil.unSubscribeSubs(loadSub, pageSub, inviteSub);
    }
}
