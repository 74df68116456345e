/*
 * Registers one provider, MapLibraryImpl, under the MapLibraryService interface name, with path
 * /map_lib_service/map_library_service in group map_lib_service, which matches the path's first
 * segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dratenia.hljmaplibrary.modules.MapLibraryImpl;

import java.util.Map;

public class ARouter$$Providers$$hljmaplibrary implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.dratenia.hljcommonlibrary.modules.services.MapLibraryService", RouteMeta.build(RouteType.PROVIDER, MapLibraryImpl.class, "/map_lib_service/map_library_service", "map_lib_service", null, -1, -2147483648));
  }
}
