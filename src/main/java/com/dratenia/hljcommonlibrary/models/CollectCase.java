/*
 * Gson model that extends BaseWork, typed with BaseServerMerchant. It adds marks, media items
 * mapped from media_items, and share info mapped from share. Two transient lists sit beside these
 * and are filled only through their setters. Parcel reading is handed entirely to BaseWork.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;

import java.util.List;

/**
 * 合集案例
 */

public class CollectCase extends BaseWork<BaseServerMerchant> {

    private List<BaseMark> marks;
    @SerializedName("media_items")
    private List<BaseImage> images;
    @SerializedName("share")
    private ShareInfo shareInfo;
    /**
     * Gson skips transient fields by default, so both lists stay null after parsing until set.
     */
    public transient List<BaseImage> verticalMediaItems;// 页面所需参数，用来筛选竖图
    public transient List<BaseImage> horizontalMediaItems;// 页面所需参数，用来筛选横图

    /**
     * Hands the whole parcel to BaseWork's constructor. This class reads nothing itself.
     */
    protected CollectCase(Parcel in) {
        super(in);
    }

    public List<BaseMark> getMarks() {
        return marks;
    }

    public List<BaseImage> getImages() {
        return images;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public List<BaseImage> getVerticalMediaItems() {
        return verticalMediaItems;
    }

    public List<BaseImage> getHorizontalMediaItems() {
        return horizontalMediaItems;
    }

    public void setVerticalMediaItems(List<BaseImage> verticalMediaItems) {
        this.verticalMediaItems = verticalMediaItems;
    }

    public void setHorizontalMediaItems(List<BaseImage> horizontalMediaItems) {
        this.horizontalMediaItems = horizontalMediaItems;
    }
}
