/*
 * Receives token and message callbacks from the HMS push SDK. A changed token is cached and
 * reported to the server through PushApi, and tokens and payloads are both forwarded as
 * MessageBean objects to MessageManger. Every callback body is wrapped in a catch-all, so a
 * failure ends the callback quietly.
 */
package dratenia.com.hljthirdpushlibrary.service;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.igexin.assist.MessageBean;
import com.igexin.assist.action.MessageManger;

import dratenia.com.hljthirdpushlibrary.HljThirdPush;
import dratenia.com.hljthirdpushlibrary.api.PushApi;

public class HmsPushReceiver extends PushReceiver {

    public HmsPushReceiver() {
    }

    @Override
    public void onToken(Context ctx, String token, Bundle extras) {
        try {
            Log.d("HLJ_HW", "onToken :" + token);

            if (ctx != null && !TextUtils.isEmpty(token)) {
                // Only a token that differs from the cached one is stored and reported. The put
                // must come before reportManufacturer, because that method reads this device's
                // token back from the same "hlj_push_token" key.
                if (!TextUtils.equals(token,
                        SPUtils.getString(ctx, "hlj_push_token", ""))) {
                    SPUtils.put(ctx, "hlj_push_token", token);
                    PushApi.reportManufacturer(ctx,
                            token, HljThirdPush.getSignalAppId(ctx))
                            .subscribe(new EmptySubscriber<>());
                }
                // Forwarded on every callback, including when the token is unchanged.
                MessageBean bean = new MessageBean(ctx, "token", "HW_" + token);
                MessageManger.getInstance()
                        .addMessage(bean);
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
        try {
            // A null array or a decoding failure lands in the catch below, and the method still
            // returns false.
            String payload = new String(bytes, "UTF-8");
            Log.d("HLJ_HW", "onPushMsg payload ...");
            if (context != null && !TextUtils.isEmpty(payload)) {
                MessageBean bean = new MessageBean(context, "payload", payload);
                bean.setMessageSource("HW_");
                MessageManger.getInstance()
                        .addMessage(bean);
            }
        } catch (Throwable throwable) {
        }
        return false;
    }
}
