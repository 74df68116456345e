/*
 * Drives two merchant-side screens under Robolectric against a local HTTP server: the merchant's
 * own note list, opened through its router path, and the bottom dialog for choosing which kind of
 * note to publish. The list test signs a merchant user in, serves one note, lays the list out,
 * then checks the shown title and the query the screen sent. The dialog test records which tap
 * callback ran and whether the dialog is still shown. Served routes and the signed-in user are
 * process-wide state, so tearDown clears both after each test.
 */
package com.dratenia.hljnotelibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantUser;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hlj_dialog.DialogHelperKt;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljnotelibrary.models.NoteManagerInfo;
import com.dratenia.hljnotelibrary.views.activities.manager.NoteManagerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import kotlin.Unit;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The merchant's own notes, opened by their route as the merchant homes open it: the signed-in
 * merchant's notes are asked for and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MerchantNoteListTest {

    /**
     * Clears served routes and signs the user out, since both outlive a test and would leak into
     * the next one.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void theMerchantsOwnNotesShow() throws Exception {
        // The user's own id is 3 and its merchant_id is 7; the request check below expects 7, so
        // the list must be asked for by merchant_id, not by user id.
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":3,\"merchant_id\":7}", MerchantUser.class));
        // Only the notes path is served, with one note whose title is what the list must show.
        LocalServer.serve("p/wedding/index.php/home/APINote/merchantNotes", ok("{\"page_count\":1,"
                + "\"list\":[{\"id\":51,\"note_type\":1,\"title\":\"婚纱外景\",\"content\":\"c\","
                + "\"cover\":{\"type\":1},\"created_at\":\"2026-12-01 10:00:00\"}]}"));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/note_lib/merchant_note_list_activity"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView creates and binds rows only after measure and layout; 4000 px of height
        // leaves room for the one row without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The list's texts are also the failure message, so a miss shows what was drawn.
        assertTrue(CardTests.texts(list)
                .toString(), CardTests.texts(list)
                .contains("婚纱外景"));
        // The recorded query must carry the signed-in user's merchant_id, 7.
        assertTrue(CardTests.requests()
                .toString()
                .contains("APINote/merchantNotes?merchant_id=7"));
    }

    /**
     * The publish chooser's kinds are rows a finger can tap: a kind with no notes to draw on
     * keeps the chooser open, one with notes goes on and closes it.
     */
    @Test
    public void aNoteKindIsPickedByATapOnItsRow() {
        // A bare FragmentActivity is enough to host the dialog; no screen of the library is
        // needed.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class)
                .setup()
                .get();
        NoteManagerDialog dialog = new NoteManagerDialog(activity,
                new NoteManagerInfo(true, 0, "暂无影集", 2, null, 0, null, null));
        // One flag per callback, [0] for the film row and [1] for the trailer row; an array lets
        // the lambdas write to it.
        boolean[] picked = new boolean[2];
        // The setters take Kotlin functions returning Unit, so each lambda returns Unit.INSTANCE.
        dialog.setFilmClick(() -> {
            picked[0] = true;
            return Unit.INSTANCE;
        });
        dialog.setTrailerClick(() -> {
            picked[1] = true;
            return Unit.INSTANCE;
        });
        DialogHelperKt.showDialogBottom(activity, dialog, null);
        View decor = activity.getWindow()
                .getDecorView();
        // Laying out the whole window gives the dialog's rows sizes and positions before they are
        // tapped.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // After the film tap, its flag must stay false and isShow() must still be true; the
        // trailer tap must then set its flag and leave isShow() false.
        CardTests.tap(dialog.findViewById(R.id.ll_film));
        assertFalse(picked[0]);
        assertTrue(dialog.isShow());
        CardTests.tap(dialog.findViewById(R.id.ll_trailer));
        assertTrue(picked[1]);
        assertFalse(dialog.isShow());
    }
}
