/*
 * Builds a Card from JSON whose edit and preview links point at the local server and opens
 * CardWebActivity with it as the "card" extra. It checks that the web view loads the edit link and
 * that the preview item starts CardPreviewActivity on the preview link. For a closed card, the
 * send item and the preview's share button only show a dialog and start no activity.
 */
package com.dratenia.hljcardlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.views.activities.CardPreviewActivity;
import com.dratenia.hljcardlibrary.views.activities.CardWebActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The card page editor (CardWebActivity): it shows the card's edit page, and its bar opens the
 * preview and the send screen, which a closed card never reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CardEditorTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /**
     * The expected URLs in the tests are rebuilt from LocalServer.start(), so they rely on it
     * giving the same base on each call.
     */
    private Activity openEditor(boolean closed) throws Exception {
        Card card = new Gson().fromJson("{\"id\":9,\"closed\":" + closed + ",\"editLink\":\""
                + LocalServer.start() + "card/edit/9\",\"previewLink\":\"" + LocalServer.start()
                + "card/9\"}", Card.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardWebActivity.class);
        intent.putExtra("card", card);
        return CardTests.show(intent);
    }

    private static String url(Activity activity) {
        // Reads the address loaded by the web view the layout uses for R.id.web_view.
        return ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.web_view)).getUrl();
    }

    @Test
    public void editorShowsTheCardsEditPageAndOpensItsPreview() throws Exception {
        Activity editor = openEditor(false);
        assertEquals(LocalServer.start() + "card/edit/9", url(editor));

        CardTests.click(editor.findViewById(R.id.preview_layout));
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(CardPreviewActivity.class.getName(),
                preview.getComponent()
                        .getClassName());
        Activity previewActivity = CardTests.show(preview);
        assertEquals(LocalServer.start() + "card/9", url(previewActivity));
    }

    @Test
    public void aClosedCardIsNotSentFromTheEditorNorFromItsPreview() throws Exception {
        Activity editor = openEditor(true);
        CardTests.click(editor.findViewById(R.id.send_layout));
        // For a closed card, send shows a dialog instead of moving on, and no activity is started.
        assertTrue(ShadowDialog.getLatestDialog()
                .isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());

        CardTests.click(editor.findViewById(R.id.preview_layout));
        Activity preview = CardTests.show(shadowOf(editor).getNextStartedActivity());
        // Reset so the dialog checked next is the one from share, not the one left over from the
        // editor's send.
        ShadowDialog.reset();
        CardTests.click(preview.findViewById(R.id.btn_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(preview).getNextStartedActivity());
    }
}
