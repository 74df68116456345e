/*
 * Shows a title row for the relate list from its own layout; nothing from the RelateTitle is
 * bound, so the row shows only the layout's static content.
 */
package com.dratenia.hljnotelibrary.views.activities.relate.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.models.RelateTitle

class RelateTitleViewHolder : BaseViewHolder<RelateTitle> {
    constructor(view: View) : super(view)

    constructor(
        viewGroup: ViewGroup,
    ) : this(viewGroup.createItemView(R.layout.relate_case_title___note))


    /**
     * Item, position and view type are all ignored.
     */
    override fun setViewData(
        context: Context,
        item: RelateTitle?,
        position: Int, viewType: Int
    ) {
    }
}
