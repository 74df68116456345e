/*
 * Retrofit declarations for the search endpoints. Each returns an Observable of HljHttpResult that
 * SearchApi unwraps with HljHttpResultFunc. The first two share one list path and differ only in
 * the element type expected and the parameters sent. The "type" query decides which kind of item
 * comes back. The third uses a different path with its own parameter names for keyword, page and
 * page size.
 */
package com.dratenia.hljhttplibrary.api.search;

import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SearchService {


    /**
     * Each QueryMap adds every entry as its own query parameter, and an empty map adds none. The
     * Java name of cpm_count stays as declared.
     */
    @GET("/p/wedding/index.php/home/APISearchV3/list")
    Observable<HljHttpResult<HljHttpData<List<Merchant>>>> getMerchantList(
            @Query("city_code") long cityCode,
            @Query("cpm_count") int currentOffset,
            @Query("is_cpm_only") int isCpmOnly,
            @Query("keyword") String keyword,
            @Query("type") String type,
            @QueryMap Map<String, String> filter,
            @QueryMap Map<String, String> sort,
            @Query("page") int page
    );


    @GET("/p/wedding/index.php/home/APISearchV3/list")
    Observable<HljHttpResult<HljHttpData<List<ShopProduct>>>> getShopProductList(
            @Query("city_code") long cityCode,
            @Query("keyword") String keyword,
            @Query("type") String type,
            @QueryMap Map<String, String> filter,
            @QueryMap Map<String, String> sort,
            @Query("page") int page
    );


    @GET("/hms/hljBusinessSearch/appApi/search/simpleSearchMerchant")
    Observable<HljHttpResult<HljHttpData<List<Merchant>>>> getCommunityListMerchant(
            @Query("name") String name,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );


}
