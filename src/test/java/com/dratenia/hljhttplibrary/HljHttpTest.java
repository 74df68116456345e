/*
 * Checks HljHttp's request path end to end under Robolectric. setUp points the main host at a
 * freshly started LocalServer and builds an empty view and a content view for the subscriber. The
 * country-code tests go through requestCountries, which subscribes with HljHttpSubscriber and
 * waits until the call ends. The other tests cover the Java host, PaginationTool paging and the
 * stored user session. HttpTestUtil.waitFor and looper idling bring io-thread results back to the
 * main thread before each assertion.
 */
package com.dratenia.hljhttplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljloginlibrary.api.LoginApi;
import com.dratenia.hljloginlibrary.model.CountryCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HljHttpTest {

    /**
     * The path is served without a leading "/". Recorded paths carry one, so the first test
     * compares against "/" + this.
     */
    private static final String COUNTRY_PATH = "p/wedding/index.php/Home/APIUser/country_code";

    private Application app;
    private HljEmptyView emptyView;
    private View contentView;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalServer.reset();
        // the same setter ChangeHostActivity applies to a saved HOST
        HljHttp.setHOST(LocalServer.start());
        emptyView = new HljEmptyView(app);
        contentView = new View(app);
    }

    /**
     * Every list passed to onNext is added to results, so the size counts how many times data
     * reached the listener; it stays 0 when the server refuses.
     */
    private List<List<CountryCode>> requestCountries() throws InterruptedException {
        final List<List<CountryCode>> results = new ArrayList<>();
        // A one-element array lets the lambda set the flag while the local stays effectively
        // final. doOnTerminate sets it on completion or on error, so the wait ends either way.
        final boolean[] done = new boolean[1];
        LoginApi.getCountryCodeList()
                .doOnTerminate(() -> done[0] = true)
                .subscribe(HljHttpSubscriber.buildSubscriber(app)
                        .setEmptyView(emptyView)
                        .setContentView(contentView)
                        .setOnNextListener((SubscriberOnNextListener<List<CountryCode>>) results::add)
                        .build());
        // waitFor idles the main looper every 20 ms for up to 5000 ms. If the call never ends it
        // returns without failing, and the assertions see whatever has arrived.
        HttpTestUtil.waitFor(() -> done[0]);
        return results;
    }

    @Test
    public void requestGoesToTheHostAndItsDataReachesTheScreen() throws Exception {
        LocalServer.serve(COUNTRY_PATH,
                "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":[{\"name\":\"中国\"," +
                        "\"code\":\"86\",\"first_character\":\"Z\"}]}");
        List<List<CountryCode>> results = requestCountries();
        assertEquals(1, results.size());
        assertEquals("86", results.get(0).get(0).getCode());
        assertEquals(View.VISIBLE, contentView.getVisibility());
        RecordedRequest request = LocalServer.takeRequest();
        // Requests are drained until one path equals the country path exactly, so a query string
        // on it would not match. Running out returns null and fails the assertNotNull below.
        while (request != null && !request.getPath()
                .equals("/" + COUNTRY_PATH)) {
            request = LocalServer.takeRequest();
        }
        assertNotNull(request);
    }

    @Test
    public void serverRefusalIsToastedAndEmptyDataShowsTheEmptyView() throws Exception {
        // RetCode 1 is the refusal case: its msg must appear as the latest toast, no data reaches
        // the listener, and the content view is hidden.
        LocalServer.serve(COUNTRY_PATH, "{\"status\":{\"RetCode\":1,\"msg\":\"系统繁忙\"},\"data\":null}");
        assertTrue(requestCountries().isEmpty());
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, contentView.getVisibility());

        // The same path is served again, now with RetCode 0 and an empty array. That answer must
        // hide the content and show the empty view instead.
        LocalServer.serve(COUNTRY_PATH, "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":[]}");
        requestCountries();
        assertEquals(View.GONE, contentView.getVisibility());
        assertEquals(View.VISIBLE, emptyView.getVisibility());
    }

    @Test
    public void javaApiPathsGoToTheJavaHost() throws Exception {
        // A second MockWebServer is set as the Java host, so the captcha call can only be found
        // there and not among the main host's requests.
        MockWebServer javaServer = new MockWebServer();
        javaServer.enqueue(new MockResponse().setBody("{\"status\":{\"RetCode\":0}}"));
        javaServer.start();
        try {
            HljHttp.setJavaHost(javaServer.url("/").toString());
            final boolean[] done = new boolean[1];
            // Both the result and the error set done, because the test checks only where the
            // request went, not how the short reply is parsed.
            CommonApi.getPostCertifyCode("13800000000", "SMS_MSG", "NORMAL")
                    .subscribe(result -> done[0] = true, e -> done[0] = true);
            HttpTestUtil.waitFor(() -> done[0]);
            RecordedRequest request = javaServer.takeRequest(5, java.util.concurrent.TimeUnit
                    .SECONDS);
            assertNotNull(request);
            assertTrue(request.getPath()
                    .startsWith("/hms/hljUser/appApi/captcha/sms/13800000000?codeType=SMS_MSG"));
        } finally {
            javaServer.shutdown();
        }
    }

    @Test
    public void pagedListLoadsItsNextPageAtItsEndAndStopsAfterTheLast() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The list has twenty 100 px rows in a 500 px tall view: 2000 px of content with about
        // five rows visible, so scrolling to position 19 is what reaches the end.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(100, 500));
        View endView = new View(activity);
        final List<Integer> pages = new ArrayList<>();
        // Observable.just emits each requested page number straight back, and pages collects it.
        // The builder is given 2, and the test expects page 2 to be the only page asked for.
        PaginationTool.buildPagingObservable(recyclerView, 2, page -> Observable.just(page))
                .setEndView(endView)
                .build()
                .getPagingObservable()
                .subscribe(pages::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, endView.getVisibility());

        recyclerView.scrollToPosition(19);
        HttpTestUtil.waitFor(() -> !pages.isEmpty());
        // The list goes back to the top and down to the end again. A further request there would
        // make pages [2, 3], so the singleton [2] shows that paging stopped after page 2 and the
        // end view showed instead.
        recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList(2), pages);
        assertEquals(View.VISIBLE, endView.getVisibility());
    }

    @Test
    public void signedInUserIsRestoredAndSignedOutUserFailsTheLoginCheck() {
        app.getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\"}")
                .commit();
        // The id 25 is read back from the user_json stored in "hlj_user_session" just above.
        assertEquals(25, UserSession.getInstance()
                .getUserId(app));
        Activity activity = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        assertTrue(AuthUtil.loginBindCheck(activity));
        // a stored user who is no member does not pass the member check
        assertFalse(AuthUtil.isMemberCheck(activity));

        // Setting a null user signs out: the login check then fails, and the stored user_json key
        // is gone from the prefs.
        UserSession.getInstance()
                .setUser(app, null);
        assertFalse(AuthUtil.loginBindCheck(activity));
        assertFalse(app.getSharedPreferences("hlj_user_session", 0)
                .contains("user_json"));
    }
}
