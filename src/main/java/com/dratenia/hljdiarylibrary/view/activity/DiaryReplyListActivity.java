/*
 * Shows a main comment and its replies in a paged list, with pull-to-refresh, reply and like
 * actions. onRefresh loads page 1 of the reply list for id. setResult then stores the main
 * comment, shows its reply count in the title and starts a paging observable that appends later
 * pages as the list scrolls. New replies arrive as REFRESH_DIARY_REPLY events on the RxBus and are
 * inserted at the top. Likes update the item locally before the request finishes, and both paths
 * post REFRESH_REPLY with the main comment for other subscribers. mainComment is the shared state
 * most actions need, and it stays null until a load returns a comment.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.models.GradeLevel;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.AnimUtil;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiaryguidebaselibrary.adapter.ReplyDetailAdapter;
import com.dratenia.hljdiaryguidebaselibrary.api.DiaryAndGuideApi;
import com.dratenia.hljdiaryguidebaselibrary.impl.ReplyDetailViewHolderImpl;
import com.dratenia.hljdiaryguidebaselibrary.model.BaseReplyWrapper;
import com.dratenia.hljdiaryguidebaselibrary.model.http.HljDiaryReplyHttpData;
import com.dratenia.hljdiaryguidebaselibrary.view.activity.ReplyActivity;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.IntegralDialogUtil;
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

@Route(path = "/diary_lib/diary_reply_list_activity")
public class DiaryReplyListActivity extends HljBaseActivity implements PullToRefreshBase
        .OnRefreshListener, ReplyDetailViewHolderImpl.onPraiseListener {
    /**
     * Filled from intent extras of the same names; initValue reads the same keys again with a
     * default of 0.
     */
    @Autowired(name = "id")
    long id;
    @Autowired(name = "entity_id")
    long entityId;
    @Autowired(name = "user_id")
    long userId;
    @BindView(R2.id.empty_view) HljEmptyView emptyView;
    @BindView(R2.id.recycler_view) PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.progress_bar) ProgressBar progressBar;
    @BindView(R2.id.btn_scroll_top) ImageButton btnScrollTop;
    @BindView(R2.id.rl_container) RelativeLayout rlContainer;

    private View footerView;
    private View loadView;
    private View endView;
    private ReplyDetailAdapter detailAdapter;
    /**
     * Set only by setResult; onReply returns early while it is null, and refreshReplyCount assumes
     * it is set.
     */
    private DiaryGuideReply mainComment;
    private Subscription rxSub;
    private HljHttpSubscriber replyPraiseSub;
    private HljHttpSubscriber loadSub;
    private HljHttpSubscriber pageSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_reply_list);
        ButterKnife.bind(this);
        initValue();
        initView();
        // The first load is triggered with a null view, which is safe because onRefresh never
        // reads its parameter.
        onRefresh(null);
        registerRxBus();
    }

    private void initValue() {
        id = getIntent().getLongExtra("id", 0);
        entityId = getIntent().getLongExtra("entity_id", 0);
        userId = getIntent().getLongExtra("user_id", 0);
        // The footer's loading and end views are handed to the paging tool in initPagination; the
        // loading view starts invisible.
        footerView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        endView =  footerView.findViewById(R.id.no_more_hint);
        loadView =  footerView.findViewById(R.id.loading);
        loadView.setVisibility(View.INVISIBLE);
        ReplyDetailViewHolderImpl buttonClickListener = new ReplyDetailViewHolderImpl(this,
                this,
                entityId
                ,
                this);
        detailAdapter = new ReplyDetailAdapter(this, buttonClickListener, userId);
        detailAdapter.setFooterView(footerView);
    }

    private void initView() {
        recyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) recyclerView.getRefreshableView()
                .getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getRefreshableView()
                .setAdapter(detailAdapter);
        recyclerView.setOnRefreshListener(this);
    }

    private void initPagination(int pageCount) {
        // Cancels the previous paging subscription so a refresh does not leave two paging streams
        // appending to the adapter.
        CommonUtil.unSubscribeSubs(pageSub);
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DiaryGuideReply>>>() {
                    @Override
                    public void onNext(HljHttpData<List<DiaryGuideReply>> data) {
                        if (data != null) {
                            // Later pages are appended rather than replacing the list; a null
                            // response adds nothing.
                            detailAdapter.addDiaryReplyList(data.getData());
                        }
                    }
                })
                .build();
        // The page count from the first response bounds paging, and each page request uses the
        // same id as the first load.
        PaginationTool.buildPagingObservable(recyclerView.getRefreshableView(),
                pageCount,
                new PagingListener<HljDiaryReplyHttpData>() {
                    @Override
                    public Observable<HljDiaryReplyHttpData> onNextPage(int page) {
                        return DiaryAndGuideApi.getReplyList(id, page);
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


    /**
     * An overload that takes response data; it has nothing to do with Activity result codes. A
     * null response, or one without a main comment, shows the empty view and leaves earlier
     * adapter state and paging as they were. Otherwise the comment becomes mainComment, the title
     * shows its reply count, the adapter gets the whole response, and paging restarts with the
     * response's page count.
     */
    private void setResult(HljDiaryReplyHttpData data) {
        if (data == null || data.getComment() == null) {
            emptyView.showEmptyView();
        }else {
            emptyView.hideEmptyView();
            mainComment = data.getComment();
            setReplyCount(mainComment.getReplyCount());
            detailAdapter.setData(data);
            detailAdapter.notifyDataSetChanged();
            initPagination(data.getPageCount());
        }
    }

    /**
     * A linear search that returns the first reply with a matching id, or null for a null list or
     * no match.
     */
    private DiaryGuideReply getReplyById(List<DiaryGuideReply> list, long id) {
        if (list == null) {
            return null;
        }
        for (DiaryGuideReply reply : list) {
            if (id == reply.getId()) {
                return reply;
            }
        }
        return null;
    }


    private void getIntegral(int integral, GradeLevel gradeLevel) {
        // The dialog appears only for a positive score; zero or a negative score shows nothing.
        // Tapping its action opens the user equity route.
        if (integral > 0) {
            IntegralDialogUtil.createLocationDialog(this,
                    gradeLevel,
                    integral,
                    "评论",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            ARouter.getInstance()
                                    .build("/app/user_equity_info_activity")
                                    .navigation(DiaryReplyListActivity.this);
                        }
                    });
        }
    }

    /**
     * Handles new-reply objects from the bus; anything that is not a BaseReplyWrapper is ignored.
     * The score dialog is checked before the type switch, so it applies to every reply type.
     */
    private void insertReplyFirst(Object o) {
        if (o instanceof BaseReplyWrapper) {
            BaseReplyWrapper replyWrapper = (BaseReplyWrapper) o;
            getIntegral(replyWrapper.getScore(), replyWrapper.getGradeLevel());
            switch (replyWrapper.getType()) {
                // A reply to a reply: finds the targeted reply among the loaded replies by replyId
                // and links it as the new reply's toReply. That link stays null when the target is
                // not in the loaded pages. It then bumps the count and puts the new reply at the
                // top.
                case "reply_reply_reply":
                    List<DiaryGuideReply> replyList = detailAdapter.getReplyList();
                    DiaryGuideReply replyById = getReplyById(replyList,
                            replyWrapper.getReplyId());
                    DiaryGuideReply reply = replyWrapper.getDiaryGuideReply();
                    if (reply != null) {
                        reply.setToReply(replyById);
                    }
                    if (replyList == null) {
                        replyList = new ArrayList<>();
                    }
                    refreshReplyCount();
                    replyList.add(0, reply);
                    detailAdapter.notifyDataSetChanged();
                    break;
                // A direct reply to the main comment: it goes to the top and the count is bumped.
                case "reply_reply":
                    List<DiaryGuideReply> list1 = detailAdapter.getReplyList();
                    if (list1 == null) {
                        list1 = new ArrayList<>();
                    }
                    list1.add(0, replyWrapper.getDiaryGuideReply());
                    refreshReplyCount();
                    detailAdapter.notifyDataSetChanged();
                    break;
                // Inserted at the top without changing the reply count.
                case "default_reply_type":
                    DiaryGuideReply diaryGuideReply = replyWrapper.getDiaryGuideReply();
                    List<DiaryGuideReply> legList = detailAdapter.getReplyList();
                    if (legList == null) {
                        legList = new ArrayList<>();
                    }
                    legList.add(0, diaryGuideReply);
                    detailAdapter.notifyDataSetChanged();
                    break;
            }
            // Posted for every wrapper, including types that match no case and so insert nothing.
            RxBus.getDefault()
                    .post(new RxEvent(RxEvent.RxEventType.REFRESH_REPLY,mainComment));
        }
    }

    /**
     * Needs mainComment to be non-null. For example, a count of 4 becomes 5 and the title shows 5
     * followed by the reply suffix.
     */
    private void refreshReplyCount(){
        mainComment.setReplyCount(mainComment.getReplyCount()+1);
        setReplyCount(mainComment.getReplyCount());
    }

    private void setReplyCount(int count){
        setTitle(String.valueOf(count)+"条回复");
    }

    private void registerRxBus() {
        // Subscribes only when no live subscription exists, so a second registration cannot
        // deliver each event twice.
        if (rxSub == null || rxSub.isUnsubscribed()) {
            rxSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                // Only this event type is acted on; the REFRESH_REPLY events this
                                // screen posts itself fall through.
                                case REFRESH_DIARY_REPLY:
                                    insertReplyFirst(rxEvent.getObject());
                                    break;
                            }
                        }
                    });
        }
    }

    @Override
    public void onReplyPraise(
            final DiaryGuideReply diaryGuideReply,
            final int position,
            TextView upCountView,
            ImageView upView) {
        // Stops here unless the login and binding check passes.
        if (!AuthUtil.loginBindCheck(this)) {
            return;
        }
        if (diaryGuideReply == null) {
            return;
        }
        // Cancels any pending like request, so only the latest toggle's request stays subscribed.
        CommonUtil.unSubscribeSubs(replyPraiseSub);
        Map<String, Object> map = new HashMap<>();
        map.put("id", diaryGuideReply.getId());
        map.put("type", 11);
        map.put("entity_type", "MixComment");
        replyPraiseSub = HljHttpSubscriber.buildSubscriber(this)
                .build();
        int upCount = diaryGuideReply.getUpCount();
        String hint;
        String noticeHint;
        // The new count depends on the current praised flag: liking adds one, and unliking
        // subtracts one and clamps at zero. So a count of 0 that is unliked stays 0, and a count
        // of 3 that is liked becomes 4.
        if (!diaryGuideReply.isPraised()) {
            upCount = upCount + 1;
            hint = "+1";
            noticeHint = "点赞成功";
        } else {
            upCount = upCount - 1;
            if (upCount <= 0) {
                upCount = 0;
            }
            hint = "-1";
            noticeHint = "取消点赞成功";
        }
        // The count view briefly shows "+1" or "-1" as animated feedback; notifyItemChanged below
        // rebinds the row with the stored count.
        upCountView.setText(hint);
        AnimUtil.pulseAnimate(upView);
        AnimUtil.zoomInUpAnimate(upCountView);
        Toast.makeText(this, noticeHint, Toast.LENGTH_SHORT)
                .show();
        diaryGuideReply.setUpCount(upCount);
        // The request's subscriber has no next listener, so the local count and flag changes made
        // here stand whatever the response is.
        DiaryAndGuideApi.like(map)
                .subscribe(replyPraiseSub);
        // The flag is flipped only after the count was computed from its old value; swapping these
        // steps would reverse the count change.
        diaryGuideReply.setPraised(!diaryGuideReply.isPraised());
        detailAdapter.notifyItemChanged(position);
        RxBus.getDefault()
                .post(new RxEvent(RxEvent.RxEventType.REFRESH_REPLY,mainComment));
    }

    @Override
    public void onRefresh(final PullToRefreshBase refreshView) {
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(recyclerView.isRefreshing() ? null : progressBar)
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

        // Always requests page 1; later pages come only through the paging set up in
        // initPagination.
        DiaryAndGuideApi.getReplyList(id, 1)
                .subscribe(loadSub);
    }

    @OnClick(R2.id.view_reply)
    void onReply() {
        if (!AuthUtil.loginBindCheck(this)) {
            return;
        }
        if (mainComment == null) {
            return;
        }
        Intent replyIntent = new Intent(this, ReplyActivity.class);
        // A reply from here targets the main comment itself: reply_id is 0 and the parent id is
        // the main comment's id. The type is "reply_reply", the same string as the
        // insertReplyFirst case that inserts a direct reply and bumps the count.
        replyIntent.putExtra("position", 0);
        replyIntent.putExtra("reply_main", mainComment);
        replyIntent.putExtra("entity_id", entityId);
        replyIntent.putExtra("reply_id", 0);
        replyIntent.putExtra("reply_parent_id", mainComment.getId());
        replyIntent.putExtra("reply_type", "reply_reply");
        startActivity(replyIntent);
        // Turns off the transition animation for opening the reply screen.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Unsubscribes the bus, load, paging and like subscriptions together so none of them
        // delivers to the finished screen.
        CommonUtil.unSubscribeSubs(rxSub, loadSub,pageSub, replyPraiseSub);
    }
}
