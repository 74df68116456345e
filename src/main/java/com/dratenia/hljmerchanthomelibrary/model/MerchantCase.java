/*
 * Builds a merchant case from a Work by copying its id, commodity type, title, cover path,
 * vertical image and picture count into fields inherited from BaseMerchantCase, with marks
 * converted by ModelConvertUtil.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.ModelConvertUtil;
import com.dratenia.hljmerchanthomelibrary.model.work_case.BaseMerchantCase;

public class MerchantCase extends BaseMerchantCase {

    /**
     * Filled from either the snake_case or the camelCase JSON key.
     */
    @SerializedName(value = "media_items_pic_count", alternate = "mediaItemsPicCount")
    private int mediaItemsPicCount;

    public int getMediaItemsPicCount() {
        return mediaItemsPicCount;
    }

    public MerchantCase(Work work) {
        this.id = work.getId();
        this.commodityType = work.getCommodityType();
        this.title = work.getTitle();
        this.coverPath = work.getCoverPath();
        this.verticalImage = work.getVerticalImage();
        this.mediaItemsPicCount = work.getMediaItemsPicCount();
        this.marks = ModelConvertUtil.convertToMarks(work.getMarks());
    }
}
