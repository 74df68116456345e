/*
 * Implements the socket on AndroidAsync's AsyncHttpClient. connect sends a GET upgrade carrying
 * the app's shared headers plus an Origin header. On success it stores the library socket and
 * bridges its text and close events to the callbacks held in BaseWebSocket. close runs once: it
 * reports a null error to the closed callback itself, then drops both callbacks.
 */
package dratenia.com.hljsocketlibrary.websocket;

import android.content.Context;

import com.dratenia.hljhttplibrary.entities.HljHttpHeader;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.WebSocket;

import java.util.Map;

/**
 * AsyncHttp WebSocket 连接
 */

public class AsyncWebSocket extends BaseWebSocket {

    /**
     * This is null until a connect succeeds and again after close; isOpen depends on that.
     */
    private WebSocket webSocket;
    private boolean   isClosed;

    protected AsyncWebSocket() {

    }


    @Override
    public void connect(Context context, String url, final ConnectCallback connectCallback) {
        AsyncHttpGet get = new AsyncHttpGet(url);
        Map<String, String> headerMap = new HljHttpHeader(context).getHeaderMap();
        if (headerMap != null && !headerMap.isEmpty()) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                get.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // The Origin header is added after the shared headers and is derived from the URL's
        // scheme, host and any non-default port.
        get.addHeader("Origin", getOriginPath(url));

        // The null argument requests no subprotocol. The callback runs asynchronously, so connect
        // returns before any socket exists.
        AsyncHttpClient.getDefaultInstance()
                .websocket(get, null, new AsyncHttpClient.WebSocketConnectCallback() {
                    @Override
                    public void onCompleted(Exception e, WebSocket webSocket) {
                        // A null socket signals failure, and e is forwarded as the error.
                        if (webSocket == null) {
                            if (connectCallback != null) {
                                connectCallback.onError(e);
                            }
                        } else {
                            AsyncWebSocket.this.webSocket = webSocket;
                            addWebSocketCallback(webSocket);
                            if (connectCallback != null) {
                                connectCallback.onCompleted(AsyncWebSocket.this);
                            }
                        }
                    }
                });
    }

    /**
     * The callbacks are read when each event fires, not when registered. So callbacks set later
     * still get events, and clearing them in close silences anything that arrives afterwards.
     */
    private void addWebSocketCallback(WebSocket webSocket) {
        webSocket.setStringCallback(new WebSocket.StringCallback() {
            @Override
            public void onStringAvailable(String s) {
                if (messageCallback != null) {
                    messageCallback.onMessage(s);
                }
            }
        });

        webSocket.setClosedCallback(new CompletedCallback() {
            @Override
            public void onCompleted(Exception e) {
                if (closedCallback != null) {
                    closedCallback.onClosed(e);
                }
            }
        });
    }

    @Override
    public void close() {
        if (isClosed) {
            return;
        }
        // The flag is set before any callback runs. A close triggered again from inside
        // closedCallback therefore returns at the guard instead of looping.
        isClosed = true;
        if (webSocket != null) {
            webSocket.close();
            webSocket = null;
        }
        // The owner hears about a local close here with a null error. Library close events
        // arriving afterwards find closedCallback already null.
        if (closedCallback != null) {
            closedCallback.onClosed(null);
        }
        closedCallback = null;
        messageCallback = null;
    }

    @Override
    public boolean isOpen() {
        return webSocket != null && webSocket.isOpen();
    }

    @Override
    public void send(String message) {
        webSocket.send(message);
    }
}
