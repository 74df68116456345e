/*
 * Defines the socket API that BaseSocketConnect drives, with a factory that chooses between
 * AsyncWebSocket and OkWebSocket. The message and closed callbacks are package-private fields, so
 * each implementation reads them directly when events arrive.
 */
package dratenia.com.hljsocketlibrary.websocket;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 基础webscoket
 * 封装 AsyncWebSocket 和 OkWebSocket
 */

public abstract class BaseWebSocket {

    /**
     * Read by createSocket: only the exact value "asyncSocket" selects AsyncWebSocket, and any
     * other value, null or empty selects OkWebSocket.
     */
    private static String socketMode;
    ClosedCallback  closedCallback;
    MessageCallback messageCallback;

    public void setMessageCallback(MessageCallback messageCallback) {
        this.messageCallback = messageCallback;
    }

    public void setClosedCallback(ClosedCallback closedCallback) {
        this.closedCallback = closedCallback;
    }

    String getOriginPath(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        int port = uri.getPort();
        boolean isDefault =
                scheme.equals("http") && (port < 0 || port == 80) || scheme.equals("https") &&
                        (port < 0 || port == 443);
        if (isDefault) {
            return scheme + "://" + uri.getHost();
        } else {
            return scheme + "://" + uri.getHost() + ":" + port;
        }
    }

    public static BaseWebSocket createSocket() {
        if (!TextUtils.isEmpty(socketMode) && socketMode.equals("asyncSocket")) {
            return new AsyncWebSocket();
        } else {
            return new OkWebSocket();
        }
    }

    public interface ConnectCallback {
        void onCompleted(BaseWebSocket webSocket);

        void onError(Throwable exception);
    }

    public interface MessageCallback {
        void onMessage(String s);
    }

    public interface ClosedCallback {
        void onClosed(Throwable e);
    }

    public abstract void connect(
            Context context, String url, ConnectCallback connectCallback);

    public abstract void close();

    public abstract boolean isOpen();

    public abstract void send(String message);
}
