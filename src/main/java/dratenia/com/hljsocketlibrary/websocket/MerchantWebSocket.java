/*
 * Provides a shared merchant connection on top of BaseSocketConnect. It supplies the endpoint and
 * posts an RxBus event on each successful connect. Incoming JSON is parsed into SocketMsg to
 * answer pings, count pongs, and forward role-change and export-progress events to RxBus.
 */
package dratenia.com.hljsocketlibrary.websocket;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import dratenia.com.hljsocketlibrary.models.SocketMsg;

/**
 * 商家服务接口
 */

public class MerchantWebSocket extends BaseSocketConnect {


    /**
     * volatile together with the double check in getInstance ensures a reader sees either null or
     * a fully built instance, and getInstance creates at most one.
     */
    private volatile static MerchantWebSocket instance;

    public static MerchantWebSocket getInstance() {
        if (instance == null) {
            synchronized (MerchantWebSocket.class) {
                if (instance == null) {
                    instance = new MerchantWebSocket();
                }
            }
        }

        return instance;
    }

    private static String SOCKET_HOST = "https://socket-dev.example/";

    /**
     * BaseSocketConnect reads this on each connect attempt; it is the host plus a fixed path.
     */
    @Override
    public String getSocketUrl() {
        return SOCKET_HOST + "api/merchant/ws";
    }

    @Override
    public void onSocketConnected() {
        RxBus.getDefault()
                .post(new RxEvent(RxEvent.RxEventType.MERCHANT_SOCKET_CONNECTED));
    }

    /**
     * These public overrides expose the protected heartbeat senders to other classes.
     */
    @Override
    public void sendPing() {
        sendMessage(getContext(), SocketMsg.PING());
    }

    @Override
    public void sendPong() {
        sendMessage(getContext(), SocketMsg.PONG());
    }

    @Override
    public void onMessage(String t) {
        // Empty frames, and text Gson cannot parse, are dropped after at most a printed stack
        // trace.
        if (TextUtils.isEmpty(t)) {
            return;
        }
        log("receive:" + t);
        Gson gson = GsonUtil.getGsonInstance();
        SocketMsg socketMsg = null;
        try {
            socketMsg = gson.fromJson(t, SocketMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (socketMsg == null) {
            return;
        }
        // Switch on a String compares labels with equals, and subjects not listed are ignored.
        switch (socketMsg.getSubject()) {
            case SocketMsg.Subject.PING:
                sendPong();
                break;
            case SocketMsg.Subject.PONG:
                addPongCount();
                break;
            case SocketMsg.Subject.RAM_ROLE_CHANGE:
                RxBus.getDefault()
                        .post(new RxEvent(RxEvent.RxEventType.RAM_ROLE_CHANGE));
                break;
            // Progress subjects pass the raw payload through unchanged. Any exception while
            // posting is printed, not rethrown.
            case SocketMsg.Subject.MV_PROGRESS:
                try {
                    RxBus.getDefault()
                            .post(new RxEvent(RxEvent.RxEventType.MV_EXPORT_PROGRESS,socketMsg.getPayload()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case SocketMsg.Subject.MV_CARD_PROGRESS:
                try {
                    RxBus.getDefault()
                            .post(new RxEvent(RxEvent.RxEventType.MV_CARD_EXPORT_PROGRESS,socketMsg.getPayload()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
}
