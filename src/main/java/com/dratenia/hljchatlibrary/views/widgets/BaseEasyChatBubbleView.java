/*
 * Shows a timed chat bubble for a merchant and opens a chat with it on tap; subclasses supply the
 * merchant, the speech source and the tap action. startChatBubble starts a 10-second timer whose
 * callback, showChatBubbleView, asks the subclass for the merchant and the speech text. A
 * non-empty text fills and shows the bubble and swaps in a 5-second timer that reuses the same
 * callback. scrollBy and scrollTo let a host's scrolling reach the running timer through
 * overScrollDelta. The timer and the speech request are shared state, replaced on restart and
 * dropped on tap or when the lifecycle reaches ON_DESTROY.
 */
package com.dratenia.hljchatlibrary.views.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.R2;
import com.dratenia.hljchatlibrary.utils.EasyChatBubbleTimer;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import rx.Observable;

public abstract class BaseEasyChatBubbleView extends FrameLayout implements LifecycleObserver {
    @BindView(R2.id.iv_bubble_logo)
    protected RoundedImageView ivBubbleLogo;
    @BindView(R2.id.tv_bubble_msg)
    protected TextView tvBubbleMsg;
    @BindView(R2.id.iv_bubble_arrow)
    protected ImageView ivBubbleArrow;
    @BindView(R2.id.ll_chat_bubble)
    protected LinearLayout llChatBubble;
    @BindView(R2.id.tv_msg_from)
    protected TextView tvMsgFrom;

    /**
     * Fetched again on every show callback. setChatBubbleView reads its logo, and the tap handler
     * does nothing while it is null.
     */
    protected BaseMerchant merchant;
    /**
     * Last text shown in the bubble, passed unchanged to postMerchantChatLinkTrigger on tap.
     */
    private String chatSpeech;
    /**
     * Only one speech request is kept; the previous one is unsubscribed before each new fetch and
     * on destroy.
     */
    private HljHttpSubscriber chatDataSub;
    /**
     * Remaining scroll distance before overScrollDelta fires, counted down by scrollBy.
     */
    private int scrollStartDelta; // 滚动开始计时
    /**
     * Serves both as the starting countdown for scrollBy and as the absolute threshold in
     * scrollTo.
     */
    private static final int SCROLL_DELAY_START_TIME = 1300;
    /**
     * At most one timer exists at a time: every place that starts a new one cancels and nulls the
     * old one first.
     */
    private EasyChatBubbleTimer bubbleTimer;
    private OnVisibilityListener onVisibilityListener;

    protected abstract BaseMerchant getMerchant();

    protected abstract Observable<String> getChatSpeechObb();

    protected abstract void postMerchantChatLinkTrigger(final String chatSpeech);

    public BaseEasyChatBubbleView(@NonNull Context context) {
        this(context, null);
    }

