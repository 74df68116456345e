/*
 * Exercises BaseWebSocket directly, without the merchant singleton, against a MockWebServer on the
 * loopback address. The first test checks the connect callback, isOpen, a text frame sent by the
 * client and a text frame sent by the server. The second checks that a binary frame holding UTF-8
 * JSON reaches the message callback as the same text, with a null connect callback.
 */
package dratenia.com.hljsocketlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import dratenia.com.hljsocketlibrary.websocket.BaseWebSocket;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class WebSocketTest {

    @Test
    public void socketConnectsToTheLocalServerAndCarriesMessagesBothWays() throws Exception {
        MockWebServer server = new MockWebServer();
        final AtomicReference<String> received = new AtomicReference<>();
        final CountDownLatch serverGot = new CountDownLatch(1);
        // The server sends a ping as soon as the connection opens. It records the first frame the
        // client sends and answers a close with 1000.
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // This frame may reach the client before or after onCompleted fires, so the test
                // waits on its own latch for it.
                webSocket.send("{\"subject\":\"ping\"}");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.set(text);
                serverGot.countDown();
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }
        }));
        // Port 0 picks a free port on the loopback address; server.url builds the address from it.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            final CountDownLatch connected = new CountDownLatch(1);
            final CountDownLatch clientGot = new CountDownLatch(1);
            final AtomicReference<String> fromServer = new AtomicReference<>();
            final BaseWebSocket socket = BaseWebSocket.createSocket();
            // The callback is set before connect so the frame the server sends on open is not
            // missed.
            socket.setMessageCallback(s -> {
                fromServer.set(s);
                clientGot.countDown();
            });
            // MockWebServer upgrades whatever request it gets first, so the path here only has to
            // form a valid URL.
            socket.connect(RuntimeEnvironment.getApplication(),
                    server.url("/api/merchant/ws").toString(),
                    new BaseWebSocket.ConnectCallback() {
                        @Override
                        public void onCompleted(BaseWebSocket webSocket) {
                            connected.countDown();
                        }

                        // Errors are not reported here; a failed connect shows up as the 5 s wait
                        // below timing out.
                        @Override
                        public void onError(Throwable exception) {
                        }
                    });
            assertTrue(connected.await(5, TimeUnit.SECONDS));
            assertTrue(socket.isOpen());
            // The client sends the same text a pong reply would carry, and the server must receive
            // it unchanged.
            socket.send("{\"subject\":\"pong\"}");
            assertTrue(serverGot.await(5, TimeUnit.SECONDS));
            assertEquals("{\"subject\":\"pong\"}", received.get());
            assertTrue(clientGot.await(5, TimeUnit.SECONDS));
            assertEquals("{\"subject\":\"ping\"}", fromServer.get());
            // Closing from the client makes the server's onClosing answer with 1000.
            socket.close();
        } finally {
            // Runs even when an assertion fails, so the server's port is released.
            server.shutdown();
        }
    }

    @Test
    public void binaryFrameReachesTheCallbackAsItsText() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // ByteString.encodeUtf8 makes OkHttp send a binary frame rather than a text frame,
                // which is the case under test.
                webSocket.send(ByteString.encodeUtf8("{\"subject\":\"ping\"}"));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }
        }));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            final CountDownLatch clientGot = new CountDownLatch(1);
            final AtomicReference<String> fromServer = new AtomicReference<>();
            final BaseWebSocket socket = BaseWebSocket.createSocket();
            socket.setMessageCallback(s -> {
                fromServer.set(s);
                clientGot.countDown();
            });
            // The test shows connect accepts a null callback and still delivers incoming frames.
            socket.connect(RuntimeEnvironment.getApplication(),
                    server.url("/api/merchant/ws").toString(), null);
            assertTrue(clientGot.await(5, TimeUnit.SECONDS));
            // The callback gets the UTF-8 decoding of the binary frame, equal to the JSON the
            // server encoded.
            assertEquals("{\"subject\":\"ping\"}", fromServer.get());
            socket.close();
        } finally {
            server.shutdown();
        }
    }
}
