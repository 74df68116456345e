/*
 * Keeps one websocket alive for a subclass. onStart subscribes to network-change and
 * activity-resumed events on RxBus, and each of those events calls connect. connect opens a socket
 * only when there is network, a logged-in user, no open socket and no running attempt. On success
 * it stores the socket, routes incoming text to onMessage and starts a ping timer that disconnects
 * when pongs fall behind. onDisconnect cancels the attempt and the timer and closes the socket,
 * while onDestroy also drops the event subscriptions; subclasses supply the URL, handle messages
 * and call addPongCount on each pong.
 */
package dratenia.com.hljsocketlibrary.websocket;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.rxbus.RxActivityLife;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;

import dratenia.com.hljsocketlibrary.models.SocketMsg;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 网络连接基类
 */

public abstract class BaseSocketConnect implements BaseWebSocket.MessageCallback {
    /**
     * Written inside getConnectObb before the handshake finishes, again in onNext, and cleared by
     * onDisconnect.
     */
    private BaseWebSocket                   webSocket;
    private Subscription                    connectSubscription;
    private Subscription                    pingCounterSubscription;
    private int                             pongCount;
    private Subscription                    rxNetSubscription;
    private Subscription                    rxActivityLifeSubscription;
    /**
     * Holds an application context weakly. It is set by the first connect call and reused by the
     * event handlers and by pings.
     */
    private WeakReference<Context>          contextWeakReference;

    public Context getContext() {
        return contextWeakReference == null ? null : contextWeakReference.get();
    }

    public abstract String getSocketUrl();

    /**
     * Each subscription is created only when it is absent or ended, so calling onStart repeatedly
     * does not stack duplicate listeners.
     */
    public synchronized void onStart(Context context) {
        if (CommonUtil.isUnsubscribed(rxNetSubscription)) {
            // Each network change waits one second and is then reduced to the current
            // connectivity. distinctUntilChanged plus the true filter reconnect only on a change
            // to connected; for example, false, true, true triggers one connect.
            rxNetSubscription =
                    RxBus.getDefault()
                            .toObservable(RxEvent.class)
                            .filter(rxEvent -> rxEvent.getType()
                                    == RxEvent.RxEventType.NETWORK_CHANGE)
                            .delay(1, TimeUnit.SECONDS)
                            .map(rxActivityLife -> CommonUtil.isNetworkConnected(getContext()))
                            .distinctUntilChanged()
                            .filter(aBoolean -> aBoolean)
                            .subscribe(new RxBusSubscriber<Boolean>() {
                                @Override
                                protected void onEvent(Boolean isConnected) {
                                    connect(getContext());
                                }
                            });
        }


        if (CommonUtil.isUnsubscribed(rxActivityLifeSubscription)) {
            rxActivityLifeSubscription = RxBus.getDefault()
                    .toObservable(RxActivityLife.class)
                    .filter(rxActivityLife -> rxActivityLife == RxActivityLife.RESUMED)
                    .subscribe(new RxBusSubscriber<RxActivityLife>() {
                        @Override
                        protected void onEvent(RxActivityLife rxActivityLife) {
                            connect(getContext());
                        }
                    });
        }

        connect(context);
    }

    /**
     * Synchronized, like onDisconnect and the close handler, so the checks and writes of
     * connectSubscription and webSocket do not interleave.
     */
    public synchronized void connect(Context context) {
        // Only the first context is stored, as its application context. Later calls keep that one
        // even if they pass a different context.
        if (getContext() == null) {
            contextWeakReference = new WeakReference<Context>(context.getApplicationContext());
        }
        // connect does nothing while offline, while a socket is open, while an earlier attempt is
        // still subscribed, or when no user is logged in.
        if (!CommonUtil.isNetworkConnected(context) || isConnected()) {
            return;
        }
        if (!CommonUtil.isUnsubscribed(connectSubscription)) {
            return;
        }

        if (UserSession.getInstance()
                .getUser(context) == null) {
            return;
        }

        // The subscriber's onStart runs before the observable body, so onDisconnect closes any
        // stale socket before getConnectObb creates the new one.
        connectSubscription = getConnectObb(getContext()).subscribe(new Subscriber<BaseWebSocket>() {
            @Override
            public void onStart() {
                super.onStart();
                log("connect");
                onDisconnect();
            }

            @Override
            public void onCompleted() {
                log("connected");
                CommonUtil.unSubscribeSubs(pingCounterSubscription);
                // The first ping goes out after 10 s, then every 30 s. The tick index minus
                // received pongs greater than 1 means at least two pings went unanswered, so the
                // socket is dropped. For example, tick 3 with 1 pong gives 3 - 1 = 2, which causes
                // a disconnect. pongCount is reset here, so it counts this connection's pongs only.
                pongCount = 0;
                pingCounterSubscription = Observable.interval(10, 30, TimeUnit.SECONDS, Schedulers
                        .io())
                        .subscribe(new EmptySubscriber<Long>() {
                            @Override
                            public void onNext(Long o) {
                                if (o - pongCount > 1) {
                                    onDisconnect();
                                }
                                // After onDisconnect, sendPing finds no open socket, so
                                // sendMessage starts a fresh connect instead of sending.
                                sendPing();
                            }
                        });
            }

            // An error ends this subscription, so the next network or resume event can try again.
            // No retry is scheduled here.
            @Override
            public void onError(Throwable e) {
                log("connect error");
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseWebSocket baseWebSocket) {
                // Stores the socket handed back by the connect callback. The subclass hook runs
                // before the message and close callbacks are attached.
                webSocket = baseWebSocket;
                onSocketConnected();
                addWebSocketCallback(baseWebSocket);
            }
        });
    }

