/*
 * Shows a list of award posters in a search result row by handing them to a BestAwardsViewHolder
 * that draws into the award_container frame.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dratenia.ext_master.inflate
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.Poster
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.BestAwardsViewHolder
import com.dratenia.hljsearchlibrary.R

class SearchAwardViewHolder(parent: ViewGroup) : BaseViewHolder<List<Poster>>(
        parent.inflate(R.layout.search_award_layout___search, false)
) {
    /**
     * One helper per row, reused on every bind.
     */
    private val awardViewHolder = BestAwardsViewHolder(false)

    override fun setViewData(mContext: Context?, item: List<Poster>?, position: Int, viewType: Int) {
        awardViewHolder.setPoster(itemView.findViewById<FrameLayout>(R.id.award_container), item)
    }

}
