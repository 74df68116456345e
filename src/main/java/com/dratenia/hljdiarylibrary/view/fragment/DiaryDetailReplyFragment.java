/*
 * Shows a diary's replies in a panel with a header, a close button and a reply entry. The first
 * page loads once the activity is created. Its total fills the header, and its page count drives a
 * paging stream on the list that appends later pages. New replies are patched in place rather than
 * reloaded: a bus event carries a reply wrapper, and insertReplyFirst puts the reply at the top
 * level or inside a main reply's nested list, then redraws. The adapter calls back through
 * ReplyListViewHolderService to open reply screens or a reply's full list.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.GradeLevel;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiaryguidebaselibrary.api.DiaryAndGuideApi;
import com.dratenia.hljdiaryguidebaselibrary.model.BaseReplyWrapper;
import com.dratenia.hljdiaryguidebaselibrary.service.ReplyListViewHolderService;
import com.dratenia.hljdiaryguidebaselibrary.view.activity.ReplyActivity;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.adapter.DiaryDetailReplyAdapter;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.IntegralDialogUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiaryDetailReplyFragment extends RefreshFragment implements ReplyListViewHolderService {

    /**
     * Diary whose replies are loaded and answered; 0 when the arguments lack it.
     */
    private long diaryId;
    /**
     * Diary author, given to the adapter and to the reply list page; -1 when the arguments lack
     * it.
     */
    private long authorId;
    private Unbinder unbinder;
    /**
     * Bus subscription; registerRxBus replaces it only when it is null or already unsubscribed, so
     * repeated calls keep one live subscription.
     */
    private Subscription rxSub;
    /**
     * Subscriber for the first page; cancelled before each new first-page load and when the view
     * is destroyed.
     */
    private HljHttpSubscriber loadSub;
    /**
     * Subscriber for the paging stream, built again each time a first page arrives.
     */
    private HljHttpSubscriber pageSub;

    /**
     * Footer made once in initValue and handed to the adapter; its two children become the pager's
     * loading and end markers.
     */
    private View footerView;
    private View endView;
    private View loadView;

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_reply_count)
    TextView tvReplyCount;
    @BindView(R.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;

    private DiaryDetailReplyAdapter detailAdapter;
    private OnReplyDetailFragmentListener onReplyDetailFragmentListener;

    /**
     * Stores the ids under the "id" and "user_id" keys that initValue reads back.
     */
    public static DiaryDetailReplyFragment newInstance(long diaryId, long authorId) {
        DiaryDetailReplyFragment fragment = new DiaryDetailReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", diaryId);
        bundle.putLong("user_id", authorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments and the adapter must exist before any bus event arrives, so initValue runs
        // ahead of registerRxBus.
        initValue();
        registerRxBus();
    }

    /**
     * Reads the ids and builds the adapter and its footer once per fragment instance, so the same
     * adapter is reattached when the view is created again.
     */
    private void initValue() {
        if (getArguments() != null) {
            this.diaryId = getArguments().getLong("id", 0);
            authorId = getArguments().getLong("user_id", -1L);
        }

        footerView = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);
        // INVISIBLE rather than GONE keeps the footer's height while no page is loading.
        loadView.setVisibility(View.INVISIBLE);

        detailAdapter = new DiaryDetailReplyAdapter(getContext());
        detailAdapter.setAuthorId(authorId);
        detailAdapter.setService(this);
        detailAdapter.setFooterView(footerView);

    }

    /**
     * Shows the points dialog only for a positive score; with 0 or less nothing is shown.
     */
    private void getIntegral(int score, GradeLevel gradeLevel) {
        if (score > 0) {
            IntegralDialogUtil.createLocationDialog(getContext(), gradeLevel, score, "回复",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the click to the view tracker before routing to the user
                            // equity page.
                            HljViewTracker.fireViewClickEvent(v);

                            ARouter.getInstance()
                                    .build("/app/user_equity_info_activity")
                                    .navigation(getContext());
                        }
                    });
        }
    }

    /**
     * Applies a reply posted elsewhere to the loaded data without a reload, ignoring anything that
     * is not a BaseReplyWrapper. The wrapper's type picks where the reply goes. A type matching no
     * case still gets the points dialog but changes no list.
     */
    private void insertReplyFirst(Object object) {
        if (object == null || !(object instanceof BaseReplyWrapper)) {
            return;
        }

        BaseReplyWrapper replyWrapper = (BaseReplyWrapper) object;
        getIntegral(replyWrapper.getScore(), replyWrapper.getGradeLevel());
        switch (replyWrapper.getType()) {
            // A top-level reply goes to index 0, and the whole list is redrawn because every later
            // row shifts by one.
            case "default_reply_type": {
                //无对象回复
                DiaryGuideReply guideReply = replyWrapper.getDiaryGuideReply();
                List<DiaryGuideReply> replies = detailAdapter.getReplyList();
                if (replies == null) {
                    replies = new ArrayList<>();
                }
                replies.add(0, guideReply);
                detailAdapter.notifyDataSetChanged();
                break;
            }
            // A reply to a nested reply first finds the main reply by parent id, then the target
            // inside its nested list, and records that target on the new reply. If either lookup
            // fails nothing is added, but the row at the given position is still redrawn.
            case "reply_reply_reply": {
                DiaryGuideReply mainReply = getReplyById(detailAdapter.getReplyList(),
                        replyWrapper.getReplyParentId());
                if (mainReply != null) {
                    List<DiaryGuideReply> replyList = mainReply.getReplyList();
                    DiaryGuideReply toReply = getReplyById(replyList, replyWrapper.getReplyId());
                    if (toReply != null) {
                        DiaryGuideReply insertReply = replyWrapper.getDiaryGuideReply();
                        insertReply.setToReply(toReply);
                        // The count is raised on the main reply that holds the nested list.
                        replyList.add(0, insertReply);
                        mainReply.setReplyCount(mainReply.getReplyCount() + 1);
                    }
                }
                detailAdapter.notifyItemChanged(replyWrapper.getPosition());
                break;
            }
            // A reply to a main reply creates the nested list on the main reply when it has none.
            // For example, a main reply with count 3 and no list ends with a one-item list and
            // count 4. Only its row is redrawn, and only when the main reply was found.
            case "reply_reply": {
                DiaryGuideReply mainReply = getReplyById(detailAdapter.getReplyList(),
                        replyWrapper.getReplyParentId());
                if (mainReply != null) {
                    List<DiaryGuideReply> replyList = mainReply.getReplyList();
                    if (replyList == null) {
                        replyList = new ArrayList<>();
                        mainReply.setReplyList(replyList);
                    }
                    replyList.add(0, replyWrapper.getDiaryGuideReply());
                    mainReply.setReplyCount(mainReply.getReplyCount() + 1);
                    detailAdapter.notifyItemChanged(replyWrapper.getPosition());
                }
                break;
            }
        }
    }

    /**
     * Linear search that returns the first reply whose id equals replyId, or null for a null list
     * or no match.
     */
    private DiaryGuideReply getReplyById(List<DiaryGuideReply> replies, long replyId) {
        if (replies == null) {
            return null;
        }
        for (DiaryGuideReply reply : replies) {
            if (replyId == reply.getId()) {
                return reply;
            }
        }
        return null;
    }

    /**
     * Handles reply events on the main thread, since the handler changes adapter data and notifies
     * the list. It is called from onCreate and from onCreateView because onDestroyView cancels the
     * subscription.
     */
    private void registerRxBus() {
        if (rxSub == null || rxSub.isUnsubscribed()) {
            rxSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            // Only REFRESH_DIARY_REPLY is acted on; other event types pass through
                            // untouched.
                            switch (rxEvent.getType()) {
                                case REFRESH_DIARY_REPLY:
                                    insertReplyFirst(rxEvent.getObject());
                                    break;
                            }
                        }
                    });
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_reply_detail_diary_guide,
                container,
                false);
        // Binding must come before initWidget, which uses the bound header and list.
        unbinder = ButterKnife.bind(this, view);
        initWidget();
        registerRxBus();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, after onCreateView has bound the progress bar, list and empty view
        // that the subscriber is given.
        initLoad();
    }

    /**
     * Cancels any earlier first-page load and fetches page 1; setResult receives the response even
     * when its data is null, so it can show the empty view.
     */
    private void initLoad() {
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(progressBar)
                .setContentView(recyclerView)
                .setEmptyView(emptyView)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DiaryGuideReply>>>() {
                    @Override
                    public void onNext(HljHttpData<List<DiaryGuideReply>> data) {
                        setResult(data);
                    }
                })
                .setDataNullable(true)
                .build();
        DiaryAndGuideApi.getDiaryReplyList(diaryId, 1)
                .subscribe(loadSub);
    }

    /**
     * A null response or null list shows the empty view and sets up no paging. Otherwise the
     * header count, adapter data and pager all come from the same response.
     */
    private void setResult(HljHttpData<List<DiaryGuideReply>> data) {
        if (data == null || data.getData() == null) {
            emptyView.showEmptyView();
        } else {
            setReplyCount(data.getTotalCount());
            emptyView.hideEmptyView();
            detailAdapter.setData(data.getData());
            detailAdapter.notifyDataSetChanged();
            initPagination(data.getPageCount());
        }
    }

    private void setReplyCount(int diaryCommentCount) {
        // Inserts the total into the header text; a total of 12 puts 12 in place of %s.
        tvReplyCount.setText(String.format("共%s条评论", diaryCommentCount));
    }

    /**
     * Builds the pager from the first page's page count. As the list scrolls, it asks onNextPage
     * for further pages, loaded on the io scheduler and delivered on the main thread, and appends
     * each non-null result to the adapter. The previous pager subscriber is cancelled first, so a
     * second first-page load does not leave two pagers appending.
     */
    private void initPagination(int pageCount) {
        CommonUtil.unSubscribeSubs(pageSub);
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DiaryGuideReply>>>() {
                    @Override
                    public void onNext(HljHttpData<List<DiaryGuideReply>> data) {
                        if (data != null) {
                            detailAdapter.addDiaryReplyList(data.getData());
                        }
                    }
                })
                .build();
        PaginationTool.buildPagingObservable(
                recyclerView,
                pageCount,
                new PagingListener<HljHttpData<List<DiaryGuideReply>>>() {
                    @Override
                    public Observable<HljHttpData<List<DiaryGuideReply>>> onNextPage(int page) {
                        return DiaryAndGuideApi.getDiaryReplyList(diaryId, page);
                    }
                })
                .setLoadView(loadView)
                .setEndView(endView)
                .build()
                .getPagingObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    private void initWidget() {
        initHeader();
        initList();
    }

    private void initHeader() {
        // Returning true consumes every touch on the header, so it never reaches views behind the
        // panel.
        llHeader.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(detailAdapter);
    }

    @OnClick(R.id.img_close)
    void onClose() {
        // With no listener set, the close button does nothing.
        if (onReplyDetailFragmentListener != null) {
            onReplyDetailFragmentListener.onFragmentClose();
        }
    }

    @OnClick(R.id.view_reply)
    void onReply() {
        // Stops here when the login/binding check fails.
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        // The reply screen is started without awaiting a result; this fragment changes its list
        // only from the bus event handled in registerRxBus.
        Intent intent = new Intent(getContext(), ReplyActivity.class);
        intent.putExtra("entity_type", "Diary");
        intent.putExtra("entity_id", diaryId);
        getContext().startActivity(intent);
        // Zero animations open the reply screen without a transition.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The bus subscription is released here as well as the loads, so events do not touch views
        // after unbind. onCreateView registers again when the view is created again.
        CommonUtil.unSubscribeSubs(rxSub, loadSub, pageSub);
    }

    public void setOnReplyDetailFragmentListener(
            OnReplyDetailFragmentListener onReplyDetailFragmentListener) {
        this.onReplyDetailFragmentListener = onReplyDetailFragmentListener;
    }

    @Override
    public void refresh(Object... params) {

    }

    @Override
    public void onItemClick(DiaryGuideReply entity, int position) {
        // Opens the full reply list for the tapped reply, passing along the diary id and the
        // author id.
        ARouter.getInstance()
                .build("/diary_lib/diary_reply_list_activity")
                .withLong("id", entity.getId())
                .withLong("entity_id", diaryId)
                .withLong("user_id", authorId)
                .navigation(getContext());
    }

    /**
     * Same as onReplyReply except for the reply_type tag; the two reply_type strings are the case
     * labels insertReplyFirst switches on.
     */
    @Override
    public void onReplyReplyReply(
            DiaryGuideReply replyMain, long replyId, long replyParentId, int position) {
        // A null main reply opens nothing.
        if (replyMain == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ReplyActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("reply_main", replyMain);
        intent.putExtra("reply_id", replyId);
        intent.putExtra("entity_id", diaryId);
        intent.putExtra("reply_parent_id", replyParentId);
        intent.putExtra("reply_type", "reply_reply_reply");
        getContext().startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onReplyReply(
            DiaryGuideReply replyMain, long replyId, long replyParentId, int position) {
        if (replyMain == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ReplyActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("reply_main", replyMain);
        intent.putExtra("reply_id", replyId);
        intent.putExtra("entity_id", diaryId);
        intent.putExtra("reply_parent_id", replyParentId);
        intent.putExtra("reply_type", "reply_reply");
        getContext().startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }

    public interface OnReplyDetailFragmentListener {
        void onFragmentClose();
    }
}
