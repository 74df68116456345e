/*
 * Covers the HMS broadcast receiver and the push-center registration call under Robolectric with
 * LocalServerApplication. Before each test, setUp resets LocalServer and sets both HljHttp hosts
 * from it. The receiver test feeds a registration intent, then a message intent. It checks that
 * the token is saved under hlj_push_token and that both intents reach the igexin MessageManger as
 * its last two messages, tagged HW_. The registration test serves a reply with RetCode 0 and
 * inspects the JSON body the client posted.
 */
package dratenia.com.hljthirdpushlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.HttpTestUtil;
import com.igexin.assist.MessageBean;
import com.igexin.assist.action.MessageManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import dratenia.com.hljthirdpushlibrary.api.PushApi;
import dratenia.com.hljthirdpushlibrary.service.HmsPushReceiver;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class PushTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The reset happens before start so requests and responses left from an earlier test do
        // not leak into this one.
        LocalServer.reset();
        HljHttp.setHOST(LocalServer.start());
        HljHttp.setJavaHost(LocalServer.start());
    }

    @Test
    public void hmsReceiverKeepsTheTokenAndForwardsThePayloadToGetui() {
        HmsPushReceiver receiver = new HmsPushReceiver();
        receiver.onReceive(app,
                new Intent("com.huawei.android.push.intent.REGISTRATION").putExtra(
                        "device_token",
                        "hw-token-1"));
        receiver.onReceive(app,
                new Intent("com.huawei.android.push.intent.RECEIVE").putExtra("msg_data",
                        "{\"route\":\"/app/main_activity\"}".getBytes()));

        assertEquals("hw-token-1", SPUtils.getString(app, "hlj_push_token", ""));
        List<MessageBean> messages = MessageManger.getInstance()
                .getMessages();
        // Reading from the end of the list means earlier messages already in the shared
        // MessageManger do not matter. The token is second to last and the payload last, matching
        // the order of the two onReceive calls.
        MessageBean token = messages.get(messages.size() - 2);
        MessageBean payload = messages.get(messages.size() - 1);
        // The token is forwarded with the prefix HW_, giving HW_hw-token-1.
        assertEquals("HW_hw-token-1", token.getMessageContent());
        assertEquals("payload", payload.getMessageType());
        assertEquals("HW_", payload.getMessageSource());
        assertEquals("{\"route\":\"/app/main_activity\"}", payload.getMessageContent());
    }

    @Test
    public void registrationPostsThisDeviceToThePushCenter() throws Exception {
        // The path has no leading slash here, so the loop below compares the recorded path against
        // "/" + path.
        String path = "hms/pushCenter/appApi/push/register";
        LocalServer.serve(path, "{\"status\":{\"RetCode\":0,\"msg\":\"\"}}");
        // A one-element array lets the lambdas set the flag. Both success and error set it, so the
        // wait ends either way and the request check below decides the result.
        final boolean[] done = new boolean[1];
        PushApi.registerPushInfo(app, "client-1", "app-1", "1.3.0", "cardMaster", "signal-1")
                .subscribe(result -> done[0] = true, e -> done[0] = true);
        HttpTestUtil.waitFor(() -> done[0]);
        RecordedRequest request = LocalServer.takeRequest();
        // Requests to other paths are skipped. A null from takeRequest means the register request
        // was never recorded, and assertNotNull then fails.
        while (request != null && !request.getPath()
                .equals("/" + path)) {
            request = LocalServer.takeRequest();
        }
        assertNotNull(request);
        String body = request.getBody()
                .readUtf8();
        // The body is passed as the failure message so a failed check shows what was actually
        // posted.
        assertTrue(body, body.contains("\"clientId\":\"client-1\""));
        assertTrue(body, body.contains("\"appIdentity\":\"app-1\""));
        assertTrue(body, body.contains("\"osType\":2"));
    }
}
