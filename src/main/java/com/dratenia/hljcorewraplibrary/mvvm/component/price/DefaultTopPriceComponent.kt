/*
 * A drop-down popup that filters by price. It shows an optional title, a PriceOptions row of
 * min/max inputs and, when given, a PriceSelectModel of preset choices, all as items of one
 * observable list drawn by an adapter keyed on item type. Edits live in the temp fields of
 * PriceOptions. Confirming parses them, orders them, stores them as the committed prices and
 * reports them through onSelect, while dismissing copies the committed prices back over the temp
 * ones. setData runs from init, so the list is filled before onCreate binds the adapter.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component.price

import android.annotation.SuppressLint
import android.content.Context
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.findActivity
import com.dratenia.ext_master.forceHideSoftInput
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_dialog.xpopup.core.PartShadowPopupView
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.component.model.PriceOptions
import com.dratenia.hljcorewraplibrary.mvvm.component.model.PriceSelectModel
import com.dratenia.hljcorewraplibrary.mvvm.component.price.cell.DefaultTopPricePriceVH
import com.dratenia.hljcorewraplibrary.mvvm.component.price.cell.DefaultTopPriceSelectVH
import com.dratenia.hljcorewraplibrary.mvvm.component.price.cell.DefaultTopPriceTitleVH
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.NumberFormatExt
import kotlinx.android.synthetic.main.module_core_wrap_default_top_price_with_select_component.view.*
import kotlin.LazyThreadSafetyMode

/**
 * 通用价格筛选，自带有选项
 */

@SuppressLint("ViewConstructor")
class DefaultTopPriceComponent(
    context: Context,
    private val hasTitle: Boolean = true,//是否可以显示标题，默认有标题
    private val hasReset: Boolean = true,//是否可以重置，默认可以重置
    private val title: String = "参考价",
    private val minHint: String = "最低价",
    private val maxHint: String = "最高价",
    private val rowCount: Int = 4,//每行多少个价格，默认 4
    priceSelectModel: PriceSelectModel? = null,
    val onSelect: ((Int, Int) -> Unit)? = null
) : PartShadowPopupView(context) {

    /**
     * Items are kept in display order, and each item's class picks its view holder; setData adds
     * at most one item of each type, so PriceOptions is looked up by type rather than by a fixed
     * index.
     */
    private val list = ObservableAdapterList<Any>()
    /**
     * Built on first use in onCreate; LazyThreadSafetyMode.NONE does no locking, so this is only
     * reached from the UI thread.
     */
    private val adapter: MutableAdapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        MutableAdapter(list).apply {
            addVhDelegate(String::class.java) {
                DefaultTopPriceTitleVH(it)
            }
            addVhDelegate(PriceOptions::class.java) {
                DefaultTopPricePriceVH(it)
            }
            addVhDelegate(PriceSelectModel::class.java) {
                DefaultTopPriceSelectVH(rowCount = rowCount, it)
            }
        }
    }

    init {
        setData(priceSelectModel = priceSelectModel)
    }

    override fun getImplLayoutId() = R.layout.module_core_wrap_default_top_price_with_select_component

    override fun onCreate() {
        recyclerView.bind(adapter)
        // With a title row, the title gives the top spacing; without one, an 8dp top padding
        // stands in.
        if (hasTitle) {
            priceRootView.setPadding(4.dp, 0, 4.dp, 16.dp)
        } else {
            priceRootView.setPadding(4.dp, 8.dp, 4.dp, 16.dp)
        }
        visibleOrGone(hasReset, reset_tv) {
            reset_tv.setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                // Reset clears only the temp inputs and writes the same item back into the
                // observable list so its row can refresh; the committed prices stay until confirm.
                list.indexOfFirst { it is PriceOptions }
                    .takeIf { it > -1 }
                    ?.also { i ->
                        list[i] = (list[i] as? PriceOptions)?.also { priceOptions ->
                            priceOptions.tempMinPrice = ""
                            priceOptions.tempMaxPrice = ""
                        } ?: list[i]

                    }
            }
        }

        confirm_tv.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            list.indexOfFirst { it is PriceOptions }
                .takeIf { it > -1 }
                ?.also { i ->
                    val priceOptions = list[i] as? PriceOptions
                    // Both are overwritten by the parse results below; blank or non-numeric input
                    // parses to null and later becomes an empty price.
                    var minValue: Double? = 0.0
                    var maxValue: Double? = 0.0
                    var minPrice = ""
                    var maxPrice = ""
                    priceOptions?.also { priceOptions ->
                        minValue = priceOptions.tempMinPrice.toDoubleOrNull()
                        maxValue = priceOptions.tempMaxPrice.toDoubleOrNull()
                        // Swap only when both sides parsed, e.g. min 500 and max 200 become min
                        // 200 and max 500; a single filled side is kept as entered.
                        if (minValue != null && maxValue != null) {
                            if (minValue!! > maxValue!!) {
                                val temp = maxValue
                                maxValue = minValue
                                minValue = temp
                            }
                        }

                        // The committed prices are set from the formatted values, or set empty
                        // when that side is missing.
                        minPrice = minValue?.let { NumberFormatExt.formatDouble2String(it) } ?: ""
                        priceOptions.minPrice = minPrice
                        maxPrice = maxValue?.let { NumberFormatExt.formatDouble2String(it) } ?: ""
                        priceOptions.maxPrice = maxPrice
                        minPrice = priceOptions.minPrice
                        maxPrice = priceOptions.maxPrice
                    }
                    priceOptions?.let { list[i] = it }
                    minPrice.toIntOrNull()
                    // An empty or non-integer price string is reported as 0, so no input on either
                    // side gives onSelect(0, 0).
                    onSelect?.invoke(
                        minPrice.toIntOrNull() ?: 0,
                        maxPrice.toIntOrNull() ?: 0
                    )
                }
            // The popup closes even when no PriceOptions item exists; onDismiss then syncs the
            // temp fields.
            dismiss()
        }
    }

    /**
     * 是否有选择
     */
    fun hasSelect(): Boolean {
        // False when the list has no PriceOptions item; otherwise the answer comes from that item.
        return list.indexOfFirst { it is PriceOptions }
            .takeIf { it > -1 }
            ?.let {
                val priceOptions = list[it] as? PriceOptions
                priceOptions?.hasSelect() ?: false
            } ?: false
    }

    /**
     * 设置新的数据源
     */
    fun setData(priceSelectModel: PriceSelectModel?) {
        // A new PriceOptions is created each call, so previously entered prices are dropped; the
        // preset model is added only when its list has entries.
        val newList = ArrayList<Any>()
        if (hasTitle) {
            newList.add(title)
        }
        newList.add(PriceOptions(minHint, maxHint))
        if (null != priceSelectModel && !priceSelectModel.priceSelectList.isNullOrEmpty()) {
            newList.add(priceSelectModel)
        }
        list.setNewData(newList)
    }

    override fun onDismiss() {
        //消失的时候,需要把真实数据恢复到临时数据上
        list.indexOfFirst { it is PriceOptions }
            .takeIf { it > -1 }
            ?.also { i ->
                list[i] = (list[i] as? PriceOptions)?.also { priceOptions ->
                    priceOptions.tempMinPrice = priceOptions.minPrice
                    priceOptions.tempMaxPrice = priceOptions.maxPrice
                } ?: list[i]
            }
        super.onDismiss()

        // Hides the keyboard the price inputs may have opened, through the activity found from the
        // context.
        findActivity(context)?.forceHideSoftInput()
    }
}
