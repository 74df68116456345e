package com.dratenia.hljnotelibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowActivity;

/**
 * The diary's merchant picker, opened by its route as CreateDiaryLastStepActivity opens it: the
 * merchants the user ordered from show first, a typed keyword searches, and a tap hands the
 * merchant back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class SelectNoteSpotEntityTest {

    private static final String ORDERED = "p/wedding/index.php/Home/APINote/orderedMerchants";
    private static final String SEARCH = "hms/hljBusinessSearch/appApi/search/simpleSearchMerchant";

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    private static View row(Activity activity, String name) {
        View root = activity.getWindow()
                .getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (View list : root.getTouchables()) {
            if (list.getParent() instanceof RecyclerView && name.contentEquals(
                    ((android.widget.TextView) list).getText())) {
                return list;
            }
        }
        throw new AssertionError(name + " not shown");
    }

    @Test
    public void anOrderedMerchantOrAFoundOneIsHandedBack() throws Exception {
        LocalServer.serve(ORDERED, ok("{\"list\":[{\"id\":31,\"name\":\"婚纱店\"}]}"));
        LocalServer.serve(SEARCH, ok("{\"list\":[{\"id\":32,\"name\":\"花艺馆\"}]}"));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/note_lib/select_spot_entity_activity")
                .withBoolean("is_show_custom", false));
        assertTrue(CardTests.requests()
                .toString()
                .contains(ORDERED));
        ((EditText) activity.findViewById(R.id.et_keyword)).setText("花");
        CardTests.settle();
        assertTrue(CardTests.requests()
                .toString()
                .contains(SEARCH + "?name=%E8%8A%B1"));
        CardTests.click(row(activity, "花艺馆"));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("Merchant", result.getStringExtra("entity_type"));
        assertEquals(32, ((Merchant) result.getParcelableExtra("entity")).getId());
        assertTrue(activity.isFinishing());
    }
}
