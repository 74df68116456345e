/*
 * Extends the server merchant with hotel details, a list of images, a cover path, a business area,
 * a comment title and order comments, all filled by Gson from a response. Each added field accepts
 * both a snake_case and a camelCase key. Only getters are offered, and isUltimate derives a flag
 * from the inherited grade.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;

import java.util.List;

/**
 * Hotel merchant as listed by the theme, guide and rank pages: the server merchant with its hotel,
 * list images, business area and a few order comments.
 */
public class HotelThemeMerchant extends BaseServerMerchant {
    private MerchantHotel hotel;
    private List<BaseImage> images;
    /**
     * Gson writes cover_path and, when reading, accepts either cover_path or coverPath; the same
     * holds for the three annotated fields below.
     */
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;
    @SerializedName(value = "business_area", alternate = "businessArea")
    private String businessArea;
    @SerializedName(value = "comment_title", alternate = "commentTitle")
    private String commentTitle;
    @SerializedName(value = "order_comment", alternate = "orderComment")
    private List<OrderCommentBean> orderComment;

    public MerchantHotel getHotel() {
        return hotel;
    }

    public List<BaseImage> getImages() {
        return images;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public String getCommentTitle() {
        return commentTitle;
    }

    public List<OrderCommentBean> getOrderComment() {
        return orderComment;
    }

    /**
     * True only when the inherited grade equals MERCHANT_ULTIMATE; every other grade gives false.
     */
    public boolean isUltimate() {
        return getGrade() == MERCHANT_ULTIMATE;
    }

    /**
     * Only each order comment's text is read; Gson skips any other keys in those entries.
     */
    public static class OrderCommentBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
