package com.dratenia.hljsearchlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.dratenia.cardmaster.LocalServer;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


/**
 * What the search and Q&A tests share: the server's JSON envelope, starting a screen, letting
 * its requests answer, and reading the texts it shows.
 */
public final class SearchScreens {

    private SearchScreens() {
    }

    public static String ok(String data) {
        return "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":" + data + "}";
    }

    /** The screen that the route starts, created and resumed, with its first requests answered. */
    public static Activity open(Postcard postcard) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        // The route's interceptors run off the main thread; the start comes back to it.
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() == null; i++) {
            settle();
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return show(Class.forName(intent.getComponent()
                    .getClassName())
                    .asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T show(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent)
                .setup()
                .get();
        settle();
        return activity;
    }

    /**
     * Taps the view and lets what it starts run. ButterKnife ignores taps until a message it
     * posted after the last tap has run; a message left by an earlier test is dropped with that
     * test's looper, so its flag is set back first.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        settle();
    }

    /** Runs the main looper until the background requests have answered. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first text view under root that shows the text. */
    public static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        return com.dratenia.hljcardlibrary.CardTests.texts(view);
    }

    /** Method, path and body of the requests the server got so far (the log is emptied). */
    public static List<String> requests() throws InterruptedException {
        return com.dratenia.hljcardlibrary.CardTests.requests();
    }
}
