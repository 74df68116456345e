package com.dratenia.hljdiarylibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * What the diary, trendy and calendar tests share: the server's JSON envelope, opening a screen
 * and letting its requests answer, and reading what it shows.
 */
public final class DiaryTests {

    private DiaryTests() {
    }

    public static String ok(String data) {
        return "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":" + data + "}";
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

    /** Runs the main looper until the background requests have answered. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                Thread.currentThread()
                        .interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next request to the path (without leading "/"), skipping others; null if none came. */
    public static RecordedRequest takeRequest(String path) throws InterruptedException {
        RecordedRequest request;
        while ((request = LocalServer.takeRequest()) != null) {
            if (request.getPath()
                    .startsWith("/" + path)) {
                return request;
            }
        }
        return null;
    }

    /** The texts of every row of the list, scrolled into view one by one. */
    public static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter()
                .getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                texts.addAll(texts(holder.itemView));
            }
        }
        return texts;
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        return com.dratenia.hljcardlibrary.CardTests.texts(view);
    }
}
