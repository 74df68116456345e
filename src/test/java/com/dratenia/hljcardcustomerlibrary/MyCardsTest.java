/*
 * Opens the new card main screen at tab index 2 and works with the "my cards" fragment found in
 * its fragment manager. The tests cover the guest-replies entry, reloading the list on a new
 * intent, and deleting cards after a long press. Rows are found by the couple names they show. A
 * video card with movie status 1 refuses deletion with a toast and no dialog. A paper card is
 * deleted after the confirm dialog, which posts its id and removes it from the list.
 */
package com.dratenia.hljcardcustomerlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardcustomerlibrary.views.activities.CustomerCardNewMainActivity;
import com.dratenia.hljcardcustomerlibrary.views.fragments.CustomerMyCardMainFragment;
import com.dratenia.hljcardlibrary.CardTests;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The "my cards" tab: the couple's cards, and deleting one, which a video card being made refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MyCardsTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /**
     * The row text the tests look for joins the groom's and bride's names with " & ".
     */
    private static final String VIDEO = "赵先生 & 钱小姐";
    private static final String PAPER = "王先生 & 李小姐";

    /** The card row that shows the text, as the list lays it out. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (CardTests.viewWithText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Returns the view of the first CustomerMyCardMainFragment attached to the activity, or null
     * when there is none.
     */
    private static View myCardsTab(Activity activity) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager()
                .getFragments()) {
            if (fragment instanceof CustomerMyCardMainFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void theGuestEntryShowsTheGuestsRepliesToTheCards() throws Exception {
        LocalServer.serve("hms/eInvitation/appApi/card/list",
                ok("{\"list\":[{\"id\":1,\"groomName\":\"王先生\",\"brideName\":\"李小姐\"}],"
                        + "\"has_next\":false}"));
        // With guest counts 2 and 0 over two replies, the screen is expected to show 2 attending
        // and 2 replies in total, with the zero-count guest shown as not attending.
        LocalServer.serve("hms/eInvitation/appApi/reply/list",
                ok("{\"list\":[{\"id\":1,\"name\":\"张三\",\"count\":2,\"content\":\"新婚快乐\"},"
                        + "{\"id\":2,\"name\":\"李四\",\"count\":0}]}"));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/card_lib/customer_card_new_main_activity")
                .withInt("arg_index", 2));
        // The guest entry starts the replies activity, which CardTests.show then brings up so its
        // texts can be read.
        CardTests.click(myCardsTab(activity).findViewById(R.id.guest_iv));
        Activity replies = CardTests.show(shadowOf(activity).getNextStartedActivity());
        String texts = CardTests.texts(replies.getWindow()
                .getDecorView())
                .toString();
        for (String text : new String[]{"张三", "2人赴宴", "新婚快乐", "李四", "不能赴宴", "赴宴 2 人",
                "回复 2 条"}) {
            assertTrue(texts, texts.contains(text));
        }
    }

    @Test
    public void aNewIntentForMyCardsReloadsTheCards() throws Exception {
        LocalServer.serve("hms/eInvitation/appApi/card/list",
                ok("{\"list\":[{\"id\":1,\"groomName\":\"王先生\",\"brideName\":\"李小姐\"}],"
                        + "\"has_next\":false}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                CustomerCardNewMainActivity.class).putExtra("arg_index", 2);
        // Built through a controller so a second intent can be delivered to the same activity
        // instance.
        ActivityController<CustomerCardNewMainActivity> main = Robolectric.buildActivity(
                CustomerCardNewMainActivity.class, intent)
                .setup();
        CardTests.settle();
        // Drops the first load's requests, so the check below sees only what the new intent
        // triggers.
        CardTests.requests();
        // A copy of the same intent, with arg_index 2 again.
        main.newIntent(new Intent(intent));
        CardTests.settle();
        String requests = CardTests.requests()
                .toString();
        assertTrue(requests, requests.contains("/hms/eInvitation/appApi/card/list"));
    }

    @Test
    public void myCardsListTheCardsAndDeleteTheOneChosen() throws Exception {
        // Card 2 has cardType 2 and a movie with status 1, which is the case that must refuse
        // deletion.
        LocalServer.serve("hms/eInvitation/appApi/card/list",
                ok("{\"list\":[{\"id\":1,\"groomName\":\"王先生\",\"brideName\":\"李小姐\"},"
                        + "{\"id\":2,\"cardType\":2,\"groomName\":\"赵先生\",\"brideName\":\"钱小姐\","
                        + "\"movie\":{\"status\":1,\"isFree\":false}}],\"has_next\":false}"));
        LocalServer.serve("hms/eInvitation/appApi/card/delete", ok("{}"));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/card_lib/customer_card_new_main_activity")
                .withInt("arg_index", 2));
        View tab = myCardsTab(activity);
        RecyclerView list = ((PullToRefreshVerticalRecyclerView) tab.findViewById(
                R.id.recycler_view)).getRefreshableView();
        assertTrue(CardTests.texts(list)
                .toString(), row(list, VIDEO) != null && row(list, PAPER) != null);

        // A video card still being made is not deleted.
        ShadowDialog.reset();
        // The long press comes before the tap on delete_iv. The row is looked up again instead of
        // reusing an earlier view.
        row(list, VIDEO).performLongClick();
        CardTests.settle();
        CardTests.click(row(list, VIDEO).findViewById(R.id.delete_iv));
        // The exact toast text is the only feedback for the refused delete.
        assertEquals("视频生成中，不可删除", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        CardTests.requests();
        row(list, PAPER).performLongClick();
        CardTests.settle();
        CardTests.click(row(list, PAPER).findViewById(R.id.delete_iv));
        // Confirming posts the paper card's id, 1, to the delete endpoint.
        CardTests.click(ShadowDialog.getLatestDialog()
                .findViewById(R.id.btn_confirm));
        assertTrue(CardTests.requests()
                .toString()
                .contains("POST /hms/eInvitation/appApi/card/delete {\"cardId\":1}"));
        // The deleted couple's names no longer appear in the list.
        assertFalse(CardTests.texts(list)
                .toString()
                .contains("王先生"));
    }
}