    /**
     * Hook run on each successful connect; it is empty here.
     */
    protected void onSocketConnected() {

    }

    /**
     * Receives every text frame. It is empty here, so subclasses parse messages and call sendPong
     * or addPongCount.
     */
    @Override
    public void onMessage(String t) {

    }

    private void addWebSocketCallback(BaseWebSocket baseWebSocket) {
        baseWebSocket.setMessageCallback(this);

        // Any close of the current socket, whether local or remote, funnels into onDisconnect,
        // which cancels the ping timer and clears the socket; a replaced socket's close is ignored.
        baseWebSocket.setClosedCallback(e -> {
            if (e != null) {
                e.printStackTrace();
            }
            // Locks the same monitor as connect and onDisconnect. The identity check compares the
            // current field with the socket captured when the callback was attached.
            synchronized (BaseSocketConnect.this) {
                if (webSocket == baseWebSocket) {
                    onDisconnect();
                }
            }
        });
    }

    /**
     * Nothing happens until this is subscribed. Each subscription creates a new socket through
     * createSocket, then emits it once and completes when the connect callback succeeds, or errors
     * otherwise.
     */
    private Observable<BaseWebSocket> getConnectObb(final Context context) {
        return Observable.create(new Observable.OnSubscribe<BaseWebSocket>() {
            @Override
            public void call(Subscriber<? super BaseWebSocket> subscriber) {
                webSocket = BaseWebSocket.createSocket();
                webSocket.connect(context, getSocketUrl(), new BaseWebSocket.ConnectCallback() {
                    @Override
                    public void onCompleted(BaseWebSocket webSocket) {
                        subscriber.onNext(webSocket);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }
                });
            }
        });
    }

    /**
     * With no open socket the message is dropped and a connect starts instead; the caller is not
     * told. The field is copied to a local so a concurrent onDisconnect cannot null it between the
     * check and the send.
     */
    protected void sendMessage(Context context, Object object) {

        BaseWebSocket socket = webSocket;
        if (socket == null || !socket.isOpen()) {
            if (context == null) {
                context = getContext();
            }
            if (context != null) {
                connect(context);
            }
            return;
        }

        Gson gson = GsonUtil.getGsonInstance();

        try {
            String json = gson.toJson(object);
            log("send:" + json);
            socket.send(json);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    protected void sendPing() {
        sendMessage(getContext(), SocketMsg.PING());
    }

    protected void sendPong() {
        sendMessage(getContext(), SocketMsg.PONG());
    }

    /**
     * Subclasses call this on each pong. It raises the count that the ping timer compares with its
     * tick index.
     */
    protected void addPongCount() {
        pongCount++;
    }

    private boolean isConnected() {
        return webSocket != null && webSocket.isOpen();
    }

    /**
     * Closing the socket synchronously invokes its closed callback, which re-enters this method on
     * the same thread. The socket's own closed flag stops that from repeating.
     */
    private synchronized void onDisconnect() {
        CommonUtil.unSubscribeSubs(connectSubscription, pingCounterSubscription);
        if (webSocket != null) {
            webSocket.close();
            webSocket = null;
        }
    }


    //必须调用，可以将网络连接放在同页面生命期
    public void onDestroy() {
        // Unlike onDisconnect, this also ends the network and resume subscriptions. After it, no
        // event reconnects until onStart runs again.
        CommonUtil.unSubscribeSubs(rxNetSubscription, rxActivityLifeSubscription);
        onDisconnect();
    }

    protected void log(String msg) {
        // Messages are logged only in debug builds.
        if (HljCommon.debug) {
            Log.i("BaseWebSocket", msg);
        }
    }
}
