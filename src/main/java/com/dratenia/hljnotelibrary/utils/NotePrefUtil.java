package com.dratenia.hljnotelibrary.utils;

import android.content.Context;

import com.dratenia.hljcommonlibrary.utils.SPUtils;

/**
 * The note module's saved flags: whether the note-writing guide is still to be shown.
 */
public class NotePrefUtil {
    private static final String SHOW_NOTE_EDU = "show_note_edu";
    private static NotePrefUtil instance;
    private final Context context;

    private NotePrefUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NotePrefUtil getInstance(Context context) {
        if (instance == null) {
            instance = new NotePrefUtil(context);
        }
        return instance;
    }

    /**
     * True until the user has gone through the guide once.
     */
    public boolean isShowNoteEdu() {
        return SPUtils.getBoolean(context, SHOW_NOTE_EDU, true);
    }

    public void setShowNoteEdu(boolean show) {
        SPUtils.put(context, SHOW_NOTE_EDU, show);
    }
}
