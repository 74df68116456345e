/*
 * Dress product entry parsed from JSON: id, title, vertical image path, hot tag, display price,
 * sale way and marks. Absent values get no defaults.
 */
package com.dratenia.hljmerchanthomelibrary.model.dress;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;

import java.util.List;

public class DressProduct {
    private long id;
    private String title;
    @SerializedName("vertical_image")
    private String image;
    @SerializedName("hot_tag")
    private String tag;
    @SerializedName("show_price")
    private double showPrice;
    @SerializedName("sale_way")
    private String saleWay;//销售方式

    private List<BaseMark> marks;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getTag() {
        return tag;
    }

    public double getShowPrice() {
        return showPrice;
    }

    /**
     * This is the only setter, so tag is the one field callers can change after parsing, for
     * example to replace the parsed hot tag.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSaleWay() {
        return saleWay;
    }

    public List<BaseMark> getMarks() {
        return marks;
    }


}
