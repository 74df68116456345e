package com.dratenia.hljmerchanthomelibrary.models;

/**
 * Body of a hotel schedule submission (MerchantApi.submitHotelScheduleObb).
 */
public class PostScheduleDateBody {
}
