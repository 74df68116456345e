/*
 * Adds the single provider route of the "share_lib_service" group,
 * "/share_lib_service/share_library_service", mapped to ShareLibraryImp with no parameter table,
 * priority -1 and Integer.MIN_VALUE as the extra flag.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dratenia.hljsharelibrary.models.ShareLibraryImp;

import java.util.Map;

public class ARouter$$Group$$share_lib_service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/share_lib_service/share_library_service", RouteMeta.build(RouteType.PROVIDER, ShareLibraryImp.class, "/share_lib_service/share_library_service", "share_lib_service", null, -1, -2147483648));
  }
}
