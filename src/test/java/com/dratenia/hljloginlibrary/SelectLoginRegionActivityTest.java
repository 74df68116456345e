/*
 * Starts the login region picker against LocalServer, which answers the country-code path with
 * three entries. The test waits until the list's adapter holds three rows, then checks that the
 * bound rows' texts include one of the names. HljHttp.setHOST points the program's requests at the
 * address returned by LocalServer.start.
 */
package com.dratenia.hljloginlibrary;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.HttpTestUtil;
import com.dratenia.hljloginlibrary.actvity.SelectLoginRegionActivity;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class SelectLoginRegionActivityTest {

    @Test
    public void regionPickerListsTheServersCountryCodes() throws Exception {
        LocalServer.reset();
        // The host is set before the activity is built, because the count is awaited right after
        // setup, so the load already started from the host set here.
        HljHttp.setHOST(LocalServer.start());
        LocalServer.serve("p/wedding/index.php/Home/APIUser/country_code",
                "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":[" +
                        "{\"name\":\"中国\",\"code\":\"86\",\"first_character\":\"Z\"}," +
                        "{\"name\":\"澳大利亚\",\"code\":\"61\",\"first_character\":\"A\"}," +
                        "{\"name\":\"美国\",\"code\":\"1\",\"first_character\":\"M\"}]}");
        SelectLoginRegionActivity activity = Robolectric.buildActivity(
                SelectLoginRegionActivity.class)
                .setup()
                .get();
        PullToRefreshVerticalRecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getRefreshableView()
                .getAdapter();
        // waitFor keeps checking the condition until the three entries are in the adapter.
        HttpTestUtil.waitFor(() -> adapter.getItemCount() == 3);
        assertEquals(3, adapter.getItemCount());
        // The test settles once before collecting texts, so the rows are drawn and bound when
        // their text is read.
        com.dratenia.hljcardlibrary.CardTests.settle();
        java.util.List<String> texts = com.dratenia.hljcardlibrary.CardTests.texts(list);
        org.junit.Assert.assertTrue(texts.toString(), texts.contains("澳大利亚")); // the rows bind (sorted by letter)
    }
}
