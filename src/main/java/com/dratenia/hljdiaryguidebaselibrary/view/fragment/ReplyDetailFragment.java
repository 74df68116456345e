/*
 * Shows the replies under one comment: a header with the reply count, a paged list, a reply button
 * and per-reply praise toggling. `newInstance` stores the ids as arguments. `onCreate` reads them
 * and builds the footer and adapter, then `onCreateView` binds views and attaches that adapter, so
 * the order matters. `onActivityCreated` loads page 1, whose result sets `mainComment` and starts
 * pagination for later pages. New replies arrive as RxBus events and are inserted at the top,
 * while insertions and praise changes post `REFRESH_REPLY` with `mainComment`. `onDestroyView`
 * unbinds views and ends every subscription.
 */
package com.dratenia.hljdiaryguidebaselibrary.view.fragment;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.AnimUtil;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.R2;
import com.dratenia.hljdiaryguidebaselibrary.adapter.ReplyDetailAdapter;
import com.dratenia.hljdiaryguidebaselibrary.api.DiaryAndGuideApi;
import com.dratenia.hljdiaryguidebaselibrary.impl.ReplyDetailViewHolderImpl;
import com.dratenia.hljdiaryguidebaselibrary.model.BaseReplyWrapper;
import com.dratenia.hljdiaryguidebaselibrary.model.http.HljDiaryReplyHttpData;
import com.dratenia.hljdiaryguidebaselibrary.view.activity.ReplyActivity;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the view holder's praise listener, so taps on a reply's praise control arrive at
 * `onReplyPraise`.
 */
