/*
 * Holds the card attached to a chat message: an int action code and one field for each card kind
 * (work, case, gallery, note, comment media, dress style). Gson fills only the keys present in the
 * JSON, so unused kinds stay null and readers must check for null. NewWSChat.getCard reaches it
 * through the body's ext object.
 */
package com.dratenia.hljcommonlibrary.models.chat;

import com.dratenia.hljcommonlibrary.models.chat_ext_object.GalleryData;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.SourceCase;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.SourceNote;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.SourceWork;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.TrackCommentMedia;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSDressStyle;
import com.google.gson.annotations.SerializedName;

public class MsgCard {
    private int action;
    private SourceWork meal;
    /**
     * case is a Java keyword, so the field is named sourceCase and the JSON key case is mapped
     * onto it by annotation.
     */
    @SerializedName(value = "case", alternate = "sourceCase")
    private SourceCase sourceCase;
    @SerializedName(value = "gallery", alternate = "galleryData")
    private GalleryData galleryData;
    private SourceNote note;
    @SerializedName(value = "comment_media", alternate = "commentMedia")
    private TrackCommentMedia commentMedia;
    @SerializedName(value = "dress_style", alternate = "dressStyle")
    private WSDressStyle dressStyle;

    public int getAction() {
        return action;
    }

    public SourceWork getMeal() {
        return meal;
    }

    public SourceCase getSourceCase() {
        return sourceCase;
    }

    public GalleryData getGalleryData() {
        return galleryData;
    }

    public SourceNote getNote() {
        return note;
    }

    public TrackCommentMedia getCommentMedia() {
        return commentMedia;
    }

    public WSDressStyle getDressStyle() {
        return dressStyle;
    }
}
