/*
 * Adds the web_lib group's two destinations to the router's route table, each keyed by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.suncloud.hljweblibrary.views.activities.HljWebViewActivity;
import com.example.suncloud.hljweblibrary.views.fragments.DynamicWebViewFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the web_lib routes: one fragment and one activity.
 */
public class ARouter$$Group$$web_lib implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web_lib/dynamic_web_view_fragment", RouteMeta.build(RouteType.FRAGMENT, DynamicWebViewFragment.class, "/web_lib/dynamic_web_view_fragment", "web_lib", null, -1, -2147483648));
    // The anonymous HashMap lists the extras this activity declares, each name paired with an
    // integer type code. Four keys share code 8, bar_style uses 3 and swipe_back_disable uses 0.
    // Because the map is built inside an instance method, it also holds a reference to this group
    // object.
    atlas.put("/web_lib/web_activity", RouteMeta.build(RouteType.ACTIVITY, HljWebViewActivity.class, "/web_lib/web_activity", "web_lib", new HashMap<String, Integer>() {{put("path", 8); put("verify_host", 8); put("bar_style", 3); put("html", 8); put("title", 8); put("swipe_back_disable", 0); }}, -1, -2147483648));
  }
}
