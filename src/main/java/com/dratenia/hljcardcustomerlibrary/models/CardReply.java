package com.dratenia.hljcardcustomerlibrary.models;

import org.joda.time.DateTime;

/**
 * A guest's reply to one of the couple's cards: who, how many come to the wedding (0: not
 * coming), the wish and when.
 */
public class CardReply {
    private long id;
    private String name;
    private int count;
    private String content;
    private DateTime createdAt;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }
}
