package com.dratenia.hljchatlibrary.api;

import com.dratenia.hljcommonlibrary.models.chat.ExchangeDraft;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Chat requests that go over HTTP beside the socket: the merchant's greeting trigger, the
 * privilege message, and the contact-exchange answers.
 */
public class ChatApi {

    interface ChatService {
        @POST("p/wedding/home/APIMerchantChatlink/trigger")
        Observable<HljHttpResult<JsonElement>> postMerchantChatLinkTrigger(@Body JsonObject body);

        @POST("p/wedding/home/APIMerchantPrivilege/message")
        Observable<HljHttpResult<JsonElement>> getPrivilegeMessage(@Body JsonObject body);

        @POST("p/wedding/home/APIChatExchange/reply")
        Observable<HljHttpResult<JsonElement>> exchangeMessage(@Body JsonObject body);

        @POST("p/wedding/home/APIChatExchange/merchant_info")
        Observable<HljHttpResult<JsonElement>> updateMerchantExchangeInfo(@Body JsonObject body);
    }

    private static ChatService service() {
        return HljHttp.getRetrofit()
                .create(ChatService.class);
    }

    private static Observable<JsonElement> schedule(Observable<HljHttpResult<JsonElement>> obb) {
        return obb.map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Tells the server that the user opened a chat with the merchant from its greeting.
     */
    public static Observable<JsonElement> postMerchantChatLinkTrigger(
            long userId, long merchantUserId, String speech) {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", userId);
        body.addProperty("merchant_user_id", merchantUserId);
        body.addProperty("speech", speech);
        return schedule(service().postMerchantChatLinkTrigger(body));
    }

    /**
     * Asks the merchant of this id to send its privilege message into the chat.
     */
    public static Observable<JsonElement> getPrivilegeMessageObb(long merchantId) {
        JsonObject body = new JsonObject();
        body.addProperty("merchant_id", merchantId);
        return schedule(service().getPrivilegeMessage(body));
    }

    /**
     * Answers an exchange request: status 1 agrees with the contact, 2 refuses.
     */
    public static Observable<JsonElement> exchangeMessageObb(
            long chatId, int status, String contact) {
        JsonObject body = new JsonObject();
        body.addProperty("id", chatId);
        body.addProperty("status", status);
        body.addProperty("contact", contact);
        return schedule(service().exchangeMessage(body));
    }

    /**
     * Saves the merchant's exchange draft (phone, WeChat id and prompt).
     */
    public static Observable<JsonElement> updateMerchantExchangeInfoObb(ExchangeDraft draft) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", draft.getPhone());
        body.addProperty("wechat", draft.getWechat());
        body.addProperty("prompt", draft.getPrompt());
        return schedule(service().updateMerchantExchangeInfo(body));
    }
}
