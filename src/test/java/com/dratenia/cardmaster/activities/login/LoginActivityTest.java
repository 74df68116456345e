/*
 * Walks through phone sign-in against two served paths: certify, which sends the SMS code, and
 * login, which returns user 25 marked as new. The screen opens with the reset extra and no user.
 * The phone is typed, the SMS button reveals the code field, and typing a code enables the check
 * button, whose click signs in. The test then reads the recorded requests in order, checks the
 * user id in UserSession, and checks that the screen closed.
 */
package com.dratenia.cardmaster.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.cardmaster.R;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljhttplibrary.authorization.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Sign in by phone: a code is asked for by SMS, then the phone and the code sign the user in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class LoginActivityTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void phoneAndCodeSignTheUserIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocalServer.serve("p/wedding/index.php/Home/APIUser/certify", CardTests.ok("{}"));
        LocalServer.serve("p/wedding/index.php/Home/APIUser/login",
                CardTests.ok("{\"user\":{\"id\":25,\"nick\":\"新人\"},\"isNew\":true}"));
        Intent intent = new Intent(app, LoginActivity.class);
        // Passes true under "reset". The assertion that follows shows that no user id is stored
        // before sign-in.
        intent.putExtra("reset", true);
        Activity activity = CardTests.show(intent);
        // 0 is the id UserSession reports here while nobody is signed in.
        assertEquals(0, UserSession.getInstance()
                .getUserId(app));
        // btn_login is clicked first, and the requests it causes are dropped at once. This is why
        // index 0 of the list read later must be the certify post.
        CardTests.click(activity.findViewById(R.id.btn_login));
        CardTests.requests();

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        CardTests.click(activity.findViewById(R.id.btn_sms_certify));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.certify_edit_layout)
                .getVisibility());
        View check = activity.findViewById(R.id.btn_certify_check);
        // The check button stays disabled until a code is typed.
        assertFalse(check.isEnabled());
        ((EditText) activity.findViewById(R.id.et_certify)).setText("1234");
        CardTests.click(check);

        List<String> requests = CardTests.requests();
        // Index 0 must be the certify post with the phone and the loginMsg flag, and index 1 must
        // carry the typed code. Both depend on the earlier drain.
        assertTrue(requests.toString(),
                requests.get(0)
                        .contains("POST /p/wedding/index.php/Home/APIUser/certify {\"phone\":\"13800000000\",\"flag\":\"loginMsg\"}"));
        assertTrue(requests.toString(),
                requests.get(1)
                        .contains("\"code\":\"1234\""));
        // 25 is the user id from the served login reply, now held by UserSession.
        assertEquals(25, UserSession.getInstance()
                .getUserId(app));
        assertTrue(activity.isFinishing());
    }
}
