/*
 * Signs in a merchant user, serves five cases from the case-list call and opens the case picker by
 * route. Each of the five rows is ticked in turn, after which the count reads four. Confirming
 * finishes the screen with RESULT_OK and the ticked cases under the selected extra. The last kept
 * case has id 4, so the fifth tick, on id 5, is the one refused.
 */
package com.dratenia.hljnotelibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantUser;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljnotelibrary.models.RelateCase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Linking cases to a film (the picker CreateNewFilmActivity opens): the merchant's recent cases
 * are listed, at most four can be ticked (a fifth tick is refused), and confirming hands the
 * ticked ones back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class FilmRelateCaseTest {

    @After
    public void tearDown() {
        LocalServer.reset();
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * A 6000 px tall pass lays out every row, so each position has a view holder to click.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    @Test
    public void atMostFourCasesAreLinked() throws Exception {
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":3,\"merchant_id\":7}", MerchantUser.class));
        StringBuilder cases = new StringBuilder();
        // Builds ids 1 to 5 titled 案例1 to 案例5, with a comma before all but the first; the first
        // entry is {"id":1,"title":"案例1"}.
        for (int i = 1; i <= 5; i++) {
            cases.append(i > 1 ? "," : "")
                    .append("{\"id\":")
                    .append(i)
                    .append(",\"title\":\"案例")
                    .append(i)
                    .append("\"}");
        }
        LocalServer.serve("hms/hljLocalserviceProduct/adminApi/note/setMealList",
                ok("{\"page_count\":1,\"list\":[" + cases + "]}"));
        Activity activity = CardTests.open(ARouter.getInstance()
                .build("/note_lib/film_relate_case_activity"));
        // The first page is requested, 20 cases at a time.
        assertTrue(CardTests.requests()
                .toString()
                .contains("setMealList?pageNum=1&pageSize=20"));
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        layOut(list);
        assertTrue(CardTests.texts(list)
                .toString(), CardTests.texts(list)
                .contains("案例5"));
        // the title row, then the five cases: each tick taps a laid-out row
        for (int position = 1; position <= 5; position++) {
            // Laid out again before each tap so the next row's holder is current after the
            // previous tick.
            layOut(list);
            CardTests.click(list.findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.iv_select));
        }
        // Five taps give four ticks, because the fifth tick is refused.
        assertEquals("已选：4个", ((TextView) activity.findViewById(R.id.tv_select_count)).getText()
                .toString());
        CardTests.click(activity.findViewById(R.id.btn_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<RelateCase> selected = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra("selected");
        assertEquals(4, selected.size());
        // The fourth kept case has id 4, so the ticks are kept in tap order and id 5 is left out.
        assertEquals(4, selected.get(3)
                .getId());
        assertTrue(activity.isFinishing());
    }
}
