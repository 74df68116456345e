/*
 * A single merchant policy entry with an id, a title and a status, plus named id constants for
 * known policy kinds. An entry's id can be compared with one of the constants to identify its
 * kind, and isAvailable reports its status.
 */
package com.dratenia.hljcommonlibrary.models.shop;

public class MerchantRamPolicy {

    /**
     * The ids are neither contiguous nor declared in order: ORDER_REFUND is 4 but sits after 8,
     * and values such as 9, 14 and 16 have no constant.
     */
    public static final long SHOP_THEME = 1;
    public static final long RECOMMEND_WINDOW = 2;
    public static final long HOT_TAG = 3;
    public static final long MERCHANT_PROMISE = 5;
    public static final long BOND = 6;
    public static final long SHOP_GIFT = 7;
    public static final long CONSULT = 8;
    public static final long ORDER_REFUND = 4;
    public static final long PREFERENTIAL_MARK = 10;
    public static final long COUPON = 11;
    public static final long EASY_CHAT = 12;
    public static final long FAST_REPLY = 13;
    public static final long EYE_SYSTEM = 15;
    public static final long MICRO_WEBSITE = 17;
    public static final long MINI_PROGRAMS = 18;
    public static final long DIY_CUSTOMER = 19;
    public static final long BUSINESS_CARD = 21;
    public static final long VIDEO_LIVE = 23;
    public static final long EVENT = 26;
    public static final long MORE_ORDER_DIS = 27;
    public static final long WEDDING_WALL = 28;
    public static final long CASE_TAG = 29;
    public static final long SOCIAL_QA = 30;
    public static final long HOTEL_WORK = 35;
    public static final long BOND_PURCHASE_ENTRANCE = 39;
    public static final long DIY_CUSTOMER_DECORATE = 41;
    public static final long COMMENT_MERCHANT_INVITE = 42;
    public static final long MERCHANT_MV = 43;
    public static final long MERCHANT_PUSH = 44;
    public static final long MERCHANT_CAST = 45;

    private long id;
    private String title;
    private int status;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only status 1 counts as available; 0, 2 or any other value returns false.
     */
    public boolean isAvailable() {
        return this.status == 1;
    }
}
