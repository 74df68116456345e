/*
 * Gson model for one local-service entry, parsed by DynamicFeed for home_main_business; each
 * @SerializedName accepts the snake_case key or its camelCase alternate.
 */
package com.dratenia.hljdynamiclibrary.models;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Poster;

import java.util.List;

public class DynamicMainBusiness {
    @SerializedName(value = "image_path", alternate = "imagePath")
    private String imagePath;
    private String title;
    @SerializedName(value = "dynamic_action", alternate = "dynamicAction")
    private String dynamicAction;
    /**
     * Holds the nested data object only so that getList can expose its list.
     */
    private DynamicPoster data;
    @SerializedName(value = "is_recommended", alternate = "isRecommended")
    private boolean isRecommended;
    @SerializedName(value = "find_merchant", alternate = "findMerchant")
    private DynamicFindMerchant dynamicFindMerchant;

    public String getImagePath() {
        return imagePath;
    }

    public String getTitle() {
        return title;
    }

    public String getDynamicAction() {
        return dynamicAction;
    }

    /**
     * Flattens the nested data object to its poster list; null when data is absent, and also when
     * data has no list.
     */
    public List<Poster> getList(){
        return data==null?null:data.getList();
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    public DynamicFindMerchant getDynamicFindMerchant() {
        return dynamicFindMerchant;
    }

}
