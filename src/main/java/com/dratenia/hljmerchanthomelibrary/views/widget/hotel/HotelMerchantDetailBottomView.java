/*
 * Builds the bottom action bar of a hotel merchant page, either as a view described by server JSON
 * or as a local layout with follow, message, comment, reservation and chat-or-call buttons.
 * setMerchant stores the merchant, tags the buttons for view tracking, builds the bar and starts a
 * strip above the chat button that cycles through the merchant's common questions. A separate
 * chat-bubble path starts with startChatBubble, which starts a timer and a scroll budget that
 * overScrollDelta draws down; the timer gets showChatBubble as its callback. showChatBubble
 * fetches a greeting, shows it in a bubble and hides the question strip, and tapping the bubble
 * sends that greeting through one of two chat routes. Every @OnClick handler does nothing unless
 * the user is a customer, and onDestroy cancels the timer and the three Rx subscriptions.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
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
import com.dratenia.hljcommonlibrary.models.Support;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljcommonlibrary.modules.services.MerchantCommentService;
import com.dratenia.hljcommonlibrary.modules.services.MerchantHomeService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonviewlibrary.widgets.SimpleAnimationListener;
import com.dratenia.hljdynamiclibrary.adapter.viewholder.BaseDynamicViewHolder;
import com.dratenia.hljdynamiclibrary.models.DynamicAction;
import com.dratenia.hljdynamiclibrary.models.DynamicFeed;
import com.dratenia.hljdynamiclibrary.utils.DynamicView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicDispatchTouchView;
import com.dratenia.hljdynamiclibrary.yoga.util.YogaUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;
import com.dratenia.hljmerchanthomelibrary.views.widget.ChatBubbleTimer;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 酒店商家底部布局
 */

public class HotelMerchantDetailBottomView extends FrameLayout implements LifecycleObserver {


