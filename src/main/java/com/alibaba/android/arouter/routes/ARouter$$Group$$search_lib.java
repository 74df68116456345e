/*
 * Registers the three activity routes of the "search_lib" group into the caller's map. The two
 * search screens both declare "source", "search_enum_type" and "search_type", with matching codes
 * in both tables.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dratenia.hljsearchlibrary.view.activity.HotSearchDetailActivity;
import com.dratenia.hljsearchlibrary.view.activity.NewSearchActivity;
import com.dratenia.hljsearchlibrary.view.activity.NewSearchResultActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$search_lib implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/search_lib/hot_search_detail_activity", RouteMeta.build(RouteType.ACTIVITY, HotSearchDetailActivity.class, "/search_lib/hot_search_detail_activity", "search_lib", new HashMap<String, Integer>() {{put("keyword", 8); }}, -1, -2147483648));
    // Five extras use three codes: 8 for "source", "search_enum_type" and "hot_key_word_str", 9
    // for "search_type" and 10 for "hot_key_word". The two hot-keyword extras therefore need
    // different value types.
    atlas.put("/search_lib/search_activity", RouteMeta.build(RouteType.ACTIVITY, NewSearchActivity.class, "/search_lib/search_activity", "search_lib", new HashMap<String, Integer>() {{put("search_enum_type", 8); put("source", 8); put("hot_key_word", 10); put("search_type", 9); put("hot_key_word_str", 8); }}, -1, -2147483648));
    atlas.put("/search_lib/search_result_activity", RouteMeta.build(RouteType.ACTIVITY, NewSearchResultActivity.class, "/search_lib/search_result_activity", "search_lib", new HashMap<String, Integer>() {{put("search_select_category", 8); put("search_enum_type", 8); put("source", 8); put("keyword", 8); put("search_type", 9); put("show_tabs", 8); }}, -1, -2147483648));
  }
}
