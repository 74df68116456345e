/*
 * Shows one hotel comment followed by other comments, and lets the user share it and reply to it
 * or to its replies. onCreate binds views, reads the id, sets up the list with a scroll listener
 * that fades in the action bar, starts the load, and subscribes to keyboard-height events. Replies
 * are written in a separate screen started with request code 4. The tapped holder, comment and
 * reply target are stored so that onActivityResult can insert the reply and keyboard events can
 * scroll that holder above the keyboard. A per-instance flag ties those keyboard events to this
 * screen.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelCommentDetailAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelCommentDetailUserCommentViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelCommentDetail;
import com.dratenia.hljmerchanthomelibrary.views.activity.comment.PostHotelCommentActivity;
import com.dratenia.hljnotelibrary.models.wrappers.RxKeyboardResult;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import rx.Subscription;

/**
 * Router path under which other modules open this screen; the comment id arrives in the "id"
 * extra.
 */
@Route(path = "/merchant_lib/hotel_comment_detail_activity")
public class HotelCommentDetailActivity extends HljBaseNoBarActivity implements
        HotelCommentDetailUserCommentViewHolder.OnCommentClickListener {

    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.shadow_view)
    View shadowView;
    @BindView(R2.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.btn_back)
    ImageButton btnBack;
    @BindView(R2.id.btn_share)
    ImageView btnShare;

    /**
     * Main comment from the last successful load; it is null until then, which makes sharing a
     * no-op.
     */
    private ServiceComment serviceComment;

    /**
     * Filled by the router's injector, then read again from the intent in initValue.
     */
    @Autowired(name = "id")
    long commentId;
    private HljHttpSubscriber initSub;
    private LinearLayoutManager layoutManager;
    private HotelCommentDetailAdapter adapter;
    /**
     * Current action bar fade, from 0 to 1; it starts at 0, matching a transparent bar.
     */
    private float alpha;
    /**
     * Mirrors the last light-status-bar state sent to the system, so the system is called only
     * when the state switches.
     */
    private boolean isLightStatusBar;
    /**
     * "No more" footer, attached to the adapter only after data has loaded.
     */
    private View footView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_comment_detail_layout___mh);
        ButterKnife.bind(this);
        setActionBarPadding(actionBar, shadowView);
        SystemUiCompat.setLightStatusBar(this, false);
        initValue();
        initView();
        // Loading starts after initView because the response handler uses the adapter and footer
        // built there.
        initLoad();
        registerRxBusEvent();
    }

    private void initValue() {
        // Reads "id" again with 0 as the default, so a missing extra gives 0, which is then sent
        // to the API.
        commentId = getIntent().getLongExtra("id", 0L);
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new HotelCommentDetailAdapter();
        adapter.setOnCommentClick(this);
        footView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        // Makes the hint text inside the footer layout visible.
        footView.findViewById(R.id.no_more_hint)
                .setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int pos = manager.findFirstVisibleItemPosition();
                View firstItemView = manager.findViewByPosition(pos);
                // The position lookup can return no view, for example on an empty list, and the
                // fade is then left unchanged.
                if (firstItemView == null) {
                    return;
                }
                // Estimates how far the list has scrolled by treating every earlier item as having
                // the first visible item's height; for example, pos 0 with top -48 gives 48.
                int scrollY = pos * firstItemView.getHeight() - firstItemView.getTop();
                int slideLength = CommonUtil.dp2px(getApplicationContext(), 96);
                // The bar fades linearly over 96dp. At density 2 that is 192px, so scrollY 96
                // gives alpha 0.5, and anything past 192 stays at 1.
                if (scrollY <= slideLength) {
                    setAlpha((float) (scrollY * 1.0 / slideLength));
                } else {
                    setAlpha(1.0f);
                }

            }
        });

    }

    private void setAlpha(float alpha) {
        // Skipping equal values avoids redundant view updates on each scroll frame; because alpha
        // starts at 0, a first call with 0 does nothing.
        if (this.alpha == alpha) {
            return;
        }
        this.alpha = alpha;
        btnBack.setAlpha(alpha);
        tvTitle.setAlpha(alpha);
        btnShare.setAlpha(alpha);
        actionBar.setBackgroundColor(getActionBarBackground(alpha));
        // The light status bar is requested only once the bar is fully opaque, and the system call
        // is made only when that state flips.
        boolean lightStatusBar = alpha == 1f;
        if (lightStatusBar == isLightStatusBar) {
            return;
        }
        isLightStatusBar = lightStatusBar;
        SystemUiCompat.setLightStatusBar(this, lightStatusBar);
    }

    private int getActionBarBackground(float alpha) {
        // Keeps the white color's RGB and scales its own alpha; for example, an opaque color with
        // alpha 0.5 gives 127, because the int cast truncates 127.5.
        int color = ContextCompat.getColor(this, R.color.colorWhite);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alphaValue = (int) (Color.alpha(color) * alpha);
        return Color.argb(alphaValue, red, green, blue);
    }

    private void initLoad() {
        // Cancels any earlier request so that only one response updates the list.
        CommonUtil.unSubscribeSubs(initSub);
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HotelCommentDetail>() {
                    @Override
                    public void onNext(HotelCommentDetail detail) {
                        adapter.setFooterView(footView);
                        serviceComment = detail.getCurrent();
                        // Top padding depends on media. A comment with media starts the list at
                        // the very top (0dp) under the overlaying bar; otherwise the list is
                        // pushed down by the action bar's height so the text is not covered.
                        if (serviceComment != null) {
                            if (!CommonUtil.isCollectionEmpty(serviceComment.getMedias())) {
                                recyclerView.setPadding(
                                        0,
                                        CommonUtil.dp2px(
                                                HotelCommentDetailActivity.this,
                                                0
                                        ),
                                        0,
                                        0
                                );
                            } else {
                                recyclerView.setPadding(
                                        0,
                                        actionBar.getHeight(),
                                        0,
                                        0
                                );
                            }
                        }
                        // Called even when the current comment is null, so the adapter always
                        // receives the latest values.
                        adapter.setServiceComment(serviceComment);
                        adapter.setServiceComments(detail.getOthers());
                    }
                })
                .setProgressBar(progressBar)
                .setContentView(recyclerView)
                .setEmptyView(emptyView)
                .build();
        HotelApi.getRecommendDetails(commentId)
                .subscribe(initSub);
    }


    @Override
    @OnClick(R2.id.btn_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R2.id.btn_share)
    public void onShareClick() {
        // There is nothing to share before the first load succeeds.
        if (serviceComment == null) {
            return;
        }
        onShare(serviceComment.getShareInfo());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registers the list with the video visibility tracker only while the screen is in front;
        // onPause removes both registrations.
        ListVideoVisibleTracker.setScreenView(recyclerView);
        ListVideoVisibleTracker.addScrollView(recyclerView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ListVideoVisibleTracker.removeScreenView(recyclerView);
        ListVideoVisibleTracker.removeScrollView(recyclerView);

    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels the load and the event bus subscription when the activity ends, so neither calls
        // back into a finished screen.
        CommonUtil.unSubscribeSubs(initSub, rxBusEventSub);
    }


    /**
     * Reply context from the latest onCommentClick, read by onActivityResult and by the keyboard
     * scroll calculation.
     */
    private HotelCommentDetailUserCommentViewHolder commentViewHolder;
    private ServiceComment comment;
    /**
     * Unsent draft for the current reply target, passed to the posting screen and returned from
     * it.
     */
    private String commentContent;
    /**
     * Target of the current draft, used to decide when the draft must be cleared.
     */
    private long lastUserId;
    private long lastCommentId;
    private RepliedComment repliedComment;

    @Override
    public void onCommentClick(
            HotelCommentDetailUserCommentViewHolder holder,
            ServiceComment serviceComment,
            RepliedComment repliedComment) {
        // Comments with id 0 cannot be replied to, and the user must pass the login and bind check
        // before the posting screen opens.
        if (serviceComment == null || serviceComment.getId() == 0) {
            return;
        }
        if (!AuthUtil.loginBindCheck(this)) {
            return;
        }
        this.comment = serviceComment;
        this.repliedComment = repliedComment;
        this.commentViewHolder = holder;
        long userId;
        User user = UserSession.getInstance()
                .getUser(this);
        // Without a replied comment the draft is keyed to the current user; otherwise it is keyed
        // to the author of the reply being answered.
        if (repliedComment == null) {
            userId = user.getId();
        } else {
            userId = repliedComment.getUser()
                    .getId();
        }
        // A draft is kept per reply target: switching to another comment or user clears it, while
        // reopening for the same target restores the unsent text.
        if (lastUserId != userId || lastCommentId != serviceComment.getId()) {
            lastUserId = userId;
            lastCommentId = serviceComment.getId();
            commentContent = "";
        }
        Intent intent = new Intent(this, PostHotelCommentActivity.class);
        intent.putExtra("comment", serviceComment);
        intent.putExtra("content", commentContent);
        // The flag lets this screen recognise keyboard events from the posting screen it opened.
        intent.putExtra("unique_flag", commentUniqueFlag);
        intent.putExtra("replied_comment", repliedComment);
        // Request code 4 is matched in onActivityResult, and zero transition animations make the
        // posting screen appear at once.
        startActivityForResult(intent, 4);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onShare(ShareInfo shareInfo) {
        ShareDialogUtil.onCommonShare(this, shareInfo, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from code 4 with RESULT_OK are handled; super runs for every result.
        if (resultCode == RESULT_OK && requestCode == 4) {
            if (data == null) {
                return;
            }
            if (comment == null || comment.getId() == 0) {
                return;
            }
            // No "response" means nothing was posted, so the returned text is kept as the draft
            // for the next open.
            RepliedComment repliedComment = data.getParcelableExtra("response");
            if (repliedComment == null) {
                commentContent = data.getStringExtra("content");
            } else {
                // A posted reply clears the draft and goes to the top of the comment's reply list,
                // and the stored holder is redrawn if it is still set.
                commentContent = "";
                this.comment.getRepliedComments()
                        .add(0, repliedComment);
                if (commentViewHolder != null) {
                    commentViewHolder.setCommentsView(this, comment);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set once per instance from the clock and compared with each keyboard event's flag.
     */
    private long commentUniqueFlag = System.currentTimeMillis();
    private Subscription rxBusEventSub;

    private void registerRxBusEvent() {
        // Subscribes only when no active subscription exists, so repeated calls add no second
        // listener.
        if ( rxBusEventSub == null || rxBusEventSub.isUnsubscribed()) {
            rxBusEventSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent event) {
                            switch (event.getType()) {
                                case MEASURE_KEYBOARD_HEIGHT:
                                    if (event.getObject() != null && (event.getObject() instanceof RxKeyboardResult)) {
                                        RxKeyboardResult keyboardResult = (RxKeyboardResult) event.getObject();
                                        // Events carrying another flag come from a posting screen
                                        // this instance did not open and are ignored.
                                        if (keyboardResult.getUniqueFlag() != commentUniqueFlag) {
                                            return;
                                        }
                                        // Scrolls the tapped item so that its reply area sits just
                                        // above the keyboard.
                                        if ( commentViewHolder != null) {
                                            int position = commentViewHolder.getAdapterPosition();
                                            int offset = getScrollPositionOffset(keyboardResult.getHeight());
                                            layoutManager.scrollToPositionWithOffset(position, offset);
                                        }
                                    }
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Returns the distance from the list's top at which the tapped item should start; for example,
     * a 1600px list, a 600px item, a 700px keyboard and 10dp = 30px give 330.
     */
    private int getScrollPositionOffset(int keyboardHeight) {
        int offset = recyclerView.getMeasuredHeight() - commentViewHolder
                .itemView.getMeasuredHeight() - keyboardHeight + CommonUtil.dp2px(this, 10);
        // When answering a reply, the item moves down by its comment layout height plus 18dp, then
        // back up by the height of each reply row up to and including the target, so that row
        // lines up with the keyboard instead of the item's bottom. If the target is not in the
        // list, indexOf gives -1 and no rows are subtracted.
        if (repliedComment != null) {
            offset += commentViewHolder.commentLayout.getMeasuredHeight() + CommonUtil.dp2px(this, 18);
            int index = comment.getRepliedComments().indexOf(repliedComment);
            for (int i = 0; i <= index; i++) {
                offset -= commentViewHolder.layoutCommentsList.getChildAt(i)
                        .getMeasuredHeight();
            }
        }
        return offset;
    }
}
