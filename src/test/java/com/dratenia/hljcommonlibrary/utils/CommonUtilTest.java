/*
 * Pins the number, date and route helpers that screen texts rely on, each with fixed inputs and
 * the exact strings or values expected. Dates are read through the app's shared Gson, and route
 * values come from an ARouter Postcard built around a Uri.
 */
package com.dratenia.hljcommonlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;

import org.joda.time.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the screens' texts rest on: prices, counts, route parameters and the app type.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void pricesAndCountsAreShortened() {
        // Trailing zeros are dropped: 12.50 gives "12.5" and 3.0 gives "3". A tiny negative rounds
        // to "0", not "-0".
        assertEquals("12.5", CommonUtil.formatDouble2String(12.50));
        assertEquals("3", CommonUtil.formatDouble2String(3.0));
        assertEquals("0", CommonUtil.formatDouble2String(-0.001));
        // 9999 stays whole. 12500 is shown in tens of thousands to one decimal, 1.25 rounded to
        // 1.3, with "w" from getCount and 万 from the other helper.
        assertEquals("9999", CommonUtil.getCount(9999));
        assertEquals("1.3w", CommonUtil.getCount(12500));
        assertEquals("1.3万", NumberFormatUtil.formatDouble2StringWithTenThousand(12500));
        // cvt writes the number in Chinese numerals, and 20 is checked as tens with no trailing
        // digit.
        assertEquals("十二", NumberFormatUtil.cvt(12));
        assertEquals("二十", NumberFormatUtil.cvt(20));
    }

    @Test
    public void halfCentPricesRoundUp() {
        // Half a cent rounds up: 1.005 gives "1.01", and 0.285 divided by 1 at scale 2 gives 0.29.
        assertEquals("1.01", CommonUtil.formatDouble2String(1.005));
        assertEquals(0.29, NumberFormatUtil.div(0.285, 1, 2), 0);
    }

    @Test
    public void serverDatesAreReadInEachFormTheServerSends() {
        // A quoted text timestamp is read into a DateTime with those fields in the default time
        // zone.
        DateTime text = GsonUtil.getGsonInstance()
                .fromJson("\"2026-05-20 13:14:00\"", DateTime.class);
        assertEquals(new DateTime(2026, 5, 20, 13, 14, 0), text);
        // A bare number is taken as seconds: 1700000000 × 1000 gives the millis.
        DateTime seconds = GsonUtil.getGsonInstance()
                .fromJson("1700000000", DateTime.class);
        assertEquals(1700000000000L, seconds.getMillis());
        // An empty string yields null rather than a parse error.
        assertNull(GsonUtil.getGsonInstance()
                .fromJson("\"\"", DateTime.class));
    }

    @Test
    public void splitValueKeepsAUrlWithItsOwnQueryWhole() {
        // The Uri carries target_url percent-encoded, with its own query, followed by a further
        // e=2 parameter.
        Postcard postcard = new Postcard("/app/poster_banner_jump",
                "app",
                Uri.parse("hlj://x/app/poster_banner_jump?target_type=1&target_url=https%3A%2F%2Fa"
                        + ".b%2Fc%3Fd%3D1&e=2"),
                null);
        // getSplitStringValue decodes the value and keeps everything after the key, so the URL's
        // own "?d=1" and the following "&e=2" stay with it. getStringValue reads a plain
        // parameter.
        assertEquals("https://a.b/c?d=1&e=2",
                CommonUtil.getSplitStringValue(postcard, "target_url"));
        assertEquals("1", CommonUtil.getStringValue(postcard, "target_type"));
    }

    @Test
    public void cardMasterIsACustomerApp() {
        // The app's ApplicationConfigImpl says type 3; only type 2 is the merchant app.
        assertTrue(CommonUtil.isCustomer());
        assertFalse(CommonUtil.isMerchantApp());
    }
}
