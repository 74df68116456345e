package com.dratenia.hljdiarylibrary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.hljcardlibrary.CardTests;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * What the diary, note and trendy tests add to CardTests: a request by its path, the texts of a
 * list's rows, whether a control is on a 1080x1920 screen, and a finger's tap at its centre.
 */
public final class DiaryTests {

    private DiaryTests() {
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
            CardTests.settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                texts.addAll(CardTests.texts(holder.itemView));
            }
        }
        return texts;
    }

    /** Whether the view is shown with a size, inside the activity's screen laid out at 1080x1920. */
    public static boolean onScreen(Activity activity, View view) {
        View root = activity.getWindow()
                .getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && at[0] + view.getWidth() <= 1080 && at[1] + view.getHeight() <= 1920;
    }

    /** A finger's tap at the centre of the view, inside its window's root laid out at 1080x1920. */
    public static void tapCentre(View root, View row) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        CardTests.tap(row);
    }
}
