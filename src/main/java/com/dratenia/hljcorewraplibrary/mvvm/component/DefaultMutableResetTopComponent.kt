/*
 * A drop-down popup that shows a SelectView of title rows, grid options and an optional min/max
 * price row (view type 200), with reset and confirm buttons. The private settings are read when
 * onCreate sets padding and buttons and when setData builds the select config, so they take effect
 * only if set before those run. Typing into the price fields writes straight into the row's
 * PriceOptions object. Confirm orders and reformats that range, hands the selection to onConfirm,
 * then dismisses. Every dismissal calls recoverSelect on the SelectView.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dratenia.ext_master.color
import com.dratenia.ext_master.dp
import com.dratenia.hlj_dialog.xpopup.core.PartShadowPopupView
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.component.model.PriceOptions
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.NumberFormatExt
import com.widget.SelectView
import com.widget.SelectViewAdapter
import com.widget.SelectViewConfigImpl
import com.widget.SelectViewData
import com.widget.SelectViewHelper
import com.widget.SelectViewItem

/**
 * The only constructor takes just a Context and is protected, so instances are built by a subclass
 * or by this class's own code.
 */
@SuppressLint("ViewConstructor")
class DefaultMutableResetTopComponent protected constructor(context: Context) : PartShadowPopupView(context) {

    /**
     * The style ids and column count are returned unchanged by the config that setData installs.
     */
    private var titleStyle: Int = 0
    private var itemStyle: Int = 0
    private var columnCount: Int = 0
    /**
     * Decides in onCreate whether the reset button is VISIBLE or GONE.
     */
    private var hasReset: Boolean = false
    /**
     * Only used when upDateRecyclerView is null, where it picks a top padding of 0 instead of
     * 12dp.
     */
    private var hasTitle: Boolean = false
    /**
     * When true, confirm swaps and reformats the selected PriceOptions range before onConfirm sees
     * it.
     */
    private var supportPrice: Boolean = false // 是否支持区间选择
    /**
     * When null, setData's binder falls back to the default title or grid binding for that row.
     */
    private var convertTitle: ((SelectViewHelper, SelectViewItem) -> Unit)? = null
    private var convertItem: ((SelectViewHelper, SelectViewItem) -> Unit)? = null
    /**
     * When set, this callback replaces the default padding entirely and none of the 12dp/20dp
     * values are applied.
     */
    private var upDateRecyclerView: ((RecyclerView) -> Unit)? = null


    /**
     * Receives getSelectList's result, which may be null.
     */
    private var onConfirm: ((List<SelectViewItem>?) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.module_core_wrap_default_mutable_reset_top_component
    }


