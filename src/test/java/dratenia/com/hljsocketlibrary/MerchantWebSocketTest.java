/*
 * Checks MerchantWebSocket, the shared singleton from getInstance(), against an OkHttp
 * MockWebServer on the loopback address, with the socket host alias pointed at that server and a
 * signed-in user whose id is 5. The first test has the server push a progress frame and a ping,
 * then checks the upgrade path, that the client replies with subject pong, and that the progress
 * payload reaches RxBus as an MV_EXPORT_PROGRESS event. The second test swaps RxJava's IO
 * scheduler for a TestScheduler so ping timing moves only when the test advances it. It then lets
 * a first connection answer pings, closes it, restarts the socket until a second connection
 * arrives, and expects the client to close that silent one. Both tests destroy the singleton and
 * shut the server down in finally so later tests start clean.
 */
package dratenia.com.hljsocketlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import dratenia.com.hljsocketlibrary.websocket.MerchantWebSocket;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import rx.Subscription;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The merchant socket, started as the merchant screens start it, connects for the signed-in user
 * to a socket server on this machine, answers its pings and hands MV export progress to the bus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MerchantWebSocketTest {

    @Test
    public void socketAnswersPingsAndPostsExportProgress() throws Exception {
        MockWebServer server = new MockWebServer();
        // The listener runs on the server's thread, so the first frame the client sends is handed
        // to the test thread through this reference and the latch below.
        final AtomicReference<String> answer = new AtomicReference<>();
        final CountDownLatch answered = new CountDownLatch(1);
        // Only the first request the server receives is upgraded. The progress frame goes out
        // before the ping, and the final assertion reads the bus result without waiting. That
        // relies on the client handling frames in order, so the progress frame is handled before
        // the pong comes back.
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // The payload {"id":3,"progress":40} is what should arrive on the bus; the test
                // checks only its progress field, 40.
                webSocket.send("{\"subject\":\"mv-progress\",\"payload\":{\"id\":3,\"progress\":40}}");
                webSocket.send("{\"subject\":\"ping\"}");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                answer.set(text);
                answered.countDown();
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answering the client's close frame with 1000 completes the close handshake
                // started by onDestroy in the finally block.
                webSocket.close(1000, null);
            }
        }));
        // Port 0 lets the system pick a free port, and server.url below reports it.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        final AtomicReference<Object> progress = new AtomicReference<>();
        // The subscription is made before onStart so the progress event cannot be posted before
        // anyone listens. It keeps only MV_EXPORT_PROGRESS events and stores the last event's
        // object.
        Subscription events = RxBus.getDefault()
                .toObservable(RxEvent.class)
                .filter(event -> event.getType() == RxEvent.RxEventType.MV_EXPORT_PROGRESS)
                .subscribe(event -> progress.set(event.getObject()));
        Application app = RuntimeEnvironment.getApplication();
        try {
            // the socket host the class names is pointed at this machine's server
            HljHttp.setHostAlias("socket-dev.example:443", server.url("/").toString());
            // The user is parsed from JSON with only id 5 set, enough for the socket to have a
            // signed-in user when it connects.
            UserSession.getInstance().setUser(app, GsonUtil.getGsonInstance()
                    .fromJson("{\"id\":5}", CustomerUser.class));
            MerchantWebSocket.getInstance().onStart(app);

            // If no frame reaches the server within 5 s, the test fails here instead of hanging.
            assertTrue(answered.await(5, TimeUnit.SECONDS));
            // takeRequest returns the first recorded request, which is the socket's upgrade
            // request, so its path is the endpoint the client connected to.
            assertEquals("/api/merchant/ws", server.takeRequest().getPath());
            assertEquals("pong", GsonUtil.getGsonInstance()
                    .fromJson(answer.get(), com.google.gson.JsonObject.class)
                    .get("subject")
                    .getAsString());
            // The event's object is expected to be the payload as a JsonElement; the cast fails if
            // the socket posts another type.
            assertEquals(40, ((JsonElement) progress.get()).getAsJsonObject()
                    .get("progress")
                    .getAsInt());
        } finally {
            // The singleton is closed first, then the bus subscription is dropped, then the server
            // stops, so the socket's close reaches a live server.
            MerchantWebSocket.getInstance().onDestroy();
            events.unsubscribe();
            server.shutdown();
        }
    }

    @Test
    public void socketThatStopsAnsweringPingsAfterAReconnectIsDropped() throws Exception {
        // With this hook, every Schedulers.io() lookup returns the test clock, so timers scheduled
        // on IO fire only on advanceTimeBy calls. It is cleared in finally so other tests get the
        // real scheduler back.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> clock);
        MockWebServer server = new MockWebServer();
        final AtomicReference<WebSocket> first = new AtomicReference<>();
        // Counts client frames across both connections; each server listener releases one permit
        // per frame received.
        final Semaphore pings = new Semaphore(0);
        final CountDownLatch dropped = new CountDownLatch(1);
        // the first connection answers each ping with a pong, the second answers nothing
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // The first connection is kept so the test can close it from the server side
                // later.
                first.set(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                webSocket.send("{\"subject\":\"pong\"}");
                pings.release();
            }
        }));
        // This second connection has no onOpen and sends no reply. Its onClosing firing means the
        // client itself started closing it.
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                pings.release();
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                dropped.countDown();
                webSocket.close(1000, null);
            }
        }));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        try {
            HljHttp.setHostAlias("socket-dev.example:443", server.url("/").toString());
            UserSession.getInstance().setUser(app, GsonUtil.getGsonInstance()
                    .fromJson("{\"id\":5}", CustomerUser.class));
            MerchantWebSocket.getInstance().onStart(app);
            // each 30 s step past the first 10 s sends one ping
            for (int i = 0; i < 50 && pings.availablePermits() == 0; i++) {
                clock.advanceTimeBy(30, TimeUnit.SECONDS);
                Thread.sleep(100);
            }
            // One more step brings a second ping, so tryAcquire(2) waits for two pings answered on
            // the first connection and drains the permits before the reconnect.
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            assertTrue(pings.tryAcquire(2, 5, TimeUnit.SECONDS));
            // Gives the client time to handle the last pong before the server closes the
            // connection.
            Thread.sleep(300);
            first.get().close(1000, null);
            // onStart is called again every 100 ms, up to 50 times, until the server has recorded
            // a second request. This relies on onStart opening a new connection once the old one
            // is closed.
            for (int i = 0; i < 50 && server.getRequestCount() < 2; i++) {
                Thread.sleep(100);
                MerchantWebSocket.getInstance().onStart(app);
            }
            // The semaphore is empty again, so this loop runs until the second connection gets its
            // first ping.
            for (int i = 0; i < 50 && pings.availablePermits() == 0; i++) {
                clock.advanceTimeBy(30, TimeUnit.SECONDS);
                Thread.sleep(100);
            }
            // Sixty more seconds pass with no pong on the second connection; the test expects the
            // client to close it, which counts down dropped.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            assertTrue(dropped.await(5, TimeUnit.SECONDS));
        } finally {
            MerchantWebSocket.getInstance().onDestroy();
            // Passing null restores RxJava's default IO scheduler.
            RxJavaHooks.setOnIOScheduler(null);
            server.shutdown();
        }
    }
}
