/*
 * Registers MerchantRamPolicyServiceImpl as the single provider of MerchantRamPolicyService, under
 * path /merchant_manage_lib_service/merchant_ram_policy in the group named by that path's first
 * segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dratenia.merchantmanage.modules.MerchantRamPolicyServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$hljmerchantmanagelibrary implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.dratenia.hljcommonlibrary.modules.services.MerchantRamPolicyService", RouteMeta.build(RouteType.PROVIDER, MerchantRamPolicyServiceImpl.class, "/merchant_manage_lib_service/merchant_ram_policy", "merchant_manage_lib_service", null, -1, -2147483648));
  }
}
