/*
 * A bottom bar for a merchant page that inflates its own layout, shows a timed chat bubble with
 * the merchant's greeting, opens the customer chat screen when tapped, and can replace its local
 * bottom layout with a view built from server data. startChatBubble arms a timer that calls
 * showChatBubble. When showChatBubble loads a non-empty greeting, it shows the bubble and re-arms
 * the timer with the same callback. overScrollDelta counts scroll distance down and tells the
 * timer once the budget is spent. setMerchant has to come before the bubble methods, which read
 * merchant, and onDestroy cancels the timer and both requests.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.topwedding;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.dratenia.hljchatlibrary.api.ChatApi;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.TrackMerchant;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.BaseDynamicViewHolder;
import com.dratenia.hljdynamiclibrary.models.DynamicAction;
import com.dratenia.hljdynamiclibrary.models.DynamicFeed;
import com.dratenia.hljdynamiclibrary.utils.DynamicView;
import com.dratenia.hljdynamiclibrary.yoga.util.YogaUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.views.widget.ChatBubbleTimer;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;

import org.json.JSONObject;

public class TopWeddingMerchantDetailNavigationBar extends FrameLayout implements LifecycleObserver {

    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_msg)
    TextView tvMsg;
    @BindView(R2.id.ll_chat_bubble)
    LinearLayout llChatBubble;
    @BindView(R2.id.rl_bottom_dynamic)
    RelativeLayout rlBottomDynamic;
    @BindView(R2.id.local_bottom_layout)
    RelativeLayout localBottomLayout;
    private MerchantInfo merchant;
    /**
     * Kept so that onDestroy can unsubscribe the chat trigger post that a tap starts.
     */
    private HljHttpSubscriber chatTrigSub;
    private HljHttpSubscriber chatDataSub;
    private ChatBubbleTimer bubbleTimer;
    /**
     * The last non-empty greeting that was shown; a tap posts a trigger only when this is set.
     */
    private String chatSpeech;
    /**
     * Remaining scroll distance before the timer is told about scrolling; it only counts down
     * while it is positive.
     */
    private int scrollStartDelta;
    private Lifecycle lifecycle;
    private BaseDynamicViewHolder dynamicViewHolder;
    private DynamicFeed dynamicFeed;

    public TopWeddingMerchantDetailNavigationBar(@NonNull Context context) {
        this(context, null);
    }

    public TopWeddingMerchantDetailNavigationBar(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopWeddingMerchantDetailNavigationBar(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate attaches the layout to this view and returns this view, so ButterKnife binds the
        // fields against the inflated children.
        ButterKnife.bind(this, inflate(context, R.layout.top_wedding_merchant_detail_navigation_bar___mh, this));
    }

    /**
     * A null merchant is ignored and any earlier merchant is kept, so the tracker is only tagged
     * when there is an id.
     */
    public void setMerchant(MerchantInfo merchant) {
        if (merchant == null) {
            return;
        }
        this.merchant = merchant;
        initTracker();
    }

    private void initTracker() {
        // rlChatClick is already bound in the constructor, so tagging can happen as soon as a
        // merchant arrives.
        HljVTTagger.buildTagger(rlChatClick)
                .tagName("free_chat_bubble")
                .dataId(merchant.getId())
                .dataType("Merchant")
                .tag();
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @BindView(R2.id.rl_chat_click)
    RelativeLayout rlChatClick;

    /**
     * Non-customers get no response to taps; for customers the bubble is hidden before navigating,
     * even if onChat returns early.
     */
    @OnClick(R2.id.rl_chat_click)
    void onChatBubbleClick() {
        if (getContext() == null) {
            return;
        }
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        // bubbleTimer is null before startChatBubble and after onDestroy, so it is checked first.
        if (bubbleTimer != null) {
            bubbleTimer.cancel();
        }
        llChatBubble.setVisibility(GONE);
        // Navigation can stop at the login check, but the trigger below is still posted when a
        // greeting and a session user exist.
        onChat();
        //发送埋点
        if (TextUtils.isEmpty(chatSpeech)) {
            return;
        }
        User user = UserSession.getInstance()
                .getUser(getContext());
        if (user == null) {
            return;
        }
        // The response is ignored and only a progress dialog shows while the post runs.
        chatTrigSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressDialog(DialogUtil.createProgressDialog(getContext()))
                .setOnNextListener(o -> { })
                .build();
        ChatApi.postMerchantChatLinkTrigger(user.getId(), merchant.getUserId(), chatSpeech)
                .subscribe(chatTrigSub);
    }

    private void onChat() {
        if (merchant == null) {
            return;
        }
        // Stops here when loginBindCheck returns false.
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        WSTrack ws = new WSTrack("发起咨询页");
        ws.setMerchant(new TrackMerchant(merchant.getId(),
                merchant.getUserId(),
                merchant.getName(),
                merchant.getLogoPath(),
                0));

        // Opens the chat route with the merchant's user id and the tracking object as extras.
        ARouter.getInstance()
                .build("/app/ws_customer_chat_activity")
                .withLong("id", merchant.getUserId())
                .withParcelable("ws_track", ws)
                .navigation(getContext());
    }

    /**
     * false only hides the bubble; true fetches chat data, and the bubble only changes when the
     * greeting is non-empty.
     */
    public void showChatBubble(boolean isShow) {
        if (getContext() == null) {
            return;
        }
        if (!isShow) {
            llChatBubble.setVisibility(View.GONE);
            return;
        }
        chatDataSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<MerchantChatData>() {
                    @Override
                    public void onNext(MerchantChatData data) {
                        if (!TextUtils.isEmpty(data.getHomeSpeech())) {
                            // Stored so that a later tap can post this greeting with the chat
                            // trigger.
                            chatSpeech = data.getHomeSpeech();
                            //开始下一个计时器任务
                            bubbleTimer.cancel();
                            // Re-armed with 5000 and true, unlike the 10000 and false used in
                            // startChatBubble, and again with showChatBubble as the callback.
                            bubbleTimer = new ChatBubbleTimer(5000, true,
                                    TopWeddingMerchantDetailNavigationBar.this::showChatBubble);
                            bubbleTimer.start();
                            llChatBubble.setVisibility(View.VISIBLE);
                            // The logo is requested cropped to a 38dp width.
                            Glide.with(getContext())
                                    .load(ImagePath.buildPath(merchant.getLogoPath())
                                            .width(CommonUtil.dp2px(getContext(), 38))
                                            .cropPath())
                                    .into(ivLogo);
                            tvMsg.setText(data.getHomeSpeech());
                        }
                    }
                })
                .build();
        MerchantApi.getMerchantChatData(merchant.getId())
                .subscribe(chatDataSub);
    }

    public void startChatBubble(int offsetDelta) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        // Cancels any running timer so that repeated calls never leave two timers firing.
        if (bubbleTimer != null) {
            bubbleTimer.cancel();
            bubbleTimer = null;
        }
        // For example, offsetDelta 300 gives 1000; an offsetDelta of 1300 or more gives 0 or less,
        // and overScrollDelta then never fires.
        scrollStartDelta = 1300 - offsetDelta;
        bubbleTimer = new ChatBubbleTimer(10000, false,
                TopWeddingMerchantDetailNavigationBar.this::showChatBubble);
        bubbleTimer.start();
    }

    public void overScrollDelta(int overDelta) {
        // With 1000 left, calls of 400 leave 600, then 200, then -200; only that third call
        // notifies the timer, and later calls do nothing.
        if (scrollStartDelta > 0 && bubbleTimer != null) {
            scrollStartDelta -= overDelta;
            if (scrollStartDelta <= 0) {
                bubbleTimer.overScrollDelta();
            }
        }
    }

    /**
     * A null jsonElement keeps the previous feed. Any exception shows the local layout instead,
     * for example a null feed, invalid JSON, or an empty extraStyle, whose null styles throw at
     * optJSONObject.
     */
    public void setBottomDynamicView(JsonElement jsonElement, String extraStyle) {
        if (jsonElement != null) {
            dynamicFeed = new DynamicFeed(jsonElement);
        }
        try {
            JSONObject styles = CommonUtil.isEmpty(extraStyle) ? null : new JSONObject(extraStyle);
            // In debug style mode a bundled JSON file replaces the supplied styles.
            if (HljCommon.debug && HljCommon.styleDebug) {
                styles = new JSONObject(CommonUtil.readFile("merchant_bottom_style_java.json", getContext()));
            }
            ArrayList<DynamicAction> actions = new ArrayList<>();
            // The feed's style key, read under either spelling, selects which style object builds
            // the view.
            String key = YogaUtil.getAsString(dynamicFeed.getJsonElement(), "dynamic_style", "dynamicStyle");
            View dynamicView = DynamicView.createView(getContext(), styles.optJSONObject(key), rlBottomDynamic, actions);
            dynamicViewHolder = new BaseDynamicViewHolder(dynamicView, actions);
            dynamicViewHolder.setView(dynamicFeed);
            // A refreshed feed replaces the stored one and is rendered into the same holder.
            dynamicViewHolder.setOnRefreshItemListener((position, feed) -> {
                dynamicFeed = feed;
                dynamicViewHolder.setView(dynamicFeed);
            });
            // The holder only observes the lifecycle if setLifecycle was called before this
            // method.
            if (getLifecycle() != null) {
                getLifecycle().addObserver(dynamicViewHolder);
            }
            // Removing old views first means repeated calls replace the dynamic view rather than
            // stacking copies.
            rlBottomDynamic.removeAllViews();
            rlBottomDynamic.addView(dynamicView);
            rlBottomDynamic.setVisibility(VISIBLE);
            localBottomLayout.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
            localBottomLayout.setVisibility(VISIBLE);
            rlBottomDynamic.setVisibility(GONE);
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Nulling the timer lets the click handler's null check skip it after destruction.
        if (bubbleTimer != null) {
            bubbleTimer.cancel();
            bubbleTimer = null;
        }
        CommonUtil.unSubscribeSubs(chatDataSub, chatTrigSub);
    }
}
