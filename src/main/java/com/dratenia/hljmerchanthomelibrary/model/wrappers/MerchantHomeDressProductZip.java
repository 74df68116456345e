/*
 * Pairs a page of dress products with the product category list; both public getters read through
 * private accessors that replace a null part with a new default instance, so the no-argument
 * constructor and null arguments leave them callable.
 */
package com.dratenia.hljmerchanthomelibrary.model.wrappers;

import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProduct;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProductCategory;
import com.dratenia.hljmerchanthomelibrary.model.dress.wrappers.DressProductCategoriesData;

import java.util.List;

public class MerchantHomeDressProductZip {
    private HljHttpData<List<DressProduct>> dressProductsData;
    private DressProductCategoriesData dressProductCategoriesData;

    public MerchantHomeDressProductZip() {
    }

    public MerchantHomeDressProductZip(
            HljHttpData<List<DressProduct>> dressProductsData,
            DressProductCategoriesData dressProductCategoriesData) {
        this.dressProductsData = dressProductsData;
        this.dressProductCategoriesData = dressProductCategoriesData;
    }

    /**
     * Builds a fresh wrapper on each call when products are missing; nothing is cached, so
     * repeated calls see different instances.
     */
    private HljHttpData<List<DressProduct>> getDressProductsData() {
        return dressProductsData == null ? new HljHttpData<>() : dressProductsData;
    }

    public List<DressProduct> getDressProducts() {
        return getDressProductsData().getData();
    }

    /**
     * Same null fallback for the categories.
     */
    private DressProductCategoriesData getDressProductCategoriesData() {
        return dressProductCategoriesData == null ? new DressProductCategoriesData() : dressProductCategoriesData;
    }

    public List<DressProductCategory> getDressProductCategories() {
        return getDressProductCategoriesData().getData();
    }
}
