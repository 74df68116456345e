/*
 * Tests the hotel calendar screen under Robolectric, with the local server answering the
 * add-schedule call with an empty OK reply. The test logs a user in through the session and opens
 * the screen through its router path with a merchant id and a hall. It then sets the calendar view
 * to a day and clicks submit. The last recorded request must carry the merchant, the hall, the day
 * and the session user's phone. tearDown resets the server and clears the user, so no login or
 * served route leaks into another test.
 */
package com.dratenia.hljmerchanthomelibrary.hotel;

import static com.dratenia.hljcardlibrary.CardTests.click;
import static com.dratenia.hljcardlibrary.CardTests.ok;
import static com.dratenia.hljcardlibrary.CardTests.requests;
import static com.dratenia.hljcardlibrary.CardTests.open;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hunlijicalendar.HLJHotelCalendarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

/**
 * A hall's schedule: the picked wedding day is sent for the hall with the user's own phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelCalendarTest {

    @After
    public void tearDown() {
        // Clears the routes and recorded requests that the test registered.
        LocalServer.reset();
        // Setting a null user logs the session out again after the test.
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void pickedDayIsSentForTheHall() throws Exception {
        // The user is parsed from JSON, so the phone 13800000000 is the value the POST must echo
        // back.
        UserSession.getInstance()
                .setUser(RuntimeEnvironment.getApplication(), GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}",
                                User.class));
        // The endpoint answers with a null payload, which is enough for the screen to treat the
        // submit as done.
        LocalServer.serve("p/wedding/index.php/home/APIHotelSchedule/add_schedule", ok("null"));
        // The merchant id 31 and the hall with id 7 travel as route extras and must reappear in
        // the POST body as merchant_id and hall_id.
        Activity activity = open(ARouter.getInstance()
                .build("/merchant_lib/hotel_calendar_activity")
                .withLong("merchant_id", 31L)
                .withParcelable("hall", GsonUtil.getGsonInstance()
                        .fromJson("{\"id\":7,\"name\":\"金色大厅\"}", HotelHall.class)));

        // Sets the day to October 1 of next year. If the current year is Y, the day is Y+1-10-01,
        // which always lies after today.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, 1);
        // The month is set before the day of month. October has 31 days, so no day of the current
        // month can roll it into November.
        day.set(Calendar.MONTH, Calendar.OCTOBER);
        day.set(Calendar.DAY_OF_MONTH, 1);
        ((HLJHotelCalendarView) activity.findViewById(R.id.calendar)).setDate(day.getTimeInMillis());
        click(activity.findViewById(R.id.btn_submit_calendar));

        // Only the newest recorded request is checked, so calls made while the screen opened do
        // not matter.
        List<String> requests = requests();
        String post = requests.get(requests.size() - 1);
        // The date is expected as year-10-01, zero-padded. The phone must come from the session
        // user, and no sms_code field may be sent.
        assertTrue(post, post.startsWith("POST /p/wedding/index.php/home/APIHotelSchedule/add_schedule")
                && post.contains("\"merchant_id\":31") && post.contains("\"hall_id\":7")
                && post.contains("\"date\":\"" + day.get(Calendar.YEAR) + "-10-01\"")
                && post.contains("\"phone\":\"13800000000\"") && !post.contains("sms_code"));
        // A successful submit closes the screen.
        assertTrue(activity.isFinishing());
    }
}
