/*
 * Answers whether a policy is enabled for a merchant by looking it up in a per-merchant cache of
 * policy lists; the single-argument check takes the merchant id from the current merchant user and
 * delegates to the two-argument one.
 */
package com.dratenia.merchantmanage.util

import android.util.LongSparseArray
import com.dratenia.hljcommonlibrary.models.shop.MerchantRamPolicy
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.merchantUser

object MerchantRamPolicyUtil {

    /**
     * Keyed by merchant id; each value is that merchant's policy list.
     */
    private val policyListArray = LongSparseArray<List<MerchantRamPolicy>>()

    @JvmStatic
    fun availableOf(id: Long): Boolean {
        // With no merchant user, the lookup uses merchant id 0.
        val merchantId = merchantUser?.merchantId ?: 0L
        return availableOf(id, merchantId)
    }

    // Outside the merchant app every policy counts as available
    @JvmStatic
    fun availableOf(id: Long, merchantId: Long): Boolean {
        if (CommonUtil.isMerchantApp()) {
            // Only status 1 counts as available; a policy that is not found yields false.
            val isAvailable = get(id, merchantId)?.let {
                it.status == 1
            }?:false
            return isAvailable
        }
        return true
    }

    @JvmStatic
    fun get(policyId: Long, merchantId: Long): MerchantRamPolicy? {
        // Null when the merchant has no cached list or no policy with this id; otherwise the first
        // match.
        val policy = policyListArray.get(merchantId)
            ?.firstOrNull { it.id == policyId }
        return policy
    }
}
