/*
 * Turns a merchant's isPro value and sale-city flag into the edition name shown to the user,
 * either for the logged-in user or for explicit values.
 */
package com.dratenia.hljhttplibrary.utils

import android.content.Context
import com.dratenia.hljcommonlibrary.models.merchant.MerchantUser
import com.dratenia.hljhttplibrary.authorization.UserSession

object HljProUtil {

    /**
     * 取当前登录商家的版本名称
     */
    @JvmStatic
    fun getProTipName(context: Context): String {
        val user = UserSession.getInstance().getUser(context)
        // A user that is null or is not a MerchantUser is treated as isPro 0 and not a sale city,
        // which gives "旗舰版".
        with(user as? MerchantUser) {
            return getProTipName(this?.isPro ?: 0, this?.isSaleCity == true)
        }
    }

    @JvmStatic
    fun getProTipName(isPro: Int, isSaleCity: Boolean): String {
        // Checked in order: isPro 4 gives "尊享版". Otherwise isPro 2 in a sale city gives "旗舰版", any
        // other sale city gives "尊享版", and everything else, such as isPro 2 outside a sale city,
        // gives "旗舰版".
        if (isPro == 4) {
            return "尊享版"
        } else if (isPro == 2 && isSaleCity) {
            return "旗舰版"
        } else if (isSaleCity) {
            return "尊享版"
        }
        return "旗舰版"
    }
}
