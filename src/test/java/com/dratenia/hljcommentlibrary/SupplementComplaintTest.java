package com.dratenia.hljcommentlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommentlibrary.view.detail.SupplementComplaintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Supplementing a comment complaint: the explanation goes to the proof API with the complained comment's id, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class SupplementComplaintTest {

    private static final String PATH = "hms/hljComplaint/appApi/orderCommentProof/submitProof";

    @Test
    public void explanationIsSentWithTheCommentId() throws Exception {
        LocalServer.reset();
        LocalServer.serve(PATH, "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":null}");
        // the comment_base route table comes in with ComplainDetailActivity, which opens this
        // screen; until then the screen is started as that route would start it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                SupplementComplaintActivity.class).putExtra("arg_entity_id", 31L);
        SupplementComplaintActivity activity = Robolectric.buildActivity(
                SupplementComplaintActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_content)).setText("商家未按约定提供服务");
        activity.findViewById(R.id.btn_submit).performClick();
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        RecordedRequest request = LocalServer.takeRequest();
        for (; request != null && !request.getPath().contains(PATH); request = LocalServer.takeRequest()) {
        }
        assertNotNull(request);
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"entityId\":31") && body.contains("商家未按约定提供服务"));
        assertTrue(activity.isFinishing());
    }
}
