/*
 * Holds one keyword search result: an entity type, a raw JSON entity, and one typed getter per
 * type. A getter parses the entity only when the stored type matches its own constant, keeps the
 * result in its own field, and returns null for any other type. Six types are handled: merchant
 * list, banner merchant, package (as SearchWork), community thread, diary and question. Nothing
 * here locks or catches, so a malformed entity throws from the getter.
 */
package com.dratenia.hljcommonlibrary.models.search;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljsearchlibrary.model.SearchQuestion;
import com.dratenia.hljsearchlibrary.model.SearchWork;
import com.dratenia.hljsearchlibrary.model.SearchWordMerchant;
import com.dratenia.hljcommonlibrary.base_models.diary.BaseDiary;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.util.List;

public class SearchWordInfo {

    public static final String MERCHANT_LIST = "merchant_list";
    public static final String BANNER_MERCHANT = "banner_merchant";
    public static final String PACKAGE = "package";
    public static final String COMMUNITY_THREAD = "community_thread";
    public static final String DIARY = "diary";
    public static final String QA = "qa";

    JsonElement entity;
    @SerializedName("entity_type")
    String entityType;
    private SearchCommunityThread communityThread;
    private List<SearchWordMerchant> merchantList;
    private SearchWork work;
    private FinderMerchant bannerMerchant;
    private SearchDiaryDetail diaryDetail;
    private SearchQuestion question;

    public String getEntityType() {
        return entityType;
    }

    public JsonElement getEntity() {
        return entity;
    }

    /**
     * Example: with entity type banner_merchant and a non-null entity, the first call parses a
     * FinderMerchant and keeps it, and later calls return the kept one. An empty or different type
     * gives null without parsing. A null entity returns the cached field unchanged, which is null
     * until a parse has stored a value.
     */
    public FinderMerchant getBannerMerchant() {
        return !TextUtils.isEmpty(entityType) && entityType.equals(BANNER_MERCHANT) ?
                (bannerMerchant == null && entity != null ?
                        (bannerMerchant = GsonUtil.getGsonInstance()
                                .fromJson(entity, FinderMerchant.class)) :
                        bannerMerchant) : null;
    }

    /**
     * The TypeToken carries the generic List type past erasure, so Gson builds SearchWordMerchant
     * elements instead of plain maps.
     */
    public List<SearchWordMerchant> getMerchantList() {
        return !TextUtils.isEmpty(entityType) && entityType.equals(MERCHANT_LIST) ? (merchantList ==
                null && entity != null ? (merchantList = GsonUtil.getGsonInstance()
                .fromJson(entity, new TypeToken<List<SearchWordMerchant>>() {}.getType()))
                : merchantList) : null;
    }

    public SearchCommunityThread getCommunityThread() {
        return !TextUtils.isEmpty(entityType) && entityType.equals(COMMUNITY_THREAD) ?
                (communityThread == null && entity != null ? (communityThread =
                        GsonUtil.getGsonInstance()
                                .fromJson(entity, SearchCommunityThread.class)) : communityThread)
                : null;
    }

    public SearchWork getWork() {
        return !TextUtils.isEmpty(entityType) && entityType.equals(PACKAGE) ? (work == null &&
                entity != null ? (work = GsonUtil.getGsonInstance()
                .fromJson(entity, SearchWork.class)) : work) : null;
    }

    /**
     * Declared to return BaseDiary, but the cached value is a SearchDiaryDetail. Callers that need
     * its counts or timestamps must cast.
     */
    public BaseDiary getDiaryDetail() {
        return !TextUtils.isEmpty(entityType) && entityType.equals(DIARY) ? (diaryDetail == null &&
                entity != null ? (diaryDetail = GsonUtil.getGsonInstance()
                .fromJson(entity, SearchDiaryDetail.class)) : diaryDetail) : null;
    }

    public SearchQuestion getQuestion() {
        return !TextUtils.isEmpty(entityType) && entityType.equals(QA) ? (question == null &&
                entity != null ? (question = GsonUtil.getGsonInstance()
                .fromJson(entity, SearchQuestion.class)) : question) : null;
    }
}
