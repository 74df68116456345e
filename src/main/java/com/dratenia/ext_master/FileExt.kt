/*
 * Derives the extension and base name of path strings and Files. typeName is the text after the
 * last dot, and fileName is the text after the last separator with that extension removed.
 */
package com.dratenia.ext_master

import android.text.TextUtils

import java.io.File

val String?.typeName: String
get() {
    if (TextUtils.isEmpty(this)) {
        return ""
    }
    val text = this!!.trim()
    // Trailing empty parts are dropped: "a.txt" gives "txt", while "name." and "noext" give "".
    val parts = text.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    return if (parts.isNotEmpty() && parts.size >= 2) {
        parts[parts.size - 1]
    } else {
        ""
    }
}


val File?.fileName: String
    get() {
        // A null File gives "".
        return this?.absolutePath?.fileName ?: ""
    }


val String?.fileName: String
    get() {
        var fileName: String
        if (TextUtils.isEmpty(this)) {
            return ""
        }
        this!!
        val pathSpliter = File.separator
        val lastPathSplitPos = this.lastIndexOf(pathSpliter)

        val typeName: String = this.typeName
        if (lastPathSplitPos == -1 && lastPathSplitPos + 1 >= this.length) {
            fileName = ""
        } else {
            // "/sd/a.b.txt" gives "a.b.txt". With no separator, lastIndexOf returns -1 and the
            // whole string is kept.
            fileName = this.substring(lastPathSplitPos + 1, this.length)
            // When there is no extension typeName is "", so "name." loses only its trailing dot.
            fileName = fileName.trimEnd().removeSuffix("." + typeName)
        }
        return fileName
    }

/**
 * The file's name without its extension.
 */
@JvmName("fileNameOf")
fun File.getFileName(): String = fileName
