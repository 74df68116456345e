/*
 * Opens PowerBargainActivity against a stubbed assist-detail answer and checks what the invite
 * button does. With every help in, it starts the payment at the reduced price; with fewer, it
 * starts nothing and leaves the share dialog. open(helped) writes a real PNG to the cache dir and
 * uses its path as both the share icon and the program code, so the poster can be drawn from
 * files. It then serves the detail with assistCount set to helped out of an assistTotalCount of 3.
 * A failed load is checked without any stub, and tearDown resets the server between tests.
 */
package com.ixtefen.hljmvlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljpaymentlibrary.views.activities.HljPaymentActivity;
import com.ixtefen.hljmvlibrary.activities.PowerBargainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Bargaining with friends' help: the helpers are listed; with every help in, the MV is paid at the
 * bargained price, before that the button only invites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class PowerBargainTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /**
     * helped becomes assistCount against a total of 3. The tests pass 3 for every help in and 1
     * for a bargain still open.
     */
    private Activity open(int helped) throws Exception {
        // The share's cover and program code, as pictures on the phone.
        File cover = new File(RuntimeEnvironment.getApplication()
                .getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // A 40x30 ARGB bitmap saved as PNG. Quality 100 has no effect on lossless PNG.
            // try-with-resources closes the stream before the path is served.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The list price is 29.9 and the reductionPrice is 19.9. The payment test expects the
        // latter, and one helper named 小王 is listed.
        LocalServer.serve("mvfactory/appApi/assist/detail", ok("{\"assistCount\":" + helped
                + ",\"assistTotalCount\":3,\"price\":29.9,\"reductionPrice\":19.9,\"layoutType\":2,"
                + "\"share\":{\"title\":\"帮我砍价\",\"icon\":\"" + cover + "\",\"programCode\":\"" + cover
                + "\"},\"assists\":[{\"assistId\":1,\"nickname\":\"小王\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PowerBargainActivity.class);
        // movieId 41 and payMode 1 must come back as the query movieId=41&payMode=1 of the detail
        // request.
        intent.putExtra("arg_movie_id", 41L);
        intent.putExtra("arg_pay_mode", 1);
        return CardTests.show(intent);
    }

    @Test
    public void withEveryHelpInTheMvIsPaidAtTheBargainedPrice() throws Exception {
        Activity bargain = open(3);
        assertTrue(CardTests.texts(bargain.getWindow()
                        .getDecorView())
                .contains("小王"));
        assertTrue(CardTests.requests()
                .toString()
                .contains("/mvfactory/appApi/assist/detail?movieId=41&payMode=1"));
        CardTests.click(bargain.findViewById(R.id.invite_btn));
        Intent pay = shadowOf(bargain).getNextStartedActivity();
        assertEquals(HljPaymentActivity.class.getName(), pay.getComponent()
                .getClassName());
        // The payment must get the bargained 19.9, not the 29.9 list price, compared as doubles
        // within 0.001.
        assertEquals(19.9, pay.getDoubleExtra(HljPaymentActivity.ARG_PRICE, 0), 0.001);
        assertTrue(pay.getStringExtra(HljPaymentActivity.ARG_PARAMS)
                .contains("\"movieId\":41"));
    }

    @Test
    public void beforeThatTheButtonOnlyInvitesAndTheMomentsShareDrawsThePoster() throws Exception {
        Activity bargain = open(1);
        CardTests.click(bargain.findViewById(R.id.invite_btn));
        // With one help of three, the tap starts no activity and opens the share dialog that the
        // next step taps.
        assertNull(shadowOf(bargain).getNextStartedActivity());
        // 朋友圈 draws the poster from the cover and the code, then hands it to WeChat, which
        // answers that it is not installed.
        CardTests.tap(ShadowDialog.getLatestDialog()
                .findViewById(R.id.ll_friend));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadShowsTheEmptyViewAndNoStaleCountsOrButtons() throws Exception {
        // No movie id is passed and, after the reset, there is no detail stub, so the load fails.
        // The content must be gone, the empty view shown and the invite button hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PowerBargainActivity.class);
        Activity bargain = CardTests.show(intent);
        assertEquals(View.GONE, bargain.findViewById(R.id.layout_content).getVisibility());
        assertTrue(bargain.findViewById(R.id.emptyView).isShown());
        assertFalse(bargain.findViewById(R.id.invite_btn).isShown());
    }
}
