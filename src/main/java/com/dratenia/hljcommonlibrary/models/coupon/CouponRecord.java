package com.dratenia.hljcommonlibrary.models.coupon;

public class CouponRecord {
}
