/*
 * Registers seven merchant service implementations with the router, each keyed by a fully
 * qualified interface name from hljcommonlibrary and placed in the merchant_lib_service group.
 * Lookup by interface type reads the key, and lookup by path reads the path argument. If another
 * module writes the same key into this map, whichever loads last wins.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dratenia.hljmerchanthomelibrary.impl.MerchantCommentEventImpl;
import com.dratenia.hljmerchanthomelibrary.modules.CommonAppointmentServiceImpl;
import com.dratenia.hljmerchanthomelibrary.modules.HotelEMImpl;
import com.dratenia.hljmerchanthomelibrary.modules.MerchantCouponsDialogImpl;
import com.dratenia.hljmerchanthomelibrary.modules.ReservationImpl;
import com.dratenia.hljmerchanthomelibrary.modules.SubscribeHotelServiceImpl;
import com.dratenia.hljmerchanthomelibrary.modules.WorkCollectCouponsDialogImpl;

import java.util.Map;

public class ARouter$$Providers$$hljmerchanthomelibrary implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.dratenia.hljcommonlibrary.modules.services.CommonAppointmentService", RouteMeta.build(RouteType.PROVIDER, CommonAppointmentServiceImpl.class, "/merchant_lib_service/common_appointment_service", "merchant_lib_service", null, -1, -2147483648));
    providers.put("com.dratenia.hljcommonlibrary.modules.services.HotelEMService", RouteMeta.build(RouteType.PROVIDER, HotelEMImpl.class, "/merchant_lib_service/hotel_em_service", "merchant_lib_service", null, -1, -2147483648));
    // Key and implementation names need not match: the MerchantCommentService interface is served
    // by MerchantCommentEventImpl. When tracing a lookup, search by the key string, not by the
    // class name.
    providers.put("com.dratenia.hljcommonlibrary.modules.services.MerchantCommentService", RouteMeta.build(RouteType.PROVIDER, MerchantCommentEventImpl.class, "/merchant_lib_service/merchant_comment_click_service", "merchant_lib_service", null, -1, -2147483648));
    providers.put("com.dratenia.hljcommonlibrary.modules.services.MerchantCouponsDialogService", RouteMeta.build(RouteType.PROVIDER, MerchantCouponsDialogImpl.class, "/merchant_lib_service/merchant_coupons_dialog", "merchant_lib_service", null, -1, -2147483648));
    // The key string is used exactly as written, so it must keep the interface name's spelling.
    // This entry's path, ending in merchant_coupons_dialog_service, differs from the previous
    // entry's merchant_coupons_dialog only by its suffix.
    providers.put("com.dratenia.hljcommonlibrary.modules.services.WorkCollectCouponsDilaogService", RouteMeta.build(RouteType.PROVIDER, WorkCollectCouponsDialogImpl.class, "/merchant_lib_service/merchant_coupons_dialog_service", "merchant_lib_service", null, -1, -2147483648));
    providers.put("com.dratenia.hljcommonlibrary.modules.services.ReservationService", RouteMeta.build(RouteType.PROVIDER, ReservationImpl.class, "/merchant_lib_service/reservation", "merchant_lib_service", null, -1, -2147483648));
    providers.put("com.dratenia.hljcommonlibrary.modules.services.SubscribeHotelService", RouteMeta.build(RouteType.PROVIDER, SubscribeHotelServiceImpl.class, "/merchant_lib_service/subscribe_hotel_service", "merchant_lib_service", null, -1, -2147483648));
  }
}
