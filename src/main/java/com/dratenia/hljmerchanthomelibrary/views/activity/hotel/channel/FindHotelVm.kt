/*
 * Empty view model that supplies FindHotelActivity's BaseVm type.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel

import com.dratenia.hljcorewraplibrary.mvvm.BaseVm

class FindHotelVm:BaseVm() {
}
