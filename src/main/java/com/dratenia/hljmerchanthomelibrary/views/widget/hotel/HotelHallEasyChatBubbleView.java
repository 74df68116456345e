/*
 * Chat bubble that supplies a merchant, speech text and send behaviour to BaseEasyChatBubbleView.
 * getChatSpeechObb loads the merchant's banquet hall speech text. postMerchantChatLinkTrigger
 * sends the chosen text either through the HotelEM support path or through the chat-link API,
 * which also opens the customer chat screen. setMerchant supplies the merchant that every override
 * depends on, and setHall supplies the hall passed to the chat screen. chatTrigSub holds the
 * single pending send and is released in onDestroy.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljchatlibrary.api.ChatApi;
import com.dratenia.hljchatlibrary.views.widgets.BaseEasyChatBubbleView;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Support;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelHallMerchant;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class HotelHallEasyChatBubbleView extends BaseEasyChatBubbleView {
    /**
     * Stored as a BaseServerMerchant although setMerchant takes a HotelHallMerchant; while it is
     * null, no speech is loaded and nothing is sent.
     */
    private BaseServerMerchant merchant;
    private HotelHall hall;

    /**
     * Holds at most one send subscription; each new send cancels the previous one before starting.
     */
    private Subscription chatTrigSub;

    @Override
    protected int getArrowPosLeft() {
        // Arrow offset from the left edge, converted from 104dp to pixels for the current screen
        // density.
        return CommonUtil.dp2px(getContext(), 104);
    }

    public HotelHallEasyChatBubbleView(@NonNull Context context) {
        this(context, null);
    }

    public HotelHallEasyChatBubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelHallEasyChatBubbleView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tvMsgFrom.setText("来自在线咨询");
    }

    public void setHall(HotelHall hall) {
        this.hall = hall;
    }

    public void setMerchant(HotelHallMerchant merchant) {
        this.merchant = merchant;
    }

    @Override
    protected BaseMerchant getMerchant() {
        return merchant;
    }

    @Override
    protected Observable<String> getChatSpeechObb() {
        // With no merchant, the stream emits a single null instead of calling the API.
        if (merchant == null) {return Observable.just(null);}
        return MerchantApi.getMerchantChatData(merchant.getId())
                .map(new Func1<MerchantChatData, String>() {
                    @Override
                    public String call(MerchantChatData chatData) {
                        // A null payload maps to null text rather than failing the stream.
                        return chatData != null ? chatData.getBanquetHallSpeech() : null;
                    }
                });
    }

    @Override
    protected void postMerchantChatLinkTrigger(String chatText) {
        if (merchant == null) {return;}
        if (TextUtils.isEmpty(chatText)) {return;}
        // Each guard returns silently: no merchant, empty text, a failed login-bind check or no
        // session user means nothing is sent.
        if (!AuthUtil.loginBindCheck(getContext())) {return;}
        User user = UserSession.getInstance()
                .getUser(getContext());
        if (user == null) {return;}
        CommonUtil.unSubscribeSubs(chatTrigSub);
        // Merchants with HotelEM support get a jump with a summary message and a null hall, and
        // the text is posted as a reply using the support's hxIm; the chat-link path below is
        // skipped.
        if (HotelEM.hasSupport(getContext(), merchant.getId())) {
            Support support = HotelEM.getSupport(getContext(), merchant.getId());
            String hxIm = support != null ? support.getHxIm() : null;
            String message = "新人查看了";
            message += merchant.getName() + "（酒店ID：" + merchant.getId() + "）并点击了轻松聊发起私信。";
            HotelEM.jump(getContext(), null, merchant.getId(), message);
            chatTrigSub = HotelApi.postReply(hxIm, chatText)
                    .subscribe(new EmptySubscriber());
            return;
        }
        chatTrigSub = ChatApi.postMerchantChatLinkTrigger(user.getId(), merchant.getUserId(), chatText)
                .subscribe(new EmptySubscriber<Object>() {
                    @Override
                    public void onStart() {
                        ARouter.getInstance()
                                .build("/app/ws_customer_chat_activity")
                                .withLong("id", merchant.getUserId())
                                .withParcelable("ws_track", WSTrack.getWSTrack(hall))
                                .navigation(getContext());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels any send still in progress after the base cleanup.
        super.onDestroy();
        CommonUtil.unSubscribeSubs(chatTrigSub);
    }
}
