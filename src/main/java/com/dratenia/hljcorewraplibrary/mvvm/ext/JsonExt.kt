/*
 * Serializes any value, including null, to JSON through GsonUtil's shared Gson.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext

import com.dratenia.hljcommonlibrary.utils.GsonUtil

fun Any?.toJson(): String = GsonUtil.getGsonInstance().toJson(this)
