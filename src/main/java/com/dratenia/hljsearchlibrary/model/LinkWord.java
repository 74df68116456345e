package com.dratenia.hljsearchlibrary.model;

import com.dratenia.hljcommonlibrary.models.Poster;

/**
 * A search word that opens a poster instead of the result page.
 */
public class LinkWord {

    private String word;
    private Poster poster;

    public String getWord() {
        return word;
    }

    public Poster getPoster() {
        return poster;
    }
}
