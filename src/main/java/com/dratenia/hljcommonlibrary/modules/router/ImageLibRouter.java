/*
 * Opens the media chooser route through ARouter, packing each count, type, size, dimension, crop
 * and duration limit into its own named extra.
 */
package com.dratenia.hljcommonlibrary.modules.router;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

public class ImageLibRouter {
    private static final String MEDIA_CHOOSER_PATH = "/image_lib/media_chooser_activity";

    /**
     * The extra keys are snake_case strings that must match what the route's destination reads.
     * The order of the builder calls does not matter, because each value goes under its own key.
     */
    public static void startMediaChooserActivity(
            Activity context,
            int limit, int media_type, boolean need_crop, long limit_size,
            int filter_width, int filter_height, int crop_width, int crop_height,
            long min_limit_during, long max_limit_during, long min_crop, long max_crop
    ) {
        // Calling navigation with an Activity and request code 769 starts the destination for a
        // result, so the caller's onActivityResult receives that code.
        ARouter.getInstance()
                .build(MEDIA_CHOOSER_PATH)
                .withInt("limit", limit)
                .withInt("media_type", media_type)
                .withBoolean("need_crop", need_crop)
                .withLong("limit_size", limit_size)
                .withInt("filter_width", filter_width)
                .withInt("filter_height", filter_height)
                .withInt("crop_width", crop_width)
                .withInt("crop_height", crop_height)
                .withLong("max_limit_during", max_limit_during)
                .withLong("min_limit_during", min_limit_during)
                .withLong("min_crop", min_crop)
                .withLong("max_crop", max_crop)
                .navigation(context, 769);
    }
}