public class ReplyDetailFragment extends RefreshFragment implements ReplyDetailViewHolderImpl
        .onPraiseListener {

    @BindView(R2.id.img_close)
    ImageView imgClose;
    @BindView(R2.id.tv_reply_count)
    TextView tvReplyCount;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.ll_header)
    LinearLayout llHeader;
    /**
     * Id of the comment whose replies are listed; it is sent with every page request and stays 0
     * when no arguments are set.
     */
    private long commentId;
    /**
     * The footer layout is inflated once and given to the adapter; `loadView` and `endView` are
     * its children, handed to the pagination tool.
     */
    private View footerView;
    private View loadView;
    private View endView;
    private long entityId;
    private ReplyDetailAdapter detailAdapter;
    /**
     * Null until the first load returns a comment; `onReply` does nothing while it is null.
     */
    private DiaryGuideReply mainComment;
    private OnReplyDetailFragmentListener onReplyDetailFragmentListener;
    private Unbinder unbinder;
    private long userId;
    /**
     * The subscription to bus events; the null/unsubscribed check in `registerRxBus` relies on it.
     */
    private Subscription rxSub;
    /**
     * Each HTTP subscriber is kept so it can be unsubscribed before being replaced and again in
     * `onDestroyView`.
     */
    private HljHttpSubscriber loadSub;
    private HljHttpSubscriber pageSub;
    private HljHttpSubscriber replyPraiseSub;

    /**
     * The user id goes under the key "uesr_id", which `initValue` reads with the same spelling;
     * the two keys must stay identical.
     */
    public static ReplyDetailFragment newInstance(
            long id,
            long entityId,
            long userId) {
        ReplyDetailFragment fragment = new ReplyDetailFragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putLong("entity_id", entityId);
        args.putLong("uesr_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnReplyDetailFragmentListener(OnReplyDetailFragmentListener onReplyDetailFragmentListener) {
        this.onReplyDetailFragmentListener = onReplyDetailFragmentListener;
    }

    public ReplyDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initValue();
        registerRxBus();
    }

    /**
     * When an argument key is missing, the defaults are id 0, entity 0 and user -1. When there are
     * no arguments at all, the fields keep their initial value of 0, including `userId`.
     */
    private void initValue() {
        if (getArguments() != null) {
            commentId = getArguments().getLong("id", 0);
            entityId = getArguments().getLong("entity_id", 0);
            userId = getArguments().getLong("uesr_id", -1);
        }
        footerView = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);
        // The loading indicator starts hidden so the footer shows nothing until paging uses it.
        loadView.setVisibility(View.INVISIBLE);
        ReplyDetailViewHolderImpl viewHolder = new ReplyDetailViewHolderImpl(getContext(),
                getActivity(),
                entityId,
                this);
        detailAdapter = new ReplyDetailAdapter(getContext(), viewHolder, userId);
        detailAdapter.setFooterView(footerView);
    }

    /**
     * Called from both `onCreate` and `onCreateView`. The guard stops a second live subscription,
     * and after `onDestroyView` unsubscribes, the next `onCreateView` subscribes again.
     */
    private void registerRxBus() {
        if (rxSub == null || rxSub.isUnsubscribed()) {
            rxSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            // Only `REFRESH_DIARY_REPLY` is acted on; every other event type is
                            // ignored.
                            switch (rxEvent.getType()) {
                                case REFRESH_DIARY_REPLY:
                                    insertReplyFirst(rxEvent.getObject());
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Linear search that returns the first reply with a matching id, or null when the list is null
     * or holds no match.
     */
    private DiaryGuideReply getReplyById(List<DiaryGuideReply> replies, long id) {
        if (replies == null) {
            return null;
        }
        for (DiaryGuideReply reply : replies) {
            if (id == reply.getId()) {
                return reply;
            }
        }
        return null;
    }

    /**
     * The wrapper's type string picks the case. "default_reply_type" only prepends. "reply_reply"
     * also adds one to the count. "reply_reply_reply" additionally links the new reply to the
     * listed reply whose id equals `getReplyId()`, or to null when that reply is not in the list.
     * Objects that are null or not wrappers return before anything is posted. Every wrapper, even
     * one with an unmatched type, ends by posting `REFRESH_REPLY`.
     */
    private void insertReplyFirst(Object o) {
        if (o == null || !(o instanceof BaseReplyWrapper)) {
            return;
        }

        BaseReplyWrapper baseReply = (BaseReplyWrapper) o;
        switch (baseReply.getType()) {
            case "default_reply_type":
                DiaryGuideReply diaryGuideReply = baseReply.getDiaryGuideReply();
                List<DiaryGuideReply> diaryGuideReplies = detailAdapter.getReplyList();
                if (diaryGuideReplies == null) {
                    diaryGuideReplies = new ArrayList<>();
                }
                diaryGuideReplies.add(0, diaryGuideReply);
                detailAdapter.notifyDataSetChanged();
                break;
            case "reply_reply":
                DiaryGuideReply reply = baseReply.getDiaryGuideReply();
                List<DiaryGuideReply> replies = detailAdapter.getReplyList();
                if (replies == null) {
                    replies = new ArrayList<>();
                }
                replies.add(0, reply);
                refreshReplyCount();
                detailAdapter.notifyDataSetChanged();
                break;
            case "reply_reply_reply":
                List<DiaryGuideReply> diaryGuideReplyList = detailAdapter.getReplyList();
                DiaryGuideReply replyBaseReply = getReplyById(diaryGuideReplyList,
                        baseReply.getReplyId());
                DiaryGuideReply diaryReply = baseReply.getDiaryGuideReply();
                if (diaryReply != null) {
                    diaryReply.setToReply(replyBaseReply);
                }
                if (diaryGuideReplyList == null) {
                    diaryGuideReplyList = new ArrayList<>();
                }

                refreshReplyCount();
                diaryGuideReplyList.add(0, diaryReply);
                detailAdapter.notifyDataSetChanged();
                break;
        }
        RxBus.getDefault()
                .post(new RxEvent(RxEvent.RxEventType.REFRESH_REPLY, mainComment));
    }

    /**
     * Increments the count on `mainComment` in place and redraws the header; for example, 4
     * becomes 5 and the label reads "5条回复". This relies on `mainComment` already being loaded.
     */
    private void refreshReplyCount() {
        int num = mainComment.getReplyCount();
        mainComment.setReplyCount(num + 1);
        setReplyCount(mainComment.getReplyCount());
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_reply_detail_diary_guide,
                container,
                false);
        // Binding must come before `initWidget`, which touches `llHeader` and `recyclerView`.
        unbinder = ButterKnife.bind(this, view);
        initWidget();
        registerRxBus();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLoad();
    }


    //结果页面初始化
    private void initLoad() {
        // Drops any earlier first-page request so only one result reaches `setResult`.
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(progressBar)
                .setContentView(recyclerView)
                .setEmptyView(emptyView)
                .setOnNextListener(new SubscriberOnNextListener<HljDiaryReplyHttpData>() {
                    @Override
                    public void onNext(HljDiaryReplyHttpData data) {
                        setResult(data);
                    }
                })
                .setDataNullable(true)
                .build();
        // Only page 1 is fetched here; later pages come through `initPagination`.
        DiaryAndGuideApi.getReplyList(commentId, 1)
                .subscribe(loadSub);
    }

    /**
     * A response without a comment counts as empty. Otherwise the comment becomes `mainComment`,
     * the header count and adapter are filled, and paging starts with the server's page count.
     */
    private void setResult(HljDiaryReplyHttpData data) {
        if (data == null || data.getComment() == null) {
            emptyView.showEmptyView();
            return;
        }
        emptyView.hideEmptyView();
        mainComment = data.getComment();
        setReplyCount(mainComment.getReplyCount());
        detailAdapter.setData(data);
        detailAdapter.notifyDataSetChanged();
        initPagination(data.getPageCount());
    }

    private void setReplyCount(int count) {
        tvReplyCount.setText(String.valueOf(count) + "条回复");
    }

    /**
     * `PaginationTool` watches `recyclerView` and calls `onNextPage` with a page number. Each
     * result reaches `pageSub`, which appends its list to the adapter on the main thread. Requests
     * are subscribed on the io scheduler.
     */
    private void initPagination(int pageCount) {
        CommonUtil.unSubscribeSubs(pageSub);
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DiaryGuideReply>>>() {
                    @Override
                    public void onNext(HljHttpData<List<DiaryGuideReply>> data) {
                        // A null page is skipped, leaving the list as it was.
                        if (data != null) {
                            detailAdapter.addDiaryReplyList(data.getData());
                        }
                    }
                })
                .build();
        PaginationTool.buildPagingObservable(recyclerView,
                pageCount,
                new PagingListener<HljDiaryReplyHttpData>() {
                    @Override
                    public Observable<HljDiaryReplyHttpData> onNextPage(int page) {
                        return DiaryAndGuideApi.getReplyList(commentId, page);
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

    /**
     * Returning true consumes every touch on the header, so touches there are not passed on for
     * other handling.
     */
    private void initHeader() {
        llHeader.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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

    /**
     * Intentionally empty; this fragment reloads only through `initLoad`.
     */
    @Override
    public void refresh(Object... params) {

    }

    @OnClick(R2.id.img_close)
    void onClose() {
        if (onReplyDetailFragmentListener != null) {
            onReplyDetailFragmentListener.onFragmentClose();
        }
    }

    /**
     * Requires a logged-in, bound account and a loaded `mainComment`. The reply is aimed at the
     * main comment with reply id 0 and type "reply_reply", the same string `insertReplyFirst`
     * switches on.
     */
    @OnClick(R2.id.view_reply)
    void onReply() {
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (mainComment == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ReplyActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("reply_main", mainComment);
        intent.putExtra("entity_id", entityId);
        intent.putExtra("reply_id", 0);
        intent.putExtra("reply_parent_id", mainComment.getId());
        intent.putExtra("reply_type", "reply_reply");
        getContext().startActivity(intent);
        // Passing 0 for both animations starts the activity with no transition animation.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first clears the view fields; the subscriptions are ended after that.
        unbinder.unbind();
        // Also ends the RxBus subscription, which onCreateView registers again for a new view.
        CommonUtil.unSubscribeSubs(rxSub, loadSub, pageSub, replyPraiseSub);
    }

    /**
     * Updates the reply on screen at once, then sends the request. For example, an unpraised reply
     * with `upCount` 3 becomes 4 and shows "+1"; a praised reply with `upCount` 0 goes to -1, is
     * clamped to 0 and shows "-1". The response is not read, and the local state stays flipped
     * whatever the server returns.
     */
    @Override
    public void onReplyPraise(
            DiaryGuideReply diaryGuideReply, int position, TextView tvPraise, ImageView imgPraise) {
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        if (diaryGuideReply == null) {
            return;
        }
        // Any praise request still running for an earlier tap is cancelled before a new one
        // starts.
        CommonUtil.unSubscribeSubs(replyPraiseSub);
        Map<String, Object> params = new HashMap<>();
        params.put("id", diaryGuideReply.getId());
        params.put("type", 11);
        params.put("entity_type", "MixComment");
        int count = diaryGuideReply.getUpCount();
        String praiseText;
        String toastText;
        if (!diaryGuideReply.isPraised()) {
            count++;
            praiseText = "+1";
            toastText = "点赞成功";
        } else {
            count--;
            if (count <= 0) {
                count = 0;
            }
            praiseText = "-1";
            toastText = "取消点赞成功";
        }
        // Built without an `onNext` listener, so nothing reacts to the result.
        replyPraiseSub = HljHttpSubscriber.buildSubscriber(getContext())
                .build();
        tvPraise.setText(praiseText);
        AnimUtil.pulseAnimate(imgPraise);
        AnimUtil.zoomInUpAnimate(tvPraise);
        diaryGuideReply.setUpCount(count);
        DiaryAndGuideApi.like(params)
                .subscribe(replyPraiseSub);
        Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT)
                .show();
        // Flipped only after the branches above, which need the old praised state to choose
        // between increment and decrement.
        diaryGuideReply.setPraised(!diaryGuideReply.isPraised());
        detailAdapter.notifyItemChanged(position);
        RxBus.getDefault()
                .post(new RxEvent(RxEvent.RxEventType.REFRESH_REPLY, mainComment));
    }

    /**
     * Implemented by the host so the close button can dismiss this fragment.
     */
    public interface OnReplyDetailFragmentListener {
        void onFragmentClose();
    }
}
