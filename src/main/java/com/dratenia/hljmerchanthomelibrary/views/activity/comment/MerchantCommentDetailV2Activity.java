/*
 * Shows one merchant service review and its replies, loaded by the "id" intent extra, and lets the
 * merchant reply, appeal, delete replies and share the review. onCreate sets up the list and
 * adapter, then calls onRefresh, which stores the loaded review in the comment field; replying,
 * appealing and sharing return early until that field is set. Replies are written in
 * PostServiceCommentActivity, started for a result. Its unsent draft text and media are kept per
 * target user, so reopening the editor for the same user restores them. Appeal and reply results
 * come back through onActivityResult, which reloads the review when something changed.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.modules.services.CommentShareService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.entities.HljHttpStatus;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.MerchantCommentDetailV2Adapter;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.v2.MerchantCommentDetailFooterV2ViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.v2.MerchantCommentReplyV2ViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 商家服务评价详情新版
 */
public class MerchantCommentDetailV2Activity extends HljBaseActivity implements
        PullToRefreshBase.OnRefreshListener<RecyclerView>,
        MerchantCommentDetailFooterV2ViewHolder.OnHeadComplainClickListener,
        MerchantCommentReplyV2ViewHolder.OnRepliedCommentListener {

    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    private MerchantCommentDetailV2Adapter adapter;
    private long id;
    private boolean isReplyComment; // 是否打开评论框
    /**
     * Last loaded review; it stays null until the first load with data, and replying, appealing
     * and sharing do nothing while it is null.
     */
    private ServiceComment comment;

    // 上次留言操作的用户
    private long lastUserId;
    /**
     * Draft text the editor returned when a reply was not posted; it is handed back to the editor
     * only while the target user still equals lastUserId.
     */
    private String commentContent;
    private List<BaseMedia> commentMedias;

    /**
     * Only one detail load runs at a time: onRefresh starts nothing while this subscriber is still
     * subscribed.
     */
    private HljHttpSubscriber refreshSub;
    private HljHttpSubscriber deleteSub;
    /**
     * Kept so that a second delete menu is not opened while one is already showing.
     */
    private Dialog bottomMenuDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_service_comment_detail___mh);
        ButterKnife.bind(this);
        setOkButton(R.mipmap.icon_share_primary_34_34);
        // setImageTintList exists only from API 21, so on older devices the share icon keeps its
        // own colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((ImageButton)getItemButton()).setImageTintList(ColorStateList.valueOf(ContextCompat
                    .getColor(this,R.color.colorBlack2)));
        }
        initValues();
        initViews();
        // First load; passing null is fine because onRefresh never reads its argument.
        onRefresh(null);
        HljVTTagger.buildTagger(getItemButton())
                .tagName("merchant_comment_details_share")
                .hitTag();
    }

    private void initValues() {
        // Defaults to 0 when the extra is missing, and the detail request is still sent with that
        // id.
        id = getIntent().getLongExtra("id", 0);
        // When true, the reply editor opens by itself once, right after the first load that
        // returns data.
        isReplyComment = getIntent().getBooleanExtra("is_reply_comment", false);
    }

    private void initViews() {
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        emptyView.setNetworkErrorClickListener(() -> {
            onRefresh(null);
        });

        recyclerView.setOnRefreshListener(this);
        recyclerView.setNeedChangeSize(false);
        RecyclerView recyclerView = this.recyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MerchantCommentDetailV2Adapter();
        adapter.setHeadComplainListener(this);
        adapter.setOnRepliedCommentListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // A pull or retry during a running load is ignored rather than starting a second request.
        if (refreshSub == null || refreshSub.isUnsubscribed()) {
            refreshSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(
                            (SubscriberOnNextListener<HljHttpResult<ServiceComment>>) this::setCommentResult)
                    .setEmptyView(emptyView)
                    .setContentView(recyclerView)
                    .setPullToRefreshBase(recyclerView)
                    .setProgressBar(recyclerView.isRefreshing() ? null : progressBar)
                    .build();
            MerchantApi.getServiceCommentDetailObb(this, id)
                    .subscribe(refreshSub);
        }
    }

    private void setCommentResult(HljHttpResult<ServiceComment> result) {
        HljHttpStatus status = result.getStatus();
        int retCode = status.getRetCode();
        // Any nonzero code shows the server message. Code 1001 also closes the screen, and other
        // codes go on to the data check below.
        if (retCode != 0) {
            ToastUtil.showToast(this, status.getMsg(), 0);
        }

        if (retCode == 1001) {
            onBackPressed();
            return;
        }

        // No data: show the empty view and hide the list, while comment keeps any review loaded
        // earlier.
        if (result.getData() == null) {
            emptyView.showEmptyView();
            recyclerView.setVisibility(View.GONE);
            return;
        }

        comment = result.getData();
        adapter.setComment(comment);
        if (isReplyComment) {
            // The flag is cleared first, so later reloads (after a reply or an appeal) do not
            // reopen the editor.
            isReplyComment = false;
            onComment();
        }
    }

    @OnClick(R2.id.tv_comment)
    void onComment() {
        replyComment(null, false);
    }

    @OnClick(R2.id.btn_add_emoji)
    void onAddEmoji() {
        replyComment(null, true);
    }

    private void replyComment(RepliedComment repliedComment, boolean isShowEmoji) {
        if (comment == null) {
            return;
        }
        long userId;
        boolean isReplyImg = false;
        // Replying to the review itself targets the current user and passes the review's
        // isReplyImg. Replying to a reply targets that reply's author and passes is_reply_img as
        // false.
        if (repliedComment == null) {
            isReplyImg = comment.isReplyImg();
            userId = UserSession.getInstance()
                    .getUser(this)
                    .getId();
        } else {
            userId = repliedComment.getUser()
                    .getId();
        }
        // Example: a draft saved while replying to user 42 is restored when the editor is reopened
        // for user 42, but opening it for user 7 drops the draft and sets lastUserId to 7.
        if (lastUserId != userId) { // 留言操作不同用户,清空缓存
            lastUserId = userId;
            commentContent = null;
            commentMedias = null;
        }
        Intent intent = new Intent(this, PostServiceCommentActivity.class);
        intent.putExtra("comment", comment);
        intent.putExtra("content", commentContent);
        intent.putExtra("is_merchant", true);
        intent.putExtra("is_reply_img", isReplyImg);
        intent.putExtra("is_show_emoji", isShowEmoji);
        intent.putExtra("replied_comment", repliedComment);
        // The cast holds because commentMedias is only ever null or the ArrayList returned by
        // getParcelableArrayListExtra.
        intent.putParcelableArrayListExtra("medias", (ArrayList<? extends Parcelable>) commentMedias);
        // Request code 302 sends the result to onReplyCommentCallback, and the zero transition
        // arguments turn off the open animation.
        startActivityForResult(intent, 302);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored, so a saved draft stays
        // unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 308:
                    onAppealCallback(data);
                    break;
                case 302:
                    onReplyCommentCallback(data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onAppealCallback(Intent data) {
        int type = data.getIntExtra("type", -1);
        // Only types 1 and 2, the values onAppeal sends, trigger a reload. Any other value,
        // including the default -1 for a missing extra, is ignored.
        if (type != 1 && type != 2) {
            return;
        }
        onRefresh(null);
    }

    private void onReplyCommentCallback(Intent data) {
        // No response means the reply was not posted, so the returned draft is kept for next time.
        // A response means it was posted, so the draft is cleared and the review reloaded to show
        // the new reply.
        RepliedComment repliedComment = data.getParcelableExtra("response");
        if (repliedComment == null) {
            commentContent = data.getStringExtra("content");
            commentMedias = data.getParcelableArrayListExtra("medias");
        } else {
            commentContent = "";
            commentMedias = null;
            onRefresh(null);
        }
    }

    @Override
    public void onOkButtonClick() {
        if (comment == null) {
            return;
        }
        // navigation can return null, and sharing is then skipped.
        CommentShareService service = (CommentShareService) ARouter.getInstance()
                .build("/app_service/comment_share")
                .navigation(this);
        if (service != null) {
            service.onShareComment(this, comment);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Pending load and delete requests are cancelled so their callbacks do not reach a
        // finishing screen.
        CommonUtil.unSubscribeSubs(refreshSub, deleteSub);
    }

    @Override
    public void onHeadComplainClick(ServiceComment comment) {
        // The passed review is ignored; the appeal is made on the loaded review, with no reply and
        // position -1.
        onAppeal(null, -1);
    }

    @Override
    public void onAppeal(RepliedComment repliedComment, int position) {
        if (comment == null) {
            return;
        }

        long merchantId = comment.getMerchant()
                .getId();

        // An appeal on the review uses the review id and type 1. An appeal on a reply uses the
        // reply id, type 2 and its list position. Both use request code 308 so that
        // onAppealCallback handles the result.
        if (repliedComment == null) {
            ARouter.getInstance()
                    .build("/app/complaint_activity")
                    .withLong("id", comment.getId())
                    .withInt("type", 1)
                    .withBoolean("is_comment_v2", true)
                    .withLong("four_group_merchant_id", merchantId)
                    .navigation(this, 308);
        } else {
            ARouter.getInstance()
                    .build("/app/complaint_activity")
                    .withLong("id", repliedComment.getId())
                    .withInt("position", position)
                    .withInt("type", 2)
                    .withBoolean("is_comment_v2", true)
                    .withLong("four_group_merchant_id", merchantId)
                    .navigation(this, 308);
        }
    }

    @Override
    public void onRepliedCommentClick(RepliedComment repliedComment) {
        replyComment(repliedComment, false);
    }

    @Override
    public void onDeleteCommentClick(RepliedComment repliedComment) {
        deleteRepliedComment(this, repliedComment);
    }

    private void deleteRepliedComment(Context context, RepliedComment repliedComment) {
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            return;
        }

        LinkedHashMap<String, View.OnClickListener> actions = new LinkedHashMap<>();
        actions.put("删除", v -> {
            HljViewTracker.fireViewClickEvent(v);
            // Any earlier delete request still running is cancelled before a new one starts.
            CommonUtil.unSubscribeSubs(deleteSub);
            deleteSub = HljHttpSubscriber.buildSubscriber(context)
                    .setOnNextListener(o -> {
                        ToastUtil.showToast(context, "删除成功", 0);
                        // On success the count is lowered and the reply removed from the adapter
                        // in place instead of reloading. The event is then posted on RxBus for any
                        // subscribers.
                        comment.setCommentCount(comment.getCommentCount() - 1);
                        adapter.removeRepliedComment(repliedComment);
                        RxBus.getDefault()
                                .post(new RxEvent(RxEvent.RxEventType.COMMENT_DETAIL_REPLY_OR_DELETE_SUCCESS,
                                        null));
                    })
                    .setDataNullable(true)
                    .setProgressDialog(DialogUtil.createProgressDialog(context))
                    .build();
            CommonApi.deleteFuncObb(repliedComment.getId())
                    .subscribe(deleteSub);
        });
        bottomMenuDialog = DialogUtil.createBottomMenuDialog(context, actions, null);
        bottomMenuDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is registered for video visibility tracking only while the screen is in the
        // foreground, and onPause removes it again.
        ListVideoVisibleTracker.setScreenView(recyclerView);
        ListVideoVisibleTracker.addScrollView(recyclerView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ListVideoVisibleTracker.removeScreenView(recyclerView);
        ListVideoVisibleTracker.removeScrollView(recyclerView);
    }
}
