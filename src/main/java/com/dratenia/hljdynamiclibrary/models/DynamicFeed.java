/*
 * Wraps one raw JSON item of a dynamic home feed and turns it into typed models on demand. The
 * type string chooses, in getJsonElement, which part of the JSON is parsed and into what: most
 * types read the list under data, a few read data itself or top-level keys, and empty or unknown
 * types get the raw element back. Each parsed result is kept in a transient field, so Gson neither
 * writes it out nor reads it back, and later calls reuse it. The cache map and the pre-cache flag
 * let preCacheFeeds hand the feed to YogaActionUtil at most once, and only while the map is empty.
 */
package com.dratenia.hljdynamiclibrary.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcommonlibrary.models.CpmVideo;
import com.dratenia.hljcommonlibrary.models.IntegralInfo;
import com.dratenia.hljcommonlibrary.models.LimitBuyContent;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.businessdistrict.BusinessDistrict;
import com.dratenia.hljcommonlibrary.models.community.gallery.BaseGallery;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;
import com.dratenia.hljcommonlibrary.models.modelwrappers.NlcTravelWrappers;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljdynamiclibrary.yoga.data.YogaActionCache;
import com.dratenia.hljdynamiclibrary.yoga.data.YogaActionUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicFeed {

    /**
     * 原始数据
     */
    private JsonElement jsonElement;
    /**
     * Source-retention marker only: it documents the expected values listed in CategoryId, but
     * nothing checks them at run time.
     */
    @CategoryId
    private int categoryId;
    private boolean isHide;

    /**
     * 类型
     */
    private String type;
    /**
     * 所在section名字
     */
    @SectionName
    private String sectionName;

    /**
     * Parsed caches: null means either not parsed yet or the needed JSON was absent, in which case
     * the next getJsonElement call tries again.
     */
    private transient List<Poster> posters;
    private transient List<LiveChannel> liveChannels;
    private transient Poster poster;
    private transient IntegralInfo integralInfo;
    private transient JsonArray jsonArray;
    private transient List<DynamicMainBusiness> dynamicMainBusinesses;
    private transient CpmVideo cpmVideo;
    private transient List<BusinessDistrict> businessDistricts;
    /**
     * Created lazily by getCacheMaps and dropped by setJsonElement; a non-empty map also makes
     * preCacheFeeds skip its work.
     */
    private transient Map<String, String> cacheMaps;
    private transient Poster franchiseeStorePoster;
    private transient List<Merchant> merchants;
    private transient BaseGallery gallery;
    private transient NlcTravelWrappers nlcTravelWrappers;

    private int groupPosition;
    /**
     * Set once preCacheFeeds passes its checks; nothing in this class clears it, so setJsonElement
     * does not re-enable pre-caching.
     */
    private boolean isPreCache;


    /**
     * Only stores the element; nothing is parsed until getJsonElement is called with a type set.
     */
    public DynamicFeed(JsonElement jsonElement) {
        this.jsonElement = jsonElement;
    }

    public DynamicFeed() {

    }

    public JsonElement getJson() {
        return jsonElement;
    }

    /**
     * Returns a different kind of object per type, so callers must cast according to getType. With
     * type "home_banner" and raw JSON {"data":{"list":[{..},{..}]}}, the list under data becomes a
     * List<Poster> of size 2, and the same list is returned on later calls. A null or empty type
     * returns the raw element unchanged.
     */
    public Object getJsonElement() {
        if (!TextUtils.isEmpty(type)) {
            Gson gson = GsonUtil.getGsonInstance();
            JsonElement dataJsonElement = CommonUtil.getAsJsonElement(this.jsonElement, "data");
            JsonElement listJsonElement;
            switch (type) {
                case FixType.HOME_NEW_BANNER:
                case FixType.HOME_BANNER:
                case FixType.HOME_ENTRY:
                case FixType.HOME_FIVE_BUTTON:
                case FixType.HOME_EIGHT_BUTTON:
                case FixType.HOME_SHOOT_CHANNEL:
                case FixType.HOME_SHOOT_DESTINATION:
                case FixType.HOME_SHOP_PRODUCT:
                case FixType.HOME_COMMUNITY:
                case FixType.HOME_WEDDING_MARRIAGE:
                case FixType.HOME_WEDDING_PRODUCT:
                case FixType.HOME_WEDDING_TOOLS:
                case FixType.HOME_WEDDING_HOTEL:
                case FixType.HOME_NEW_WEDDING_TOOLS:
                    // A list preset through setPosters wins over the JSON, since parsing only runs
                    // while posters is null.
                    if (posters == null) {
                        listJsonElement = CommonUtil.getAsJsonElement(dataJsonElement, "list");
                        if (listJsonElement != null) {
                            posters = gson.fromJson(listJsonElement.toString(),
                                    new TypeToken<List<Poster>>() {}.getType());
                        }
                    }
                    // Null when data holds no list; callers get null rather than an empty list.
                    return posters;
                case FixType.HOME_LIVE:
                    if (liveChannels == null) {
                        listJsonElement = CommonUtil.getAsJsonElement(dataJsonElement, "list");
                        if (listJsonElement != null) {
                            liveChannels = GsonUtil.getGsonInstance()
                                    .fromJson(listJsonElement.toString(), new TypeToken<List<LiveChannel>>() {}.getType());
                        }
                    }
                    return liveChannels;
                case FixType.HOME_FRANCHISE_STORE:
                    if (merchants == null) {
                        listJsonElement = CommonUtil.getAsJsonElement(dataJsonElement, "list");
                        if (listJsonElement != null) {
                            merchants = GsonUtil.getGsonInstance()
                                    .fromJson(listJsonElement.toString(), new TypeToken<List<Merchant>>() {}.getType());
                        }
                    }
                    return merchants;
                // Kept as a raw JsonArray, not mapped to models; getAsJsonObject throws if data is
                // present but is not a JSON object.
                case FixType.HOME_HORIZONTAL_LIST:
                    if (jsonArray == null && dataJsonElement != null) {
                        jsonArray = dataJsonElement.getAsJsonObject()
                                .getAsJsonArray("list");
                    }
                    return jsonArray;
                // Parses the whole data object, not a list, into one Poster.
                case FixType.HOME_SINGLE_POSTER:
                    if (poster == null && dataJsonElement != null) {
                        poster = GsonUtil.getGsonInstance()
                                .fromJson(dataJsonElement.toString(), new TypeToken<Poster>() {}.getType());
                    }
                    return poster;
                case FixType.HOME_BUSINESS_DISTRICT:
                    if (businessDistricts == null) {
                        listJsonElement = CommonUtil.getAsJsonElement(dataJsonElement, "list");
                        if (listJsonElement != null) {
                            businessDistricts = GsonUtil.getGsonInstance()
                                    .fromJson(listJsonElement.toString(),
                                            new TypeToken<List<BusinessDistrict>>() {}.getType());
                        }
                    }
                    return businessDistricts;
                // Never parsed from JSON here: returns only what setIntegralInfo stored, or null.
                case FixType.HOME_INTEGRAL_INFO_LIST:
                    return integralInfo;
                case FixType.HOME_MAIN_BUSINESS:
                    if (dynamicMainBusinesses == null) {
                        listJsonElement = CommonUtil.getAsJsonElement(dataJsonElement, "list");
                        if (listJsonElement != null) {
                            dynamicMainBusinesses = GsonUtil.getGsonInstance()
                                    .fromJson(listJsonElement.toString(),
                                            new TypeToken<List<DynamicMainBusiness>>() {}.getType());
                        }
                    }
                    return dynamicMainBusinesses;
                // Unlike the other types, this one reads poster and list from the top level of the
                // raw JSON rather than from data.
                case FixType.HOME_SHOOT_LIMIT_TIME:
                    if (nlcTravelWrappers == null) {
                        // The wrapper is created before parsing, so even when both keys are
                        // missing it ends up non-null and this JSON is not read again.
                        nlcTravelWrappers = new NlcTravelWrappers();

                        JsonElement posterElement = CommonUtil.getAsJsonElement(this.jsonElement, "poster");
                        Poster poster = posterElement == null ? null : GsonUtil.getGsonInstance()
                                .fromJson(posterElement.toString(), Poster.class);

                        JsonElement limitBuyJsonElement = CommonUtil.getAsJsonElement(this.jsonElement, "list");
                        List<LimitBuyContent> limitBuys = limitBuyJsonElement == null ? null : gson.fromJson(
                                limitBuyJsonElement.toString(), new TypeToken<List<LimitBuyContent>>() {}.getType());

                        nlcTravelWrappers.setLimitBuyPoster(poster);
                        nlcTravelWrappers.setLimitWorks(limitBuys);
                    }
                    return nlcTravelWrappers;
                // The three gallery layouts share one parse of data into a BaseGallery. Gson
                // returns null for a null element, so a missing data leaves gallery null and the
                // parse is retried on the next call.
                case FixType.GRID_HOME_GALLERY_PHOTO:
                case FixType.GRID_HOME_GALLERY_PHOTO_W:
                case FixType.GRID_HOME_GALLERY_PHOTO_H:
                    if (gallery == null) {
                        gallery = GsonUtil.getGsonInstance()
                                .fromJson(dataJsonElement, new TypeToken<BaseGallery>() {}.getType());
                    }
                    return gallery;
                // Unknown types fall back to the raw element, the same as an empty type.
                default:
                    return jsonElement;
            }
        }
        return jsonElement;
    }

    /**
     * Reads the poster inside data, separate from the merchant list that getJsonElement takes from
     * data.list for home_franchise_store. It does not check which type is set, only that one is
     * set.
     */
    public Poster getHomeFranchiseStorePoster() {
        if (franchiseeStorePoster == null && !TextUtils.isEmpty(type)) {
            JsonElement dataJsonElement = CommonUtil.getAsJsonElement(this.jsonElement, "data");
            JsonElement posterJsonElement = CommonUtil.getAsJsonElement(dataJsonElement, "poster");
            if (posterJsonElement != null) {
                franchiseeStorePoster = GsonUtil.getGsonInstance()
                        .fromJson(posterJsonElement.toString(), Poster.class);
            }
        }
        return franchiseeStorePoster;
    }

    /**
     * Clears cacheMaps so values derived from the old JSON are dropped. Objects already parsed by
     * getJsonElement stay as they were and are still returned.
     */
    public void setJsonElement(JsonElement jsonElement) {
        cacheMaps = null;
        this.jsonElement = jsonElement;
    }

    public void setPosters(List<Poster> posters) {
        this.posters = posters;
    }

    public void setIntegralInfo(IntegralInfo integralInfo) {
        this.integralInfo = integralInfo;
    }

    public IntegralInfo getIntegralInfo() {
        return integralInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Type keys compared with the type field in getJsonElement; they must be compile-time
     * constants to serve as case labels. HOME_HORIZONTAL_LIST is the plain string horizontal_list,
     * without the home_ prefix.
     */
    public class FixType {
        public static final String HOME_BANNER = "home_banner";
        public static final String HOME_WEDDING_PRODUCT = "home_wedding_product";//爱特婚
        public static final String HOME_SHOOT_DESTINATION = "home_shoot_destination";//爱旅拍
        public static final String HOME_SHOOT_CHANNEL = "home_shoot_channel";
        public static final String HOME_EIGHT_BUTTON = "home_eight_button";//八个分类区域
        public static final String HOME_FIVE_BUTTON = "home_five_button";    //5个分类区域
        public static final String HOME_WEDDING_TOOLS = "home_wedding_tools";
        public static final String HOME_NEW_WEDDING_TOOLS = "home_new_wedding_tools";//新版的婚礼工具
        public static final String HOME_WEDDING_HOTEL = "home_wedding_hotel";
        public static final String HOME_SHOP_PRODUCT = "home_shop_product";//我的婚品店
        public static final String HOME_SHOOT_LIMIT_TIME = "home_shoot_limit_time";
        public static final String HOME_LIVE = "home_live";//婚礼直播
        public static final String HOME_WEDDING_MARRIAGE = "home_wedding_marriage";//与超级互动对接
        public static final String HOME_COMMUNITY = "home_community";//爱社区
        public static final String HOME_ENTRY = "home_entry";//准新人入口
        public static final String HOME_NEW_BANNER = "home_new_banner";//轮播图
        public static final String HOME_SINGLE_POSTER = "home_single_poster";//单个海报
        public static final String HOME_HORIZONTAL_LIST = "horizontal_list";//横向滚动的列表
        public static final String HOME_FRANCHISE_STORE = "home_franchise_store";
        public static final String HOME_INTEGRAL_INFO_LIST = "home_integral_info_list";//城市热点
        public static final String HOME_BUSINESS_DISTRICT = "home_business_district";//商圈
        public static final String HOME_MAIN_BUSINESS = "home_main_business";//本地服务
        public static final String GRID_HOME_GALLERY_PHOTO = "grid_home_gallery_photo";
        public static final String GRID_HOME_GALLERY_PHOTO_W = "grid_home_gallery_photo_w";
        public static final String GRID_HOME_GALLERY_PHOTO_H = "grid_home_gallery_photo_h";
    }

    /**
     * Source retention, so these constants only document the allowed category ids and are gone
     * from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CategoryId {
        int PROPERTY_WEDDING_DRESS_PHOTO = 1;
    }

    /**
     * Creates the map on first access, so calling this, including from preCacheFeeds, always
     * yields a non-null map.
     */
    public Map<String, String> getCacheMaps() {
        if (cacheMaps == null) {
            cacheMaps = new HashMap<>();
        }
        return cacheMaps;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(final int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public boolean isPreCache() {
        return isPreCache;
    }

    /**
     * Runs at most once per instance: it returns when there is no action cache, when it already
     * ran, or when cacheMaps already holds entries. The flag is set before the YogaActionUtil
     * call, so a repeated call made during that work returns at once.
     */
    public void preCacheFeeds(Context context, YogaActionCache actionCache) {
        if (actionCache == null || isPreCache || getCacheMaps().size() != 0) {
            return;
        }
        isPreCache = true;
        YogaActionUtil.preCacheFeeds(context, actionCache, this);

    }



    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(final String sectionName) {
        this.sectionName = sectionName;
    }

    public boolean isHide() {
        return isHide;
    }

    /**
     * Besides setting the field, writes isHide as 1 or 0 into the raw JSON so the flag travels
     * with jsonElement; getAsJsonObject throws if the raw element is not a JSON object.
     */
    public void setHide(final boolean hide) {
        isHide = hide;
        if (jsonElement != null) {
            jsonElement.getAsJsonObject()
                    .addProperty("isHide", isHide ? 1 : 0);
        }
    }

    /**
     * Source-retention marker listing known section names for sectionName; it is not checked at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SectionName{
        String HOT_TRAVEL = "hot_travel";
    }
}
