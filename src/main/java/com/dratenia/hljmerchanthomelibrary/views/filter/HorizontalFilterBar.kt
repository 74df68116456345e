/*
 * Shows a labelled, horizontally scrolling row of single-choice filter options, plus a lazily
 * built popup that lists every option except the first. A single selectedPosition index into
 * options tracks the choice. changeFilter moves the check mark, refreshes the two affected rows
 * and notifies filterChangeListener. Taps in the row also push the new index into the popup
 * content, while choices made in the popup arrive through its callback. setOptions must run with a
 * non-empty list before the popup or any row is used.
 */
package com.dratenia.hljmerchanthomelibrary.views.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.inflate
import com.dratenia.hlj_dialog.createDialogPartShadow
import com.dratenia.hlj_dialog.xpopup.core.BasePopupView
import com.dratenia.hlj_dialog.xpopup.core.PartShadowPopupView
import com.dratenia.hljcommonlibrary.interfaces.ICheckable
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcomponentlibrary.adapters.CommonCheckListAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljmerchanthomelibrary.R

class HorizontalFilterBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Index into options of the checked entry. It starts at 0 and is kept across setOptions calls,
     * so a new list must be at least that long.
     */
    private var selectedPosition = 0
    private val options = arrayListOf<ICheckable>()
    var filterChangeListener: OnFilterChangeListener? = null
    private val optionAdapter by threadUnsafeLazy {
        object : CommonCheckListAdapter() {
            override fun getItemViewHolder(parent: ViewGroup): FilterOptionViewHolder {
                return FilterOptionViewHolder(parent) {
                    // Tapping the option that is already selected does nothing, so the listener
                    // fires only on real changes.
                    if (selectedPosition != it) {
                        changeFilter(it)
                        popupContentView.updateSelections(it)
                    }
                }
            }
        }
    }

    /**
     * Built on first access, copying options from index 1 onward. subList(1, size) throws if
     * options is empty at that moment.
     */
    private val popupContentView by threadUnsafeLazy {
        HorizontalFilterPopupContent(context).apply {
            options = ArrayList(this@HorizontalFilterBar.options.subList(1, this@HorizontalFilterBar.options.size))
        }
    }

    /**
     * Example: with selectedPosition 0 and newPos 2, option 0 is unchecked and row 0 redrawn, then
     * option 2 is checked, row 2 redrawn and the listener receives option 2. Inside the inner
     * apply, this is the new option. The popup content is not updated here.
     */
    private fun changeFilter(newPos: Int) {
        options[selectedPosition].apply {
            isChecked = false
            optionAdapter.notifyItemChanged(selectedPosition)
            selectedPosition = newPos
            options[selectedPosition].apply {
                isChecked = true
                optionAdapter.notifyItemChanged(selectedPosition)
                filterChangeListener?.onChanged(this)
            }
        }
    }

    /**
     * Created on first access from the popup content that exists then, which must be a
     * PartShadowPopupView for the cast to succeed.
     */
    val popupView: BasePopupView by threadUnsafeLazy {
        context.createDialogPartShadow(
                popupContentView as PartShadowPopupView,
                findViewById<ImageView>(R.id.ivArrow))
    }

    init {
        // Reads the filterLabel attribute and recycles the typed array before inflating the merged
        // layout into this bar.
        val array = context.obtainStyledAttributes(attrs, R.styleable.HorizontalFilterBar)
        val label = array.getString(R.styleable.HorizontalFilterBar_filterLabel)
        array.recycle()
        inflate(R.layout.merge_horizontal_filter_bar, true)
        findViewById<TextView>(R.id.tvLabel).apply {
            text = label
        }
        findViewById<RecyclerView>(R.id.recyclerOptions).bind(optionAdapter,
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        // A tap on the fading edge is forwarded as a click on the whole bar, so the bar's own
        // click listener handles it.
        findViewById<View>(R.id.fadingEdge).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            performClick()
        }
    }

    /**
     * Replaces any existing listener with one that forwards each change to the block.
     */
    fun setFilterChangeListener(block: (ICheckable) -> Unit) {
        filterChangeListener = object : OnFilterChangeListener {
            override fun onChanged(option: ICheckable) {
                block(option)
            }
        }
    }

    fun setOptions(options: List<ICheckable>) {
        this.options.clear()
        this.options.addAll(options)
        // Checks the entry at the current selectedPosition in the new list, whose objects are the
        // same ones just copied into this.options.
        options[selectedPosition].isChecked = true
        optionAdapter.setData(options)
        // The first call here creates the popup content, and later calls refresh its copy of every
        // option after the first. The popup callback goes straight to changeFilter, without the
        // row's same-position check.
        popupContentView.options = ArrayList(this.options.subList(1, this.options.size))
        popupContentView.callback = {
            changeFilter(it)
        }
    }

    interface OnFilterChangeListener {
        fun onChanged(option: ICheckable)
    }
}
