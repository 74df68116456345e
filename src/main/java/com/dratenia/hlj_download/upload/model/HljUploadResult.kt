package com.dratenia.hlj_download.upload.model

import com.google.gson.annotations.SerializedName

/**
 * What the upload server answers for one file; url is the token's domain followed by the key.
 */
class HljUploadResult {
    var key: String? = null
    var url: String? = null

    @SerializedName(value = "w", alternate = ["width"])
    var width: Int = 0

    @SerializedName(value = "h", alternate = ["height"])
    var height: Int = 0

    @SerializedName(value = "persistentId", alternate = ["persistent_id"])
    var persistentId: String? = null

    /**
     * For a video the size the server reports is the video's.
     */
    val videoWidth: Int
        get() = width

    val videoHeight: Int
        get() = height
}
