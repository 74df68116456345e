package com.dratenia.hljtrackerlibrary;

import android.content.Context;

/**
 * Ready-made tracker events.
 */
public class TrackerHelper {

    /**
     * The user shared the thing id of the given type ("merchant", "set_meal", ...).
     */
    public static void postShareAction(Context context, long id, String type) {
        new HljTracker.Builder(context).eventableId(id)
                .eventableType(type)
                .action("share")
                .build()
                .add();
    }
}
