/*
 * Holds one item a diary can mention, as Gson reads it from JSON: a type, id, title, subtitle,
 * image, action, city, price, grade, score and several counts and ids. Snake case keys such as
 * "sub_title" or "buyer_num" and their camel case forms fill the same field. The class has only
 * getters, so its values come from JSON alone.
 */
package com.dratenia.hljcommonlibrary.models.community.diary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiaryMentionItem {
    /**
     * No meaning for type values is defined in this code; callers decide how to interpret them.
     */
    private int type;
    private long id;
    private String title;
    @SerializedName(value = "sub_title", alternate = "subTitle")
    private String subTitle;
    private String image;
    private String action;
    private String city;
    private double price;
    private int grade;
    /**
     * score is a float while price is a double, and Gson converts each JSON number to the declared
     * type.
     */
    private float score;
    @SerializedName(value = "merchant_comments_count", alternate = "merchantCommentsCount")
    private int merchantCommentsCount;
    @SerializedName(value = "property_id", alternate = "propertyId")
    private long propertyId;
    @SerializedName(value = "product_id", alternate = "productId")
    private long productId;
    @SerializedName(value = "buyer_num", alternate = "buyerNum")
    private int buyerNum;
    /**
     * Kept as a String, so the server's text is held as sent rather than parsed as a number.
     */
    @SerializedName(value = "popularity_value", alternate = "popularityValue")
    private String popularityValue;
    private List<String> slogans;
    /**
     * The published state arrives as an int rather than a boolean, so getIsPublished returns the
     * raw number.
     */
    @SerializedName(value = "is_published", alternate = "isPublished")
    private int isPublished;

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImage() {
        return image;
    }

    public String getAction() {
        return action;
    }

    public String getCity() {
        return city;
    }

    public double getPrice() {
        return price;
    }

    public int getGrade() {
        return grade;
    }

    public float getScore() {
        return score;
    }

    public int getMerchantCommentsCount() {
        return merchantCommentsCount;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public long getProductId() {
        return productId;
    }

    public int getBuyerNum() {
        return buyerNum;
    }

    public String getPopularityValue() {
        return popularityValue;
    }

    public List<String> getSlogans() {
        return slogans;
    }

    public int getIsPublished() {
        return isPublished;
    }
}
