/*
 * Holds a note trailer's id, title, expected time and cover. Only id has a default (0), so the
 * other three must be passed explicitly in Kotlin.
 */
package com.dratenia.hljnotelibrary.models

import com.dratenia.hljcommonlibrary.models.note.NoteMedia
import org.joda.time.DateTime

data class NoteTrailer(
        val id: Long = 0L,
        val title: String?,
        val expectTime: DateTime?,
        val cover: NoteMedia?
)
