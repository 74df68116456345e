/*
 * Caches detail responses for three content types as files in the detail directory and serves the
 * newest cached copy back as a raw JSON string. updateDetail hands a request to the executor,
 * onRequest picks the endpoint by type, gives successful data to an optional callback and writes
 * it through saveDetailCache under the key "id_type_updateAt". Readers match files whose names
 * start with "id_type" and take the last-modified one. Every public entry point does nothing or
 * returns null unless isCacheDetail is set, and the merchant bottom style is kept only in memory.
 */
package com.dratenia.hljhttplibrary.utils

import android.content.Context
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dratenia.ext_master.getFileName
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.utils.FileUtil
import com.dratenia.hljcommonlibrary.utils.GsonUtil
import com.dratenia.hljhttplibrary.HljHttp
import com.dratenia.hljhttplibrary.api.CommonService
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.concurrent.ThreadPoolExecutor
import kotlinx.coroutines.Job
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 详情缓存工具类
 */
object HljDetailCacheUtil {
    /**
     * The custom getter runs create again on every access, so each request builds a fresh service
     * proxy.
     */
    private val retrofit: CommonService
        get() = HljHttp.getRetrofit().create(CommonService::class.java)

    private lateinit var mContext: Context
    private var styleSub: Subscription? = null
    private var threadPoolExecutor: ThreadPoolExecutor? = null
    /**
     * Filled by updateMerchantStyle and requested from onRequest for type 30 only while it is
     * still null.
     */
    private var merchantBottomStyle: JsonElement? = null

    private var isCacheDetail: Boolean = false
    private var threadCacheEnable: Boolean = false

    private val hashMap: HashMap<String, Job> = HashMap()

    interface HljDetailCallBack {
        // For types 0 and 30 this receives the response's data, and for type 2 the whole response
        // object.
        fun updateDetail(item: Any)
    }

    // 查询最新内容并保存到本地
    private fun onRequest(id: Long, type: Int, updateAt: Long, hljDetailCallBack: HljDetailCallBack? = null, viewType: Int = 1) {
        // Any type other than 0, 2 or 30 does nothing. Errors become a null response, so a failed
        // request is dropped without writing a cache file. No scheduler is set, so subscription
        // happens on the calling thread, which is the executor's worker when the call comes
        // through updateDetail.
        when (type) {
            0 -> retrofit.getDetailWork(id, viewType)
                    .onErrorReturn { null }
                    .subscribe {
                        if (it?.status?.retCode == 0) {
                            hljDetailCallBack?.updateDetail(it.data)
                            // For id 12, type 0 and updateAt 1500 the file is "12_0_1500", which
                            // getWorkCacheDetail(12) later finds by the prefix "12_0". A new
                            // updateAt adds a file, and older files stay until deleteCacheFile
                            // removes them.
                            saveDetailCache("${id}_${type}_$updateAt", it.data)
                        }
                    }

            2 -> {
                // When the app type is 2 the path segment is "merchantManagerApi", and for any
                // other type it is "appApi".
                val merchantApi = if (CommonUtil.getAppType() == 2) "merchantManagerApi" else "appApi"
                retrofit.getPostDetail(merchantApi, id, viewType)
                        .onErrorReturn { null }
                        .subscribe {
                            if (it?.status?.retCode == 0) {
                                hljDetailCallBack?.updateDetail(it)
                                saveDetailCache("${id}_${type}_$updateAt", it)
                            }
                        }
            }
            30 -> {
                retrofit.getMerchantDetail(id, 0, viewType)
                        .onErrorReturn { null }
                        .subscribe {
                            if (it?.status?.retCode == 0) {
                                hljDetailCallBack?.updateDetail(it.data)
                                saveDetailCache("${id}_${type}_$updateAt", it.data)
                            }
                        }
                // 商家主页底部悬浮按钮
                if (merchantBottomStyle == null) {
                    updateMerchantStyle()
                }
            }
        }
    }

