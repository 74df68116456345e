/*
 * ARouter provider contract that builds an EMTrack from a Context and any input.
 */
package com.dratenia.hljkefulibrary

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.dratenia.hljkefulibrary.models.EMTrack

interface EMTrackService : IProvider {
    fun getCustomerTrack(context: Context, any: Any): EMTrack
}
