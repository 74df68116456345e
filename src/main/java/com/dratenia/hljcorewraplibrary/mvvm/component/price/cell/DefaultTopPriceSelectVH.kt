/*
 * Shows preset price ranges as a grid of tappable chips and, on a tap, writes the chosen range
 * into the PriceOptions element of the enclosing list. The outer holder owns a nested
 * ObservableAdapterList, filled from PriceSelectModel.priceSelectList. That list feeds a
 * BaseSingleAdapter placed in a Frame laid out by DefaultZeroFrameBuilder. Inner item holders read
 * the outer list, the shared chip width and onSelect. The enclosing list is known only after
 * setViewData has run, so a tap before the first bind changes nothing.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component.price.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.color
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.widthAndHeight
import com.dratenia.hlj_widget.recycler.frame.Frame
import com.dratenia.hlj_widget.recycler.frame.model.DefaultZeroFrameBuilder
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.component.model.PriceOptions
import com.dratenia.hljcorewraplibrary.mvvm.component.model.PriceSelectItem
import com.dratenia.hljcorewraplibrary.mvvm.component.model.PriceSelectModel
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseSingleAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.formatDouble2String

class DefaultTopPriceSelectVH : AlphaBaseViewHolder<PriceSelectModel> {
    /**
     * Keeps the default rowCount of 4 for the frame builder.
     */
    constructor(itemView: View) : super(itemView) {
        bindFrame()
    }
    constructor(
        rowCount: Int,
        parent: ViewGroup,
    ) : super(
        parent.createItemView(
            R.layout.module_core_wrap_default_mutable_top_price_component_select
        )
    ) {
        // Must come before bindFrame: the property initializers have already set rowCount to 4,
        // and bindFrame forces the lazy frameBuilder, which reads rowCount only once.
        this.rowCount = rowCount
        bindFrame()
    }

    /**
     * Chip data shared by the nested adapter and the click handler; a bind replaces it only with a
     * non-empty list.
     */
    val list = ObservableAdapterList<PriceSelectItem>()
    /**
     * Set by setViewData and null before the first bind, in which case onSelect does nothing.
     */
    private var parentObservableList: ObservableAdapterList<Any>? = null
    private val adapter: BaseSingleAdapter<PriceSelectItem> by lazy {
        BaseSingleAdapter<PriceSelectItem>(list) { TopPriceSelectItemVH(it) }
    }
    private var rowCount: Int = 4
    private val frameBuilder by lazy {
        // A 20dp column gap gives 10dp to each side, so two neighbours add up to 20dp; the 8dp row
        // gap becomes 4dp above and 4dp below.
        val columnSpace = 20.getDp()
        val space = 8.getDp()
        // Column and row spacing are split between the two neighbouring items' gaps.
        DefaultZeroFrameBuilder(
            rowCount = rowCount,
            left = columnSpace / 2,
            right = columnSpace / 2,
            top = space / 2,
            bottom = space / 2,
            firstLeft = 4.getDp(),
            firstRight = 4.getDp(),
            firstLine = 4.getDp(),
            lastLine = 4.getDp(),
        )
    }
    /**
     * Evaluated on first use and forces frameBuilder, so rowCount must already be final by
     * then; the width passed in is the device width minus 24dp.
     */
    private val length by lazy { frameBuilder.calcWidth(getDeviceWidth() - 24.getDp()) }

    /**
     * Attaches the nested adapter and frame builder to the Frame and turns off its nested
     * scrolling; the ?. skips all of this if the layout lacks that view.
     */
    private fun bindFrame() {
        itemView.findViewById<Frame>(R.id.module_core_wrap_default_top_price_select_frame)
            ?.apply {
                bind(this@DefaultTopPriceSelectVH.adapter, frameBuilder)
                isNestedScrollingEnabled = false
            }
    }

    /**
     * Declared inner so it can reach list, length and onSelect of the outer holder.
     */
    inner class TopPriceSelectItemVH : AlphaBaseViewHolder<PriceSelectItem> {
        constructor(itemView: View) : super(itemView) {
            itemView.setOnClickListener {
                // getOrNull turns an out-of-range position, such as -1, into no action.
                list.getOrNull(adapterPosition)?.let { onSelect(it) }
            }
        }

        constructor(parent: ViewGroup) : this(
            parent.createItemView(
                R.layout
                    .module_core_wrap_default_mutable_top_price_component_item
            )
        )

        @SuppressLint("SetTextI18n")
        override fun setViewData(
            context: Context,
            item: PriceSelectItem?,
            position: Int,
            viewType: Int,
        ) {
            item?.let {
                itemView.findViewById<TextView>(R.id.text_gird)
                    .apply {
                        // Every chip gets the same width, computed once per outer holder from the
                        // device width.
                        widthAndHeight(length, 0)
                        setBackgroundResource(
                            R.drawable.sp_r18_background2
                        )
                        setTextColor(
                            color(R.color.colorBlack2)
                        )
                        text = it.getTitle()
                    }

            }
        }
    }

    /**
     * Copies the selected price range into the first [PriceOptions] of the parent list;
     * negative bounds become empty input.
     */
    fun onSelect(
        item: PriceSelectItem,
    ) {
        // The PriceOptions found here is the item DefaultTopPricePriceVH binds, so on its next
        // bind its fields show these strings.
        parentObservableList?.let { list ->
            val index = list.indexOfFirst { it is PriceOptions }
            // index is -1 when the parent list holds no PriceOptions, and then nothing changes.
            if (index > -1) {
                // The element is changed in place and then written back through the list's set, so
                // the list receives an assignment at index.
                list[index] = (list[index] as? PriceOptions)?.apply {
                    // A minimum of -1.0 becomes an empty string, while 0.0 passes the >= check and
                    // is formatted.
                    tempMinPrice = if (item.getMinPrice() >= .0) item.getMinPrice().formatDouble2String()
                    else ""
                    tempMaxPrice = if (item.getMaxPrice() >= .0) item.getMaxPrice().formatDouble2String()
                    else ""
                } ?: list[index]
            }
        }

    }


    override fun setViewData(
        context: Context,
        item: PriceSelectModel?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>,
    ) {
        item?.let {
            // Stored for onSelect; each rebind points it at the list passed in this time.
            parentObservableList = observableList
            it.priceSelectList?.let { list ->
                if (list.isNotEmpty()) {
                    // An empty or null priceSelectList leaves the previous chips in place.
                    this.list.setNewData(list)
                }
            }
        }
    }
}
