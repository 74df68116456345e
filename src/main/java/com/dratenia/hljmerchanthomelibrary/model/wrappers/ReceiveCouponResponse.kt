/*
 * Gson fills privilege from the "confirm" field, and a privilege popup is wanted only when
 * privilege exists and asks for one.
 */
package com.dratenia.hljmerchanthomelibrary.model.wrappers

import com.google.gson.annotations.SerializedName
import com.dratenia.hljcommonlibrary.models.FollowPrivilege
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon

data class ReceiveCouponResponse(@SerializedName("confirm") val privilege: FollowPrivilege? = null) {
    var coupon: MerchantCoupon? = null

    fun isShowPrivilegePopup(): Boolean {
        return privilege != null && privilege.isShowPopup
    }
}
