/*
 * Holds a list of Label items; the id field has no getter.
 */
package com.dratenia.hljsearchlibrary.model;

import com.dratenia.hljcommonlibrary.models.Label;

import java.util.List;

public class SearchMarket {

    private long id;

    List<Label> items;

    public List<Label> getItems() {
        return items;
    }
}
