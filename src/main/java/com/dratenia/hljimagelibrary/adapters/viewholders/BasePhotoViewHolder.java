/*
 * Base for holders that each show one Photo, plus the callback contract their taps use. Preview
 * and select taps are reported per photo. The listener answers which index a photo holds and
 * whether the selection badge shows counts.
 */
package com.dratenia.hljimagelibrary.adapters.viewholders;

import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Photo;

public abstract class BasePhotoViewHolder extends BaseViewHolder<Photo> {

    protected BasePhotoViewHolder(View itemView) {
        super(itemView);
    }

    public interface OnPhotoItemInterface {
        void onItemPreviewClick(Photo photo);

        int selectedIndex(Photo photo);

        void onItemSelectClick(Photo photo);

        boolean selectedCountEnable();
    }
}
