/*
 * Gathers the results of several merchant home requests into one object: cases, either jewelry
 * series or dress products, works, and comments. Each of the three constructors fills a different
 * subset and leaves the other fields null. Every public getter goes through a private accessor
 * that swaps a null field for a newly built empty wrapper. Callers therefore get whatever an empty
 * wrapper reports instead of a NullPointerException on the wrapper itself.
 */
package com.dratenia.hljmerchanthomelibrary.model.wrappers.homev2;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantHome;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProduct;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProductCategory;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.MultiJewelrySeries;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.MerchantHomeCommentZip;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.MerchantHomeDressProductZip;
import com.dratenia.hljmerchanthomelibrary.models.HljHttpCommentsData;

import java.util.List;

public class MerchantHomeV2DataZip {

    private HljHttpMerchantHome<List<Work>> casesData;

    private HljHttpData<List<MultiJewelrySeries>> jewelrySeriesData;

    private HljHttpData<List<MerchantWork>> worksData;

    private MerchantHomeDressProductZip dressProductZip;

    private MerchantHomeCommentZip commentZip;

    /**
     * Neither jewelry nor dress data is set, so both getJewelrySeries and getDressProducts read
     * from empty placeholder wrappers.
     */
    public MerchantHomeV2DataZip(
            HljHttpMerchantHome<List<Work>> casesData,
            HljHttpData<List<MerchantWork>> worksData,
            MerchantHomeCommentZip commentZip) {
        this.casesData = casesData;
        this.worksData = worksData;
        this.commentZip = commentZip;
    }

    /**
     * Jewelry variant. dressProductZip stays null.
     */
    public MerchantHomeV2DataZip(
            HljHttpMerchantHome<List<Work>> casesData,
            HljHttpData<List<MultiJewelrySeries>> jewelrySeriesData,
            HljHttpData<List<MerchantWork>> worksData,
            MerchantHomeCommentZip commentZip) {
        this.casesData = casesData;
        this.jewelrySeriesData = jewelrySeriesData;
        this.worksData = worksData;
        this.commentZip = commentZip;
    }

    /**
     * Dress variant, with the same number of parameters as the jewelry one and told apart only by
     * the second parameter's type. A literal null as the second argument matches both, so it will
     * not compile without a cast.
     */
    public MerchantHomeV2DataZip(
            HljHttpMerchantHome<List<Work>> casesData,
            MerchantHomeDressProductZip dressProductZip,
            HljHttpData<List<MerchantWork>> worksData,
            MerchantHomeCommentZip commentZip) {
        this.casesData = casesData;
        this.dressProductZip = dressProductZip;
        this.worksData = worksData;
        this.commentZip = commentZip;
    }

    @NonNull
    private HljHttpMerchantHome<List<Work>> getCasesData() {
        // A fresh placeholder is made on every call and never stored, so successive getters on a
        // null field each see a separate empty object.
        return casesData == null ? new HljHttpMerchantHome<>() : casesData;
    }

    public List<Mark> getCaseMarks() {
        return getCasesData().getMarks();
    }

    public int getCaseTotalCount() {
        // The case total comes from getTotalAll on the merchant-home wrapper, while works use
        // getTotalCount on the plain data wrapper.
        return getCasesData().getTotalAll();
    }

    public List<Work> getCases() {
        return getCasesData().getData();
    }

    @NonNull
    private MerchantHomeDressProductZip getDressProductZip() {
        return dressProductZip == null ? new MerchantHomeDressProductZip() : dressProductZip;
    }

    public List<DressProduct> getDressProducts() {
        return getDressProductZip().getDressProducts();
    }

    public List<DressProductCategory> getDressProductCategories() {
        return getDressProductZip().getDressProductCategories();
    }

    @NonNull
    private HljHttpData<List<MultiJewelrySeries>> getJewelrySeriesData() {
        return jewelrySeriesData == null ? new HljHttpData<>() : jewelrySeriesData;
    }

    public int getJewelrySeriesPageCount() {
        return getJewelrySeriesData().getPageCount();
    }

    public List<MultiJewelrySeries> getJewelrySeries() {
        return getJewelrySeriesData().getData();
    }

    @NonNull
    private HljHttpData<List<MerchantWork>> getWorksData() {
        return worksData == null ? new HljHttpData<>() : worksData;
    }

    public int getWorkTotalCount() {
        return getWorksData().getTotalCount();
    }

    public List<MerchantWork> getWorks() {
        return getWorksData().getData();
    }

    @NonNull
    private MerchantHomeCommentZip getCommentZip() {
        // Like the other accessors, a missing comment zip gives an empty one, so getCommentsData
        // and getCommentMarks return its default values.
        return commentZip == null ? new MerchantHomeCommentZip() : commentZip;
    }

    public HljHttpCommentsData getCommentsData() {
        return getCommentZip().getCommentsData();
    }

    public List<ServiceCommentMark> getCommentMarks() {
        return getCommentZip().getCommentMarks();
    }
}
