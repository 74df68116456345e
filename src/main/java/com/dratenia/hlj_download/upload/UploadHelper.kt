/*
 * Uploads a list of files one after another and reports to the callbacks stored by the caller's
 * UpLoadBuilder block. setUp must be called first, because uploadGroup builds UploadService from
 * that Retrofit. Each item is handled by upload on the IO dispatcher: an http(s) source is
 * returned as it is, while a local file gets a token and is then posted as a multipart form whose
 * file part counts written bytes. Results are collected in list order for success, and the first
 * exception ends the group through error.
 */
package com.dratenia.hlj_download.upload

import com.dratenia.hlj_download.upload.model.HljUploadResult
import com.dratenia.hlj_download.upload.model.UpLoadBuilder
import com.dratenia.hlj_download.upload.model.UpLoadInterface
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import retrofit2.Retrofit
import java.io.File
import java.io.IOException

/**
 * 文件组上传：按顺序逐个上传（先取上传凭证，再以表单上传文件），全部成功后回调结果列表；
 * 回调都在主线程，cancel() 取消整组
 */
object UploadHelper : CoroutineScope by MainScope() {

    private const val DEFAULT_TOKEN_PATH = "p/wedding/home/APIUtils/image_upload_token"
    private const val DEFAULT_UPLOAD_PATH = "p/wedding/home/APIUtils/upload"

    private var retrofit: Retrofit? = null
    private var job: Job? = null
    private val gson = Gson()

    fun setUp(retrofit: Retrofit) {
        this.retrofit = retrofit
    }

    fun cancel() {
        job?.cancel()
        job = null
    }

    fun uploadGroup(
        list: List<UpLoadInterface>,
        init: UpLoadBuilder<List<HljUploadResult>>.() -> Unit
    ) {
        val builder = UpLoadBuilder<List<HljUploadResult>>().apply(init)
        val service = retrofit?.create(UploadService::class.java)
        if (service == null) {
            builder.error?.invoke(IllegalStateException("UploadHelper.setUp was not called"))
            return
        }
        // Only one group runs at a time: a new call cancels the previous group's job, and cancel()
        // stops whichever job is stored.
        job?.cancel()
        job = launch {
            try {
                val results = mutableListOf<HljUploadResult>()
                list.forEachIndexed { index, item ->
                    builder.count?.invoke(index + 1)
                    results.add(withContext(Dispatchers.IO) {
                        upload(service, item) { sent, total ->
                            launch(Dispatchers.Main) { builder.progress?.invoke(sent, total) }
                        }
                    })
                }
                builder.success?.invoke(results)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                builder.error?.invoke(e)
            }
        }
    }

    private suspend fun upload(
        service: UploadService,
        item: UpLoadInterface,
        onProgress: (Long, Long) -> Unit
    ): HljUploadResult {
        val source = item.source()
        // Already on the server: nothing to send.
        if (source.startsWith("http://") || source.startsWith("https://")) {
            return HljUploadResult().apply { url = source }
        }
        val file = File(source)
        if (!file.exists()) throw IOException("file not found: $source")
        val tokenPath = item.tokenPath()?.takeIf { it.isNotEmpty() } ?: DEFAULT_TOKEN_PATH
        val tokenJson = service.getToken(tokenPath, item.from())
        // A missing status or RetCode counts as 0, which is accepted; any other code fails this
        // item and so the whole group.
        val retCode = tokenJson.getAsJsonObject("status")?.get("RetCode")?.asInt ?: 0
        if (retCode != 0) throw IOException("upload token refused: $retCode")
        val data = tokenJson.getAsJsonObject("data") ?: JsonObject()
        val token = data.get("uptoken")?.asString ?: throw IOException("no upload token")
        // A missing or JSON-null domain becomes an empty prefix, so url is then just the key.
        val domain = data.get("domain")?.takeIf { !it.isJsonNull }?.asString ?: ""
        val uploadUrl = data.get("upload_url")?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() }
            ?: DEFAULT_UPLOAD_PATH
        val key = file.name
        val text = MediaType.parse("text/plain")
        val filePart = MultipartBody.Part.createFormData(
            "file", key,
            ProgressRequestBody(RequestBody.create(MediaType.parse("application/octet-stream"), file), onProgress)
        )
        val json = service.upload(uploadUrl, RequestBody.create(text, token), RequestBody.create(text, key), filePart)
        return gson.fromJson(json, HljUploadResult::class.java).apply {
            // The key from the server wins over the local file name; e.g. domain "d/" and key
            // "a.jpg" give url "d/a.jpg".
            url = domain + (this.key ?: key)
        }
    }

    /**
     * Reports the bytes written of the wrapped body.
     */
    private class ProgressRequestBody(
        private val body: RequestBody,
        private val onProgress: (Long, Long) -> Unit
    ) : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun writeTo(sink: BufferedSink) {
            // total is the wrapped body's length, and sent is cumulative for this file only, so
            // progress restarts from zero for the next item.
            val total = contentLength()
            val counting = object : ForwardingSink(sink) {
                var sent = 0L
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    sent += byteCount
                    onProgress(sent, total)
                }
            }
            val buffered = Okio.buffer(counting)
            body.writeTo(buffered)
            // Flushing pushes the last buffered bytes through the counting sink, so the final
            // report happens before writeTo returns.
            buffered.flush()
        }
    }
}
