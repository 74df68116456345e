/*
 * Adapts a file path, with an optional from value and token path, to UpLoadInterface by returning
 * each constructor value unchanged.
 */
package com.dratenia.hljcorewraplibrary.mvvm.upLoad

import com.dratenia.hlj_download.upload.model.UpLoadInterface

class UploadModel(
    private val path: String,
    private val from: String = "",
    private val tokenPath: String? = null
) : UpLoadInterface {
    override fun from(): String {
        return from
    }

    override fun source(): String {
        return path
    }

    override fun tokenPath(): String? {
        return tokenPath
    }
}
