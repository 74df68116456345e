/*
 * Builds search requests and returns Rx Observables that unwrap the server result, do the network
 * work on the IO scheduler and deliver on the Android main thread. Each public method creates a
 * SearchService from the shared HljHttp Retrofit instance. It turns the optional SearchFilter into
 * "filter[...]" query parameters and adds a sort map from getSort. A fixed type string such as
 * shop_product, merchant or hotel then selects what the list endpoint returns. The helpers only
 * build maps, and no state is kept between calls.
 */
package com.dratenia.hljhttplibrary.api.search;

import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.models.search.SearchFilter;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchApi {

    public static final String TAG = "SearchApi";


    public static Observable<HljHttpData<List<ShopProduct>>> getShopProductList(
            long cityCode,
            String keyword,
            SearchFilter filter,
            int page) {
        // A null filter leaves this map empty, so the request carries no filter parameters.
        HashMap<String, String> filterMap = new HashMap<>();
        if (filter != null) {
            if (filter.getCategoryId() > 0) {
                filterMap.put("filter[cate_id_one_level]",
                        String.valueOf(filter.getCategoryId()));
            }
            // filterPrice adds to this same map and returns it, so the reassignment keeps the
            // category entry.
            filterMap = filterPrice(filter, filterMap);

            // A service value of 1 sends shiping=0 and a value of 2 sends can_refund=1. Any other
            // value adds neither parameter.
            long serviceId = filter.getProductService();
            if (serviceId == 1) {
                filterMap.put("filter[shiping]", String.valueOf(0));
            } else if (serviceId == 2) {
                filterMap.put("filter[can_refund]", String.valueOf(1));
            }
        }

        // Shop products always use the "default" sort, whatever the caller wants.
        return HljHttp.getRetrofit().create(SearchService.class)
                .getShopProductList(
                        cityCode,
                        keyword,
                        "shop_product",
                        filterMap,
                        getSort("default"),
                        page)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes the price range as "min,max" or "min," with two decimals. Locale.US keeps the decimal
     * point as '.' on every device. For example, min 50 and max 0 gives "50.00,", and min 50 and
     * max 200 gives "50.00,200.00". When max is not zero but is at most min, no price parameter is
     * added.
     */
    private static HashMap<String, String> filterPrice(
            SearchFilter filter,
            HashMap<String, String> filterMap) {
        DecimalFormat format = new DecimalFormat("###0.00",
                DecimalFormatSymbols.getInstance(Locale.US));
        double priceMin = filter.getPriceMin();
        double priceMax = filter.getPriceMax();
        if (priceMin > 0 && priceMax == 0) {
            filterMap.put("filter[actual_price]", format.format(priceMin) + ",");
        }
        if (priceMax > priceMin) {
            filterMap.put("filter[actual_price]", format.format(priceMin) + "," + format.format(
                    priceMax));
        }
        return filterMap;
    }


    /**
     * A null or empty sort type gives an empty map, so no sort[] parameter is sent.
     */
    private static HashMap<String, String> getSort(String sortType) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(sortType)) {
            hashMap.put("sort[]", sortType);
        }
        return hashMap;
    }


    public static Observable<HljHttpData<List<Merchant>>> getMerchantList(
            long cityCode,
            int cpmCount,
            int isCpmOnly,
            String keyword,
            SearchFilter filter,
            String sortType,
            int page) {
        // The only filter used for merchants is the property id. The price, category and service
        // settings of the filter are ignored here.
        HashMap<String, String> filterMap = new HashMap<>();
        if (filter != null) {
            if (filter.getPropertyId() > 0) {
                filterMap.put("filter[property_id]", String.valueOf(filter.getPropertyId()));
            }

        }
        return HljHttp.getRetrofit()
                .create(SearchService.class)
                .getMerchantList(
                        cityCode,
                        cpmCount,
                        isCpmOnly,
                        keyword,
                        "merchant",
                        filterMap,
                        getSort(sortType),
                        page)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same request as getMerchantList except that the type is "hotel".
     */
    public static Observable<HljHttpData<List<Merchant>>> getHotelMerchantList(
            long cityCode,
            int cpmCount,
            int isCpmOnly,
            String keyword,
            SearchFilter filter,
            String sort,
            int page) {
        HashMap<String, String> filterMap = new HashMap<>();
        if (filter != null) {
            if (filter.getPropertyId() > 0) {
                filterMap.put("filter[property_id]", String.valueOf(filter.getPropertyId()));
            }
        }
        return HljHttp.getRetrofit()
                .create(SearchService.class)
                .getMerchantList(
                        cityCode,
                        cpmCount,
                        isCpmOnly,
                        keyword,
                        "hotel",
                        filterMap,
                        getSort(sort),
                        page)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls a separate endpoint that takes no city, filter or sort, with the page size fixed at
     * 20.
     */
    public static Observable<HljHttpData<List<Merchant>>> getCommunityMerchantList(
            String keyword,
            int page) {
        return HljHttp.getRetrofit()
                .create(SearchService.class)
                .getCommunityListMerchant(keyword, page, 20)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
