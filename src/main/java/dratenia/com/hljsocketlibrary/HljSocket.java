/*
 * Sends SocketMsg over a websocket and matches each reply to its sender by message id. sendMessage
 * stores the listener in a map under the message id and starts a timer. Whichever of onReply or
 * the timer removes that entry first delivers the outcome on the main thread, and the other finds
 * nothing. SocketConnect parses the socket text, handles pings and pongs itself and passes every
 * other message to onReply.
 */
package dratenia.com.hljsocketlibrary;

import android.content.Context;
import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.HljHttp;
import com.google.gson.JsonElement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import dratenia.com.hljsocketlibrary.models.SocketAsk;
import dratenia.com.hljsocketlibrary.models.SocketMsg;
import dratenia.com.hljsocketlibrary.websocket.BaseSocketConnect;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The app's message socket on the Swoole host: sends a message and hands its reply (the message
 * whose replyId is the sent id) to the sender; a reply whose payload carries a non-zero code, or
 * no reply within SEND_TIMEOUT seconds, is a failure.
 */
public enum HljSocket {
    /**
     * A single instance, so all callers share one listener map and one connection.
     */
    INSTANCE;

    public interface SendCallbackListener {
        void onSuccess(SocketMsg reply);

        void onFailure(SocketAsk ask);
    }

    private static final int SEND_TIMEOUT = 15;

    /**
     * Entries are removed both by the socket callback and by the timer handler; an atomic remove
     * means only one of them ever gets a given listener.
     */
    private final Map<String, SendCallbackListener> listeners = new ConcurrentHashMap<>();
    private final SocketConnect socketConnect = new SocketConnect();

    public void sendMessage(Context context, SocketMsg msg, SendCallbackListener listener) {
        // A second send with the same id replaces the first listener in the map.
        final String id = msg.getIdStr();
        // With no listener nothing is stored and no timer runs; the message is just sent.
        if (listener != null) {
            listeners.put(id, listener);
            Observable.timer(SEND_TIMEOUT, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // remove returns null once a reply has taken the listener, so a late timer
                        // does nothing; a timeout failure carries code -1.
                        SendCallbackListener timedOut = listeners.remove(id);
                        if (timedOut != null) {
                            timedOut.onFailure(new SocketAsk(-1, "发送失败，请检查网络"));
                        }
                    }, Throwable::printStackTrace);
        }
        // The listener is stored before sending, so even an immediate reply finds it.
        socketConnect.send(context, msg);
    }

    private void onReply(SocketMsg reply) {
        // Replies with no replyId, or whose id was already answered or timed out, are dropped.
        SendCallbackListener listener = TextUtils.isEmpty(reply.getReplyId()) ? null : listeners
                .remove(reply.getReplyId());
        if (listener == null) {
            return;
        }
        JsonElement payload = reply.getPayload();
        SocketAsk ask = null;
        // Only a JSON object payload with a "code" key is read as a SocketAsk. For example,
        // {"code":0} is a success, {"code":3} is a failure, and a payload without a code is a
        // success.
        if (payload != null && payload.isJsonObject() && payload.getAsJsonObject()
                .has("code")) {
            ask = GsonUtil.getGsonInstance()
                    .fromJson(payload, SocketAsk.class);
        }
        final SocketAsk failure = ask != null && ask.getCode() != 0 ? ask : null;
        // The outcome is handed to the main thread, as the timeout path does.
        Observable.just(reply)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    if (failure != null) {
                        listener.onFailure(failure);
                    } else {
                        listener.onSuccess(msg);
                    }
                });
    }

    private class SocketConnect extends BaseSocketConnect {

        @Override
        public String getSocketUrl() {
            // The endpoint is the Swoole host string with "ws" appended directly.
            return HljHttp.getSwooleHost() + "ws";
        }

        void send(Context context, SocketMsg msg) {
            // The unqualified name binds to the inherited two-argument sendMessage, not the enum's
            // three-argument one, because the inner class's own members are searched first.
            sendMessage(context, msg);
        }

        @Override
        public void onMessage(String t) {
            // Empty frames and text that Gson cannot parse are dropped.
            if (TextUtils.isEmpty(t)) {
                return;
            }
            SocketMsg msg;
            try {
                msg = GsonUtil.getGsonInstance()
                        .fromJson(t, SocketMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (msg == null) {
                return;
            }
            // A ping is answered with sendPong and a pong goes to addPongCount; neither reaches
            // onReply.
            if (SocketMsg.Subject.PING.equals(msg.getSubject())) {
                sendPong();
            } else if (SocketMsg.Subject.PONG.equals(msg.getSubject())) {
                addPongCount();
            } else {
                onReply(msg);
            }
        }
    }
}
