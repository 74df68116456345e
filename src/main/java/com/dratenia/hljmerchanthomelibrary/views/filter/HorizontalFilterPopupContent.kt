/*
 * Shows a popup grid of checkable filter options, four per row, where one option at a time is
 * meant to be chosen. The adapter's tap handler flips isChecked, unchecks the previous choice and
 * reports it through callback. updateSelections moves the remembered selection from outside.
 * options must be filled before onCreate, where it is handed to the adapter.
 */
package com.dratenia.hljmerchanthomelibrary.views.filter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_dialog.xpopup.core.PartShadowPopupView
import com.dratenia.hljcommonlibrary.interfaces.ICheckable
import com.dratenia.hljcomponentlibrary.adapters.CommonCheckListAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljmerchanthomelibrary.R

class HorizontalFilterPopupContent(context: Context) : PartShadowPopupView(context) {
    private val optionAdapter by threadUnsafeLazy {
        object : CommonCheckListAdapter() {
            override fun getItemViewHolder(parent: ViewGroup): FilterOptionViewHolder {
                // Tapping the already selected row only unchecks it. Tapping another row also
                // unchecks the old one. Example: with row 2 selected, a tap on row 5 unchecks row
                // 2, sets selectedPosition to 5 and invokes callback with 6.
                return FilterOptionViewHolder(parent) { i ->
                    options[i].apply { isChecked = !isChecked }
                    notifyItemChanged(i)
                    // The callback gets position + 1; 0 means nothing is selected
                    if (selectedPosition == i) {
                        selectedPosition = -1
                        callback?.invoke(0)
                    } else {
                        if (selectedPosition > -1) {
                            options[selectedPosition].apply { isChecked = false }
                            notifyItemChanged(selectedPosition)
                        }
                        selectedPosition = i
                        callback?.invoke(i + 1)
                    }
                }
            }
        }
    }
    /**
     * -1 means no row is selected.
     */
    private var selectedPosition = -1
    var callback: ((Int) -> Unit)? = null
    var options: ArrayList<ICheckable> = arrayListOf()

    override fun getImplLayoutId(): Int {
        return R.layout.horizontal_filter_popup_content
    }

    override fun onCreate() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.bind(optionAdapter, GridLayoutManager(context, 4))
        optionAdapter.setData(options)
    }

    fun updateSelections(pos: Int) {
        if (selectedPosition > -1) {
            optionAdapter.notifyItemChanged(selectedPosition)
        }
        // pos uses the callback's 1-based form, so pos 3 selects row 2 and pos 0 clears the
        // selection. Only the old and new rows are redrawn, and no isChecked flag is changed here.
        selectedPosition = pos - 1
        if (selectedPosition > -1) {
            optionAdapter.notifyItemChanged(selectedPosition)
        }
    }
}
