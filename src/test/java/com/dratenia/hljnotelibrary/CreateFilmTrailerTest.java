/*
 * Signs in a merchant user, stores a trailer draft and opens the trailer screen by route, with a
 * local server taking the upload and the create call. When the draft has a date, publishing posts
 * kind 2, the date as yyyy-MM-dd, the uploaded photo's CDN address and note_type 1, and the screen
 * finishes. When it has none, the create button starts disabled and is enabled once a date is
 * confirmed in the popup. The user is cleared after each test, along with the served routes.
 */
package com.dratenia.hljnotelibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantUser;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljdiarylibrary.DiaryTests;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljnotelibrary.models.FilmTrailer;
import com.dratenia.hljnotelibrary.views.activities.trailer.TrailerPreUtil;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A merchant's trailer from its saved draft (photo, title, text, expected date), opened by its
 * route: publishing uploads the photo and posts the trailer (kind 2) with its date; with no date
 * the publish button stays off until a date is picked in the popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CreateFilmTrailerTest {

    @After
    public void tearDown() {
        LocalServer.reset();
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * Signs in merchant 7 and saves a draft with one photo, two texts and the given expected date,
     * which may be null. The draft is saved before opening so the screen loads it.
     */
    private static Activity openWithDraft(DateTime expectTime) throws Exception {
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":3,\"merchant_id\":7}", MerchantUser.class));
        TrailerPreUtil.Companion.setTrailerDraft(RuntimeEnvironment.getApplication(),
                new FilmTrailer(CreateNewFilmTest.onePhoto("trailer"),
                        "婚礼当天的花絮",
                        "花絮",
                        expectTime));
        return CardTests.open(ARouter.getInstance()
                .build("/note_lib/create_film_trailer_activity"));
    }

    @Test
    public void aTrailerIsPostedWithItsDate() throws Exception {
        CreateNewFilmTest.serveUploadAndCreate("trailer.jpg");
        // A date of 7 March 2027 shows on screen as 03-07 and is posted as 2027-03-07.
        Activity activity = openWithDraft(new DateTime(2027, 3, 7, 0, 0));
        assertTrue(CardTests.texts(activity.getWindow()
                .getDecorView())
                .contains("03-07"));
        String create = CreateNewFilmTest.publish(activity);
        // Turns a missing create request into a failure with "null" as its message rather than an
        // exception.
        assertTrue(String.valueOf(create), create != null && create.contains("\"kind\":2"));
        assertTrue(create, create.contains("\"expect_time\":\"2027-03-07\""));
        // The address is the served domain joined with the upload's key, trailer.jpg.
        assertTrue(create, create.contains("\"image_path\":\"https://cdn.test/trailer.jpg\""));
        assertTrue(create, create.contains("\"note_type\":1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutADateItCannotBePosted() throws Exception {
        Activity activity = openWithDraft(null);
        assertFalse(activity.findViewById(R.id.btn_create)
                .isEnabled());
    }

    @Test
    public void aDatePickedInThePopupEnablesCreate() throws Exception {
        Activity activity = openWithDraft(null);
        CardTests.click(activity.findViewById(R.id.cl_time));
        View confirm = CardTests.viewWithText(activity.getWindow()
                .getDecorView(), "确定");
        // The popup's confirm button must be found and be on screen before it is tapped.
        assertTrue(confirm != null && DiaryTests.onScreen(activity, confirm));
        CardTests.click(confirm);
        // the popup's only year and month are next month's; its day starts on the 1st
        assertTrue(CardTests.texts(activity.getWindow()
                .getDecorView())
                .contains(DateTime.now()
                        .plusMonths(1)
                        .withDayOfMonth(1)
                        .toString("MM-dd")));
        // Confirming a date is what turns create on, where the test above shows it starting
        // disabled.
        assertTrue(activity.findViewById(R.id.btn_create)
                .isEnabled());
    }
}
