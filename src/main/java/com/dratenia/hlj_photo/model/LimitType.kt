/*
 * Names three media scopes: everything, images only, or videos only.
 */
package com.dratenia.hlj_photo.model

enum class LimitType {
    ALL, IMAGE, VIDEO
}
