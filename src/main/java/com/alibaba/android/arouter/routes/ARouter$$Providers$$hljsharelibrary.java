/*
 * Registers ShareLibraryImp as the single provider of ShareService, under path
 * /share_lib_service/share_library_service in group share_lib_service, matching the path's first
 * segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dratenia.hljsharelibrary.models.ShareLibraryImp;

import java.util.Map;

public class ARouter$$Providers$$hljsharelibrary implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.dratenia.hljcommonlibrary.modules.services.ShareService", RouteMeta.build(RouteType.PROVIDER, ShareLibraryImp.class, "/share_lib_service/share_library_service", "share_lib_service", null, -1, -2147483648));
  }
}
