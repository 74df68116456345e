package com.dratenia.image_master;

import android.content.Context;

import android.view.View;

/**
 * hljimagelibrary's ImageUtil members, under the package the Kotlin-era files name.
 */
public class ImageUtil {

    public static android.graphics.drawable.Drawable getDrawingCache(Context context, View view) {
        return com.dratenia.hljimagelibrary.utils.ImageUtil.getDrawingCache(context, view);
    }
}
