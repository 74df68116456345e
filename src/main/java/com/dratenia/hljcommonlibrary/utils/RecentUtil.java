/*
 * Saves and loads a list of recent ids as JSON in an app-private file whose name the caller
 * supplies. Saving replaces the whole file, and saving a null or empty list deletes the file
 * instead. Loading always returns a non-null list that holds at most the first ten ids. It is
 * empty when the file is missing, empty or cannot be parsed.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class RecentUtil {
    public static void setRecentIds(Context context, List<Long> recentIds, String file) {
        if (!CommonUtil.isCollectionEmpty(recentIds)) {
            OutputStreamWriter outputStreamWriter = null;
            try {
                outputStreamWriter = new OutputStreamWriter(
                        context.openFileOutput(file, Context.MODE_PRIVATE));
                outputStreamWriter.write(GsonUtil.getGsonInstance()
                        .toJson(recentIds));
                // Closing here flushes the JSON to the file. The finally block closes again so the
                // stream is also released when write throws, and a second close has no further
                // effect.
                outputStreamWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStreamWriter != null) {
                    try {
                        outputStreamWriter.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } else {
            // Deleting the file makes the next getRecentIds call return an empty list.
            context.deleteFile(file);
        }
    }

    public static List<Long> getRecentIds(Context context, String file) {
        List<Long> recentIds = new ArrayList<>();
        // A missing file is treated as no history, and no stream is opened.
        if (context.getFileStreamPath(file) == null || !context.getFileStreamPath(file)
                .exists()) {
            return recentIds;
        }
        try {
            String jsonStr = CommonUtil.readStreamToString(context.openFileInput(file));
            if (!CommonUtil.isEmpty(jsonStr)) {
                List<Long> recentCases = null;
                // Malformed JSON is silently ignored and leaves recentCases null, so the method
                // returns an empty list.
                try {
                    recentCases = GsonUtil.getGsonInstance()
                            .fromJson(jsonStr, new TypeToken<List<Long>>() {}.getType());
                } catch (Exception ignored) {
                }
                // The stored list is cut to ten entries in stored order. For example, fifteen
                // saved ids give back only the first ten.
                if (recentCases != null && recentCases.size() > 10) {
                    recentIds.addAll(recentCases.subList(0, 10));
                } else if (recentCases != null) {
                    recentIds.addAll(recentCases);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return recentIds;
    }
}
