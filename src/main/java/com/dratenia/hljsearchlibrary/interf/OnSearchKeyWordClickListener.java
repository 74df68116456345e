/*
 * Callback for a clicked keyword with its type and a Poster.
 */
package com.dratenia.hljsearchlibrary.interf;

import com.dratenia.hljcommonlibrary.models.Poster;

public interface OnSearchKeyWordClickListener {
    void onSearchKeyWordClick(String keyword, String type, Poster poster);

}