    // 下载商家底部样式
    fun updateMerchantStyle() {
        if (!isCacheDetail) {
            return
        }
        // Cancelling the previous subscription lets only the newest request set
        // merchantBottomStyle.
        CommonUtil.unSubscribeSubs(styleSub)
        styleSub = retrofit.getCompressStyleV2("merchant_bottom_style_java")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { null }
                .subscribe {
                    if (it?.status?.retCode == 0) {
                        try {
                            var json = it.data
                            if (json !is JsonObject) {
                                // Data that is not an object is treated as compressed text: its
                                // string form is uncompressed and parsed. A failure here is caught
                                // and leaves the previous style in place.
                                json = JsonParser().parse(GzipUtil.uncompress(json.toString()))
                            }
                            merchantBottomStyle = json
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
    }

    // 下载最新内容保存
    fun updateDetail(id: Long, type: Int, updateAt: Long) {
        if (!isCacheDetail) {
            return
        }
        // Type 2 also needs threadCacheEnable, on top of isCacheDetail.
        if (type == 2 && !threadCacheEnable) {
            return
        }

        // 丢弃尚未执行的请求，只执行最新的一个
        threadPoolExecutor?.queue?.clear()
        threadPoolExecutor?.execute {
            onRequest(id, type, updateAt, viewType = 0)
        }
    }

    // 获取套餐缓存
    fun getWorkCacheDetail(id: Long): String? {
        return getDetail("${id}_0")
    }

    // 获取商家缓存
    fun getMerchantCacheDetail(id: Long): String? {
        return getDetail("${id}_30")
    }

    // 商家首页底部悬浮按钮
    fun getMerchantBottomStyle(): JsonElement? {
        if (!isCacheDetail) {
            return null
        }
        return merchantBottomStyle
    }

    // 保存缓存数据
    internal fun saveDetailCache(key: String, item: Any) {
        // An I/O error skips this write, and the streams are then left open.
        try {
            val file = FileUtil.getHljDetailFile(mContext, key)
            // A file with the same key is overwritten, because FileOutputStream truncates it.
            val fos = FileOutputStream(file)
            val osw = OutputStreamWriter(fos)
            osw.write(GsonUtil.getGsonInstance().toJson(item))
            osw.flush()
            osw.close()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // 获取缓存内容
    private fun getDetail(key: String): String? {
        if (!isCacheDetail) {
            return null
        }
        var detail: String? = null
        // listFiles returns null when the directory cannot be listed, and the method then returns
        // null.
        val files = FileUtil.getHljDetailFileDir(mContext).listFiles { pathname ->
            val fileName = pathname.getFileName()
            fileName.startsWith(key)
        }
        if (files?.isNotEmpty() == true) {
            try {
                // The files are sorted by ascending modification time, so the last element is the
                // newest write.
                files.sortWith(Comparator { lhs, rhs -> lhs.lastModified().compareTo(rhs.lastModified()) })
                val file = files[files.size - 1]
                val inputStream = FileInputStream(file)
                val baos = ByteArrayOutputStream()
                var len: Int
                val buffer = ByteArray(1024)
                len = inputStream.read(buffer)
                while (len != -1) {
                    baos.write(buffer, 0, len)
                    len = inputStream.read(buffer)
                }
                // The bytes are decoded with the platform default charset, the same one
                // OutputStreamWriter used when writing.
                detail = baos.toString()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return detail
    }

    // 删除该详情的所有缓存文件
    fun deleteCacheFile(id: Long, type: Int) {
        if (!isCacheDetail) return
        if (type == 2 && !isCacheDetail) {
            return
        }
        try {
            val key = "${id}_${type}"
            val files = FileUtil.getHljDetailFileDir(mContext)
                    .listFiles { pathname ->
                        val fileName = pathname.getFileName()
                        fileName.startsWith(key)
                    }
            if (files != null) {
                for (file in files) {
                    try {
                        // delete reports failure by returning false, which is ignored here, so an
                        // undeletable file stays and remains readable.
                        file.delete()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
