/*
 * Shows a chat bubble for one merchant: the base bubble gets the merchant from getMerchant, a
 * sample speech from getChatSpeechObb, and calls postMerchantChatLinkTrigger with that speech.
 * setMerchant must be called first, because with no merchant the speech stream emits null and the
 * trigger does nothing. The trigger posts the speech for the signed-in user and opens the customer
 * chat screen. The one live trigger request is kept in chatTrigSub, which is cancelled before each
 * new post and in onDestroy.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case;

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
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class CaseDetailEasyChatBubbleView extends BaseEasyChatBubbleView {

    /**
     * Null until setMerchant is called; both getChatSpeechObb and postMerchantChatLinkTrigger
     * check for that.
     */
    private BaseServerMerchant merchant;
    /**
     * Holds the last trigger request so that a new trigger or onDestroy can cancel it and at most
     * one stays subscribed.
     */
    private Subscription chatTrigSub;

    public CaseDetailEasyChatBubbleView(@NonNull Context context) {
        this(context, null);
    }

    public CaseDetailEasyChatBubbleView(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaseDetailEasyChatBubbleView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hideBubbleArrow();
    }

    public void setMerchant(BaseServerMerchant merchant) {
        this.merchant = merchant;
    }

    @Override
    protected BaseMerchant getMerchant() {
        return merchant;
    }

    @Override
    protected Observable<String> getChatSpeechObb() {
        // Without a merchant there is no id to query, so a single null is emitted instead of a
        // network call.
        if (merchant == null) {
            return Observable.just(null);
        }
        // Maps the merchant's chat data to its example speech; a null response becomes null
        // speech.
        return MerchantApi.getMerchantChatData(merchant.getId())
                .map(new Func1<MerchantChatData, String>() {
                    @Override
                    public String call(MerchantChatData merchantChatData) {
                        return merchantChatData != null ? merchantChatData.getExampleSpeech() :
                                null;
                    }
                });
    }

    @Override
    protected void postMerchantChatLinkTrigger(String speech) {
        // Returns with no request and no navigation unless the app runs as a customer, a merchant
        // is set, the speech is not empty, the login/bind check passes and a session user exists.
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
        // Cancels the previous trigger so repeated taps do not leave older requests running.
        CommonUtil.unSubscribeSubs(chatTrigSub);
        chatTrigSub = ChatApi.postMerchantChatLinkTrigger(user.getId(),
                merchant.getUserId(),
                speech)
                .subscribe(new EmptySubscriber<Object>() {
                    @Override
                    public void onStart() {
                        // onStart runs as soon as the subscription begins, so the chat screen
                        // opens right away and does not wait for the post to finish or succeed.
                        ARouter.getInstance()
                                .build("/app/ws_customer_chat_activity")
                                .withLong("id", merchant.getUserId())
                                .withParcelable("ws_track", WSTrack.getWSTrack(merchant))
                                .navigation(getContext());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown, then drops any pending trigger request so it cannot outlive the
        // view.
        super.onDestroy();
        CommonUtil.unSubscribeSubs(chatTrigSub);
    }

}
