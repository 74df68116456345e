package com.dratenia.hlj_image_preview.preview.loader

/**
 * Marker type with no members; loaders define their own callbacks on it.
 */
interface MySimpleTarget
