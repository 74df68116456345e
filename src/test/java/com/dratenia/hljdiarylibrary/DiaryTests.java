package com.dratenia.hljdiarylibrary;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.hljcardlibrary.CardTests;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * What the diary and trendy tests add to CardTests: a request by its path, and the texts of a
 * list's rows.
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
}
