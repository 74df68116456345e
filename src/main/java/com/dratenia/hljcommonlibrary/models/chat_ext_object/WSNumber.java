/*
 * Holds a titled list of text items, each with an optional Android route, as read by Gson; items
 * is null when absent.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import java.util.List;

public class WSNumber {
    private String title;
    private List<WSText> items;

    public String getTitle() {
        return title;
    }

    public List<WSText> getItems() {
        return items;
    }
}
