package com.dratenia.hljcardcustomerlibrary.models;

import org.joda.time.DateTime;

/**
 * A cash gift or gift a guest sent through a card: who sent it, the wish, the money and when.
 * A hidden one is not shown to the other guests.
 */
public class UserGift {
    private long id;
    private String name;
    private String content;
    private double money;
    private boolean hidden;
    private DateTime createdAt;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public double getMoney() {
        return money;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }
}