    override fun onCreate() {
        val selectView: SelectView = findViewById(R.id.module_core_wrap_select)
        val recyclerView = selectView.getRecyclerView()
        // With clipping off, rows can draw into the padding set just below instead of being cut at
        // its edge.
        recyclerView.clipToPadding = false
        recyclerView.clipChildren = false

        // With no callback and no title the list gets 12dp on the left, top and right and 20dp at
        // the bottom; with a title the top becomes 0.
        if (upDateRecyclerView == null && !hasTitle) {
            recyclerView.setPadding(12.dp, 12.dp, 12.dp, 20.dp)
        } else if (upDateRecyclerView == null && hasTitle) {
            recyclerView.setPadding(12.dp, 0, 12.dp, 20.dp)
        } else {
            upDateRecyclerView?.invoke(recyclerView)
        }

        val resetView: TextView = findViewById(R.id.module_core_wrap_reset)
        resetView.visibility = if (hasReset) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<TextView>(R.id.module_core_wrap_reset).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            reset()
        }
        findViewById<TextView>(R.id.module_core_wrap_confirm).apply {
            setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                if (supportPrice) {
                    // Uses the first selected item whose customerData is a PriceOptions; if none
                    // is selected, nothing is changed.
                    val priceData = getSelectList()?.find { it.customerData is PriceOptions }?.customerData as? PriceOptions
                    priceData?.apply {
                        // An empty or unparsable entry becomes null, is never swapped, and is
                        // written back as "".
                        var min = minPrice.toDoubleOrNull()
                        var max = maxPrice.toDoubleOrNull()
                        // Example: min "500" and max "100" are swapped to 100 and 500, then each
                        // is formatted back to a string.
                        if (min != null && max != null && min > max) {
                            val temp = min
                            min = max
                            max = temp
                        }
                        minPrice = min?.let { NumberFormatExt.formatDouble2String(it) } ?: ""
                        maxPrice = max?.let { NumberFormatExt.formatDouble2String(it) } ?: ""
                    }
                }
                // The range was edited on the PriceOptions object itself, so items holding it
                // carry the normalized strings.
                onConfirm?.invoke(getSelectList())
                dismiss()
            }
        }
    }

    /**
     * Runs after every dismissal, including the one confirm triggers.
     */
    override fun onDismiss() {
        super.onDismiss()
        findViewById<SelectView>(R.id.module_core_wrap_select).recoverSelect()
    }

    /**
     * 重置
     */
    fun reset() {
        findViewById<SelectView>(R.id.module_core_wrap_select).reset()
    }

    /**
     * The safe call allows a null result, which onConfirm may then receive.
     */
    fun getSelectList(): List<SelectViewItem>? {
        return findViewById<SelectView>(R.id.module_core_wrap_select)?.getSelectList()
    }


    /**
     * The config is installed first, then the data, then the row binder.
     */
    @SuppressLint("UseSparseArrays")
    fun setData(data: List<SelectViewData<*>>) {
        val selectView: SelectView = findViewById(R.id.module_core_wrap_select)

        selectView.setSelectConfig(
            object : SelectViewConfigImpl() {
                override fun titleStyle(): Int {
                    return titleStyle
                }

                override fun itemStyle(): Int {
                    return itemStyle
                }

                override fun columnCount(): Int {
                    return columnCount
                }

                // Maps view type 200 to the price layout, matching the 200 case in convert; a new
                // map is built on each call.
                override fun getCustomerRes(): SparseArray<Int?>? {
                    val map = SparseArray<Int?>()
                    map.put(200, R.layout.module_core_wrap_default_mutable_top_component_price)
                    return map
                }

                override fun isRecordSelect(): Boolean {
                    return true
                }

            }
        )
        selectView.setData(data)
        selectView.setDataDelegationV3(object : SelectViewAdapter.DataDelegationV3 {
            override fun convert(helper: SelectViewHelper, item: SelectViewItem) {
                // Dispatches on selectViewType; any type other than 0, 1 or 200 gets no binding
                // here.
                when (item.selectViewType) {
                    0 -> {
                        // invoke on a non-null callback gives Unit, so the default binding after
                        // ?: runs only when convertTitle is null.
                        convertTitle?.invoke(helper, item)
                            ?: helper.setText(
                                R.id.linear_text,
                                item.selectViewTitle
                            ) // 标题
                    }

                    1 -> {// 网格选项
                        convertItem?.invoke(helper, item)
                            ?: helper.setColorAndBackgroundResource(
                                item,
                                R.id.text_gird,
                                item.selectViewTitle,
                                color(R.color.colorPrimary),
                                color(R.color.colorBlack2),
                                R.drawable.sp_r18_light,
                                R.drawable.sp_r18_background2
                            )
                    }

                    200 -> {
                        (item.customerData as? PriceOptions)?.apply {
                            // Stored values are read before the watchers are attached, because the
                            // setText and clear calls below fire the new watcher, which writes
                            // back into minPrice and maxPrice.
                            val memoryMin = minPrice
                            val memoryMax = maxPrice
                            // A recycled holder keeps the watcher of its last bind in the field's
                            // tag; it is removed first, so only this item's fields are written.
                            helper.getView<EditText>(R.id.module_core_wrap_min_price).apply {
                                // Only digits can be typed, so a decimal point or minus sign
                                // cannot be entered here.
                                keyListener = DigitsKeyListener.getInstance("0123456789")
                                hint = minHint
                                (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
                                addTextChangedListener(object : TextWatcher {
                                    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
                                    override fun afterTextChanged(p0: Editable) {}
                                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                                        // Each edit copies the full field text into the
                                        // PriceOptions object, so confirm reads what is currently
                                        // typed.
                                        minPrice = s.toString()
                                    }
                                }.also { tag = it })
                            }

                            helper.getView<EditText>(R.id.module_core_wrap_max_price).apply {
                                keyListener = DigitsKeyListener.getInstance("0123456789")
                                hint = maxHint
                                (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
                                addTextChangedListener(object : TextWatcher {
                                    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
                                    override fun afterTextChanged(p0: Editable) {}
                                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                                        maxPrice = s.toString()
                                    }
                                }.also { tag = it })
                            }
                            // An empty stored value clears the field, so text left by this
                            // recycled holder's previous item is not shown.
                            if (TextUtils.isEmpty(memoryMin)) {
                                helper.getView<EditText>(R.id.module_core_wrap_min_price).text.clear()
                            } else {
                                helper.getView<EditText>(R.id.module_core_wrap_min_price).setText(memoryMin)
                            }
                            if (TextUtils.isEmpty(memoryMax)) {
                                helper.getView<EditText>(R.id.module_core_wrap_max_price).text.clear()
                            } else {
                                helper.getView<EditText>(R.id.module_core_wrap_max_price).setText(memoryMax)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * The companion object declares no members.
     */
    companion object {


    }
}
