/*
 * Fills the router's route table for the video_lib group with six activity destinations, each
 * keyed by its own path string. The router calls loadInto when a path in this group is first
 * needed and passes in its shared map. Nothing here keeps state, so a repeated call just writes
 * the same six entries again.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dratenia.hljvideolibrary.activities.ChosenVideoTrimActivity;
import com.dratenia.hljvideolibrary.activities.CommonMediaPageViewActivity;
import com.dratenia.hljvideolibrary.activities.CommonVideoTrimActivity;
import com.dratenia.hljvideolibrary.activities.MediaPageViewActivity;
import com.dratenia.hljvideolibrary.activities.VideoPreviewActivity;
import com.dratenia.hljvideolibrary.activities.VideoTrimCoverActivity;

import java.util.Map;

public class ARouter$$Group$$video_lib implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key must equal the path argument, and every path starts with /video_lib/ to match the
    // group name. The null means these routes declare no extras, and the trailing -1 and
    // Integer.MIN_VALUE are identical in every entry here.
    atlas.put("/video_lib/chosen_video_trim_activity", RouteMeta.build(RouteType.ACTIVITY, ChosenVideoTrimActivity.class, "/video_lib/chosen_video_trim_activity", "video_lib", null, -1, -2147483648));
    atlas.put("/video_lib/common_media_page_view_activity", RouteMeta.build(RouteType.ACTIVITY, CommonMediaPageViewActivity.class, "/video_lib/common_media_page_view_activity", "video_lib", null, -1, -2147483648));
    atlas.put("/video_lib/common_video_trim_activity", RouteMeta.build(RouteType.ACTIVITY, CommonVideoTrimActivity.class, "/video_lib/common_video_trim_activity", "video_lib", null, -1, -2147483648));
    atlas.put("/video_lib/media_page_view_activity", RouteMeta.build(RouteType.ACTIVITY, MediaPageViewActivity.class, "/video_lib/media_page_view_activity", "video_lib", null, -1, -2147483648));
    atlas.put("/video_lib/video_preview_activity", RouteMeta.build(RouteType.ACTIVITY, VideoPreviewActivity.class, "/video_lib/video_preview_activity", "video_lib", null, -1, -2147483648));
    atlas.put("/video_lib/video_trim_cover_activity", RouteMeta.build(RouteType.ACTIVITY, VideoTrimCoverActivity.class, "/video_lib/video_trim_cover_activity", "video_lib", null, -1, -2147483648));
  }
}
