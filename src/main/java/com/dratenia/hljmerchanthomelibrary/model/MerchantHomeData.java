/*
 * Gathers every part of a merchant home page into one object with public mutable fields and no
 * logic. It covers the merchant info and detail, works, cases, comments, questions, marks,
 * posters, event info and plan cases. No serialization annotations are present, so whatever fills
 * it assigns the fields directly.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantRecommendPosterItem;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.MultiJewelrySeries;
import com.dratenia.hljmerchanthomelibrary.model.work_case.ChannelProps;

import java.util.List;

public class MerchantHomeData {

    public MerchantInfo merchantInfo;
    public List<Work> cases;
    public List<ServiceComment> comments;
    /**
     * questionCount is stored apart from this list. Nothing here keeps the two in step.
     */
    public List<MerchantQuestion> question;
    public int questionCount;
    public List<MerchantWork> works;
    public MerchantGroupMeal groupWork;
    public List<MerchantProduct> franchiseeMerchantHomeData;
    public List<MultiJewelrySeries> jewelrySeriesList;

    public MerchantNote merchantNote;
    public MerchantDetail merchantDetail;
    /**
     * Raw review codes are mapped to the shared 0/1/3 scale by MerchantHomeCheckStatus.
     */
    public MerchantHomeCheckStatus merchantCheckStatus;
    public List<ServiceCommentMark> marks;
    public List<Mark> workMarks;
    public List<Mark> caseMarks;
    public List<MerchantRecommendPosterItem> recommendPosterItems;
    public ChannelProps weddingPlanProps;
    public GoodExample goodExample;
    public MerchantChatData merchantChatData;

    public MerchantHomeEventInfo eventInfo;
    public List<PlanCase> planCases;
}
