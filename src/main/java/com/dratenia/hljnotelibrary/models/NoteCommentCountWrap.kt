/*
 * Wraps a single comment count, which defaults to zero when not supplied.
 */
package com.dratenia.hljnotelibrary.models

data class NoteCommentCountWrap(
        val count: Int = 0
)
