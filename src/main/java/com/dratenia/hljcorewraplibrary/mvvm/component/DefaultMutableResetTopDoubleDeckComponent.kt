/*
 * Shows a drop-down popup around a SelectView for choosing options in multiple sections, with
 * reset and confirm buttons and an optional min/max price input row. onCreate styles the list and
 * wires the two buttons. setData installs the config, the rows and a binder that draws title rows,
 * option rows and the price row. Confirm passes getSelectList to onConfirm and closes the popup.
 * Any other close calls recoverSelect on the SelectView. isConfirmClick is the only state shared
 * between the confirm handler and onDismiss, and price edits are written into the PriceOptions
 * carried by the row.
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
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_dialog.xpopup.core.PartShadowPopupView
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.component.model.PriceOptions
import com.widget.SelectView
import com.widget.SelectViewAdapter
import com.widget.SelectViewConfigImpl
import com.widget.SelectViewData
import com.widget.SelectViewHelper
import com.widget.SelectViewItem

/**
 * 支持动态修改列表数据的通用弹窗
 * 动态的通用弹窗
 */
@SuppressLint("ViewConstructor")
class DefaultMutableResetTopDoubleDeckComponent protected constructor(context: Context) :
    PartShadowPopupView(context) {

    /**
     * Set to true by the confirm handler before dismiss() so onDismiss can tell a confirmed close
     * from any other close; onDismiss clears it again.
     */
    private var isConfirmClick = false

    /**
     * When set, each of these replaces the default binding for title rows and option rows in
     * setData; while null the built-in binding is used.
     */
    private var convertTitle: ((helper: SelectViewHelper, item: SelectViewItem) -> Unit)? = null
    private var convertItem: ((helper: SelectViewHelper, item: SelectViewItem) -> Unit)? = null
    /**
     * Receives getSelectList() at confirm time; the list itself is null if the SelectView cannot
     * be found.
     */
    private var onConfirm: ((selectList: List<SelectViewItem>?) -> Unit)? = null
    /**
     * When set, it is given the RecyclerView in onCreate instead of the default padding being
     * applied.
     */
    private var upDateRecyclerView: ((recyclerView: RecyclerView) -> Unit)? = null

    /**
     * Read by the SelectView config each time it asks, not copied when setData runs, so later
     * changes to this field and the two styles below are seen on the next query.
     */
    private var columnCount = 0

    private var titleStyle = 0

    private var itemStyle = 0

    /**
     * Only chooses the list's top padding in onCreate: 0 when there is a title, 12dp otherwise.
     */
    private var hasTitle = false

    /**
     * Public so callers can mark a close as confirmed and avoid the recoverSelect in onDismiss.
     */
    fun setConfirmClick(confirmClick: Boolean) {
        isConfirmClick = confirmClick
    }

    override fun getImplLayoutId(): Int =
        R.layout.module_core_wrap_default_mutable_reset_top_component

    /**
     * Clipping is turned off before the padding choice, so it applies even when upDateRecyclerView
     * replaces the default padding.
     */
    override fun onCreate() {
        findViewById<SelectView>(R.id.module_core_wrap_select).apply {
            recyclerView.run {
                clipToPadding = false
                clipChildren = false
                // The callback has a Unit result, so the run block runs only when no callback is
                // set. Example: hasTitle = false gives 12dp padding on every side except 20dp at
                // the bottom.
                upDateRecyclerView?.let {
                    it.invoke(this)
                } ?: run {
                    if (hasTitle) {
                        setPadding(12.dp, 0, 12.dp, 20.dp)
                    } else {
                        setPadding(12.dp, 12.dp, 12.dp, 20.dp)
                    }
                }
            }
        }
        findViewById<TextView>(R.id.module_core_wrap_reset).apply {
            setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                reset()
            }
        }
        findViewById<TextView>(R.id.module_core_wrap_confirm).apply {
            setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                // The flag must be set before dismiss() so that onDismiss sees a confirmed close
                // and keeps the selection instead of calling recoverSelect.
                setConfirmClick(true)
                onConfirm?.invoke(getSelectList())
                dismiss()
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Closing by any path other than confirm, such as a tap outside the popup, calls
        // recoverSelect instead of keeping the selection.
        if (isConfirmClick.not()) {
            findViewById<SelectView>(R.id.module_core_wrap_select).recoverSelect()
        }
        // Cleared on every close so the next opening starts out unconfirmed.
        isConfirmClick = false
    }

    fun reset() {
        findViewById<SelectView>(R.id.module_core_wrap_select).reset()
    }

    /**
     * The safe call returns null when the SelectView view is not found.
     */
    fun getSelectList(): List<SelectViewItem>? =
        findViewById<SelectView>(R.id.module_core_wrap_select)?.selectList

    @SuppressLint("UseSparseArrays")
    fun setData(data: List<SelectViewData<*>>) {
        findViewById<SelectView>(R.id.module_core_wrap_select).apply {
            // Each override reads the component's field when called. The config goes in first,
            // then the rows, then the row binder.
            setSelectConfig(object : SelectViewConfigImpl() {
                override fun titleStyle(): Int {
                    return this@DefaultMutableResetTopDoubleDeckComponent.titleStyle
                }

                override fun itemStyle(): Int {
                    return this@DefaultMutableResetTopDoubleDeckComponent.itemStyle
                }

                override fun columnCount(): Int {
                    return this@DefaultMutableResetTopDoubleDeckComponent.columnCount
                }

                // Key 200 maps a custom row type to the price layout; the 200 branch in convert
                // below binds rows of that type.
                override fun getCustomerRes(): SparseArray<Int> {
                    return SparseArray<Int>().also { map ->
                        map.put(200, R.layout.module_core_wrap_default_mutable_top_component_price)
                    }
                }

                override fun isRecordSelect(): Boolean {
                    return true
                }

                override fun isDoubleDeck(): Boolean {
                    return true
                }
            })
            setData(data)
            setDataDelegationV3(object : SelectViewAdapter.DataDelegationV3 {
                override fun convert(
                    helper: SelectViewHelper,
                    item: SelectViewItem
                ) {
                    // Rows are chosen by selectViewType; any type other than 0, 1 or 200 gets no
                    // binding here.
                    when (item.selectViewType) {
                        // title row
                        0 -> {
                            // The default title binding shows or hides linear_text according to
                            // item.isShow and sets its text.
                            convertTitle?.invoke(helper, item) ?: run {
                                helper.getView<TextView>(R.id.linear_text).let {
                                    visibleOrGone(item.isShow, it)
                                    it.text = item.selectViewTitle
                                }
                            }
                        }
                        // selectable item
                        1 -> {
                            convertItem?.invoke(helper, item) ?: run {
                                visibleOrGone(item.isShow, helper.getView<View>(R.id.text_gird))
                                helper.setColorAndBackgroundResource(
                                    item,
                                    R.id.text_gird,
                                    item.selectViewTitle,
                                    color(R.color.colorPrimary),
                                    color(R.color.colorBlack2),
                                    R.drawable.sp_r18_light,
                                    R.drawable.sp_r18_background2
                                )
                            }
                        }
                        // custom price range input
                        200 -> {
                            (item.customerData as? PriceOptions)?.let { options ->
                                val min = options.minPrice
                                // Both prices are read before the watchers are attached, so the
                                // values restored below are the stored ones, not text left on a
                                // recycled view.
                                val max = options.maxPrice
                                helper.getView<EditText>(R.id.module_core_wrap_min_price)
                                    .apply {
                                        // Only ASCII digits can be typed, so no sign, decimal
                                        // point or separator reaches the price.
                                        keyListener = DigitsKeyListener.getInstance("0123456789")
                                        hint = options.minHint
                                        // A recycled view still holds the watcher of its last bind in
                                        // its tag; it is removed so only this row's options is written.
                                        (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
                                        addTextChangedListener(object : TextWatcher {
                                            override fun beforeTextChanged(
                                                s: CharSequence,
                                                start: Int,
                                                count: Int,
                                                after: Int
                                            ) {
                                            }

                                            override fun onTextChanged(
                                                s: CharSequence,
                                                start: Int,
                                                before: Int,
                                                count: Int
                                            ) {
                                                // Each edit writes the full current text straight
                                                // into the row's PriceOptions, so a typed price is
                                                // kept when the row is bound again.
                                                options.minPrice = s.toString()
                                            }

                                            override fun afterTextChanged(s: Editable) {
                                            }
                                        }.also { tag = it })
                                    }.run {
                                        // This runs after the watcher is attached, so setText also
                                        // fires it and writes the same value back into options. An
                                        // empty stored value clears text left over from a
                                        // previously bound row.
                                        if (TextUtils.isEmpty(min)) {
                                            text.clear()
                                        } else {
                                            setText(min)
                                        }
                                    }
                                // The max field repeats the min field's steps against maxHint and
                                // maxPrice.
                                helper.getView<EditText>(R.id.module_core_wrap_max_price)
                                    .apply {
                                        keyListener = DigitsKeyListener.getInstance("0123456789")
                                        hint = options.maxHint
                                        (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
                                        addTextChangedListener(object : TextWatcher {
                                            override fun beforeTextChanged(
                                                s: CharSequence,
                                                start: Int,
                                                count: Int,
                                                after: Int
                                            ) {
                                            }

                                            override fun onTextChanged(
                                                s: CharSequence,
                                                start: Int,
                                                before: Int,
                                                count: Int
                                            ) {
                                                options.maxPrice = s.toString()
                                            }

                                            override fun afterTextChanged(s: Editable) {
                                            }
                                        }.also { tag = it })
                                    }.run {
                                        if (TextUtils.isEmpty(max)) {
                                            text.clear()
                                        } else {
                                            setText(max)
                                        }
                                    }
                            }
                        }
                    }
                }
            })
        }
    }

    companion object
}
