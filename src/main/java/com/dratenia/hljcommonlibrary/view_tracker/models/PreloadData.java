package com.dratenia.hljcommonlibrary.view_tracker.models;

import org.joda.time.DateTime;

/**
 * A list item whose detail may be loaded ahead: its id, its data type and when it last changed.
 */
public class PreloadData {

    private long id;
    private String type;
    private DateTime updatedAt;

    public PreloadData(long id, String type, DateTime updatedAt) {
        this.id = id;
        this.type = type;
        this.updatedAt = updatedAt;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }
}
