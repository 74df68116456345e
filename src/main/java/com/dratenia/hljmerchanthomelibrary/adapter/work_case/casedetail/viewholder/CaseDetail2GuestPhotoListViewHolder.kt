/*
 * Shows a case's guest photos inside a nested Slider. Each bind passes the list to an inner
 * adapter, which builds one CaseDetail2GuestPhotoViewHolder per photo and hands each one the click
 * callback taken from this holder.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.dratenia.ext_master.dp
import com.dratenia.hlj_widget.recycler.slider.Slider
import com.dratenia.hlj_widget.recycler.slider.model.SliderBuilder
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia

class CaseDetail2GuestPhotoListViewHolder(itemView: View) : BaseViewHolder<List<CaseMedia>>(itemView) {

    /**
     * The adapter is created on first use in the init block. getItemViewHolder reads onItemClick
     * each time a child holder is made, which happens after construction, so children get the
     * callback set by the secondary constructor.
     */
    private val adapter by lazy {
        object : BaseSimpleRecyclerAdapter<CaseMedia>() {
            override fun getItemViewHolder(parent: ViewGroup): CaseDetail2GuestPhotoViewHolder {
                return CaseDetail2GuestPhotoViewHolder(parent, onItemClick)
            }
        }
    }
    var onItemClick: ((Int) -> Unit)? = null

    constructor(parent: ViewGroup, onItemClick: ((Int) -> Unit)?) : this(
            parent.createItemView(R.layout.module_case_detail2_guest_photo_list_cell)
    ) {
        this.onItemClick = onItemClick
    }

    init {
        // Focus is turned off on the nested slider. The this@ label makes adapter mean this
        // holder's property, not an adapter member of the Slider receiver.
        itemView.findViewById<Slider>(R.id.slider).apply {
            isFocusable = false
            isFocusableInTouchMode = false
            setAdapter(this@CaseDetail2GuestPhotoListViewHolder.adapter)

            // A SliderBuilder built with no settings is applied as the slider's attributes.
            val builder = SliderBuilder()

            setAttr(builder)
        }
    }

    override fun setViewData(
            mContext: Context,
            item: List<CaseMedia>?,
            position: Int,
            viewType: Int
    ) {
        // Each bind replaces the inner adapter's data with the given list, which the page adapter
        // supplies as sampleCaseList.
        adapter.setData(item)
    }
}
