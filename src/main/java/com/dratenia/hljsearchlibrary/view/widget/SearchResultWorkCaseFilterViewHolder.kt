/*
 * Builds a search-result filter bar from an inflated layout, with area and property list popups, a
 * price-range popup and a toggle between two list layouts. Every popup selection writes into one
 * shared SearchFilterParams and passes that same instance to the listener given to setListener.
 * The layout toggle reports 1 or 2 through the layout listener. Instances come only from
 * newInstance. setListener and setLayoutListener must run before the user taps anything, and
 * setData fills the two lists.
 */
package com.dratenia.hljsearchlibrary.view.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleObserver
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.hlj_dialog.showToggle
import com.dratenia.hlj_dialog.xpopup.core.BasePopupView
import com.dratenia.hlj_widget.filter.FilterItemView
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.component.DefaultTopListComponent
import com.dratenia.hljcorewraplibrary.mvvm.component.price.DefaultTopPriceComponent
import com.dratenia.hljcorewraplibrary.mvvm.dsl.proxy
import com.dratenia.hljcorewraplibrary.mvvm.dsl.proxySingleListComponent
import com.dratenia.hljsearchlibrary.R
import com.dratenia.hljsearchlibrary.model.LabelCheck
import com.dratenia.hljsearchlibrary.model.SearchFilterParams
import kotlin.math.max

class SearchResultWorkCaseFilterViewHolder private constructor(private val mContext: Context, val rootView: View, private val type: Int, private var showImage: Int) : LifecycleObserver{

    /**
     * Reached only through params?.let, and setListener sets params and this listener together, so
     * it is never read uninitialized.
     */
    private lateinit var mListener: (SearchFilterParams) -> Unit
    /**
     * The style click handler calls this without a check, so a tap before setLayoutListener throws
     * on the uninitialized lateinit.
     */
    private lateinit var mLayoutListener: (Int) -> Unit
    /**
     * Optional hook that runs first in every filter and style click handler.
     */
    private var onFilterClick: (() -> Unit)? = null
    private lateinit var areaPop: DefaultTopListComponent
    private lateinit var areaDialog: BasePopupView
    /**
     * Indexed by the position reported from areaPop, which shows this same list after setData.
     */
    private var areas: List<LabelCheck>? = null
    private lateinit var propertyPop: DefaultTopListComponent
    private lateinit var propertyDialog: BasePopupView
    private lateinit var priceDialog: BasePopupView
    private lateinit var pricePop: DefaultTopPriceComponent
    private var productCategories: List<LabelCheck>? = null
    /**
     * Stays null until setListener runs. The popup callbacks use ?.let, so a selection made before
     * then changes nothing and fires no listener.
     */
    private var params: SearchFilterParams? = null

    /**
     * The click handlers built in initArea and initProperty refer to propertyDialog and
     * priceDialog, which are assigned later in this block. That works because all of them are
     * assigned before any tap can happen.
     */
    init {
        initStyle()
        initArea()
        initProperty()
        initPrice()
        // type decides whether the price filter and the layout switch are shown
        when (type) {
            // Type 0 only hides the price item, and the layout switch keeps its visibility from
            // the layout file. A type outside 0 to 2 changes neither view.
            0 ->
                gone(rootView.findViewById<FilterItemView>(R.id.cb_filtrate))
            1 -> {
                visible(rootView.findViewById<RelativeLayout>(R.id.style_layout))
                gone(rootView.findViewById<FilterItemView>(R.id.cb_filtrate))
            }
            2 -> {
                visible(rootView.findViewById<FilterItemView>(R.id.cb_filtrate),
                        rootView.findViewById<RelativeLayout>(R.id.style_layout))
            }
        }
    }

    fun setListener(listener: (SearchFilterParams) -> Unit) {
        // Each call replaces params with a zeroed object, dropping earlier selections.
        params = SearchFilterParams(0L, 0L, 0, 0)
        mListener = listener
    }

    fun setLayoutListener(layoutListener: (Int) -> Unit) {
        mLayoutListener = layoutListener
    }

    fun setOnCheck(onFilter: () -> Unit) {
        onFilterClick = onFilter
    }