    public BaseEasyChatBubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEasyChatBubbleView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view. Binding must come before initViews, because
        // initViews reads the bound arrow view.
        View view = inflate(context, R.layout.layout_easy_chat_bubble___chat, this);
        ButterKnife.bind(this, view);
        registerLifecycle();
        initViews();
    }

    /**
     * Only a FragmentActivity context gets this view registered. With any other context the
     * lifecycle never triggers onDestroy, so the host has to call it.
     */
    private void registerLifecycle() {
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle()
                    .addObserver(this);
        }
    }

    /**
     * Subclasses move the arrow by overriding getArrowPosLeft; requestLayout applies the changed
     * margin.
     */
    public void initViews() {
        // 设置阴影箭头位置
        ((ViewGroup.MarginLayoutParams) ivBubbleArrow.getLayoutParams()).leftMargin =
                getArrowPosLeft();
        ivBubbleArrow.requestLayout();
    }

    protected int getArrowPosLeft() {
        return CommonUtil.dp2px(getContext(), 54);
    }

    public void hideBubbleArrow() {
        ivBubbleArrow.setVisibility(GONE);
    }

    public void resetScrollStartDelta() {
        scrollStartDelta = SCROLL_DELAY_START_TIME;
    }

    public void startChatBubble() {
        startChatBubble(0);
    }

    /**
     * The duration counts as scroll already done. For example, startChatBubble(300) leaves 1300 -
     * 300 = 1000 units of scroll before overScrollDelta is called, while startChatBubble() leaves
     * the full 1300.
     */
    public void startChatBubble(int duration) {
        if (bubbleTimer != null) {
            bubbleTimer.cancel();
            bubbleTimer = null;
        }
        scrollStartDelta = SCROLL_DELAY_START_TIME - duration;
        bubbleTimer = new EasyChatBubbleTimer(
                10 * 1000,
                false,
                this::showChatBubbleView);
        bubbleTimer.start();
    }

    public void scrollBy(int dy) {
        // Counting happens only while distance remains and a timer exists, so overScrollDelta
        // fires once per countdown. From 1300, dy 800 leaves 500, and dy 600 then gives -100,
        // which fires it; later calls do nothing until startChatBubble or resetScrollStartDelta. A
        // negative dy adds distance back.
        if (scrollStartDelta > 0 && bubbleTimer != null) {
            scrollStartDelta -= dy;
            if (scrollStartDelta <= 0) {
                overScrollDelta();
            }
        }
    }

    public void scrollTo(int y) {
        // Unlike scrollBy, this ignores the countdown and calls overScrollDelta on every call with
        // y at or above 1300.
        if (y >= SCROLL_DELAY_START_TIME) {
            overScrollDelta();
        }
    }

    public void overScrollDelta() {
        if (bubbleTimer != null) {
            bubbleTimer.overScrollDelta();
        }
    }

    /**
     * The listener hears every change, even when no bubble ends up shown because the merchant is
     * null or the text is empty.
     */
    private void showChatBubbleView(boolean show) {
        if (onVisibilityListener != null) {
            onVisibilityListener.onVisibility(show);
        }
        if (!show) {
            llChatBubble.setVisibility(GONE);
            return;
        }
        merchant = getMerchant();
        if (merchant == null) {
            return;
        }
        // Drops any fetch still running, so an older reply cannot replace the bubble.
        CommonUtil.unSubscribeSubs(chatDataSub);
        chatDataSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<String>) retStr -> {
                    // An empty reply keeps the bubble hidden and leaves the current timer in
                    // place.
                    if (TextUtils.isEmpty(retStr)) {
                        return;
                    }
                    // Replacing the timer rather than adding one keeps a single timer driving
                    // showChatBubbleView.
                    if (bubbleTimer != null) {
                        bubbleTimer.cancel();
                        bubbleTimer = null;
                    }
                    // 持续显示5秒
                    bubbleTimer = new EasyChatBubbleTimer(5 * 1000, true, this::showChatBubbleView);
                    bubbleTimer.start();
                    setChatBubbleView(retStr);
                })
                .build();
        getChatSpeechObb().subscribe(chatDataSub);
    }

    private void setChatBubbleView(String speech) {
        this.chatSpeech = speech;
        llChatBubble.setVisibility(VISIBLE);
        // The logo is requested cropped to a 38dp width; the default avatar shows while loading
        // and on failure.
        Glide.with(getContext())
                .load(ImagePath.buildPath(merchant.getLogoPath())
                        .width(CommonUtil.dp2px(getContext(), 38))
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary)
                        .error(R.mipmap.icon_avatar_primary))
                .into(ivBubbleLogo);
        tvBubbleMsg.setText(speech);
    }

    @OnClick(R2.id.ll_chat_bubble)
    void onChatBubbleClick(View view) {
        // Does nothing before a merchant is loaded or when the login-and-bind check fails.
        if (merchant == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(view.getContext())) {
            return;
        }
        // 隐藏气泡
        if (bubbleTimer != null) {
            // Cancelling here stops the timer from calling showChatBubbleView after the tap.
            bubbleTimer.cancel();
            bubbleTimer = null;
        }
        llChatBubble.setVisibility(GONE);
        // 跳转聊天联系人
        postMerchantChatLinkTrigger(chatSpeech);
    }

    public boolean isShow() {
        // isShown is true only when the bubble and all its ancestors are visible, so a hidden
        // parent makes this false even while the bubble is VISIBLE.
        return llChatBubble.isShown();
    }

    public void setOnVisibilityListener(OnVisibilityListener onVisibilityListener) {
        this.onVisibilityListener = onVisibilityListener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (bubbleTimer != null) {
            bubbleTimer.cancel();
            bubbleTimer = null;
        }
        CommonUtil.unSubscribeSubs(chatDataSub);
    }

    public interface OnVisibilityListener {
        void onVisibility(boolean visible);
    }
}
