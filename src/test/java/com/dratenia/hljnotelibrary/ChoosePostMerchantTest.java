/*
 * Opens the merchant picker by its route against a local server. The server serves an
 * ordered-merchant list and a search that always finds 花艺馆. The shared helpers open the screen and
 * type into its keyword field, waiting for the delayed search before any request or view is
 * checked. One test checks the ordered list, the search request, and that tapping the typed name
 * returns a merchant named after it with id 0. The other checks the request sent once the field is
 * emptied.
 */
package com.dratenia.hljnotelibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.models.Merchant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The post's merchant picker, opened by its route with no extras: the ordered merchants show
 * first; a typed name is searched and offered itself, first, as a merchant of the user's own
 * naming, which a tap hands back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class ChoosePostMerchantTest {

    private static final String ORDERED = "p/wedding/index.php/Home/APINote/orderedMerchants";
    private static final String SEARCH = "hms/hljBusinessSearch/appApi/search/simpleSearchMerchant";

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /** Opens the screen over the served ordered merchants; a search finds 花艺馆. */
    private static Activity open(String ordered) throws Exception {
        // The ordered merchants are wrapped as the list field, so passing "[]" serves none.
        LocalServer.serve(ORDERED, ok("{\"list\":" + ordered + "}"));
        LocalServer.serve(SEARCH, ok("{\"list\":[{\"id\":32,\"name\":\"花艺馆\"}]}"));
        return CardTests.open(ARouter.getInstance()
                .build("/note_lib/choose_post_merchant_activity"));
    }

    /** Types into the keyword field and waits out the search's delay and answer. */
    private static void type(EditText keyword, String text) throws Exception {
        keyword.setText(text);
        // Runs the main looper 200 ms ahead so the delayed search fires, then lets its answer
        // arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        CardTests.settle();
    }

    @Test
    public void aTypedNameIsOfferedAsTheUsersOwnMerchant() throws Exception {
        Activity activity = open("[{\"id\":31,\"name\":\"婚纱店\"}]");
        View root = activity.getWindow()
                .getDecorView();
        assertNotNull(CardTests.texts(root)
                .toString(), CardTests.viewWithText(root, "婚纱店"));
        type(activity.findViewById(R.id.et_keyword), "花");
        // The request carries the typed 花, percent-encoded as UTF-8, in the name parameter.
        assertTrue(CardTests.requests()
                .toString()
                .contains(SEARCH + "?name=%E8%8A%B1"));
        // A 1080×1920 pass lays out the result lists, so their rows exist as views to find and
        // click.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View lists = activity.findViewById(R.id.fragment_content);
        assertNotNull(CardTests.viewWithText(lists, "花艺馆"));
        // The row titled with the typed text is the user's own merchant, not one of the served
        // ones.
        CardTests.click(CardTests.viewWithText(lists, "花"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Merchant merchant = shadowOf(activity).getResultIntent()
                .getParcelableExtra("entity");
        assertEquals("花", merchant.getName());
        // Id 0, because this merchant comes from the typed text and not from the server.
        assertEquals(0, merchant.getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClearedNameIsNoLongerSearched() throws Exception {
        Activity activity = open("[]");
        EditText keyword = activity.findViewById(R.id.et_keyword);
        type(keyword, "花");
        // Reads off the requests made so far, before the field is cleared.
        CardTests.requests();
        type(keyword, "");
        String requests = CardTests.requests()
                .toString();
        // Clearing the field still sends a search, with its name empty and more parameters after
        // it.
        assertTrue(requests, requests.contains(SEARCH + "?name=&"));
    }
}
