/*
 * Shows a single-choice drop-down popup around a SelectView, where tapping an option reports it
 * and closes the popup. onCreate sets the list's clipping and padding, and setData installs a
 * config with every section single-choice, the rows, a click listener and a title/option binder.
 * There is no confirm or reset step, so a choice takes effect as soon as it is tapped.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.color
import com.dratenia.ext_master.dp
import com.dratenia.hlj_dialog.xpopup.core.PartShadowPopupView
import com.dratenia.hljcorewraplibrary.R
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
class DefaultMutableSelectTopComponent protected constructor(context: Context) : PartShadowPopupView(context) {

    private var convertTitle: ((helper: SelectViewHelper, item: SelectViewItem) -> Unit)? = null
    private var convertItem: ((helper: SelectViewHelper, item: SelectViewItem) -> Unit)? = null
    /**
     * Called with the tapped item before the popup closes.
     */
    private var onItemClick: ((item: SelectViewItem) -> Unit)? = null
    private var upDateRecyclerView: ((recyclerView: RecyclerView) -> Unit)? = null

    private var columnCount = 0

    private var titleStyle = 0

    private var itemStyle = 0

    private var hasTitle = false


    override fun getImplLayoutId(): Int =
        R.layout.module_core_wrap_default_mutable_select_top_component

    /**
     * Same padding rule as the confirmable variant: upDateRecyclerView, when set, replaces it;
     * otherwise the top padding is 0 with a title and 12dp without.
     */
    override fun onCreate() {
        findViewById<SelectView>(R.id.module_core_wrap_select).apply {
            recyclerView.run {
                clipToPadding = false
                clipChildren = false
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
    }

    /**
     * Passes the item straight to the SelectView's setNotify.
     */
    fun setNotify(item: SelectViewItem) {
        findViewById<SelectView>(R.id.module_core_wrap_select).setNotify(item)
    }

    fun setData(data: List<SelectViewData<*>>) {
        findViewById<SelectView>(R.id.module_core_wrap_select).apply {
            // The config overrides read this component's fields when called, so they always
            // reflect current values.
            setSelectConfig(object : SelectViewConfigImpl() {
                override fun titleStyle(): Int {
                    return this@DefaultMutableSelectTopComponent.titleStyle
                }

                override fun itemStyle(): Int {
                    return this@DefaultMutableSelectTopComponent.itemStyle
                }

                override fun columnCount(): Int {
                    return this@DefaultMutableSelectTopComponent.columnCount
                }

                // isAllSingle returns true, unlike the confirmable variant, which records
                // selections in double-deck mode.
                override fun isAllSingle(): Boolean {
                    return true
                }
            })
            setData(data)
            setOnItemClickListener(object : SelectViewAdapter.OnItemClickListener {
                override fun onItemClick(item: SelectViewItem) {
                    onItemClick?.invoke(item)
                    // The callback runs first, then the popup closes, so the handler still sees
                    // the popup open.
                    dismiss()
                }
            })
            setDataDelegationV2(object : SelectViewAdapter.DataDelegationV2 {
                override fun setTitle(
                    helper: SelectViewHelper,
                    item: SelectViewItem
                ) {
                    // A set callback returns Unit, so the default of writing selectViewTitle into
                    // linear_text is used only while convertTitle is null.
                    convertTitle?.invoke(helper, item) ?: run {
                        helper.setText(R.id.linear_text, item.selectViewTitle)
                    }
                }

                override fun setItem(
                    helper: SelectViewHelper,
                    item: SelectViewItem
                ) {
                    convertItem?.invoke(helper, item) ?: run {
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
            })
        }
    }
}
