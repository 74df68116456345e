/*
 * Holds a hint for a chat message, an integer action and a title, read from JSON by Gson.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

public class WSHints {
    private int action;
    private String title;

    public int getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }
}
