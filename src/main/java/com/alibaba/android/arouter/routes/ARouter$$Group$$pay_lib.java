/*
 * Adds the one "pay_lib" route to the caller's map: an activity at
 * "/pay_lib/wallet_payment_progress_activity" that takes a single extra, "cash_flow_id", declared
 * with code 4 so that it travels as a long.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dratenia.hljpaymentlibrary.views.activities.WalletPaymentProgressActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$pay_lib implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay_lib/wallet_payment_progress_activity", RouteMeta.build(RouteType.ACTIVITY, WalletPaymentProgressActivity.class, "/pay_lib/wallet_payment_progress_activity", "pay_lib", new HashMap<String, Integer>() {{put("cash_flow_id", 4); }}, -1, -2147483648));
  }
}
