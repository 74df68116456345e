/*
 * Holds one search-word entry: a type string and a raw JSON entity that is decoded only when asked
 * for. Each typed getter first checks that entityType exactly equals its own constant and returns
 * null otherwise. On the first matching call it decodes entity with the shared Gson instance and
 * caches the result in its own field. Later calls return that cached object, so entity is parsed
 * at most once per type.
 */
package com.dratenia.hljsearchlibrary.model;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcommonlibrary.base_models.diary.BaseDiary;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.util.List;

/**
 * <pre>
 *      DESC    : 搜索词条目，按 entity_type 懒解析 entity
 * </pre>
 */
public class SearchWordInfo {

    public static final String BANNER_MERCHANT = "banner_merchant";
    public static final String MERCHANT_LIST = "merchant_list";
    public static final String COMMUNITY_THREAD = "community_thread";
    public static final String PACKAGE = "package";
    public static final String DIARY = "diary";
    public static final String QA = "qa";

    /**
     * Selects which single getter can return a value. The comparison is case-sensitive equals, so
     * "QA" would match none.
     */
    @SerializedName(value = "entity_type")
    String entityType;
    /**
     * Kept as an untyped JSON tree because its shape depends on entityType.
     */
    JsonElement entity;

    /**
     * Lazy caches filled by the getters below. Null means either not decoded yet or there is no
     * entity, in which case each call returns null again.
     */
    private FinderMerchant bannerMerchant;
    private List<SearchWordMerchant> merchantList;
    private SearchWork work;
    private SearchDiaryDetail diaryDetail;
    private SearchQuestion question;
    private SearchCommunityThread communityThread;

    public String getEntityType() {
        return entityType;
    }

    public JsonElement getEntity() {
        return entity;
    }

    public FinderMerchant getBannerMerchant() {
        if(TextUtils.isEmpty(entityType) || !entityType.equals(BANNER_MERCHANT)){
            return null;
        }
        if (bannerMerchant == null && entity!=null) {
            bannerMerchant = GsonUtil.getGsonInstance()
                    .fromJson(entity, FinderMerchant.class);
        }
        return bannerMerchant;
    }

    public List<SearchWordMerchant> getMerchantList() {
        if(TextUtils.isEmpty(entityType) || !entityType.equals(MERCHANT_LIST)){
            return null;
        }
        if (merchantList == null && entity !=null) {
            // A TypeToken is needed because a plain List class would lose the element type and
            // yield generic maps.
            merchantList = GsonUtil.getGsonInstance()
                    .fromJson(entity, new TypeToken<List<SearchWordMerchant>>() {}.getType());
        }
        return merchantList;
    }

    public SearchCommunityThread getCommunityThread() {
        if(TextUtils.isEmpty(entityType) || !entityType.equals(COMMUNITY_THREAD)){
            return null;
        }
        if (communityThread == null && entity !=null) {
            communityThread = GsonUtil.getGsonInstance()
                    .fromJson(entity, SearchCommunityThread.class);
        }
        return communityThread;
    }

    public SearchWork getWork() {
        // The "package" entity type is decoded as a SearchWork.
        if(TextUtils.isEmpty(entityType) || !entityType.equals(PACKAGE)){
            return null;
        }
        if (work == null && entity !=null) {
            work = GsonUtil.getGsonInstance()
                    .fromJson(entity, SearchWork.class);
        }
        return work;
    }

    public BaseDiary getDiaryDetail() {
        if(TextUtils.isEmpty(entityType) || !entityType.equals(DIARY)){
            return null;
        }
        if (diaryDetail == null && entity !=null) {
            // The result is decoded as SearchDiaryDetail and handed out through its BaseDiary
            // supertype.
            diaryDetail = GsonUtil.getGsonInstance()
                    .fromJson(entity, SearchDiaryDetail.class);
        }
        return diaryDetail;
    }

    public SearchQuestion getQuestion() {
        if(TextUtils.isEmpty(entityType) || !entityType.equals(QA)){
            return null;
        }
        if (question == null && entity !=null) {
            question = GsonUtil.getGsonInstance()
                    .fromJson(entity, SearchQuestion.class);
        }
        return question;
    }
}
