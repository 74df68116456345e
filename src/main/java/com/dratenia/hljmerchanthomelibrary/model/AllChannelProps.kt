/*
 * Holds two nullable ChannelProps values; either one may be absent.
 */
package com.dratenia.hljmerchanthomelibrary.model

import com.dratenia.hljmerchanthomelibrary.model.work_case.ChannelProps

class AllChannelProps(
        val weddingPhoto: ChannelProps?,
        val weddingPlan: ChannelProps?
)
