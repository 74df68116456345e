package com.dratenia.hljsearchlibrary.model;

/**
 * A result tab named by the search response. Nothing reads its fields: the result screen builds
 * its tabs from the show_tabs extra.
 */
public class SearchTab {
}
