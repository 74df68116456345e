/*
 * Callback handing a keyword and its SearchFilter for refreshing results.
 */
package com.dratenia.hljsearchlibrary.interf;

import com.dratenia.hljcommonlibrary.models.search.SearchFilter;

public interface OnSearchFilterListener {
    void onFilterRefresh(String keyword, SearchFilter searchFilter);
}
