/*
 * Registers the two activity routes of the "video_card_lib" group. Both declare "arg_theme_id" and
 * "arg_card_id" as longs (code 4), and both pass 1 as the extra flag instead of Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dratenia.hljvideocardlibrary.views.activity.MvCardWebActivity;
import com.dratenia.hljvideocardlibrary.views.activity.VideoCardMakeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$video_card_lib implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Adds a third extra, "arg_is_partner", with code 0 (boolean), which the make route below does
    // not declare.
    atlas.put("/video_card_lib/mv_card_web_activity", RouteMeta.build(RouteType.ACTIVITY, MvCardWebActivity.class, "/video_card_lib/mv_card_web_activity", "video_card_lib", new HashMap<String, Integer>() {{put("arg_theme_id", 4); put("arg_card_id", 4); put("arg_is_partner", 0); }}, -1, 1));
    atlas.put("/video_card_lib/video_card_make_activity", RouteMeta.build(RouteType.ACTIVITY, VideoCardMakeActivity.class, "/video_card_lib/video_card_make_activity", "video_card_lib", new HashMap<String, Integer>() {{put("arg_theme_id", 4); put("arg_card_id", 4); }}, -1, 1));
  }
}
