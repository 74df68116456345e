/*
 * Three helpers for screen tests: waitFor polls a condition while running the main looper, text
 * lays out an activity's window at a fixed 1080x1920 and finds a TextView by its exact text, and
 * request reads LocalServer's recorded requests until one's path matches.
 */
package com.dratenia.merchantmanage;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratenia.cardmaster.LocalServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

/** Waiting for a screen's data and finding what it shows, for the hotel and hotel-management tests. */
public class Screens {

    /**
     * A format template whose %s is replaced by the data JSON; for example, String.format(OK,
     * "[]") gives a body with RetCode 0, an empty msg and data [].
     */
    public static final String OK = "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":%s}";

    /**
     * Checks up to 100 times, 50 ms apart (about 5 seconds), and idles the main looper on each
     * pass so posted callbacks can change the condition; the final assert fails the test if the
     * condition never holds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The shown TextView whose text is text, after a layout pass of the window, or null. */
    public static TextView text(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Both specs are EXACTLY, so the window is measured at exactly 1080x1920 whatever its
        // content, and views get real sizes before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    /**
     * Searches depth-first, checking a view before its children in child order, so the first match
     * in that order wins; text must not be null because equals is called on it, and the match is
     * exact and case-sensitive.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each request taken is removed from LocalServer's queue, including every non-matching one
     * read before a match, so a later call cannot see them; returns null once takeRequest yields
     * null.
     */
    public static RecordedRequest request(String path) throws InterruptedException {
        for (RecordedRequest r = LocalServer.takeRequest(); r != null; r = LocalServer.takeRequest()) {
            if (r.getPath().contains(path)) {
                return r;
            }
        }
        return null;
    }
}
