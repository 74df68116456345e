/*
 * Holds a tip for a chat message: a title, detail text and a list of text actions, each of which
 * may carry an Android route.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import java.util.List;

public class WSTips {
    private String title;
    private String detail;
    private List<WSText> actions;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public List<WSText> getActions() {
        return actions;
    }
}
