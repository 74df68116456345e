/*
 * Opens the common media page viewer through ARouter. It passes crop, size and duration limits,
 * the start position, a delete flag and the media list as named extras, and starts the viewer for
 * a result with request code 418.
 */
package com.dratenia.hljcommonlibrary.modules.router;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;

import java.util.ArrayList;

public class VideoLibRouter {

    private static final String MEDIA_PAGE_VIEW_PATH = "/video_lib/common_media_page_view_activity";

    /**
     * Callers set only can_delete, because can_change is always sent as true.
     */
    public static void startCommonMediaPageViewActivity(
            Activity activity, boolean needCrop, int position, boolean canDelete,
            long limitSize, int filterWidth, int filterHeight,int cropWidth, int cropHeight,
            long minLimitDuring, long maxLimitDuring, long minCrop, long maxCrop,
            ArrayList<BaseMedia>medias){
        // medias goes in as a parcelable array list, which compiles only because BaseMedia is
        // Parcelable. Its elements are parcelled into the extras, so the destination receives
        // copies.
        ARouter.getInstance()
                .build(MEDIA_PAGE_VIEW_PATH)
                .withBoolean("need_crop", needCrop)
                .withInt("position", position)
                .withBoolean("can_change", true)
                .withBoolean("can_delete", canDelete)
                .withLong("limit_size", limitSize)
                .withInt("filter_width", filterWidth)
                .withInt("filter_height", filterHeight)
                .withInt("crop_width", cropWidth)
                .withInt("crop_height", cropHeight)
                .withLong("max_limit_during", maxLimitDuring)
                .withLong("min_limit_during", minLimitDuring)
                .withLong("min_crop", minCrop)
                .withLong("max_crop", maxCrop)
                .withParcelableArrayList("medias", medias)
                .navigation(activity, 418);
    }
}
