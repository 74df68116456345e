/*
 * Extends BaseServerMerchant with brand data read by Gson: an achievement poster, case previews, a
 * brand comment, a chain flag and a collected state. Only isCollected has a setter, so it is the
 * only field callers can change after parsing.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Poster;

import java.util.List;

public class PhotoBrandMerchant extends BaseServerMerchant{
    @SerializedName("merchant_achievement")
    Poster merchantAchievement;

    @SerializedName("merchant_case")
    private List<PhotoCase> photoCase;

    @SerializedName("brand_ally_comment")
    private String brandComent;

    /**
     * Kept as the raw int from JSON. getIsChain returns it unchanged, with no conversion to
     * boolean.
     */
    @SerializedName("is_chain_merchant")
    private int isChain;
    @SerializedName("is_collected")
    private boolean isCollected;

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public Poster getMerchantAchievement() {
        return merchantAchievement;
    }

    public List<PhotoCase> getPhotoCase() {
        return photoCase;
    }

    public String getBrandComent() {
        return brandComent;
    }

    public int getIsChain() {
        return isChain;
    }
}
