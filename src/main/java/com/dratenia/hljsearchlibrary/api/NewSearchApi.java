/*
 * Wraps the search endpoints of NewSearchService as RxJava 1 observables, and maps search types to
 * poster-site keys. Most methods create the service from HljHttp's shared Retrofit instance, call
 * one endpoint, and map the response through HljHttpResultFunc to get the payload type. They do
 * the work on the io scheduler and deliver results on the Android main thread. Some methods first
 * turn filter objects and sentinel zeros into optional request parameters. Others cache the link
 * words or filter data locally, either in SharedPreferences through SPUtils or in JSON files, and
 * read the cache back when the network is empty or fails.
 */
package com.dratenia.hljsearchlibrary.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcommonlibrary.models.MerchantProperty;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.models.search.MerchantFilter;
import com.dratenia.hljcommonlibrary.models.search.NewHotKeyWord;
import com.dratenia.hljcommonlibrary.models.search.SearchFilter;
import com.dratenia.hljcommonlibrary.models.search.SearchType;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.hljsearchlibrary.model.HotWordAndTrend;
import com.dratenia.hljsearchlibrary.model.LinkWord;
import com.dratenia.hljsearchlibrary.model.MarketPopAndFilter;
import com.dratenia.hljsearchlibrary.model.NewSearchTip;
import com.dratenia.hljsearchlibrary.model.SearchResultData;
import com.dratenia.hljsearchlibrary.model.SearchResultFeed;
import com.dratenia.hljsearchlibrary.model.SearchTopic;
import com.dratenia.hljsearchlibrary.model.SearchWordInfo;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewSearchApi {

    /**
     * Any type not listed below, and a null type, falls back to the common start-page key. For
     * example, SEARCH_TYPE_HOTEL gives "SEARCH_START_PAGE_HOTEL", while any other enum constant
     * gives "SEARCH_START_PAGE_COMMON".
     */
    public static String getPosterSiteBySearchType(SearchType type) {
        if (type == null) {
            return "SEARCH_START_PAGE_COMMON";
        }
        switch (type) {
            case SEARCH_TYPE_PRODUCT:
                return "SEARCH_START_PAGE_SHOP_PRODUCT";
            case SEARCH_TYPE_HOTEL:
                return "SEARCH_START_PAGE_HOTEL";
            case SEARCH_TYPE_THREAD:
                return "SEARCH_START_PAGE_COMMUNITY";
            default:
                return "SEARCH_START_PAGE_COMMON";
        }
    }

    /**
     * Scans SearchType.values() in declaration order and returns the first constant whose
     * getType() string equals the argument. Empty or null input, or no match, returns null, so
     * callers must check for null before they use the result.
     */
    public static SearchType getSearchType(String type) {
        SearchType[] types = SearchType.values();
        if (!TextUtils.isEmpty(type)) {
            for (SearchType searchType : types) {
                if (searchType.getType().equals(type)) {
                    return searchType;
                }
            }
        }
        return null;
    }

    public enum ListType {
        DATA,       //套餐商家
        RECOMMEND,  //推荐套餐商家
        PARENT_DATA,    // 产品商家
        LIKE,       //猜你喜欢的结果
        NATION
    }


    /**
     * 商家搜索结果列表
     *
     * @param keyWord       关键字
     * @param page          当前页
     * @param pageSize      分页大小
     * @param cityCode      城市id
     * @param shopAreaId    区域id
     */
    public static Observable<SearchResultData> getSearchMerchantList(
            String keyWord,
            int page,
            int pageSize,
            int sortType,
            String sort,
            long cityCode,
            long shopAreaId ) {
        // The service method takes its arguments in a different order from this method (keyword,
        // sort, page, sortType, pageSize, ...), so keep the two in step by position when you edit
        // either one. A cityCode or shopAreaId of zero or below is sent as null instead of the
        // number.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getSearchMerchantList(keyWord,
                                       sort,
                                       page,
                                       sortType,
                                       pageSize,
                                       cityCode > 0 ? cityCode : null,
                                       shopAreaId > 0 ? shopAreaId : null)
                .map(new HljHttpResultFunc<SearchResultData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 套餐，产品, 搜索结果推荐列表
     *
     * @param recommendAbFlag 这个字段是开，还是关
     * @param page            当前页
     * @param pageSize        分页大小
     */
    public static Observable<HljHttpData<List<SearchResultFeed>>> getSearchMerchantRecommend(
            String keyword,
            String recommendAbFlag,
            int page,
            int pageSize) {
        // All four arguments are passed through unchanged; recommendAbFlag is a plain string that
        // this method does not check.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getSearchMerchantRecommend(keyword,recommendAbFlag,page, pageSize)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 周边搜索列表
     *
     * @param currentType 搜索类目
     * @param page        当前页
     * @param pageSize    分页大小
     * @param distance    查询商家距离
     */
    public static Observable<HljHttpData<List<SearchResultFeed>>> getSurroundingMerchantList(
            String currentType,String sort,
            int page,
            int pageSize,
            int distance) {
        // Passes the category, sort, paging and distance straight to the service, with no defaults
        // and no null handling here.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getSurroundingMerchantList(currentType,sort, page, pageSize, distance)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 婚宴搜索结果
     *
     * @param cityCode 城市code
     */
    public static Observable<HljHttpData<List<SearchResultFeed>>> getSearchHotelRecommendList(
            int cityCode
    ) {
        // cityCode is an int here, while the merchant, work and case searches take a long
        // cityCode.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getSearchHotelRecommendList(cityCode)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 周边搜索结果
     */
    public static Observable<HljHttpData<List<SearchResultFeed>>> getSurroundingHotelList(
            String currentType,
            int page,
            int pageSize,
            int distance
    ) {
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getSurroundingHotelList(currentType,page, pageSize, distance)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 周边搜索结果(案例)
     */
    public static Observable<HljHttpData<List<SearchResultFeed>>> getSurroundingCaseList(
            String currentType,
            int page,
            int pageSize,
            int distance) {
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getSurroundingCaseList(currentType,page, pageSize, distance)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 婚宴搜索结果
     *
     * @param page
     * @param pageSize
     */
    public static Observable<SearchResultData> getSearchHotelList(
            String keyword,
            SearchFilter searchFilter,
            String sort,
            int page,
            int pageSize,
            int currentTypeCode
    ) {
        // Collects only the optional parameters that have meaningful values, so an absent filter
        // or sort adds nothing to the request beyond keyword, paging and type code.
        HashMap<String, String> params = new HashMap<>(6);
        if (searchFilter != null) {
            // US symbols force '.' as the decimal separator whatever the device locale is. The
            // pattern always gives two decimals with no grouping, so 1500 becomes "1500.00" and
            // 99.5 becomes "99.50".
            DecimalFormat dFormat = new DecimalFormat("###0.00",
                    DecimalFormatSymbols.getInstance(Locale.US));
            double minPrice = searchFilter.getPriceMin();
            double maxPrice = searchFilter.getPriceMax();
            // A minimum of zero or below counts as "no lower bound", so no start price is sent.
            if (minPrice > 0) {
                params.put("hotelPriceStart", dFormat.format(minPrice));
            }
            // The maximum is sent only when it is positive and not below the minimum. For example,
            // min 3000 with max 2000 sends only hotelPriceStart=3000.00, and max 0 means no upper
            // bound.
            if (maxPrice > 0 && maxPrice >= minPrice) {
                params.put("hotelPriceEnd", dFormat.format(maxPrice));
            }
            // The table bounds are checked on their own: each is sent only when positive, and
            // nothing checks that the minimum is at most the maximum.
            if (searchFilter.getTableMin() > 0) {
                params.put("hotelTableMin", String.valueOf(searchFilter.getTableMin()));
            }
            if (searchFilter.getTableMax() > 0) {
                params.put("hotelTableMax", String.valueOf(searchFilter.getTableMax()));
            }
        }
        // A null or empty sort leaves the key out, so the server's default order applies.
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getSearchHotelList(keyword,
                                    params,
                                    page,
                                    pageSize,
                                    currentTypeCode)
                .map(new HljHttpResultFunc<SearchResultData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 套餐周边搜索列表
     *
     * @param page     当前页
     * @param pageSize 分页大小
     * @param distance 查询距离
     */
    public static Observable<HljHttpData<List<SearchResultFeed>>> getSurroundingWorkList(
            String keywords,
            int page,
            int pageSize,
            int distance) {
        // A plain pass-through; the keyword, paging and distance reach the service unchanged.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getSurroundingWorkList(keywords, page, pageSize, distance)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 套餐搜索列表
     *
     * @param keywords  关键词
     * @param page      当前页
     * @param pageSize  分页大小
     * @param cityCode   获取周边套餐信息使用
     * @param shopAreaId 获取周边套餐信息使用
     */
    public static Observable<SearchResultData> getWorkList(
            String keywords,
            int page,
            String sort,
            int pageSize,
            int distance,
            long cityCode,
            long shopAreaId,
            int minPrice,
            int maxPrice) {
        // Zero in cityCode, shopAreaId, minPrice or maxPrice is sent as null. Only exactly zero is
        // treated this way, so a negative value is still sent, unlike the merchant search, which
        // drops anything not positive. Sort and distance are passed as given.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getWorkList(keywords, page, sort, pageSize, distance, cityCode == 0 ? null : cityCode,
                        shopAreaId == 0 ? null : shopAreaId, minPrice == 0 ? null : minPrice,
                        maxPrice == 0 ? null : maxPrice)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 案例搜索列表
     *
     * @param keywords  关键词
     * @param page      当前页
     * @param pageSize  分页大小
     * @param cityCode   获取周边套餐信息使用
     * @param shopAreaId 获取周边套餐信息使用
     */
    public static Observable<SearchResultData> getSearchCaseList(
            String keywords,
            int page,
            int pageSize,
            long cityCode,
            long shopAreaId) {
        // As in the work list, only an exact zero cityCode or shopAreaId is replaced by null.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getSearchCaseList(keywords, page, pageSize, cityCode == 0 ? null : cityCode,
                        shopAreaId == 0 ? null : shopAreaId)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 帖子列表列表
     *
     * @param keywords 关键词
     * @param page     当前页
     */
    public static Observable<HljHttpData<List<SearchResultFeed>>> getThreadsList(String keywords, int page) {
        // The page size is fixed at 20 here, so callers can only choose the page.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getSearchThreadsList(keywords, page, 20)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取产品推荐数据
     *
     * @param currentType 搜索类目
     * @param page        当前页
     * @param pageSize    分页大小
     */
    public static Observable<HljHttpData<List<SearchResultFeed>>> getSearchProductRecommendList(
            String currentType,String sort,
            int page,
            int pageSize) {
        // Category, sort and paging are forwarded unchanged to the product recommendation
        // endpoint.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getSearchProductRecommendList(currentType,sort, page, pageSize)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取产品推荐列表
     *
     * @param typeCategoryCode 品类编号
     */
    public static Observable<HljHttpData<List<SearchResultFeed>>> getProductRecommendList(int typeCategoryCode) {
        // Asks for a fixed 20 items for the given category code, with no paging.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getProductRecommendList(typeCategoryCode, 20)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 产品列表列表
     *
     * @param keywords  关键词
     * @param page      当前页
     * @param pageSize  分页大小
     */
    public static Observable<SearchResultData> getSearchShopProductList(
            String keywords,
            SearchFilter searchFilter,
            String sort,
            int page,
            int pageSize,String marketingId) {
        // The map stays empty when there is no filter and no marketingId, so only keyword, sort
        // and paging are sent.
        HashMap<String, String> params = new HashMap<>();
        if (searchFilter != null) {
            // The first-level category is sent only for a positive id; zero or below means "all
            // categories".
            if (searchFilter.getCategoryId() > 0) {
                params.put("shopProductCateIdOneLevel", String.valueOf(searchFilter.getCategoryId()));
            }
            // Adds at most one shopProductActualPrice entry, in the form "min,max"; see
            // filterPrice for the cases.
            filterPrice(searchFilter, params);
            long productService = searchFilter.getProductService();
            // productService 1 sends shopProductShiping=0 and 2 sends shopProductCanRefund=1. Any
            // other value adds neither key, so the two options cannot be sent together.
            if (productService == 1) {
                params.put("shopProductShiping", String.valueOf(0));
            } else if (productService == 2) {
                params.put("shopProductCanRefund", String.valueOf(1));
            }
            // Sent whenever a filter is present, even when getIsRuleOnly() holds its default
            // value.
            params.put("shopProductRuleOnly", String.valueOf(searchFilter.getIsRuleOnly()));
        }
        // marketingId is added only when it is non-empty, so null and "" both leave it out.
        if(!TextUtils.isEmpty(marketingId)){
            params.put("marketingId",marketingId);
        }
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getSearchShopProductList(keywords,params ,
                        sort, page, pageSize)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取关联词（本地缓存与线上）
     */
    public static Observable<List<LinkWord>> getLinkWords(final Context context) {
        // 获取本地缓存的关联词
        Observable<List<LinkWord>> local = Observable
                .create((Observable.OnSubscribe<List<LinkWord>>) subscriber -> {
                    // Reads the cached JSON stored under "LinkWords" by the remote branch below;
                    // null is the default when nothing has been saved yet.
                    String json = SPUtils.getString(context, "LinkWords", null);
                    // An empty cache still emits null instead of emitting nothing. The subscriber
                    // therefore always gets a first (cached) value before the remote one, and both
                    // values may be null.
                    if (!TextUtils.isEmpty(json)) {
                        // If the cached JSON fails to parse, the onErrorReturn below turns that
                        // failure into a null emission, so concat still goes on to the remote
                        // request.
                        subscriber.onNext(GsonUtil.getGsonInstance()
                                .fromJson(json, new TypeToken<List<LinkWord>>() {}.getType()));
                    } else {
                        subscriber.onNext(null);
                    }
                    // Completing the cache branch is what lets concat subscribe to the remote
                    // observable; without onCompleted the network call would never start.
                    subscriber.onCompleted();

                })
                .onErrorReturn(throwable -> null)
                .subscribeOn(Schedulers.io());
        // 获取线上关联词，非空时写入缓存
        Observable<List<LinkWord>> remote = HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getLinkWords()
                .map(new HljHttpResultFunc<>())
                .map(listHljHttpData -> {
                    List<LinkWord> data = null;
                    // A null wrapper gives null data instead of throwing, and that null is passed
                    // on to the subscriber as the second emission.
                    if (listHljHttpData != null) {
                        data = listHljHttpData.getData();
                    }
                    // Only a non-empty list overwrites the cache. An empty or null server reply
                    // keeps the previous cache for the next call, but is still emitted now.
                    if (!CommonUtil.isCollectionEmpty(data)) {
                        SPUtils.put(context,
                                "LinkWords",
                                GsonUtil.getGsonInstance()
                                        .toJson(data));
                    }
                    // Returns the list even when it is empty, so the caller can tell "server
                    // returned nothing" apart from the cached value emitted earlier.
                    return data;
                })
                .onErrorReturn(throwable -> null)
                .subscribeOn(Schedulers.io());
        // 先取本地缓存的关联词，再取线上关联词
        return Observable.concat(local, remote)
                .onErrorReturn(throwable -> null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 大热词，小热词，默认词，推荐的筛选
     */
    public static Observable<HotWordAndTrend> getHotSearchWords() {
        // Network or parsing errors become a single null emission instead of onError, so
        // subscribers must check the value for null.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getHotWordAndTrend()
                .map(new HljHttpResultFunc<HotWordAndTrend>())
                .onErrorReturn(throwable -> null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取热词
     */
    public static Observable<HljHttpData<List<NewHotKeyWord>>> getHotSearchWords(String cityCode) {
        // As with the other getHotSearchWords overload, failures arrive as a null HljHttpData, not
        // through onError.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getHotSearchWords(cityCode)
                .map(new HljHttpResultFunc<>())
                .onErrorReturn(throwable -> null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取市场营销
     */
    public static Observable<MarketPopAndFilter> getMarketPopupAndFilter(String type, SearchType searchType) {
        // A null searchType is sent as a null type string; type is passed through unchanged.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getMarketPopupAndFilter(type, searchType == null ? null : searchType.getType())
                .map(new HljHttpResultFunc<MarketPopAndFilter>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Encodes the product price range as one "min,max" string, using the same two-decimal US
     * format as the hotel search. The two conditions cannot both hold, because one needs max == 0
     * and the other max > 0, so at most one entry is written.
     */
    private static void filterPrice(SearchFilter searchFilter, HashMap<String, String> params) {
        DecimalFormat dFormat = new DecimalFormat("###0.00",
                DecimalFormatSymbols.getInstance(Locale.US));
        double minPrice = searchFilter.getPriceMin();
        double maxPrice = searchFilter.getPriceMax();
        // A minimum with no maximum leaves the upper part blank. For example, min 100 and max 0
        // give "100.00,".
        if (minPrice > 0 && maxPrice == 0) {
            params.put("shopProductActualPrice", dFormat.format(minPrice) + ",");
        }
        // For example, min 0 and max 500 give "0.00,500.00". A maximum below a positive minimum,
        // or both values zero, writes no price entry at all.
        if (maxPrice > 0 && maxPrice >= minPrice) {
            params.put("shopProductActualPrice", dFormat.format(minPrice) + "," + dFormat.format(maxPrice));
        }
    }

    /**
     * 搜索联想词
     *
     * @param keywords 搜索关键字
     */
    public static Observable<HljHttpData<List<NewSearchTip>>> getSearchTips(String keywords, String currentType) {
        // The keyword and current type go to the suggestion endpoint as they are; there is no
        // minimum length or trimming here.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getSearchTips(keywords, currentType)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 输入搜索关键词获取商家结果
     *
     * @param keyword 搜索关键词
     * @param page    当前页
     */
    public static Observable<SearchResultData> getSearchResult(String keyword, String sort, int page, String currentType) {
        // Sort, page and type are forwarded unchanged; this call does not pass a page size.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getSearchResult(keyword, sort, page, currentType)
                .map(new HljHttpResultFunc<SearchResultData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 跳转搜索词的对应信息
     *
     * @param keywords 搜索的词
     * @param page     获取的页码
     */
    public static Observable<HljHttpData<List<SearchWordInfo>>> getSearchWordInfo(String keywords, int page) {
        // The page size is fixed at 20. observeOn comes before subscribeOn here, but results still
        // arrive on the main thread, because subscribeOn applies to the upstream subscription
        // wherever it is placed.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getSearchWordInfo(keywords, page, 20)
                .map(new HljHttpResultFunc<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    //商家后的筛选
    public static Observable<MerchantFilter> getMerchantFilter(final Context context) {
        // onErrorReturn comes before the fallback map, so a network or parsing failure reaches the
        // map as null and is served from the local file instead of ending the stream.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getMerchantFilterData()
                .map(new HljHttpResultFunc<MerchantFilter>())
                .onErrorReturn(throwable -> null)
                .map(merchantFilter -> {
                    // Null means either a failed request or a null payload. Both cases read the
                    // last saved copy from "search_hotel_property.json".
                    if (merchantFilter == null) {
                        String json = CommonUtil.realFileFromLocal(
                                context,
                                "search_hotel_property.json");
                        return GsonUtil.getGsonInstance()
                                .fromJson(json, MerchantFilter.class);
                    } else {
                        // A successful result overwrites the local file, so a later offline call
                        // gets the newest filters. This write runs on the io scheduler because the
                        // map is upstream of the observeOn.
                        CommonUtil.saveJsonToLocal(
                                context,
                                GsonUtil.getGsonInstance()
                                        .toJson(merchantFilter),
                                "search_hotel_property.json");
                        return merchantFilter;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //产品后的筛选

    public static Observable<List<MerchantProperty>> getProductFilterData(final Context context){
        // Follows the same fetch-then-fallback pattern as getMerchantFilter, but for a list of
        // properties stored in "search_property.json".
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getProductFilterData()
                .map(new HljHttpResultFunc<>())
                .map(HljHttpData::getData)
                .onErrorReturn(throwable -> null)
                .map(merchantProperties -> {
                    // Unlike the merchant filter, an empty list also triggers the fallback. If the
                    // result function emits null, the getData step above throws, and onErrorReturn
                    // turns that into null, which also reaches this branch.
                    if(CommonUtil.isCollectionEmpty(merchantProperties)) {
                        String json = CommonUtil.realFileFromLocal(context, "search_property.json");
                        Type listType = new TypeToken<List<MerchantProperty>>() {}.getType();

                        // The TypeToken keeps the generic element type so that Gson builds
                        // MerchantProperty objects instead of untyped maps.
                        return GsonUtil.getGsonInstance().fromJson(json,listType);
                    }else {
                        CommonUtil.saveJsonToLocal(context, GsonUtil.getGsonInstance().toJson(merchantProperties),
                                "search_property.json");
                        return merchantProperties;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取话题对应信息
    public static Observable<List<SearchTopic>> getTopicInfo(long topicId) {
        // observeOn comes before subscribeOn, as in getSearchWordInfo; results still arrive on the
        // main thread.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .getTopicInfo(topicId)
                .map(new HljHttpResultFunc<List<SearchTopic>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    //领取优惠券
    public static Observable<JsonElement> receiveCoupon(String payload){
        // The payload string is sent as given, and the response is returned as a raw JsonElement
        // for the caller to read.
        return HljHttp.getRetrofit()
                .create(NewSearchService.class)
                .receiveCoupon(payload)
                .map(new HljHttpResultFunc<JsonElement>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取推荐商家
    public static Observable<List<FinderMerchant>> getRecommendedMerchant(
            long merchantId,
            long cityCode,
            long shopAreaId,
            int maxPrice,
            int minPrice,
            int maxTable,
            int minTable) {
        // The values are boxed Objects so that longs and ints can share one parameter map for the
        // request.
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId",merchantId);
        // Any positive price bound switches on hotel mode. With both prices at zero, only
        // merchantId is sent, and cityCode, the area and the table bounds are ignored even when
        // they are set.
        boolean isHotel = maxPrice > 0 || minPrice > 0;
        if (isHotel) {
            // In hotel mode, cityCode and both prices are always sent, even a zero price. For
            // example, min 0 and max 5000 send minPrice=0 and maxPrice=5000.
            map.put("cityCode",cityCode);
            map.put("maxPrice",maxPrice);
            map.put("minPrice",minPrice);
            // The area and the table bounds are added only when positive, and no check compares
            // minTable with maxTable.
            if(shopAreaId > 0){
                map.put("shopAreaId",shopAreaId);
            }
            if (maxTable > 0) {
                map.put("maxTable",maxTable);
            }
            if (minTable > 0) {
                map.put("minTable",minTable);
            }
        }
        // The same hotel recommendation endpoint is called whether or not hotel mode was chosen;
        // only the contents of the map differ.
        return HljHttp.getRetrofit().create(NewSearchService.class)
                .getRecommendedHotelMerchant(map)
                .map(new HljHttpResultFunc<List<FinderMerchant>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
