package com.dratenia.hljcommonlibrary.models.search;

public class SearchStartSource {
    /**
     * The poster site that shows hot posters for a search started from the given source; no start
     * source of this program has one, so this is null and the keyword page shows no hot posters.
     */
    public static String getHotPosterSite(String source) {
        return null;
    }
}
