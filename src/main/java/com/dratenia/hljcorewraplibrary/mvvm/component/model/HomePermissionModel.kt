/*
 * Immutable value that pairs an Int image with title and content text.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component.model

data class HomePermissionModel(
    val image: Int,
    val title: String,
    val content: String
)
