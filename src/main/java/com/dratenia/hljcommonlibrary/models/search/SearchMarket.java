/*
 * Holds the label items of a search market entry, exposed only through getItems.
 */
package com.dratenia.hljcommonlibrary.models.search;

import com.dratenia.hljcommonlibrary.models.Label;

import java.util.List;

public class SearchMarket {

    private long id;
    List<Label> items;

    public List<Label> getItems() {
        return items;
    }
}
