/*
 * Read-only holder of an id, a title and an answer id; nothing here sets them.
 */
package com.dratenia.hljcommonlibrary.models.community;

public class BaiKe {
    private long id;
    private String title;
    private long answerId;

    public long getAnswerId() {
        return answerId;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
