package com.dratenia.hljchatlibrary.models;

/**
 * A ready-made question the user can pick and send in the chat.
 */
public class ShortSentence {
    long id;
    String content;

    public String getContent() {
        return content;
    }
}
