package com.dratenia.hljmerchanthomelibrary.views.activity.comment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentMarksViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.models.HljHttpCommentsData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import rx.Subscription;

/**
 * The service comments of one merchant (extras "merchant_id", "work_id", "mark_id"), opened from
 * the merchant home pages and a work's comment header: the comment marks on top filter the list;
 * a comment opens its detail. Pull to refresh, paged 20 a page.
 */
public class ServiceCommentListActivity extends HljBaseActivity implements PullToRefreshBase
        .OnRefreshListener<RecyclerView> {

    private static final int PER_PAGE = 20;

    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    private long merchantId;
    private long workId;
    private long markId;
    private boolean isFromWorkDetail;
    private CommentListAdapter adapter;
    private View loadView;
    private View endView;
    private HljHttpSubscriber marksSub;
    private HljHttpSubscriber refreshSub;
    private Subscription pageSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_comment_list___mh);
        ButterKnife.bind(this);
        merchantId = getIntent().getLongExtra("merchant_id", 0);
        workId = getIntent().getLongExtra("work_id", 0);
        markId = getIntent().getLongExtra("mark_id", 0);
        isFromWorkDetail = getIntent().getBooleanExtra("is_from_work_detail", false);
        View footerView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        loadView = footerView.findViewById(R.id.loading);
        endView = footerView.findViewById(R.id.no_more_hint);
        adapter = new CommentListAdapter(getLifecycle(), footerView);
        adapter.onCommentClickListener = this::onCommentClick;
        adapter.onCommentFilterListener = (id, name) -> {
            markId = id;
            onRefresh(null);
        };
        recyclerView.setOnRefreshListener(this);
        recyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(this));
        recyclerView.getRefreshableView()
                .setAdapter(adapter);
        loadMarks();
        onRefresh(null);
    }

    private void loadMarks() {
        marksSub = HljHttpSubscriber.buildSubscriber(this)
                .setDataNullable(true)
                .setOnNextListener((SubscriberOnNextListener<List<ServiceCommentMark>>) marks -> {
                    if (marks != null) {
                        for (ServiceCommentMark mark : marks) {
                            mark.setChecked(mark.getId() == markId);
                        }
                    }
                    adapter.setMarks(marks);
                })
                .build();
        MerchantApi.getServiceCommentMarksObb(merchantId)
                .subscribe(marksSub);
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        CommonUtil.unSubscribeSubs(refreshSub, pageSub);
        refreshSub = HljHttpSubscriber.buildSubscriber(this)
                .setEmptyView(emptyView)
                .setProgressBar(refreshView == null ? progressBar : null)
                .setPullToRefreshBase(recyclerView)
                .setContentView(recyclerView)
                .setOnNextListener((SubscriberOnNextListener<HljHttpCommentsData>) data -> {
                    adapter.setComments(data.getData());
                    initPagination(data.getPageCount());
                })
                .build();
        MerchantApi.getServiceCommentsObb(this, merchantId, workId, markId, 1, PER_PAGE)
                .subscribe(refreshSub);
    }

    private void initPagination(int pageCount) {
        pageSub = PaginationTool.buildPagingObservable(recyclerView.getRefreshableView(),
                pageCount,
                nextPage -> MerchantApi.getServiceCommentsObb(this,
                        merchantId,
                        workId,
                        markId,
                        nextPage,
                        PER_PAGE))
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable()
                .subscribe(HljHttpSubscriber.buildSubscriber(this)
                        .setOnNextListener((SubscriberOnNextListener<HljHttpCommentsData>) data
                                -> adapter.addComments(
                                data.getData()))
                        .build());
    }

    private void onCommentClick(int position, ServiceComment comment) {
        ARouter.getInstance()
                .build("/merchant_lib/service_comment_detail_activity")
                .withLong("id", comment.getId())
                .withBoolean("is_from_work_detail", isFromWorkDetail)
                .navigation(this);
    }

    @Override
    protected void onFinish() {
        CommonUtil.unSubscribeSubs(marksSub, refreshSub, pageSub);
        super.onFinish();
    }

    /**
     * The marks row (while there are marks), the comments, and the paging footer.
     */
    private static class CommentListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private static final int TYPE_MARKS = 1;
        private static final int TYPE_COMMENT = 2;
        private static final int TYPE_FOOTER = 3;

        private final Lifecycle lifecycle;
        private final View footerView;
        private final List<ServiceComment> comments = new ArrayList<>();
        private List<ServiceCommentMark> marks;
        private com.dratenia.hljcommonlibrary.adapters.OnItemClickListener<ServiceComment>
                onCommentClickListener;
        private ServiceCommentMarksViewHolder.OnCommentFilterListener onCommentFilterListener;

        CommentListAdapter(Lifecycle lifecycle, View footerView) {
            this.lifecycle = lifecycle;
            this.footerView = footerView;
        }

        void setMarks(List<ServiceCommentMark> marks) {
            this.marks = marks;
            notifyDataSetChanged();
        }

        void setComments(List<ServiceComment> comments) {
            this.comments.clear();
            if (comments != null) {
                this.comments.addAll(comments);
            }
            notifyDataSetChanged();
        }

        void addComments(List<ServiceComment> comments) {
            if (!CommonUtil.isCollectionEmpty(comments)) {
                int start = getMarksCount() + this.comments.size();
                this.comments.addAll(comments);
                notifyItemRangeInserted(start, comments.size());
            }
        }

        private int getMarksCount() {
            return CommonUtil.isCollectionEmpty(marks) ? 0 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < getMarksCount()) {
                return TYPE_MARKS;
            }
            return position < getMarksCount() + comments.size() ? TYPE_COMMENT : TYPE_FOOTER;
        }

        @Override
        public int getItemCount() {
            return getMarksCount() + comments.size() + 1;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            switch (viewType) {
                case TYPE_MARKS:
                    ServiceCommentMarksViewHolder marksViewHolder = new ServiceCommentMarksViewHolder(
                            LayoutInflater.from(context)
                                    .inflate(R.layout.service_comment_marks_flow___mh,
                                            parent,
                                            false));
                    int padding = CommonUtil.dp2px(context, 12);
                    marksViewHolder.itemView.setPadding(padding, padding, padding, 0);
                    marksViewHolder.setOnCommentFilterListener(onCommentFilterListener);
                    return marksViewHolder;
                case TYPE_COMMENT:
                    ServiceCommentViewHolder commentViewHolder = new ServiceCommentViewHolder(
                            parent);
                    lifecycle.addObserver(commentViewHolder);
                    commentViewHolder.setOnItemClickListener(onCommentClickListener);
                    return commentViewHolder;
                default:
                    return new ExtraBaseViewHolder(footerView);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_MARKS:
                    holder.setView(marks);
                    break;
                case TYPE_COMMENT:
                    holder.setView(holder.itemView.getContext(),
                            comments.get(position - getMarksCount()),
                            position - getMarksCount(),
                            TYPE_COMMENT);
                    break;
                default:
                    break;
            }
        }
    }
}
