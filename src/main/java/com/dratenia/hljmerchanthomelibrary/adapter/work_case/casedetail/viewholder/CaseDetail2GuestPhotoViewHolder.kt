/*
 * Shows one guest photo inside the guest-photo slider as a 100 dp square cover with a corner
 * radius of 10. Taps are reported through an optional callback with this inner holder's
 * itemPosition, not the outer page row.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.dratenia.ext_master.dp
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia

class CaseDetail2GuestPhotoViewHolder(itemView: View) : BaseViewHolder<CaseMedia>(itemView) {

    constructor(parent: ViewGroup, onItemClick: ((Int) -> Unit)?) : this(
            parent.createItemView(R.layout.module_case_detail2_guest_photo_item_cell)
    ) {
        this.onItemClick = onItemClick
    }

    init {
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onItemClick?.invoke(itemPosition)
        }
    }

    /**
     * This field is declared after the init block, so its null initializer runs before the
     * secondary constructor body assigns the callback. Had the assignment been made in init, this
     * initializer would overwrite it.
     */
    private var onItemClick: ((Int) -> Unit)? = null

    override fun setViewData(
            mContext: Context?,
            item: CaseMedia?,
            position: Int,
            viewType: Int
    ) {
        // A null photo leaves the cell unchanged.
        item?.let {
            itemView.findViewById<ImageView>(R.id.ivCover)
                    .loadImage(it.coverPath, radius = 10, width = 100.dp, height = 100.dp)
        }
    }
}
