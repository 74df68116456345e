/*
 * Holds only a product title, read from JSON by Gson.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

public class WSProduct {
    private String title;

    public String getTitle() {
        return title;
    }
}
