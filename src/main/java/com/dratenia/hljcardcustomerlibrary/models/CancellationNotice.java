package com.dratenia.hljcardcustomerlibrary.models;

import java.util.List;

/**
 * What closing the account means, shown before it is asked for: a title and its points.
 */
public class CancellationNotice {
    private String title;
    private List<String> items;

    public String getTitle() {
        return title;
    }

    public List<String> getItems() {
        return items;
    }
}
