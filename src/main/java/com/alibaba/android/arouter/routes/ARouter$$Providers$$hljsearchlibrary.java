/*
 * Registers two search service implementations, each keyed by its interface's fully qualified name
 * and placed in the search_lib_service group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dratenia.hljsearchlibrary.modules.MerchantSearchImp;
import com.dratenia.hljsearchlibrary.modules.SearchMarqueeImp;

import java.util.Map;

public class ARouter$$Providers$$hljsearchlibrary implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path is matched as an exact string, so a caller must use the capital S in
    // Search_Marquee_service; the key is a separate interface name.
    providers.put("com.dratenia.hljcommonlibrary.modules.services.SearchMarqueeService", RouteMeta.build(RouteType.PROVIDER, SearchMarqueeImp.class, "/search_lib_service/Search_Marquee_service", "search_lib_service", null, -1, -2147483648));
    providers.put("com.dratenia.hljcommonlibrary.modules.services.MerchantSearchService", RouteMeta.build(RouteType.PROVIDER, MerchantSearchImp.class, "/search_lib_service/merchant_search_service", "search_lib_service", null, -1, -2147483648));
  }
}
