/*
 * Runs the merchant chat fragment against a MockWebServer that upgrades to a web socket and
 * answers each chat message with a reply keyed by that message's id. The app's socket host points
 * at that server and a user is set, and a ping opens the socket. Then the fragment is added for
 * chat 9 and two messages are typed and sent. The first gets a success payload and must take id 77
 * and stop sending without error; the second gets a code 1000 refusal and must become a control
 * message carrying the server's text.
 */
package com.dratenia.hljchatlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljchatlibrary.views.fragments.WSChatFragment;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import dratenia.com.hljsocketlibrary.HljSocket;
import dratenia.com.hljsocketlibrary.models.SocketMsg;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The merchant chat: a typed message joins the list as sending, goes over the app's socket, and
 * the server's reply gives it its id and marks it sent; a refused one turns into the server's
 * control message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class WSChatFragmentTest {

    /**
     * Polls the condition up to 50 times, sleeping 100 ms and then running queued main-looper work
     * each time, so anything posted to the main thread meanwhile gets run. It gives up silently
     * after about five seconds and leaves the failure to the assertions that follow.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void typedMessagesGoOverTheSocketAndTakeTheServersAnswer() throws Exception {
        final AtomicReference<String> sent = new AtomicReference<>();
        final CountDownLatch opened = new CountDownLatch(1);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened.countDown();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Only frames whose subject is msg count as chat messages; any other frame is
                // ignored and gets no reply.
                JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
                if (!"msg".equals(msg.get("subject").getAsString())) {
                    return;
                }
                sent.set(text);
                String content = msg.getAsJsonObject("payload").get("content").getAsString();
                // The reply depends on the content: "在吗" gets a payload with id 77, and anything
                // else gets a code 1000 refusal with the text 客服忙.
                String payload = content.equals("在吗") ? "{\"id\":77,\"source\":2}"
                        : "{\"code\":1000,\"msg\":\"客服忙\"}";
                // replyId echoes the sent message's id, which lets the client match the answer to
                // the chat it sent.
                webSocket.send("{\"subject\":\"msg\",\"replyId\":\"" + msg.get("id").getAsString()
                        + "\",\"payload\":" + payload + "}");
            }
        }));
        // Port 0 lets the system pick a free port; server.url then gives the host URL used below.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            HljHttp.setSwooleHost(server.url("/").toString());
            UserSession.getInstance().setUser(app, GsonUtil.getGsonInstance()
                    .fromJson("{\"id\":5}", CustomerUser.class));
            // the first message only opens the socket
            HljSocket.INSTANCE.sendMessage(app, SocketMsg.PING(), null);
            assertTrue(opened.await(5, TimeUnit.SECONDS));
            // A short pause and a looper idle after the open, so anything the client posted to the
            // main thread while connecting has run before the fragment is added.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();

            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            WSChatFragment fragment = WSChatFragment.newInstance(9);
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commitNow();
            // Creating the fragment for chat 9 must register 9 among HljChat's chat ids.
            assertTrue(HljChat.INSTANCE.chatIds.contains(9L));

            EditText input = fragment.getView().findViewById(R.id.et_content);
            input.setText("在吗");
            fragment.getView().findViewById(R.id.btn_send).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(1, fragment.getAdapter().getItemCount());
            NewWSChat chat = fragment.getAdapter().getChats().get(0);
            waitFor(() -> !chat.isSending());
            assertTrue(sent.get(), sent.get().contains("在吗"));
            assertEquals(77, chat.getId());
            assertFalse(chat.isError());

            input.setText("你好");
            fragment.getView().findViewById(R.id.btn_send).performClick();
            ShadowLooper.idleMainLooper();
            NewWSChat refused = fragment.getAdapter().getChats().get(1);
            waitFor(() -> !refused.isSending());
            assertTrue(refused.isError());
            assertEquals("control", refused.getKind());
            assertEquals("客服忙", refused.getControl(GsonUtil.getGsonInstance()).getMsg());
        } finally {
            server.shutdown();
        }
    }
}
