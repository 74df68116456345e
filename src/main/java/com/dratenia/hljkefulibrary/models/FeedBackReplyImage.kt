/*
 * Pairs a BaseImage with an integer size in a plain data class.
 */
package com.dratenia.hljkefulibrary.models

import com.dratenia.hljcommonlibrary.base_models.BaseImage

data class FeedBackReplyImage(
    var image: BaseImage,
    var size: Int
)