    private fun initStyle() {
        // A showImage of 1 picks the linear-list icon, and any other value picks the staggered
        // one.
        rootView.findViewById<ImageView>(R.id.iv_style).setImageResource(if (showImage == 1) R.mipmap.icon_product_liner_list else R.mipmap.icon_product_staggered_list)
        rootView.findViewById<RelativeLayout>(R.id.style_layout).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onFilterClick?.invoke()
            // Flips between 1 and 2: 1 becomes 2, while 2 or any other starting value, such as 0,
            // becomes 1.
            showImage = if (showImage == 1) 2 else 1
            mLayoutListener.invoke(showImage)
            rootView.findViewById<ImageView>(R.id.iv_style).setImageResource(if (showImage == 1) R.mipmap.icon_product_liner_list else R.mipmap.icon_product_staggered_list)
        }
    }

    private fun initArea() {
        // The selected position p1 looks up the label in areas. A missing label id stores 0 as
        // areaId.
        areaPop = DefaultTopListComponent(mContext, onSelect = { category, p1 ->
            params?.areaId = areas?.get(p1)?.label?.id ?: 0
            params?.let {
                mListener.invoke(it)
            }
        })
        areaDialog = rootView.findViewById<FilterItemView>(R.id.cb_area).proxySingleListComponent(component = areaPop, anchorPoint = rootView.findViewById(R.id.tog_view), line = rootView.findViewById(R.id.line))
        rootView.findViewById<FilterItemView>(R.id.cb_area).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onFilterClick?.invoke()
            // The dialog to toggle goes first, then all three dialogs. The property and price
            // items use the same call shape.
            showToggle(areaDialog, areaDialog, propertyDialog,priceDialog)
        }
    }

    private fun initProperty() {
        // Mirrors initArea, but reads productCategories and writes propertyId.
        propertyPop = DefaultTopListComponent(mContext) { _, p1 ->
            params?.propertyId = productCategories?.get(p1)?.label?.id ?: 0
            params?.let {
                mListener.invoke(it)
            }
        }
        propertyDialog = rootView.findViewById<FilterItemView>(R.id.cb_property).proxySingleListComponent(component = propertyPop, anchorPoint = rootView.findViewById(R.id.tog_view), line = rootView.findViewById(R.id.line))
        rootView.findViewById<FilterItemView>(R.id.cb_property).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onFilterClick?.invoke()
            showToggle(propertyDialog,areaDialog,propertyDialog,priceDialog)
        }
    }


    private fun initPrice() {

        // Negative bounds are clamped, so a min of -5 and a max of 3000 are stored as 0 and 3000.
        pricePop = DefaultTopPriceComponent(mContext, false) { min, max ->
            params?.minPrice = max(min, 0)
            params?.maxPrice = max(max, 0)
            params?.let {
                mListener.invoke(it)
            }
        }

        // On dismiss, the item's label is reset using whether the price component holds a
        // selection.
        priceDialog = rootView.findViewById<FilterItemView>(R.id.cb_filtrate).proxy("价格",
                component = pricePop,
                onDismiss = { filterItemView ->
                    filterItemView.onHide(pricePop.hasSelect(),"价格")
                },
                anchorPoint = rootView.findViewById<View>(R.id.tog_view),
                line = rootView.findViewById<View>(R.id.line))

        rootView.findViewById<FilterItemView>(R.id.cb_filtrate).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onFilterClick?.invoke()
            showToggle(priceDialog,areaDialog,propertyDialog,priceDialog)
        }

    }


    /**
     * Both lists are stored so the popup callbacks can map a selected position back to a label id.
     * The first entry of each list sets the item's default text.
     */
    fun setData(properties: List<LabelCheck>, areaLabels: List<LabelCheck>) {
        this.productCategories = properties
        this.areas = areaLabels
        this.productCategories?.let {
            rootView.findViewById<FilterItemView>(R.id.cb_property).setDefault(it[0].label.name)
            propertyPop.setData(it)
        }

        this.areas?.let {
            rootView.findViewById<FilterItemView>(R.id.cb_area).setDefault(it[0].label.name)
            areaPop.setData(it)
        }
    }

    companion object {
        /**
         * Inflates the filter layout with no parent, so the caller must attach rootView itself.
         */
        fun newInstance(context: Context, type: Int, showImage: Int): SearchResultWorkCaseFilterViewHolder {
            return SearchResultWorkCaseFilterViewHolder(context, View.inflate(context, R.layout.search_result_menu_filter_layout, null), type, showImage)
        }
    }
}
