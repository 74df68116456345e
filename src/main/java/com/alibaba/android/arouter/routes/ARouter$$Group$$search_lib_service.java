/*
 * Registers two provider routes for the "search_lib_service" group, pointing at SearchMarqueeImp
 * and MerchantSearchImp, with no parameter tables, priority -1 and Integer.MIN_VALUE extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dratenia.hljsearchlibrary.modules.MerchantSearchImp;
import com.dratenia.hljsearchlibrary.modules.SearchMarqueeImp;

import java.util.Map;

public class ARouter$$Group$$search_lib_service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key spells "Search_Marquee_service" with capitals while the stored path is lowercase, so
    // lookups by key must use the capitalised form.
    atlas.put("/search_lib_service/Search_Marquee_service", RouteMeta.build(RouteType.PROVIDER, SearchMarqueeImp.class, "/search_lib_service/search_marquee_service", "search_lib_service", null, -1, -2147483648));
    atlas.put("/search_lib_service/merchant_search_service", RouteMeta.build(RouteType.PROVIDER, MerchantSearchImp.class, "/search_lib_service/merchant_search_service", "search_lib_service", null, -1, -2147483648));
  }
}
