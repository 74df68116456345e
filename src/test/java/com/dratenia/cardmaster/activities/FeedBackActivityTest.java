/*
 * Checks the feedback screen against LocalServer. The test serves a reply for the feedback path,
 * opens FeedBackActivity through CardTests.show, and confirms three things in order: the send
 * button starts disabled, filling both fields and clicking posts the feedback text, and the screen
 * then finishes.
 */
package com.dratenia.cardmaster.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.cardmaster.R;
import com.dratenia.hljcardlibrary.CardTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Feedback: sending waits for some text, then posts it with the contact and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class FeedBackActivityTest {

    /**
     * Runs after each test. LocalServer is used only through static calls, so resetting it here
     * keeps one test's setup out of the next.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void feedbackIsPostedOnceWritten() throws Exception {
        LocalServer.serve("p/wedding/index.php/Home/APIFeedBack/feedback", CardTests.ok("{}"));
        Activity activity = CardTests.show(new Intent(RuntimeEnvironment.getApplication(),
                FeedBackActivity.class));
        View send = activity.findViewById(R.id.btn_send);
        // Before any text is typed, the send button must be disabled.
        assertFalse(send.isEnabled());

        ((EditText) activity.findViewById(R.id.et_feedback)).setText("模板太少");
        ((EditText) activity.findViewById(R.id.et_contact)).setText("13800000000");
        // Called only for its side effect and its list is thrown away. This way the list read
        // after the click starts from the send; the login test relies on the same pattern when it
        // indexes requests from 0.
        CardTests.requests();
        CardTests.click(send);

        String requests = CardTests.requests()
                .toString();
        // Passing the whole request list as the message shows everything that was sent if either
        // the path or the JSON content field is missing.
        assertTrue(requests,
                requests.contains("POST /p/wedding/index.php/Home/APIFeedBack/feedback")
                        && requests.contains("\"content\":\"模板太少\""));
        // A finishing activity after the post shows that the screen closed itself.
        assertTrue(activity.isFinishing());
    }
}
