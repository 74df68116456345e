/*
 * Binds a CaseMedia's title and description as a text block, hiding each part that is null or
 * empty. The top padding comes from a PlanTextItemSpacing passed in by whoever creates the holder.
 * On each bind, the holder asks it for the spacing at that position, which is written into a
 * reused Rect, and only the top value is applied.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.inflate
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.BaseMutableViewHolder
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia
import kotlinx.android.synthetic.main.item_wedding_plan_detail_text.view.*
import java.util.HashMap

class WeddingPlanTextVH(
    parent: ViewGroup,
    private val spacing: PlanTextItemSpacing
) : BaseMutableViewHolder<CaseMedia>(parent.inflate(R.layout.item_wedding_plan_detail_text)) {

    /**
     * One Rect is shared across binds. getSpacing should set top on every call, or the value from
     * an earlier position carries over.
     */
    private val rect = Rect()

    override fun setViewData(
        context: Context,
        item: CaseMedia?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        item ?: return
        // The rect must be filled before the padding is applied; its left, right and bottom are
        // ignored.
        spacing.getSpacing(position, rect)
        itemView.updatePadding(top = rect.top)
        itemView.tvTitle.isVisible = item.title.isNullOrEmpty().not()
        if (itemView.tvTitle.isVisible) {
            itemView.tvTitle.text = item.title
        }
        itemView.tvContent.isVisible = item.desc.isNullOrEmpty().not()
        if (itemView.tvContent.isVisible) {
            itemView.tvContent.text = item.desc
        }
    }

    /**
     * As a fun interface it can be given as a lambda, for example { pos, r -> r.top = if (pos ==
     * 0) 0 else 24 }, which fills the rect in place instead of returning a value.
     */
    fun interface PlanTextItemSpacing {
        fun getSpacing(pos: Int, rect: Rect)
    }
}
