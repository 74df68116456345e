package com.dratenia.hljcardcustomerlibrary.models;

import org.joda.time.DateTime;

/**
 * One entry of the balance detail: what it was (a cash gift received, a withdrawal), the money in
 * (positive) or out (negative) and when.
 */
public class Balance {
    private long id;
    private String title;
    private double money;
    private DateTime createdAt;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getMoney() {
        return money;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }
}
