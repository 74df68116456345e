/*
 * A chat bubble for a merchant home page, built on BaseEasyChatBubbleView; it supplies the
 * merchant, the bubble text and what a chat tap does. setMerchant stores the merchant and tags the
 * bubble for view tracking. getChatSpeechObb fetches the merchant's home speech text, and
 * postMerchantChatLinkTrigger, given such text, posts a chat link trigger and opens the customer
 * chat screen. onDestroy cancels a pending trigger request.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.base;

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
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class MerchantHomeEastChatBubbleView extends BaseEasyChatBubbleView {
    private BaseServerMerchant merchant;
    /**
     * Only the latest trigger request is kept; each new one cancels the previous one first.
     */
    private Subscription chatTrigSub;

    public MerchantHomeEastChatBubbleView(@NonNull Context context) {
        this(context, null);
    }

    public MerchantHomeEastChatBubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantHomeEastChatBubbleView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getArrowPosLeft() {
        // The arrow offset is fixed at 12dp, converted to pixels for the screen density.
        return CommonUtil.dp2px(getContext(), 12);
    }

    public void setMerchant(BaseServerMerchant merchant) {
        // Null is ignored, so the previous merchant and its tracker tag remain.
        if (merchant == null) {
            return;
        }
        this.merchant = merchant;
        initTracker();
    }

    private void initTracker(){
        // Tags the base view's llChatBubble with the merchant id and type, so view-tracking events
        // name this merchant.
        HljVTTagger.buildTagger(llChatBubble).tagName("free_chat_bubble")
                .dataId(merchant.getId())
                .dataType("Merchant")
                .tag();
    }
    @Override
    protected BaseMerchant getMerchant() {
        return merchant;
    }

    @Override
    protected Observable<String> getChatSpeechObb() {
        // With no merchant yet, emits a single null instead of making a request.
        if (merchant == null) {
            return Observable.just(null);
        }
        return MerchantApi.getMerchantChatData(merchant.getId())
                .map(new Func1<MerchantChatData, String>() {
                    @Override
                    public String call(MerchantChatData chatData) {
                        // A null response also maps to null speech.
                        return chatData != null ? chatData.getHomeSpeech() : null;
                    }
                });
    }

    @Override
    protected void postMerchantChatLinkTrigger(String speech) {
        // Each guard returns silently: the user is not a customer, there is no merchant, the
        // speech is empty, the login/bind check fails, or there is no session user.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        if (TextUtils.isEmpty(speech)) {
            return;
        }
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }
        User user = UserSession.getInstance()
                .getUser(getContext());
        if (user == null) {
            return;
        }
        CommonUtil.unSubscribeSubs(chatTrigSub);
        // The chat screen is opened from onStart, which runs as the subscription begins, so
        // navigation does not wait for the trigger response.
        chatTrigSub = ChatApi.postMerchantChatLinkTrigger(user.getId(),
                merchant.getUserId(),
                speech)
                .subscribe(new EmptySubscriber<Object>() {

                    @Override
                    public void onStart() {
                        ARouter.getInstance()
                                .build("/app/ws_customer_chat_activity")
                                .withLong("id", merchant.getUserId())
                                .withParcelable("ws_track",
                                        WSTrack.getWSTrack(merchant))
                                .navigation(getContext());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Runs the base cleanup first, then cancels any pending trigger request.
        super.onDestroy();
        CommonUtil.unSubscribeSubs(chatTrigSub);
    }
}
