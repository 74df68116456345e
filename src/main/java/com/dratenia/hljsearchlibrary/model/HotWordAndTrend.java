/*
 * Holds the two lists that the hot words and trends request returns together; the getters hand
 * back the stored lists, which stay null when the reply omits them.
 */
package com.dratenia.hljsearchlibrary.model;

import com.dratenia.hljcommonlibrary.models.search.NewHotKeyWord;

import java.util.List;

public class HotWordAndTrend {

    private List<NewHotKeyWord>hotWords;
    private List<SearchHotTrend>hotTrends;

    public List<NewHotKeyWord> getHotWords() {
        return hotWords;
    }

    public List<SearchHotTrend> getHotTrends() {
        return hotTrends;
    }

    public void setHotWords(List<NewHotKeyWord> hotWords) {
        this.hotWords = hotWords;
    }

    public void setHotTrends(List<SearchHotTrend> hotTrends) {
        this.hotTrends = hotTrends;
    }
}
