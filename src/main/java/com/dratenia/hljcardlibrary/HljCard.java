package com.dratenia.hljcardlibrary;

import android.content.Context;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

/**
 * The card library's settings: the card host and the FAQ and bank-list pages that the app's start
 * and its remote config hand in, and which app (customer 0, merchant 2, card master 3) hosts the
 * library.
 */
public class HljCard {

    private static String cardHost;
    private static String cardFaqUrl;
    private static String invitationBankListUrl;

    public static void setCardHost(String host) {
        cardHost = host;
    }

    public static void setCardFaqUrl(String url) {
        cardFaqUrl = url;
    }

    public static void setInvitationBankListUrl(String url) {
        invitationBankListUrl = url;
    }

    public static boolean isMerchant() {
        return CommonUtil.getAppType() == 2;
    }

    public static boolean isCustomer(Context context) {
        return CommonUtil.getAppType() == 0;
    }

    public static boolean isCardMaster(Context context) {
        return CommonUtil.getAppType() == 3;
    }
}
