/*
 * View holder for DefaultRVBg items that shows the background cell layout; it overrides nothing,
 * so all binding comes from AlphaBaseViewHolder.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.cell

import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.cell.model.DefaultRVBg

class BgVH protected constructor() :
    AlphaBaseViewHolder<DefaultRVBg>(R.layout.module_core_wrap_cell_rv_item_bg)
