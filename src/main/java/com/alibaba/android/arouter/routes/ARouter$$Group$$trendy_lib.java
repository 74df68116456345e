/*
 * Registers the four activity routes of the "trendy_lib" group into the caller's map. Three of
 * them share extra names such as "order_no" (code 8), "is_back" (code 0, boolean) and "type" (code
 * 3), and each name keeps the same code wherever it recurs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dratenia.hljtrendylibrary.views.activities.AfterReceiveTrendyGiftActivity;
import com.dratenia.hljtrendylibrary.views.activities.ReceiveTrendyIntentionGiftActivity;
import com.dratenia.hljtrendylibrary.views.activities.TrendyContractInfoActivity;
import com.dratenia.hljtrendylibrary.views.activities.TrendyGiftOrderDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$trendy_lib implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each route builds its own HashMap even where names repeat, so editing one table leaves the
    // others untouched.
    atlas.put("/trendy_lib/after_receive_trendy_gift_activity", RouteMeta.build(RouteType.ACTIVITY, AfterReceiveTrendyGiftActivity.class, "/trendy_lib/after_receive_trendy_gift_activity", "trendy_lib", new HashMap<String, Integer>() {{put("order_no", 8); put("is_back", 0); put("type", 3); }}, -1, -2147483648));
    // Unlike the previous route, this one identifies the order by "order_sub_id" with code 4
    // (long) rather than by "order_no".
    atlas.put("/trendy_lib/receive_trendy_intention_gift_activity", RouteMeta.build(RouteType.ACTIVITY, ReceiveTrendyIntentionGiftActivity.class, "/trendy_lib/receive_trendy_intention_gift_activity", "trendy_lib", new HashMap<String, Integer>() {{put("is_back", 0); put("order_sub_id", 4); put("type", 3); }}, -1, -2147483648));
    atlas.put("/trendy_lib/trendy_contract_info_activity", RouteMeta.build(RouteType.ACTIVITY, TrendyContractInfoActivity.class, "/trendy_lib/trendy_contract_info_activity", "trendy_lib", new HashMap<String, Integer>() {{put("contract_no", 8); put("trendy_id", 4); put("is_edit", 0); }}, -1, -2147483648));
    atlas.put("/trendy_lib/trendy_gift_order_detail_activity", RouteMeta.build(RouteType.ACTIVITY, TrendyGiftOrderDetailActivity.class, "/trendy_lib/trendy_gift_order_detail_activity", "trendy_lib", new HashMap<String, Integer>() {{put("order_no", 8); }}, -1, -2147483648));

  }
}
