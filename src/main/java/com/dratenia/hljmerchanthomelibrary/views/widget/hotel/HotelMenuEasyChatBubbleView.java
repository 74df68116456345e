/*
 * Chat bubble view that lets a user start a conversation with a hotel merchant about a banquet
 * menu. Callers hand in the merchant and menu through setters. The protected methods then expose
 * the merchant, fetch the merchant's menu speech text and send a chat trigger. Each of these reads
 * the stored merchant, so setMerchant must be called first or they fall back to returning null or
 * doing nothing.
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
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class HotelMenuEasyChatBubbleView extends BaseEasyChatBubbleView {


    public HotelMenuEasyChatBubbleView(@NonNull Context context) {
        this(context,null);
    }

    public HotelMenuEasyChatBubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HotelMenuEasyChatBubbleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fixed source label for every bubble of this type; it is set after super so that
        // tvMsgFrom already exists.
        tvMsgFrom.setText("来自在线咨询");
    }

    @Override
    protected int getArrowPosLeft() {
        // The arrow offset is a fixed 104 dp converted to pixels for the current screen density,
        // e.g. 312 px at density 3.
        return CommonUtil.dp2px(getContext(),104);
    }

    /**
     * The menu is only read when building the tracking data passed to the chat screen.
     */
    private HotelMenu menu;
    private BaseServerMerchant merchant;
    public void setMenu(HotelMenu menu) {
        this.menu = menu;
    }
    public void setMerchant(BaseServerMerchant merchant) {
        this.merchant = merchant;
    }

    protected BaseMerchant getMerchant() {
        return merchant;
    }

    /**
     * Emits the merchant's banquet menu speech, keyed on merchant.getId(). It emits a single null
     * when no merchant is set or the server returns no chat data.
     */
    protected Observable<String> getChatSpeechObb(){
        if (merchant == null) {
            return Observable.just(null);
        }
        return MerchantApi.getMerchantChatData(merchant.getId())
                .map(new Func1<MerchantChatData, String>() {
                    @Override
                    public String call(MerchantChatData merchantChatData) {
                        return merchantChatData != null ? merchantChatData.getBanquetMenuSpeech() : null;
                    }
                });
    }

    /**
     * Holds the last trigger request so a new call can cancel it before starting another.
     */
    private Subscription chatTrigSub;
    /**
     * Returns silently, sending and opening nothing, when the merchant is missing, the trigger is
     * empty, the login/bind check fails or there is no cached user.
     */
    protected void postMerchantChatLinkTrigger(String trigger) {
        if (merchant == null) {
            return;
        }
        if (TextUtils.isEmpty(trigger)) {
            return;
        }

        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        User user = UserSession.getInstance()
                .getUser(getContext());
        if(user == null) {
            return;
        }
        // Cancels the previous trigger first so repeated taps do not leave overlapping requests
        // running.
        CommonUtil.unSubscribeSubs(chatTrigSub);
        // Merchants with a HotelEM support entry go through that channel. It opens their chat with
        // a generated intro message naming the hotel and its id, then posts the trigger as a reply
        // to the support's hxIm, which stays null when no support object is returned.
        if (HotelEM.hasSupport(getContext(), merchant.getId())) {
            Support merchantSupport = HotelEM.getSupport(getContext(),
                    merchant
                    .getId());
            String hxIm = merchantSupport != null ? merchantSupport.getHxIm() : null;
            String msg = "新人查看了" + merchant
                    .getName() + "（酒店ID：" + merchant
                    .getId() + "）并点击了轻松聊发起私信。";
            HotelEM.jump(getContext(), null, merchant
                    .getId(), msg);
            chatTrigSub = HotelApi.postReply(hxIm, trigger)
                    .subscribe(new EmptySubscriber());
        } else {
            // Otherwise the trigger is sent from the current user to the merchant's user id. The
            // chat screen opens in onStart, which runs when subscribe is called, so navigation
            // does not wait for the request to finish.
            chatTrigSub = ChatApi.postMerchantChatLinkTrigger(user.getId(), merchant
                    .getUserId(), trigger)
                    .subscribe(new EmptySubscriber<Object>() {
                        @Override
                        public void onStart() {
                            ARouter.getInstance()
                                    .build("/app/ws_customer_chat_activity")
                                    .withLong("id", merchant.getUserId())
                                    .withParcelable("ws_track", WSTrack.getWSTrack(menu))
                                    .navigation(getContext());
                        }
                    });
        }
    }
}
