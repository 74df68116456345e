/*
 * Fills a four-image case layout from a Work. It sizes each of the first four media covers to
 * verticalImageWidth, stores the built path on each media item, and loads the images into the four
 * cover views.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class FourImageCaseViewHolder extends BaseThemeCaseViewHolder{
    @Override
    protected void setViewData(Context context, Work item, int position, int viewType) {
        // The base class binds the shared parts of the case first; only the four covers are set
        // here.
        super.setViewData(context, item, position, viewType);
        // The work must have at least four media items, because index 3 is read. Items 1 and 2 are
        // placed crosswise, so media 2 goes to the second cover view and media 1 to the third.
        mediaItem1 = item.getMediaItems()
                .get(0);
        mediaItem2 = item.getMediaItems()
                .get(2);
        mediaItem3 = item.getMediaItems()
                .get(1);
        mediaItem4 = item.getMediaItems()
                .get(3);
        // Every cover is requested at the same verticalImageWidth, without a height or crop, so
        // each image keeps its aspect ratio.
        String filePath1 = ImagePath.buildPath(mediaItem1.getItemCover())
                .width(verticalImageWidth)
                .path();
        String filePath2 = ImagePath.buildPath(mediaItem2.getItemCover())
                .width(verticalImageWidth)
                .path();
        String filePath3 = ImagePath.buildPath(mediaItem3.getItemCover())
                .width(verticalImageWidth)
                .path();
        String filePath4 = ImagePath.buildPath(mediaItem4.getItemCover())
                .width(verticalImageWidth)
                .path();
        // The sized path is written back onto each media item, which replaces its local path with
        // the URL that was loaded.
        mediaItem1.setLocalPath(filePath1);
        mediaItem2.setLocalPath(filePath2);
        mediaItem3.setLocalPath(filePath3);
        mediaItem4.setLocalPath(filePath4);

        Glide.with(context)
                .load(filePath1)
                .into(imgCaseCover1);
        Glide.with(context)
                .load(filePath2)
                .into(imgCaseCover2);
        Glide.with(context)
                .load(filePath3)
                .into(imgCaseCover3);
        Glide.with(context)
                .load(filePath4)
                .into(imgCaseCover4);
    }

    protected FourImageCaseViewHolder() {
        super(null);
    }
}
