/*
 * Plain holder for one history entry: keyword, category, merchant id and poster, each with a
 * getter and setter, plus an id in milliseconds.
 */
package com.dratenia.hljsearchlibrary.model;

import com.dratenia.hljcommonlibrary.models.Poster;

/**
 * One saved search-history entry. The id is the time it was last searched, so a new entry sorts
 * before older ones.
 */
public class HistoryKeyWord {

    private long id;
    private String keyword;
    private String category;
    /**
     * Stays 0 until setMerchantId is called.
     */
    private long merchantId;
    private Poster poster;

    public HistoryKeyWord() {
        // Each new entry gets the current time in ms as its id; setId can replace it with any
        // other value.
        id = System.currentTimeMillis();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public Poster getPoster() {
        return poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }
}
