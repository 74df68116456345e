/*
 * Holds the values of a search filter as Gson reads them from JSON, each key accepted in
 * snake_case or camelCase: property, category and product-service ids, a price range, a table
 * range and an is_rule_only number. Keys missing from the JSON leave their fields at zero.
 */
package com.dratenia.hljcommonlibrary.models.search;

import com.google.gson.annotations.SerializedName;

public class SearchFilter {
    @SerializedName(value = "property_id", alternate = "propertyId")
    private long propertyId;
    @SerializedName(value = "category_id", alternate = "categoryId")
    private long categoryId;
    @SerializedName(value = "product_service", alternate = "productService")
    private long productService;
    @SerializedName(value = "price_min", alternate = "priceMin")
    private double priceMin;
    @SerializedName(value = "price_max", alternate = "priceMax")
    private double priceMax;
    @SerializedName(value = "table_min", alternate = "tableMin")
    private int tableMin;
    @SerializedName(value = "table_max", alternate = "tableMax")
    private int tableMax;
    /**
     * Kept as an int, not a boolean, and the only field with a setter, so callers can change it
     * after parsing.
     */
    @SerializedName(value = "is_rule_only", alternate = "isRuleOnly")
    private int isRuleOnly;

    public long getPropertyId() {
        return propertyId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getProductService() {
        return productService;
    }

    public double getPriceMin() {
        return priceMin;
    }

    public double getPriceMax() {
        return priceMax;
    }

    public int getTableMin() {
        return tableMin;
    }

    public int getTableMax() {
        return tableMax;
    }

    public int getIsRuleOnly() {
        return isRuleOnly;
    }

    public void setIsRuleOnly(int isRuleOnly) {
        this.isRuleOnly = isRuleOnly;
    }
}
