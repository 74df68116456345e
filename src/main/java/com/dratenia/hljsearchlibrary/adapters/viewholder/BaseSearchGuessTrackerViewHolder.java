/*
 * A tracker view holder base that attaches the page type, the search keyword and a cleaned keyword
 * guess to each item's tracking extras. setExtTrack stores the first two; until it is called they
 * go into the map as null. Subclasses supply the guess from their item through getKeywordGuess.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSearchGuessTrackerViewHolder<T> extends BaseTrackerViewHolder<T> {
    private String keyWord;
    private String pageType;

    public BaseSearchGuessTrackerViewHolder(View view) {
        super(view);
    }


    public void setExtTrack(String keyWord, String pageType) {
        this.keyWord = keyWord;
        this.pageType = pageType;
    }


    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public Map<String, Object> childDataExtra(
            Context context,
            T t,
            int groupIndex,
            int position
    ) {
        Map<String, Object> extra = new HashMap<>();
        // Any exception, including one thrown from getKeywordGuess, is printed, and whatever
        // entries were already put are still returned.
        try {
            extra.put("from", pageType);
            extra.put("keyword", keyWord);
            String guess = getKeywordGuess(t);
            // Empty guesses are skipped; others lose their highlight tags, so "<em>wed</em>ding"
            // becomes "wedding".
            if (!CommonUtil.isEmpty(guess)) {
                extra.put("keyword_guess",
                        guess.replace("<em>", "")
                                .replace("</em>", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extra;
    }

    protected abstract String getKeywordGuess(T t);
}
