package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder

import com.dratenia.hljmerchanthomelibrary.model.dress.StyleAlbumTab

/**
 * 类描述：过滤监听
 */

interface OnDressStyleFilterListener {
    /**
     * 选择过滤属性
     */
    fun onStyleFilter(tab: StyleAlbumTab, position: Int)
}
