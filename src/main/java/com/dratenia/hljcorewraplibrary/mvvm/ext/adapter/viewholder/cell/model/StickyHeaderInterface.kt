package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.cell.model

/**
 * Items that implement this give a header id, so items can be grouped under a sticky header.
 */
interface StickyHeaderInterface {
    /**
     * Returns the header id for the item.
     */
    val headerId: Long
}
