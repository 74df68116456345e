/*
 * Reads the current user, city, location, login state and customer flag from session singletons,
 * passing the app context where needed. Java callers use the getXxx functions. Kotlin callers use
 * the properties, which delegate to those functions on every read and cache nothing. The bold DIN
 * font is loaded from resources through threadUnsafeLazy and may be null.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.utils

import android.graphics.Typeface

import com.dratenia.hljcommonlibrary.models.City
import com.dratenia.hljcommonlibrary.models.Location
import com.dratenia.hljcommonlibrary.models.merchant.MerchantUser
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.utils.LocationSession
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.core.app
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljhttplibrary.authorization.UserSession
import com.dratenia.hljhttplibrary.utils.AuthUtil

import androidx.core.content.res.ResourcesCompat

val fontDin: Typeface? by threadUnsafeLazy {
    ResourcesCompat.getFont(app, R.font.d_din_bold)
}

fun getUserId(): Long {
    return UserSession.getInstance().getUserId(app)
}

fun getUserPhone(): String? {
    return UserSession.getInstance().getUser(app)?.phone
}

fun getCity(): City {
    return LocationSession.getInstance().getCity(app)
}

fun getLocation(): Location? {
    return LocationSession.getInstance().getLocation(app)
}

fun isAuthLogin(): Boolean {
    return AuthUtil.loginBindCheck(app)
}

fun isCustomer(): Boolean {
    return CommonUtil.isCustomer()
}

fun getMerchantUser(): MerchantUser? {
    // Yields null when there is no user or the user is not a MerchantUser.
    return UserSession.getInstance().getUser(app) as? MerchantUser
}

/**
 * 属性写法，供 Kotlin 调用（Java 用上面的 getXxx）
 */
val userId: Long
    /**
     * Without the JvmName, this getter would compile to getUserId() and clash with the function
     * above. The other properties rename their getters for the same reason.
     */
    @JvmName("userIdValue") get() = getUserId()

val userPhone: String?
    @JvmName("userPhoneValue") get() = getUserPhone()

val city: City
    @JvmName("cityValue") get() = getCity()

val location: Location?
    @JvmName("locationValue") get() = getLocation()

val merchantUser: MerchantUser?
    @JvmName("merchantUserValue") get() = getMerchantUser()

val isAuthLogin: Boolean
    @JvmName("isAuthLoginValue") get() = isAuthLogin()

val isCustomer: Boolean
    @JvmName("isCustomerValue") get() = isCustomer()
