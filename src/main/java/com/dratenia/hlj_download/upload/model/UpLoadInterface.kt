package com.dratenia.hlj_download.upload.model

/**
 * One file to upload: its local path, what it is for (sent as "from") and the path that issues
 * its upload token (null for the default image token).
 */
interface UpLoadInterface {
    fun from(): String

    fun source(): String

    fun tokenPath(): String?
}
