package com.dratenia.hljcardlibrary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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

import okhttp3.mockwebserver.RecordedRequest;

/**
 * What the card tests share: the server's JSON envelope, opening a screen by its route, letting
 * the requests answer, and reading what the screen shows.
 */
public final class CardTests {

    private CardTests() {
    }

    public static String ok(String data) {
        return "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":" + data + "}";
    }

    public static String theme(long id, String name) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"type\":1,\"thumbPath\":\"\"}";
    }

    /** The visible view under root that shows the text. */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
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

    /** The route's screen, created and resumed, with its first requests answered. */
    public static Activity open(Postcard postcard) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        // The route's interceptors run off the main thread; the start comes back to it.
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() == null; i++) {
            settle();
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return show(intent);
    }

    public static Activity show(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent()
                    .getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent)
                    .setup()
                    .get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the view and lets what it starts run. The looper is run even when nothing was
     * started, because ButterKnife takes taps again only once its re-enable message has run.
     */
    public static void click(View view) {
        enableTaps();
        view.performClick();
        settle();
    }

    /** A finger's tap: a touch at the centre of the view where it lies in its window. */
    public static void tap(View view) {
        assertTrue(view.getHeight() > 0);
        enableTaps();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f,
                    at[1] + view.getHeight() / 2f, 0);
            view.getRootView()
                    .dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    private static void enableTaps() {
        // ButterKnife ignores taps until a message it posted after the last tap has run; a
        // message left by an earlier test is dropped with that test's looper, so the flag is set
        // back first.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText()
                .length() > 0) {
            texts.add(((TextView) view).getText()
                    .toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The paths of the requests the server got so far (the log is emptied). */
    public static List<String> requests() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        RecordedRequest request;
        while ((request = LocalServer.takeRequest()) != null) {
            paths.add(request.getMethod() + " " + request.getPath() + " " + request.getBody()
                    .readUtf8());
        }
        return paths;
    }
}
