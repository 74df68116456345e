package com.dratenia.cardmaster.moudles;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.modules.services.MerchantHomeService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.util.AppointmentUtil;

import rx.Subscription;

/**
 * The reserve and chat actions that the merchant pages (home bars, hotel rows, notes, map, search
 * ads) ask /app_service/merchant_home for: a reservation is an appointment with the merchant from
 * the asking page, a chat opens the customer chat with the merchant's user.
 */
@Route(path = "/app_service/merchant_home")
public class MerchantHomeServiceImpl implements MerchantHomeService {

    private Subscription appointmentSub;

    @Override
    public void onReservation(Context context, BaseServerMerchant merchant, int pageType) {
        CommonUtil.unSubscribeSubs(appointmentSub);
        appointmentSub = AppointmentUtil.makeAppointment(context,
                merchant.getId(),
                merchant.getUserId(),
                pageType,
                merchant.getId(),
                null);
    }

    @Override
    public void onReservation(
            Context context, BaseServerMerchant merchant, int pageType, String themeName) {
        onReservation(context, merchant, pageType);
    }

    @Override
    public void onChat(Context context, BaseServerMerchant merchant) {
        ARouter.getInstance()
                .build("/app/ws_customer_chat_activity")
                .withLong("id", merchant.getUserId())
                .withParcelable("ws_track", WSTrack.getWSTrack(merchant))
                .navigation(context);
    }

    @Override
    public void init(Context context) {
    }
}
