package com.dratenia.hljcommonlibrary.models.realm;

import com.google.gson.annotations.SerializedName;

/**
 * The extra content of a notification, read from its JSON text: the note it is about.
 */
public class NotificationExtra {

    @SerializedName("note")
    private ExNote note;

    public ExNote getNote() {
        return note;
    }

    /**
     * The note a notification is about: its cover, and whether it is a video note.
     */
    public static class ExNote {
        @SerializedName(value = "cover_path", alternate = "coverPath")
        private String coverPath;
        @SerializedName(value = "is_video", alternate = "isVideo")
        private boolean isVideo;

        public String getCoverPath() {
            return coverPath;
        }

        public boolean isVideo() {
            return isVideo;
        }
    }
}
