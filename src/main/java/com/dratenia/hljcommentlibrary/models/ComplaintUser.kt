/*
 * Holds one complaint user's id, nickname, avatar and online order value.
 */
package com.dratenia.hljcommentlibrary.models

data class ComplaintUser(
        val id: Long,
        val nick: String?,
        val avatar: String?,
        val onlineOrder: Int
)
