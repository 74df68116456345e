/*
 * Opens the search result screen for a keyword. performSearchResultJump returns silently on a null
 * context or an empty keyword. Otherwise it starts NewSearchResultActivity with the keyword and
 * tab type, plus the search type when that is non-null.
 */
package com.dratenia.hljsearchlibrary.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.models.search.SearchType;
import com.dratenia.hljsearchlibrary.view.activity.NewSearchResultActivity;

/**
 * <pre>
 *      DESC    : 搜索结果跳转
 * </pre>
 */
public class NewSearchUtil {

    public static void performSearchResultJump(
            Context context,
            String keyword,
            SearchType searchType,
            String tabType) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Intent intent = new Intent(context, NewSearchResultActivity.class);
        // When searchType is null the extra is left out rather than stored as null. tabType is put
        // even when it is null.
        if (searchType != null) {
            intent.putExtra("search_type", searchType);
        }
        intent.putExtra("show_tabs",tabType);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }
}
