/*
 * Shows a bottom sheet popup of plain title rows used as navigation choices, reusing the bottom
 * list item layout without setting its check or arrow views. setData fills an observable list, and
 * the lazy adapter renders that list when onCreate binds it. A row tap passes the item and its
 * current position to onSelect, while only cancel dismisses the popup.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.component.model.SingleListInterface
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseSingleAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind

@SuppressLint("ViewConstructor")
class DefaultBottomNavigationComponent(context: Context, val onSelect: (SingleListInterface, Int) -> Unit) :
    BottomPopupView(context) {

    private val observableList: ObservableAdapterList<SingleListInterface> =
        ObservableAdapterList<SingleListInterface>()

    /**
     * Created on first access in onCreate; the factory inflates each row directly from the parent
     * it receives, with attachToRoot false so the RecyclerView attaches the view.
     */
    private val adapter: BaseSingleAdapter<SingleListInterface> by lazy {
        BaseSingleAdapter(observableList) {
            SingleListBottomViewHolder(
                LayoutInflater.from(it.context).inflate(
                    R.layout.module_core_wrap_default_bottom_list_component_item,
                    it, false
                )
            )
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.module_core_wrap_default_bottom_navigation_component
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            dismiss()
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Qualified so the popup's adapter is bound, not the RecyclerView's own adapter
            // property seen inside apply.
            bind(this@DefaultBottomNavigationComponent.adapter)
        }
    }

    inner class SingleListBottomViewHolder(itemView: View) : AlphaBaseViewHolder<SingleListInterface>(itemView) {
        init {
            // Hands the tapped entry and its position to the selection callback
            itemView.setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                // Position is taken when tapped, not when bound, so it stays correct after the
                // list changes; taps with no bound item do nothing.
                item?.let { data -> onSelect(data, adapterPosition) }
            }
        }

        override fun setViewData(context: Context, item: SingleListInterface?, position: Int, viewType: Int) {
            item?.let {
                itemView.apply {
                    (position != 0).visibleOrGone(findViewById<View>(R.id.line_normal))
                    val textView = findViewById<TextView>(R.id.text)
                    textView.text = item.getSingleListTitle()
                }
            }
        }
    }

    /**
     * Replaces all entries at once.
     */
    fun setData(data: List<SingleListInterface>) {
        this@DefaultBottomNavigationComponent.observableList.apply {
            setNewData(data)
        }
    }

}
