/*
 * Describes one media entry of a community thread as read from JSON by Gson, which writes the
 * fields directly. Outside code can only read the values, and it gets the cover through coverPath,
 * which chooses between the stored cover and the path using isVideo.
 */
package com.dratenia.hljcommonlibrary.base_models.thread

import com.google.gson.annotations.SerializedName

class BaseCommunityMediaItem {
    private var id: Long = 0
    private var kind: Int = 0
    var path: String? = null
        private set
    /**
     * Accepts both "cover_path" and "coverPath" JSON keys; only videos ever expose this value
     * through coverPath.
     */
    @SerializedName(value = "cover_path", alternate = arrayOf("coverPath"))
    private var _coverPath: String? = null
    var width: Int = 0
        private set
    var height: Int = 0
        private set

    // Videos carry their own cover; images use their path as the cover
    val coverPath: String?
        get() = if (isVideo) _coverPath else path

    /**
     * A kind of 3 marks a video; every other kind, including the default 0, is handled as an
     * image.
     */
    val isVideo: Boolean
        get() = kind == 3

    /**
     * Compares all six stored fields, using the raw _coverPath rather than the derived coverPath.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BaseCommunityMediaItem) return false

        other as BaseCommunityMediaItem?

        if (id != other.id) return false
        if (kind != other.kind) return false
        if (path != other.path) return false
        if (_coverPath != other._coverPath) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same six fields that equals compares, each step multiplying by 31, so equal
        // items always produce equal hashes; a null path or cover contributes 0.
        var result: Int = id.hashCode()
        result = 31 * result + kind
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (_coverPath?.hashCode() ?: 0)
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "BaseCommunityMediaItem(id=$id, kind=$kind, path=$path, _coverPath=$_coverPath, width=$width, height=$height)"
    }
}
