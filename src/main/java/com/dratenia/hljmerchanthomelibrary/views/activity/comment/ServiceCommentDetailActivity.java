/*
 * Shows one service comment, loaded by id, together with its replies, praised users and media, and
 * lets the viewer praise it, reply, share it, or edit and delete it when they wrote it. onCreate
 * reads the extras and the signed-in user id, builds the list, starts the load and subscribes to
 * the event bus. The loaded comment is kept in comment, and most handlers do nothing until it is
 * set. Replies go through PostServiceCommentActivity with request code 4, and its result either
 * adds the posted reply or keeps the unsent text as a draft. Keyboard-height events that carry
 * this screen's commentUniqueFlag scroll the tapped reply row above the keyboard, and every
 * subscription is released in onFinish.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.comment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.interfaces.OnFinishedListener;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.comment.AppealStatusInfo;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.widgets.ShadowRootBottomView;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.entities.HljHttpStatus;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.ServiceCommentDetailAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceRepliedCommentViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.models.comment.wrappers.CommentMediasData;
import com.dratenia.hljmerchanthomelibrary.util.MerchantTogglesUtil;
import com.dratenia.hljnotelibrary.models.wrappers.RxKeyboardResult;
import com.dratenia.hljsharelibrary.HljShare;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.dratenia.hljtrackerlibrary.HljTracker;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.LinkedHashMap;
import java.util.List;

import rx.Subscription;

@Route(path = "/merchant_lib/service_comment_detail_activity")
public class ServiceCommentDetailActivity extends HljBaseNoBarActivity implements
        ServiceRepliedCommentViewHolder.OnRepliedCommentClickListener {
    /**
     * Comment id used to load, delete and track the comment. It is 0 when the extra is missing.
     */
    @Autowired(name = "id")
    long id;
    /**
     * This flag and isFromWorkDetail hide the "want too" button and are passed to the adapter with
     * the comment.
     */
    @Autowired(name = "is_from_merchant_home")
    boolean isFromMerchantHome;
    @Autowired(name = "is_from_work_detail")
    boolean isFromWorkDetail;

    @BindView(R.id.action_layout)
    LinearLayout actionLayout;
    @BindView(R.id.tv_want_too)
    TextView tvWantToo;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.emptyView)
    HljEmptyView emptyView;
    @BindView(R.id.view_bottom)
    ShadowRootBottomView viewBottom;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layout_praised)
    CheckableLinearLayout layoutPraised;
    @BindView(R.id.iv_praised)
    ImageView ivPraised;
    @BindView(R.id.tv_praised_count)
    TextView tvPraisedCount;

    private ServiceCommentDetailAdapter adapter;
    private ServiceComment comment;
    private ServiceRepliedCommentViewHolder repliedCommentViewHolder;
    /**
     * Created once in onResume and installed into the shared CommentMediasData instance so it can
     * read this screen's comment.
     */
    private CommentMediasBuildData buildData;
    /**
     * Id of the user the current reply draft is aimed at. When the reply target changes,
     * replyComment clears commentContent.
     */
    private long lastUserId;
    /**
     * Signed-in user's id at creation, or 0 when nobody is signed in. It is compared with the
     * comment author's id to choose between the share button and the more menu.
     */
    private long userId;
    /**
     * Draft text handed back by the posting screen when nothing was posted. It is sent again as
     * "content" the next time that screen opens.
     */
    private String commentContent;
    /**
     * Sent to the posting screen as "unique_flag". Keyboard events that carry any other flag are
     * ignored, so only this screen's reply box scrolls this list.
     */
    private long commentUniqueFlag = System.currentTimeMillis();
    private Subscription rxBusEventSub;
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber praisedSub;
    private HljHttpSubscriber deleteSub;
    private HljHttpSubscriber deleteCommentSub;
    private Dialog mDeleteDialog;
    private Dialog mMoreShareDialog;
    private Dialog menuDialog;

    @Override
    public VTMetaData pageTrackData() {
        // Reads the extra directly instead of the id field, so the result doesn't depend on
        // initValues having run.
        long id = getIntent().getLongExtra("id", 0);
        return new VTMetaData(id, "MerchantComment");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_comment_detail___mh);
        // Binding must come first because initViews and the later steps use the bound views.
        // initViews must also precede initLoad, because the load callback writes into the adapter.
        ButterKnife.bind(this);
        initValues();
        initViews();
        initLoad();
        registerRxBusEvent();
    }

    private void initValues() {
        // Reads the same extras again with fixed defaults of 0 and false.
        id = getIntent().getLongExtra("id", 0);
        isFromMerchantHome = getIntent().getBooleanExtra("is_from_merchant_home", false);
        isFromWorkDetail = getIntent().getBooleanExtra("is_from_work_detail", false);
        User user = UserSession.getInstance()
                .getUser(this);
        if (user != null) {
            userId = user.getId();
        }
    }

    private void initViews() {
        setActionBarPadding(actionLayout);
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        emptyView.setNetworkErrorClickListener(new HljEmptyView.OnNetworkErrorClickListener() {
            @Override
            public void onNetworkErrorClickListener() {
                // Retrying from the error view calls initLoad, which skips the request while an
                // earlier one is still subscribed.
                initLoad();
            }
        });
        // With no item animator, adding or removing replies and praised users changes rows without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new GroupItemDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceCommentDetailAdapter();
        adapter.setOnRepliedCommentClickListener(this);
        recyclerView.setAdapter(adapter);

        if (isFromWorkDetail || isFromMerchantHome) {
            tvWantToo.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the message that blocks editing, or null when the comment may be edited. Appeal
     * status 3 or 4 gives the under-appeal message, and 1 gives the appeal-passed message. Any
     * other status, or no appeal info, gives null. It dereferences comment, so it expects the
     * comment to be loaded.
     */
    private String checkEditStr() {
        AppealStatusInfo appealStatusInfo = comment.getAppealStatusInfo();
        if (appealStatusInfo != null) {
            String checkStr = null;
            int status = appealStatusInfo.getStatus();
            if (status == 4 || status == 3) {
                checkStr = "不可编辑申诉中的评价";
            } else if (status == 1) {
                checkStr = "不可编辑申诉通过的评价";
            }
            return checkStr;
        }
        return null;
    }

    @OnClick(R.id.btn_share)
    public void onShareClick(){
        onBtnShareClicked();
    }

    @OnClick(R.id.btn_more)
    public void onMoreClick(){
        // Keeps a second menu from stacking on one that is already showing.
        if (mMoreShareDialog != null && mMoreShareDialog.isShowing()) {
            return;
        }
        // LinkedHashMap keeps the entries in insertion order: share, edit, delete.
        LinkedHashMap<String, View.OnClickListener> maps = new LinkedHashMap<>();
        maps.put("分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onBtnShareClicked();
            }
        });
        maps.put("编辑", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                String checkStr = checkEditStr();
                // A null or empty message means nothing blocks the edit. Otherwise the reason is
                // shown as a toast.
                if (CommonUtil.isEmpty(checkStr)) {
                    onReEditClick();
                } else {
                    ToastUtil.showToast(ServiceCommentDetailActivity.this, checkStr, 0);
                }
            }
        });
        maps.put("删除", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Keeps repeated taps from opening a second confirmation dialog.
                if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                    return;
                }
                showDeleteConfirmDialog();
            }
        });

        mMoreShareDialog = DialogUtil.createBottomMenuDialog(this, maps, null);
        mMoreShareDialog.show();
    }

    private void showDeleteConfirmDialog() {
        mDeleteDialog = DialogUtil.createDoubleButtonDialog(
                this,
                "评价删除后无法恢复，确认是否删除？",
                "",
                "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        // The delete request is started before the dialog closes. Its success
                        // handler then closes the whole activity.
                        OnCommentDeleteRequest();
                        mDeleteDialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        mDeleteDialog.dismiss();
                    }
                });
        mDeleteDialog.show();
    }

    @OnClick(R.id.tv_want_too)
    public void onWantClicked() {
        // Needs a loaded comment and a passing login check. It opens a chat with the merchant's
        // user id, a prefilled message naming the comment's author, and tracking data built from
        // the comment.
        if (comment != null && AuthUtil.loginBindCheck(this)) {
            ARouter.getInstance()
                    .build("/app/ws_customer_chat_activity")
                    .withLong("id", comment.getMerchant()
                            .getUserId())
                    .withString("auto_msg",
                            "我想要与" + comment.getUser()
                                    .getName() + "一样的服务，请问最近这款服务能预约吗？")
                    .withParcelable("ws_track", WSTrack.getWSTrack(comment))
                    .navigation(this);
        }
    }

    /**
     * Passes the whole comment to the edit screen. This screen reloads when an
     * EDIT_COMMENT_SUCCESS bus event arrives.
     */
    public void onReEditClick() {
        ARouter.getInstance()
                .build("/merchant_lib/comment_service_activity")
                .withParcelable("comment", comment)
                .navigation(this);
    }

    @OnClick(R.id.btn_back)
    public void onIvBackClicked() {
        super.onBackPressed();
    }

    public void onBtnShareClicked() {
        // Sharing needs a loaded comment that carries share info. Otherwise the tap is ignored.
        if (comment == null || comment.getShareInfo() == null) {
            return;
        }
        ShareDialogUtil.onCommonShare(this, comment.getShareInfo(), shareCallbackHandler);
    }

    /**
     * For message codes 1002 through 1007, logs a share event with this comment id and the share
     * type name HljShare gives for that code. Other codes are not logged. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    private Handler shareCallbackHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1002:
                case 1003:
                case 1004:
                case 1005:
                case 1006:
                case 1007:
                    new HljTracker.Builder(ServiceCommentDetailActivity.this).eventableId(id)
                            .eventableType("MerchantComment")
                            .action("share")
                            .additional(HljShare.getShareTypeName(msg.what))
                            .build()
                            .add();
                    break;
            }
            return false;
        }
    });


    @OnClick(R.id.tv_reply)
    void onReply() {
        // Replying to the comment itself passes no view holder and no replied comment.
        onRepliedCommentClick(null, null);
    }

    /**
     * After the login check, tapping a reply written by the signed-in user opens the delete menu.
     * Any other reply, or no reply at all, opens the reply screen. The session user is assumed
     * non-null once the login check passes.
     */
    @Override
    public void onRepliedCommentClick(ServiceRepliedCommentViewHolder repliedCommentViewHolder,
            RepliedComment repliedComment) {
        if (comment == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(this)) {
            return;
        }
        User user = UserSession.getInstance()
                .getUser(this);
        // Example: a null repliedComment replies to the main comment. A reply by user 7, tapped by
        // user 9, replies to user 7. The same reply tapped by user 7 offers deletion.
        if (repliedComment == null || user.getId() != repliedComment.getUser()
                .getId()) {
            replyComment(repliedCommentViewHolder, repliedComment, user);
            return;
        }
        deleteRepliedComment(this, repliedComment);
    }

    private void replyComment(ServiceRepliedCommentViewHolder repliedCommentViewHolder,
            RepliedComment repliedComment,
            User user) {
        // The draft's target is the signed-in user for the main comment, or the author of the
        // reply. Switching from replying to one author to replying to another empties the kept
        // draft.
        long userId = user.getId();
        if (repliedComment != null) {
            userId = repliedComment.getUser()
                    .getId();
        }
        if (lastUserId != userId) {
            lastUserId = userId;
            commentContent = "";
        }
        // Kept so the keyboard callback can scroll this row into view. It is null when replying to
        // the main comment, and then no scrolling happens.
        this.repliedCommentViewHolder = repliedCommentViewHolder;
        Intent intent = new Intent(this, PostServiceCommentActivity.class);
        intent.putExtra("comment", comment);
        intent.putExtra("content", commentContent);
        intent.putExtra("unique_flag", commentUniqueFlag);
        intent.putExtra("replied_comment", repliedComment);
        // Request code 4 is the one onActivityResult handles. overridePendingTransition(0, 0)
        // turns off the transition animation.
        startActivityForResult(intent, 4);
        overridePendingTransition(0, 0);
    }

    private void deleteRepliedComment(final Context context, final RepliedComment repliedComment) {
        if (menuDialog != null && menuDialog.isShowing()) {
            return;
        }
        LinkedHashMap<String, View.OnClickListener> maps = new LinkedHashMap<>();
        maps.put("删除", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Cancels any earlier delete request before starting a new one.
                CommonUtil.unSubscribeSubs(deleteSub);
                deleteSub = HljHttpSubscriber.buildSubscriber(context)
                        .setOnNextListener(new SubscriberOnNextListener() {
                            @Override
                            public void onNext(Object data) {
                                ToastUtil.showToast(context, "删除成功", 0);
                                // Updates the count and removes the row locally instead of
                                // reloading the whole comment.
                                comment.setCommentCount(comment.getCommentCount() - 1);
                                adapter.removeRepliedComment(repliedComment);
                            }
                        })
                        .setDataNullable(true)
                        .setProgressDialog(DialogUtil.createProgressDialog(context))
                        .build();
                CommonApi.deleteFuncObb(repliedComment.getId())
                        .subscribe(deleteSub);
            }
        });
        menuDialog = DialogUtil.createBottomMenuDialog(this, maps, null);
        menuDialog.show();
    }

    private void initLoad() {
        // Skips the call while the previous load subscriber is still subscribed, so retries and
        // edit events don't stack requests.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<HljHttpResult<ServiceComment>>() {
                        @Override
                        public void onNext(HljHttpResult<ServiceComment> result) {
                            setCommentResult(result);
                        }
                    })
                    .setEmptyView(emptyView)
                    .setProgressBar(progressBar)
                    .setContentView(recyclerView)
                    .build();
            MerchantApi.getServiceCommentDetailObb(this, id)
                    .subscribe(initSub);
        }
    }

    private void setCommentResult(HljHttpResult<ServiceComment> result) {
        HljHttpStatus status = result.getStatus();
        final int retCode = status.getRetCode();
        // Any nonzero code shows the server's message. Code 1001 also leaves the screen, and null
        // data shows the empty view instead of the list.
        if (retCode != 0) {
            ToastUtil.showToast(this, status.getMsg(), 0);
        }
        if (retCode == 1001) {
            onBackPressed();
            return;
        }
        if (result.getData() == null) {
            emptyView.showEmptyView();
            recyclerView.setVisibility(View.GONE);
            return;
        }
        // The stored comment becomes the source for the adapter, the praise views, the toolbar
        // buttons and the media build data.
        comment = result.getData();
        adapter.setComment(comment, isFromMerchantHome, isFromWorkDetail);
        setPraisedView(comment);
        checkViewStatus();
    }

    private void checkViewStatus() {
        if (comment == null || comment.getUser() == null) {
            return;
        }
        // When the viewer wrote the comment, only the more menu is shown. For anyone else,
        // including a viewer who isn't signed in (userId 0), only the share button is shown.
        if (comment.getUser()
                .getId() == userId) {
            btnShare.setVisibility(View.GONE);
            btnMore.setVisibility(View.VISIBLE);
        } else {
            btnShare.setVisibility(View.VISIBLE);
            btnMore.setVisibility(View.GONE);

        }
    }

    private void setPraisedView(ServiceComment comment) {
        layoutPraised.setChecked(comment.isLike());
        // A count of 0 or below shows the "有用" label instead of a number. For example, 3 shows
        // "3".
        if (comment.getLikesCount() <= 0) {
            tvPraisedCount.setText("有用");
        } else {
            tvPraisedCount.setText(String.valueOf(comment.getLikesCount()));
        }
    }

    private void registerRxBusEvent() {
        // Subscribes only once while the earlier subscription is active, so events aren't handled
        // twice.
        if (rxBusEventSub == null || rxBusEventSub.isUnsubscribed()) {
            rxBusEventSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                case MEASURE_KEYBOARD_HEIGHT:
                                    onMeasureKeyboardHeightCallback(rxEvent);
                                    break;
                                case EDIT_COMMENT_SUCCESS:
                                    initLoad();
                                    break;
                            }
                        }
                    });
        }
    }

    private void onMeasureKeyboardHeightCallback(RxEvent rxEvent) {
        // The instanceof check already rejects null.
        if (rxEvent.getObject() != null && rxEvent.getObject() instanceof RxKeyboardResult) {
            RxKeyboardResult result = (RxKeyboardResult) rxEvent.getObject();
            if (result.getUniqueFlag() != commentUniqueFlag) {
                return;
            }
            // Scrolls only when a reply row was tapped. Replies to the main comment have no
            // holder.
            if (repliedCommentViewHolder != null) {
                int offset = getScrollPositionOffset(result.getHeight());
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(
                        repliedCommentViewHolder.getAdapterPosition(),
                        offset);
            }
        }
    }

    private int getScrollPositionOffset(int keyboardHeight) {
        // Example: with a 1600 px list, a 120 px bottom bar, a 200 px row and a 700 px keyboard,
        // the offset is 820. The row's bottom then lands at 1020, which is the list plus bar
        // height minus the keyboard.
        return recyclerView.getMeasuredHeight() + viewBottom.getMeasuredHeight()
                - repliedCommentViewHolder.itemView.getMeasuredHeight() - keyboardHeight;
    }

    @OnClick(R.id.layout_praised)
    void onPraisedClick() {
        if (comment == null) {
            return;
        }
        // The toggle helper receives the previous subscription and returns the new one. Its finish
        // callback syncs the praised-user list.
        praisedSub = MerchantTogglesUtil.getInstance()
                .onServiceOrderCommentPraise(this,
                        comment,
                        layoutPraised,
                        ivPraised,
                        tvPraisedCount,
                        praisedSub,
                        new OnFinishedListener() {
                            @Override
                            public void onFinished(Object... obj) {
                                onPraisedCallback(comment);
                            }
                        });
    }

    /**
     * Reads isLike after the toggle. When it is false, the first praised user whose id matches the
     * viewer is removed. When it is true, an Author built from the session user's id, name and
     * avatar is added.
     */
    private void onPraisedCallback(ServiceComment comment) {
        User user = UserSession.getInstance()
                .getUser(this);
        if (!comment.isLike()) {
            for (Author author : comment.getPraisedUsers()) {
                if (author.getId() == user.getId()) {
                    adapter.removePraisedUser(author);
                    break;
                }
            }
        } else {
            Author author = new Author();
            author.setId(user.getId());
            author.setName(user.getName());
            author.setAvatar(user.getAvatar());
            adapter.addPraisedUser(author);
        }
    }

    /**
     * Deletes the whole comment by id. On success it posts DELETE_USER_COMMENT on the bus and
     * closes the screen.
     */
    void OnCommentDeleteRequest() {
        CommonUtil.unSubscribeSubs(deleteCommentSub);
        deleteCommentSub =
                HljHttpSubscriber.buildSubscriber(this)
                        .setDataNullable(true)
                        .setOnNextListener(new SubscriberOnNextListener() {
                            @Override
                            public void onNext(Object data) {
                                RxBus.getDefault()
                                        .post(new RxEvent(RxEvent.RxEventType.DELETE_USER_COMMENT));
                                onBackPressed();
                            }
                        })
                        .setProgressDialog(DialogUtil.createProgressDialog(this))
                        .build();
        MerchantApi.deleteComment(id)
                .subscribe(deleteCommentSub);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled, and request code 4 comes from replyComment.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    onPostRepliedCommentCallback(data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onPostRepliedCommentCallback(Intent data) {
        if (data == null) {
            return;
        }
        if (comment == null) {
            return;
        }
        // A "response" extra means a reply was posted: the draft is cleared, the count goes up and
        // the row is added. Without it, the returned "content" is kept as the draft for the next
        // open.
        RepliedComment repliedComment = data.getParcelableExtra("response");
        if (repliedComment == null) {
            commentContent = data.getStringExtra("content");
        } else {
            commentContent = "";
            comment.setCommentCount(comment.getCommentCount() + 1);
            adapter.addRepliedComment(repliedComment);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Allows mobile-data playback and registers the list for video visibility tracking.
        // onPause undoes each of these steps.
        ListVideoVisibleTracker.setIs4GPlay(true);
        ListVideoVisibleTracker.setScreenView(recyclerView);
        ListVideoVisibleTracker.addScrollView(recyclerView);
        // Made once and installed again on every resume, so the shared CommentMediasData instance
        // reads this screen's comment while it is in front.
        if (buildData == null) {
            buildData = new CommentMediasBuildData();
        }
        CommentMediasData.getInstance()
                .setBuildData(buildData);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ListVideoVisibleTracker.reset4GPlay();
        ListVideoVisibleTracker.removeScreenView(recyclerView);
        ListVideoVisibleTracker.removeScrollView(recyclerView);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Releases every HTTP and bus subscription and ends the shared media data, so late
        // callbacks don't touch a finished screen.
        CommonUtil.unSubscribeSubs(rxBusEventSub, initSub, praisedSub, deleteSub, deleteCommentSub);
        CommentMediasData.getInstance()
                .onDestroy();
    }

    /**
     * Adds a 10 dp top gap above every row in adapter group 6. A row in group 7 gets the gap only
     * when the row before it is in a different group that isn't 6. For example, group 7 after
     * group 5 gets the gap, and group 7 after group 6 doesn't.
     */
    private class GroupItemDecoration extends RecyclerView.ItemDecoration {

        private int top;

        GroupItemDecoration(Context context) {
            this.top = CommonUtil.dp2px(context, 10);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            int group = adapter.getGroupIndex(pos);
            if (group == 6) {
                outRect.top = top;
            } else if (group == 7) {
                int prePosition = adapter.getGroupIndex(pos - 1);
                if (prePosition != group && prePosition != 6) {
                    outRect.top = top;
                }
            }
        }
    }

    /**
     * Gives CommentMediasData only the current comment. The ids are 0 and the raw list is null.
     */
    private class CommentMediasBuildData implements CommentMediasData.BuildData {

        @Override
        public Comment getComment() {
            // Returns the field at call time, so the result follows later reloads.
            return comment;
        }

        @Override
        public long getMarkId() {
            return 0;
        }

        @Override
        public long getMerchantId() {
            return 0;
        }

        @Override
        public List<? extends Comment> getRawList() {
            return null;
        }

        @Override
        public long getWorkId() {
            return 0;
        }
    }
}
