package com.dratenia.hljmerchanthomelibrary.models.comment

/**
 * The note above a merchant's comment list on why some comments are hidden, with a link to the rules.
 */
data class CommentInvalidInfo(
        val content: String?,
        val url: String
)
