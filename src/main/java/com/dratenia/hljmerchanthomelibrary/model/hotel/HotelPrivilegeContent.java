/*
 * Read-only model of a hotel privilege entry: an id, lines of content text, a status code and a
 * reason string. It has no setters, so only deserialization fills it.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import java.util.List;

public class HotelPrivilegeContent {
    long id;
    List<String> content;
    int status;
    String reason;

    public long getId() {
        return id;
    }

    public List<String> getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
