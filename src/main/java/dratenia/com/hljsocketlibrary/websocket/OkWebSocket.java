/*
 * Implements the socket on OkHttp. connect starts an asynchronous upgrade with only an Origin
 * header. The listener maps open, text and binary frames, close and failure onto the BaseWebSocket
 * callbacks. The fields are volatile and the closed flag is checked under the object's lock,
 * because listener methods run on OkHttp threads while close may run elsewhere.
 */
package dratenia.com.hljsocketlibrary.websocket;

import android.content.Context;

import com.dratenia.hljhttplibrary.HljHttp;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * okHttp WebSocket 连接
 */

public class OkWebSocket extends BaseWebSocket {

    /**
     * Assigned as soon as newWebSocket returns, before the handshake finishes, so isOpen also
     * checks the separate flag.
     */
    private volatile WebSocket webSocket;
    private volatile boolean   isClosed;
    /**
     * True only between onOpen and the next onClosed or onFailure.
     */
    private volatile boolean   isOpen;

    protected OkWebSocket() {

    }

    private Request getRequest(String url) {
        return new Request.Builder().get()
                .addHeader("Origin", getOriginPath(url))
                .url(url)
                .build();
    }

    @Override
    public void connect(
            Context context, String url, final ConnectCallback connectCallback) {
        webSocket = HljHttp.getOkHttpClient()
                .newWebSocket(getRequest(url), new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        // If close ran before the handshake finished, the open is ignored and
                        // connectCallback is never called.
                        synchronized (OkWebSocket.this) {
                            if (isClosed) {
                                return;
                            }
                            isOpen = true;
                            OkWebSocket.this.webSocket = webSocket;
                        }
                        if (connectCallback != null) {
                            connectCallback.onCompleted(OkWebSocket.this);
                        }
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        if (messageCallback != null) {
                            messageCallback.onMessage(text);
                        }
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, ByteString bytes) {
                        if (messageCallback != null) {
                            // Binary frames are decoded as UTF-8 and delivered as text.
                            messageCallback.onMessage(bytes.utf8());
                        }
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        // Replies to the peer's close with the normal code 1000 so the close
                        // handshake completes and onClosed follows.
                        webSocket.close(1000, null);
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        // A remote close is reported with a null error.
                        isOpen = false;
                        if (closedCallback != null) {
                            closedCallback.onClosed(null);
                        }
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        // Failures before and after opening both go to connectCallback.onError,
                        // not to the closed callback.
                        isOpen = false;
                        if (connectCallback != null) {
                            connectCallback.onError(t);
                        }
                    }
                });
    }

    @Override
    public void close() {
        // The flag is tested and set under the lock, so two concurrent calls run the close body
        // only once.
        synchronized (this) {
            if (isClosed) {
                return;
            }
            isClosed = true;
        }
        if (webSocket != null) {
            // Closes with code 3000 and a reason, then reports to closedCallback directly. Both
            // callbacks are cleared afterwards, so later listener events find none.
            webSocket.close(3000, "close WebSocket");
            webSocket = null;
        }
        if (closedCallback != null) {
            closedCallback.onClosed(null);
        }
        closedCallback = null;
        messageCallback = null;
    }

    @Override
    public boolean isOpen() {
        return webSocket != null && isOpen;
    }

    @Override
    public void send(String message) {
        // With no socket, or after close, the message is skipped rather than queued.
        if (webSocket == null) {
            return;
        }
        webSocket.send(message);
    }
}
