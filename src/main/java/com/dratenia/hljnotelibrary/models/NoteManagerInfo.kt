/*
 * Holds the reply of NoteServiceKt.getPhotoAlbumInfo. The flag and counts default to false and
 * zero, but the string fields have no default and must be passed when constructing it in Kotlin.
 */
package com.dratenia.hljnotelibrary.models

data class NoteManagerInfo(
    val isWhiteList: Boolean = false,
    val photoAlbumNoteNum: Int = 0,
    val photoAlbumNoteMsg: String?,
    val noticeNoteNum: Int = 0,
    val noticeNoteMsg: String?,
    val currentMonthNoteNum: Int = 0,
    val standardText: String?,
    val route: String?
)