    @BindView(R2.id.follow_layout)
    CheckableLinearLayout followLayout;
    @BindView(R2.id.btn_chat)
    Button btnChat;
    @BindView(R2.id.msg_layout)
    LinearLayout msgLayout;
    @BindView(R2.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R2.id.btn_reservation)
    Button btnReservation;
    @BindView(R2.id.button_layout)
    LinearLayout buttonLayout;
    @BindView(R2.id.bottom_layout)
    DynamicDispatchTouchView bottomLayout;
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_msg)
    TextView tvMsg;
    @BindView(R2.id.iv_bubble_arrow)
    ImageView ivBubbleArrow;
    @BindView(R2.id.question_view)
    LinearLayout questionView;
    @BindView(R2.id.chat_bubble_layout)
    LinearLayout chatBubbleLayout;
    @BindView(R2.id.chat_click_layout)
    RelativeLayout chatClickLayout;
    @BindView(R2.id.cl_bottom_local)
    ConstraintLayout clBottomLocal;
    @BindView(R2.id.tv_shop_gift)
    TextView tvShopGift;
    @BindView(R2.id.local_bottom_layout)
    LinearLayout localBottomLayout;
    @BindView(R2.id.tv_question)
    TextView tvQuestion;
    @BindView(R2.id.rl_bottom_dynamic)
    RelativeLayout rlBottomDynamic;

    /**
     * Scroll distance still left before the bubble timer is told about the scroll; set by
     * startChatBubble and reduced by overScrollDelta.
     */
    private int scrollStartDelta;
    private HotelMerchant merchant;
    /**
     * Resolved through ARouter only for customers, so a null service means chat and reservation
     * clicks do nothing.
     */
    private MerchantHomeService service;
    private ChatBubbleTimer bubbleTimer;
    /**
     * Request for the merchant's chat greeting; cancelled in onDestroy.
     */
    private HljHttpSubscriber chatDataSub;
    /**
     * Request sent when the bubble is tapped; an older one is unsubscribed before a new one
     * starts.
     */
    private HljHttpSubscriber chatTrigSub;
    /**
     * Greeting text kept from the last successful showChatBubble request; onChatBubbleClick sends
     * nothing while it is empty.
     */
    private String chatSpeech;
    /**
     * Five-second tick that rotates the question text; replaced on each interval() call.
     */
    private Subscription intervalSub;
    /**
     * Created on first use in doTranslate and reused after that, together with upAnimation.
     */
    private TranslateAnimation downAnimation;

    @Nullable
    private DynamicFeed dynamicFeed;
    @Nullable
    private BaseDynamicViewHolder dynamicViewHolder;

    /**
     * Stored by setLifecycle and handed to the comment service in onComment; stays null for
     * non-customers.
     */
    private Lifecycle lifecycle;
    private TranslateAnimation upAnimation;

    public HotelMerchantDetailBottomView(@NonNull Context context) {
        this(context, null);
    }

    public HotelMerchantDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views must be inflated and bound before initViews runs, because it reads bound fields; the
     * question strip's click only fires a tracking event.
     */
    public HotelMerchantDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.hotel_merchant_detail_bottom_layout___mh, this);
        ButterKnife.bind(this, view);
        initViews();
        HljVTTagger.buildTagger(followLayout)
                .tagName("Collect_merchant")
                .hitTag();
        HljVTTagger.buildTagger(questionView)
                .tagName("bubble_item")
                .hitTag();
        questionView.setOnClickListener(v -> HljViewTracker.fireViewClickEvent(v));
    }

    /**
     * For non-customers the follow toggle is disabled and no service is resolved, and the dispatch
     * flag on bottomLayout is set to the opposite of the customer check.
     */
    private void initViews() {
        bottomLayout.setDispatchTouch(!CommonUtil.isCustomer());
        if (!CommonUtil.isCustomer()) {
            followLayout.setEnabled(false);
        } else {
            service = (MerchantHomeService) ARouter.getInstance()
                    .build("/app_service/merchant_home")
                    .navigation(getContext());
        }
    }

    /**
     * Registers the service on the lifecycle only when both exist, so the stored lifecycle is also
     * left unset whenever the service is missing.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        if (service != null && lifecycle != null) {
            this.lifecycle = lifecycle;
            this.lifecycle.addObserver(service);
        }
    }

    /**
     * The merchant must be stored first, because the fallback branch of addBottomDynamicView and
     * showQuestionView both read it.
     */
    public void setMerchant(HotelMerchant merchant, JsonElement jsonElement, String bottomStyle) {
        this.merchant = merchant;
        initTracker(merchant);
        addBottomDynamicView(jsonElement, bottomStyle);

        showQuestionView(true);
    }

    /**
     * 添加底部活动
     */
    public void addBottomDynamicView(JsonElement dynamicFeedJson, String bottomStyle) {
        // A null JSON keeps whatever feed an earlier call stored.
        if (dynamicFeedJson != null) {
            dynamicFeed = new DynamicFeed(dynamicFeedJson);
        }
        JSONObject styleJson = null;
        // Any exception in this block, for example a missing feed, a missing or unparsable style,
        // or an unknown style key, switches to the local layout in the catch branch.
        try {
            if (!CommonUtil.isEmpty(bottomStyle)) {
                styleJson = new JSONObject(bottomStyle);
            }
            // In debug style mode a bundled local JSON file replaces the server style.
            if (HljCommon.debug && HljCommon.styleDebug) {
                String data = CommonUtil.readFile("merchant_bottom_style_java.json",
                        HotelMerchantDetailBottomView.this.getContext());
                styleJson = new JSONObject(data);
            }

            List<DynamicAction> allDynamicActions = new ArrayList<>();
            // The feed names its style under either "dynamic_style" or "dynamicStyle", and that
            // name selects one sub-object of the style JSON.
            String dynamicStyle = YogaUtil.getAsString((JsonElement) dynamicFeed.getJsonElement(),
                    "dynamic_style",
                    "dynamicStyle");
            View view = DynamicView.createView(getContext(),
                    styleJson.optJSONObject(dynamicStyle),
                    rlBottomDynamic,
                    allDynamicActions);
            dynamicViewHolder = new BaseDynamicViewHolder(view, allDynamicActions);
            dynamicViewHolder.setView(dynamicFeed);
            // A refresh from the holder replaces the stored feed and redraws the same view with
            // it.
            dynamicViewHolder.setOnRefreshItemListener((position, dynamicFeed) -> {
                HotelMerchantDetailBottomView.this.dynamicFeed = dynamicFeed;
                dynamicViewHolder.setView(HotelMerchantDetailBottomView.this.dynamicFeed);
            });
            // The holder observes the activity lifecycle only when the context is a
            // FragmentActivity.
            if (getContext() instanceof FragmentActivity) {
                ((FragmentActivity) getContext()).getLifecycle()
                        .addObserver(dynamicViewHolder);
            }
            // INVISIBLE rather than GONE keeps the local layout, and btnChat with it, laid out, so
            // the layout listener below still gets a position.
            clBottomLocal.setVisibility(View.INVISIBLE);
            rlBottomDynamic.setVisibility(View.VISIBLE);
            rlBottomDynamic.removeAllViews();
            rlBottomDynamic.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback path: the follow state, the visibility of the local buttons and the gift
            // tag are set from the merchant.
            setFollowView(merchant);
            setBottomTabView(merchant);
            clBottomLocal.setVisibility(View.VISIBLE);
            rlBottomDynamic.setVisibility(View.GONE);
        }

        //调整文字气泡的位置
        btnChat.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on its first call, so the strip is positioned only once per
                        // addBottomDynamicView call.
                        btnChat.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        // Centres the strip on the chat button less a fixed 95dp; for example left
                        // 300px, width 200px and 95dp = 190px at density 2 give 300 + 100 − 190 =
                        // 210px.
                        int translationX = btnChat.getLeft() + btnChat.getWidth() / 2 - CommonUtil
                                .dp2px(HotelMerchantDetailBottomView.this.getContext(), 95);
                        questionView.setTranslationX(translationX);
                    }
                });
    }

    /**
     * The checked state of the follow toggle simply mirrors the merchant's collected flag.
     */
    public void setFollowView(HotelMerchant merchant) {
        if (merchant.isCollected()) {
            followLayout.setChecked(true);
        } else {
            followLayout.setChecked(false);
        }
    }

    /**
     * Reptile hotels show follow and an online-consult label, and the others show the message
     * entry and a phone-consult label; onChat routes btnChat the same way. The gift tag appears
     * only when the hotel's reach-gift text is non-empty.
     */
    private void setBottomTabView(HotelMerchant merchant) {
        if (merchant.isReptileHotel()) {
            followLayout.setVisibility(View.VISIBLE);
            msgLayout.setVisibility(View.GONE);
            btnChat.setText("在线咨询");
        } else {
            followLayout.setVisibility(View.GONE);
            msgLayout.setVisibility(View.VISIBLE);
            btnChat.setText("电话咨询");
        }

        if (!CommonUtil.isEmpty(merchant.getHotel()
                .getReachGift())) {
            tvShopGift.setVisibility(View.VISIBLE);
        } else {
            tvShopGift.setVisibility(View.GONE);
        }
    }

    /**
     * btnChat is tagged as message or call to match the action onChat picks for it, and the bubble
     * is tagged with the merchant id and type.
     */
    private void initTracker(HotelMerchant merchant) {

        if (merchant.isReptileHotel()) {
            HljVTTagger.buildTagger(btnChat)
                    .tagName("merchant_home_bottom_message")
                    .hitTag();
        } else {
            HljVTTagger.buildTagger(btnChat)
                    .tagName("merchant_home_bottom_call")
                    .hitTag();
        }

        HljVTTagger.buildTagger(msgLayout)
                .tagName("merchant_home_bottom_message")
                .hitTag();
        HljVTTagger.buildTagger(commentLayout)
                .tagName("merchant_home_bottom_comment")
                .hitTag();
        HljVTTagger.buildTagger(btnReservation)
                .tagName("merchant_home_bottom_appointment")
                .hitTag();
        HljVTTagger.buildTagger(chatClickLayout)
                .tagName("free_chat_bubble")
                .dataId(merchant.getId())
                .dataType("Merchant")
                .tag();
    }


    /**
     * Reptile hotels open a chat and all other hotels start a phone call.
     */
    @OnClick(R2.id.btn_chat)
    void onChat() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        if (merchant.isReptileHotel()) {
            onChatMsg();
        } else {
            onCall();
        }
    }

    /**
     * Also called from onChat and onChatBubbleClick; opens the chat through the routed service.
     */
    @OnClick(R2.id.msg_layout)
    void onChatMsg() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (service != null) {
            service.onChat(getContext(), merchant);
        }
    }

    /**
     * No number shows a toast, one number is dialled at once, and several open a picker where the
     * tapped position selects the number.
     */
    private void onCall() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        final List<String> phones = merchant.getContactPhones();
        if (CommonUtil.isCollectionEmpty(phones)) {
            ToastUtil.showToast(getContext(), "商家没有留下联系电话", 0);
            return;
        }
        if (phones.size() == 1) {
            callUp(phones.get(0));
        } else {
            Dialog dialog = DialogUtil.createPhoneListDialog(getContext(),
                    phones,
                    (adapterView, view, i, l) -> callUp(phones.get(i)));
            dialog.show();
        }
    }

    /**
     * Numbers that are empty or only whitespace are skipped, and the call happens only when the
     * host activity is an HljBaseNoBarActivity.
     */
    private void callUp(String phone) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phone.trim())) {
            return;
        }
        if (getContext() instanceof HljBaseNoBarActivity) {
            ((HljBaseNoBarActivity) getContext()).callUp(phone);
        }
    }

    /**
     * Needs a login-and-bind check to pass, then passes the merchant id and stored lifecycle to a
     * comment service looked up by route path.
     */
    @OnClick(R2.id.comment_layout)
    public void onComment() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        MerchantCommentService merchantCommentService = (MerchantCommentService) ARouter.getInstance()
                .build("/merchant_lib_service/merchant_comment_click_service")
                .navigation(getContext());
        if (merchantCommentService != null) {
            merchantCommentService.commentButtonEvent(getContext(), merchant.getId(), lifecycle);
        }
    }

    @OnClick(R2.id.btn_reservation)
    void onReservation() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (service != null) {
            // Passes the merchant together with a fixed value of 32 to the service's reservation
            // call.
            service.onReservation(getContext(), merchant, 32);
        }
    }

    @OnClick(R2.id.follow_layout)
    public void onFollowClick() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        // A new helper is created for each click and handles the follow action for the current
        // merchant.
        new HotelCollectHelper(getContext()).onFollow(merchant);
    }

    @OnClick(R2.id.chat_click_layout)
    void onChatBubbleClick() {
        if (!CommonUtil.isCustomer()) { return; }
        if (getContext() == null) {
            return;
        }
        if (merchant == null) {
            return;
        }
        // Tapping stops the bubble timer, hides the bubble and brings back the question strip
        // before sending anything.
        bubbleTimer.cancel();
        chatBubbleLayout.setVisibility(View.GONE);
        showQuestionView(true);

        if (TextUtils.isEmpty(chatSpeech)) {
            return;
        }
        User user = UserSession.getInstance()
                .getUser(getContext());
        if (user == null) {
            return;
        }
        CommonUtil.unSubscribeSubs(chatTrigSub);


        // When HotelEM has support for this merchant, the app jumps to that chat with a generated
        // notice, and the greeting is posted as a reply to the support's hxIm, which stays null if
        // no support object is returned.
        if (HotelEM.hasSupport(getContext(), merchant.getId())) {
            Support support = HotelEM.getSupport(getContext(), merchant.getId());
            String hxIm = null;
            if (support != null) {
                hxIm = support.getHxIm();
            }
            String message =
                    "新人查看了" + merchant.getName() + "（酒店ID：" + merchant.getId() + "）并点击了轻松聊发起私信。";

            HotelEM.jump(getContext(),
                    null,
                    merchant.getId(),
                    message);

            chatTrigSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(o -> {
                    })
                    .build();
            HotelApi.postReply(hxIm, chatSpeech)
                    .subscribe(chatTrigSub);
            return;
        }
        // Otherwise the regular chat opens and a link trigger carrying the greeting is posted from
        // the user to the merchant's user, with a progress dialog.
        onChatMsg();
        chatTrigSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressDialog(DialogUtil.createProgressDialog(getContext()))
                .setOnNextListener(o -> {
                })
                .build();
        ChatApi.postMerchantChatLinkTrigger(user.getId(), merchant.getUserId(), chatSpeech)
                .subscribe(chatTrigSub);
    }

    /**
     * Any running slide is cancelled first. The strip is shown only for non-reptile hotels that
     * have common questions, starting at the first one and then rotating.
     */
    private void showQuestionView(boolean isShow) {
        Animation animation = tvQuestion.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
        if (isShow && !merchant.isReptileHotel() && !CommonUtil.isCollectionEmpty(merchant.getCommonQuestion())) {
            tvQuestion.setText(merchant.getCommonQuestion()
                    .get(0));
            interval();
            questionView.setVisibility(VISIBLE);
        } else {
            questionView.setVisibility(GONE);
        }
    }

    /**
     * Emits ticks 0, 1, 2… every five seconds on the main thread; with onBackpressureDrop, ticks
     * that arrive with no outstanding demand are dropped, and request(1) asks for the next one.
     */
    private void interval() {
        CommonUtil.unSubscribeSubs(intervalSub);
        intervalSub = Observable.interval(5000, 5000, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        int size = CommonUtil.getCollectionSize(merchant.getCommonQuestion());
                        if (size == 0 || tvQuestion == null) {
                            return;
                        }
                        // The index is offset by one because the first question is already
                        // showing: with 3 questions, ticks 0, 1, 2 give indexes 1, 2, 0.
                        doTranslate((int) ((aLong + 1) % size));
                        request(1);
                    }
                });
    }

    /**
     * Slides the text 27dp up over 500ms, then slides it back down from 27dp below, and the text
     * is swapped to the new index as the downward slide starts.
     */
    private void doTranslate(int index) {
        if (upAnimation == null) {
            upAnimation = new TranslateAnimation(0,
                    0,
                    0,
                    -CommonUtil.dp2px(getContext(), 27));
        }
        upAnimation.setDuration(500L);
        tvQuestion.startAnimation(upAnimation);
        upAnimation.startNow();
        if (downAnimation == null) {
            downAnimation = new TranslateAnimation(0,
                    0,
                    CommonUtil.dp2px(getContext(), 27),
                    0);
        }
        downAnimation.setDuration(500L);

        // The listeners are set again on each call so that the swap uses this call's index.
        upAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (downAnimation != null) {
                    tvQuestion.startAnimation(downAnimation);
                }
            }
        });

        downAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                List<String> list = merchant.getCommonQuestion();
                // The bounds check covers the question list shrinking between the tick and the
                // start of the animation.
                if (list != null && index < list.size()) {
                    tvQuestion.setText(list.get(index));
                }
            }
        });
    }

    /**
     * false hides the bubble and restores the question strip; true fetches the chat data and shows
     * a bubble only when its home speech is non-empty.
     */
    public void showChatBubble(boolean isShow) {
        if (getContext() == null) {
            return;
        }
        if (!isShow) {
            chatBubbleLayout.setVisibility(View.GONE);
            showQuestionView(true);
            return;
        }
        chatDataSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<MerchantChatData>) chatData -> {
                    if (!TextUtils.isEmpty(chatData.getHomeSpeech())) {
                        chatSpeech = chatData.getHomeSpeech();
                        // The running timer is replaced by one built with 5000 and true that again
                        // calls this method, and the question strip is hidden while the bubble
                        // shows the logo and greeting.
                        bubbleTimer.cancel();
                        bubbleTimer = new ChatBubbleTimer(5000, true, this::showChatBubble);
                        bubbleTimer.start();
                        chatBubbleLayout.setVisibility(View.VISIBLE);
                        showQuestionView(false);
                        Glide.with(getContext())
                                .load(ImagePath.buildPath(merchant.getLogoPath())
                                        .width(CommonUtil.dp2px(getContext(), 38))
                                        .cropPath())
                                .into(ivLogo);
                        tvMsg.setText(chatData.getHomeSpeech());
                    }
                })
                .build();
        MerchantApi.getMerchantChatData(merchant.getId())
                .subscribe(chatDataSub);
    }

    /**
     * Restarts the bubble flow with a 10000 timer, and the scroll budget is 1600 minus the toolbar
     * height, for example 1600 − 200 = 1400; a result of zero or less falls back to 100dp.
     */
    public void startChatBubble(int toolbarHeight) {
        if (bubbleTimer != null) {
            bubbleTimer.cancel();
            bubbleTimer = null;
        }
        scrollStartDelta = 1600 - toolbarHeight;
        if (scrollStartDelta <= 0) {
            scrollStartDelta = CommonUtil.dp2px(getContext(), 100);
        }
        bubbleTimer = new ChatBubbleTimer(10000, false, this::showChatBubble);
        bubbleTimer.start();
    }

    /**
     * Each scroll step reduces the budget, and the timer is notified once, when the budget first
     * drops to zero or below, because the positive check fails after that.
     */
    public void overScrollDelta(int dy) {
        if (scrollStartDelta > 0 && bubbleTimer != null) {
            scrollStartDelta -= dy;
            if (scrollStartDelta <= 0) {
                bubbleTimer.overScrollDelta();
            }
        }
    }

    /**
     * Runs on ON_DESTROY of whichever lifecycle this view observes, stopping the bubble timer and
     * all three subscriptions.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (bubbleTimer != null) {
            bubbleTimer.cancel();
            bubbleTimer = null;
        }
        CommonUtil.unSubscribeSubs(chatDataSub, chatTrigSub, intervalSub);
    }
}
