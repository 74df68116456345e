/*
 * Holds a nullable list of hotel activities in one data object.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel

import com.dratenia.hljcommonlibrary.models.HotelActivity

data class ActivityWrap(val data: List<HotelActivity>?)
