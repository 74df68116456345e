/*
 * Static helpers used across the library: null-tolerant emptiness checks, Rx subscription cleanup,
 * unit conversion, screen and network queries, the app type found through ARouter, colour
 * blending, BigDecimal number and distance formatting, JSON field reads, router postcard reads,
 * and asset, private-file and MD5 helpers. Most return a neutral value such as null, 0, false or
 * "" instead of throwing on missing input. Only isFastClick keeps state between calls, the time of
 * its last call.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.modules.services.ApplicationConfigService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Subscription;

/**
 * Small helpers shared by every library: empty checks, unit conversion, device and network
 * facts, number formatting, JSON field reads and the running app's type.
 */
public class CommonUtil {

    private static final AtomicInteger nextGeneratedId = new AtomicInteger(1);
    private static long lastClickTime;

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Unlike isEmpty, text of only spaces counts as empty: "  " gives true here and false there.
     */
    public static boolean isTrimEmpty(String str) {
        return str == null || str.trim()
                .length() == 0;
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int getCollectionSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /**
     * Unsubscribes every live subscription; null ones are skipped.
     */
    public static void unSubscribeSubs(Subscription... subscriptions) {
        if (subscriptions == null) {
            return;
        }
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * True when there is no subscription or it has already ended.
     */
    public static boolean isUnsubscribed(Subscription subscription) {
        return subscription == null || subscription.isUnsubscribed();
    }

    /**
     * True when none of the subscriptions is still running.
     */
    public static boolean isUnsubscribed(Subscription... subscriptions) {
        if (subscriptions != null) {
            for (Subscription subscription : subscriptions) {
                if (!isUnsubscribed(subscription)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * applyDimension multiplies by the display density, then Math.round rounds: 10 dp at density
     * 2.75 is 27.5, giving 28.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources()
                        .getDisplayMetrics()));
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    /**
     * The sp factor also includes the user's font scale, so the same number can give more pixels
     * than dp2px.
     */
    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp,
                context.getResources()
                        .getDisplayMetrics()));
    }

    /**
     * Screen size in pixels, x the width and y the height.
     */
    public static Point getDeviceSize(Context context) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay()
                    .getSize(point);
        }
        // If no WindowManager came back the point is still 0, and the display metrics of the
        // resources are used instead.
        if (point.x == 0 || point.y == 0) {
            DisplayMetrics dm = context.getResources()
                    .getDisplayMetrics();
            point.set(dm.widthPixels, dm.heightPixels);
        }
        return point;
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform dimen resource by name; if the platform has none the id is 0 and the
        // height returned is 0.
        int id = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources()
                .getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources()
                .getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources()
                .getDimensionPixelSize(id) : 0;
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network gives false, as does a null context.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only for a connected active network of TYPE_WIFI; mobile data or a connecting Wi-Fi
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager
                .TYPE_WIFI;
    }

    /**
     * The running app's type, from its ApplicationConfigService; 2 is the merchant app. -1 when
     * no app registered one.
     */
    public static int getAppType() {
        // Any failure in the ARouter lookup or the service call is printed and gives -1, the same
        // as no registered service.
        try {
            ApplicationConfigService service = ARouter.getInstance()
                    .navigation(ApplicationConfigService.class);
            if (service != null) {
                return service.getAppType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean isMerchantApp() {
        return getAppType() == 2;
    }

    public static boolean isCustomer() {
        // True for every type but 2, including -1 when no type is known.
        return !isMerchantApp();
    }

    /**
     * Points (integral) exist only in the main customer app, type 0.
     */
    public static boolean isIntegralSupport() {
        return getAppType() == 0;
    }

    public static boolean isHttpUrl(String url) {
        return !isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isMobileNO(String mobile) {
        // Exactly eleven digits starting with 1: "12345678901" passes, while a leading + or a
        // ten-digit number fails.
        return !isEmpty(mobile) && mobile.matches("^1\\d{10}$");
    }

    public static boolean isJsonEmpty(String json) {
        if (isTrimEmpty(json)) {
            return true;
        }
        String trimmed = json.trim();
        // Blank text and the literal texts {}, [] and null count as empty; " {} " matches after
        // trimming, but "{ }" with an inner space does not.
        return trimmed.equals("{}") || trimmed.equals("[]") || trimmed.equals("null");
    }

    public static boolean isJsonEmpty(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return true;
        }
        if (json.isJsonObject()) {
            return json.getAsJsonObject().size() == 0;
        }
        if (json.isJsonArray()) {
            return json.getAsJsonArray().size() == 0;
        }
        // A primitive is checked by its string form, so the JSON string "null" or "{}" also counts
        // as empty, while 0 or false do not.
        return isJsonEmpty(json.getAsString());
    }

    /**
     * True when called again within half a second of the last call.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        // Stored on every call, so taps 400 ms apart keep returning true.
        lastClickTime = now;
        return fast;
    }

    public static String replaceEnter(String str) {
        // Each run of carriage returns and line feeds becomes one space: "a\r\n\nb" gives "a b".
        return str == null ? null : str.replaceAll("[\\r\\n]+", " ");
    }

    public static Spanned fromHtml(Context context, String html) {
        // A null html gives an empty result, and the context is unused; the two-argument fromHtml
        // needs API 24 or later.
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static boolean getBooleanArguments(Bundle bundle, String key) {
        return bundle != null && bundle.getBoolean(key, false);
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static int[] getViewPositionOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public static int[] getViewCenterPositionOnScreen(View view) {
        int[] location = getViewPositionOnScreen(view);
        // Half the width and height are added to the top-left screen position with integer
        // division: width 101 adds 50.
        location[0] += view.getWidth() / 2;
        location[1] += view.getHeight() / 2;
        return location;
    }

    public static void convertActivityToTranslucent(Activity activity) {
        activity.getWindow()
                .setBackgroundDrawableResource(android.R.color.transparent);
    }

    // ---- colours

    /**
     * Blends from transparent to color as fraction goes from 0 to 1.
     */
    public static int getFractionColor(float fraction, int color) {
        // Clearing the alpha bits gives the same RGB at alpha 0, so fraction 0.5 on opaque red
        // 0xFFFF0000 gives 0x7FFF0000, alpha 127.
        return getFractionColor(fraction, color & 0x00ffffff, color);
    }

    public static int getFractionColor(float fraction, long color) {
        return getFractionColor(fraction, (int) color);
    }

    public static int getFractionColor(float fraction, int startColor, int endColor) {
        // Fraction is clamped to 0..1, so 1.4 acts as 1; each channel is then interpolated on its
        // own and truncated toward zero.
        fraction = Math.max(0, Math.min(1, fraction));
        int a = (int) (Color.alpha(startColor) + (Color.alpha(endColor) - Color.alpha(
                startColor)) * fraction);
        int r = (int) (Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) *
                fraction);
        int g = (int) (Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)
        ) * fraction);
        int b = (int) (Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) *
                fraction);
        return Color.argb(a, r, g, b);
    }

    public static boolean isLightColor(int color) {
        // Green weighs most: pure green gives 0.587 and is light, pure red 0.299 and is dark;
        // exactly 0.5 counts as dark.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 *
                Color.blue(color)) / 255;
        return luminance > 0.5;
    }

    // ---- numbers

    /**
     * Up to two decimals, trailing zeros dropped: 12.50 gives "12.5", 3.0 gives "3".
     */
    public static String formatDouble2String(double value) {
        return formatScale(value, 2);
    }

    public static String formatDouble2StringWithOneFloat(double value) {
        return formatScale(value, 1);
    }

    public static String formatDouble2StringWithTwoFloat(double value) {
        // Always two decimals with zeros kept: 3 gives "3.00" and 2.345 gives "2.35".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP)
                .toPlainString();
    }

    public static String formatDouble2StringPositive(double value) {
        // Negative values are raised to 0 first, so -5 shows as "0".
        return formatDouble2String(Math.max(0, value));
    }

    public static String formatDouble2Price(double value) {
        return formatDouble2String(value);
    }

    /**
     * Prices of ten thousand and more are shown in units of 万.
     */
    public static String formatDouble2SearchProductString(double value) {
        // 12345 becomes 1.2345, rounded to "1.2万"; exactly 10000 gives "1万", and 9999.5 stays
        // below the limit and gives "9999.5".
        if (value >= 10000) {
            return formatScale(value / 10000, 1) + "万";
        }
        return formatDouble2String(value);
    }

    private static String formatScale(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        // valueOf uses the double's shortest decimal text, so 2.675 rounds to 2.68; an exponent
        // form such as 1E+2 prints as "100".
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP)
                .stripTrailingZeros();
        // A value that rounds to zero, such as 0.004 or -0.004 at two decimals, prints "0" with no
        // sign.
        if (decimal.signum() == 0) {
            return "0";
        }
        return decimal.toPlainString();
    }

    /**
     * Counts of ten thousand and more read as "1.2w".
     */
    public static String getCount(long count) {
        // 12345 becomes 1.2345, rounded to "1.2w"; 99999 gives 9.9999, which rounds to "10w"; 9999
        // stays "9999".
        if (count >= 10000) {
            return formatScale(count / 10000d, 1) + "w";
        }
        return String.valueOf(count);
    }

    /**
     * Metres: under 1000 as "xxxm", from 1000 as whole kilometres "xkm".
     */
    public static String formatDistance(long distance) {
        // Zero or a negative distance gives null rather than "0m".
        if (distance <= 0) {
            return null;
        }
        if (distance < 1000) {
            return distance + "m";
        }
        // Rounded to whole kilometres with Math.round: 1499 gives "1km", 1500 gives "2km".
        return Math.round(distance / 1000d) + "km";
    }

    public static String formatDistanceOneFloat(long distance) {
        if (distance <= 0) {
            return null;
        }
        if (distance < 1000) {
            return distance + "m";
        }
        // One decimal with a trailing zero dropped: 1250 gives "1.3km", 2000 gives "2km".
        return formatScale(distance / 1000d, 1) + "km";
    }

    // ---- json

    public static JsonElement getAsJsonElement(JsonElement element, String key) {
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        JsonElement value = element.getAsJsonObject()
                .get(key);
        // Only a JsonObject has keys; a key holding JSON null gives null just like a missing key.
        return value == null || value.isJsonNull() ? null : value;
    }

    /**
     * For callers that hold a JSON tree as an Object (e.g. DynamicFeed.getJsonElement): anything
     * that is not a JsonElement has no values.
     */
    public static JsonElement getAsJsonElement(Object element, String key) {
        return element instanceof JsonElement ? getAsJsonElement((JsonElement) element, key) : null;
    }

    public static String getAsString(Object element, String key) {
        return element instanceof JsonElement ? getAsString((JsonElement) element, key) : null;
    }

    public static JsonArray getAsJsonArray(JsonElement element, String key) {
        JsonElement value = getAsJsonElement(element, key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : null;
    }

    public static String getAsString(JsonElement element, String key) {
        JsonElement value = getAsJsonElement(element, key);
        if (value == null) {
            return null;
        }
        // A primitive gives its text, so the number 12 gives "12"; an object or array gives its
        // JSON text instead of null.
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static int getAsInt(JsonElement element, String key) {
        try {
            JsonElement value = getAsJsonElement(element, key);
            // Missing, null or unreadable values give 0: "abc" or a nested object makes getAsInt
            // throw, and the catch returns 0.
            return value == null ? 0 : value.getAsInt();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getAsLong(JsonElement element, String key) {
        try {
            JsonElement value = getAsJsonElement(element, key);
            return value == null ? 0 : value.getAsLong();
        } catch (Exception e) {
            return 0;
        }
    }

    public static double getAsDouble(JsonElement element, String key) {
        try {
            JsonElement value = getAsJsonElement(element, key);
            return value == null ? 0 : value.getAsDouble();
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean getAsBoolean(JsonElement element, String key) {
        try {
            JsonElement value = getAsJsonElement(element, key);
            // A JSON string is true only for the text "true" in any case; the number 1 gives false
            // and an object gives false via the catch.
            return value != null && value.getAsBoolean();
        } catch (Exception e) {
            return false;
        }
    }

    public static String getString(org.json.JSONObject jsonObject, String key) {
        // isNull covers a missing key and JSON null, both giving null, where optString would give
        // "" or "null".
        if (jsonObject == null || jsonObject.isNull(key)) {
            return null;
        }
        return jsonObject.optString(key);
    }

    public static Map<String, Object> toMap(JsonObject jsonObject) {
        return GsonUtil.getGsonInstance()
                .fromJson(jsonObject, new TypeToken<Map<String, Object>>() {}.getType());
    }

    public static <T> List<List<T>> splitList(List<T> list, int size) {
        List<List<T>> lists = new ArrayList<>();
        // A null list or a size of zero or less gives an empty result rather than an error.
        if (list == null || size <= 0) {
            return lists;
        }
        for (int i = 0; i < list.size(); i += size) {
            // Each chunk is a copy, not a view; five items by two give chunks of 2, 2 and 1.
            lists.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return lists;
    }

    // ---- router postcards

    public static String getStringValue(Postcard postcard, String key) {
        String value = null;
        try {
            // A string extra wins; only when it is missing is the uri query read, which Uri
            // decodes. Any exception is printed and leaves null.
            value = postcard.getExtras()
                    .getString(key);
            if (value == null && postcard.getUri() != null) {
                value = postcard.getUri()
                        .getQueryParameter(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static long getLongValue(Postcard postcard, String key, long defaultValue) {
        long value = defaultValue;
        try {
            // An extra of 0 counts as unset, so the uri query is tried first: a query value wins,
            // then a non-zero extra, then a key stored as 0, else defaultValue. With no extra and
            // ?id=42, key id gives 42; a non-numeric query value makes Long.valueOf throw, and
            // defaultValue is kept.
            long extra = postcard.getExtras()
                    .getLong(key, 0);
            String param = extra == 0 && postcard.getUri() != null ? postcard.getUri()
                    .getQueryParameter(key) : null;
            if (param != null) {
                value = Long.valueOf(param);
            } else if (extra != 0 || postcard.getExtras()
                    .containsKey(key)) {
                value = extra;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Like getStringValue, but a query value that itself holds "&" (a url with its own query)
     * is read whole: everything after "key=" up to the end of the uri.
     */
    public static String getSplitStringValue(Postcard postcard, String key) {
        String value = null;
        try {
            value = postcard.getExtras()
                    .getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri uri = postcard.getUri();
        if (value != null || uri == null) {
            return value;
        }
        String query = uri.getEncodedQuery();
        if (query == null) {
            return null;
        }
        String prefix = key + "=";
        // The key must start the query or follow an &, so "subkey=" never matches. For query
        // "id=3&url=/p?a=1&b=2" and key url, indexOf gives 4, the next step moves past the & to 5,
        // and the value starts at 9.
        int index = query.startsWith(prefix) ? 0 : query.indexOf("&" + prefix);
        if (index < 0) {
            return null;
        }
        if (index > 0) {
            index++;
        }
        return Uri.decode(query.substring(index + prefix.length()));
    }

    // ---- files

    public static String readStreamToString(InputStream inputStream) {
        StringBuilder builder = new StringBuilder();
        try {
            // Reads UTF-8 lines and appends \n to each, so \r\n endings become \n; on a null
            // stream or read error the text so far, possibly "", is returned.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                    "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line)
                        .append('\n');
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * An asset file's text, or null when it can't be read.
     */
    public static String readFile(String fileName, Context context) {
        try {
            // A missing asset makes open throw, giving null; a read error midway still returns the
            // partial text, since readStreamToString catches its own errors.
            return readStreamToString(context.getAssets()
                    .open(fileName));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveJsonToLocal(Context context, String json, String fileName) {
        // MODE_PRIVATE replaces any earlier file of that name; closing the writer flushes it. A
        // null json throws in write, leaving the file empty.
        try (OutputStreamWriter writer = new OutputStreamWriter(context.openFileOutput(fileName,
                Context.MODE_PRIVATE))) {
            writer.write(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The text saved by saveJsonToLocal, or null when there is none.
     */
    public static String realFileFromLocal(Context context, String fileName) {
        // A missing file gives null without an exception; the text returned ends each line with
        // \n, so it may differ from what was saved.
        if (!context.getFileStreamPath(fileName)
                .exists()) {
            return null;
        }
        try {
            return readStreamToString(context.openFileInput(fileName));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getMD5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff widens each byte to 0..255, so byte -1 prints as "ff" and the digest as
                // 32 hex characters; a null str gives null.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
