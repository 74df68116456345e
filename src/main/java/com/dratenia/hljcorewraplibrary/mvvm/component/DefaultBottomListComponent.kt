/*
 * Shows a bottom sheet popup that lists selectable rows, each with a title, a checked state and an
 * optional arrow. setData fills an observable list, and the lazily created adapter renders that
 * list once onCreate binds it to the RecyclerView. Tapping a row hands the row item and its
 * current adapter position to onSelect. Only the cancel button dismisses the popup here, so
 * whether a selection closes it is up to the callback.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout2
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.component.model.SingleListInterface
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseSingleAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind

@SuppressLint("ViewConstructor")
class DefaultBottomListComponent(context: Context, val onSelect: (SingleListInterface, Int) -> Unit) :
    BottomPopupView(context) {

    /**
     * Created at construction, so setData can store entries before the adapter or the views exist;
     * the adapter later reads this same list.
     */
    private val observableList: ObservableAdapterList<SingleListInterface> =
        ObservableAdapterList<SingleListInterface>()

    /**
     * Built on first access, which here is the bind in onCreate; the factory gets the parent
     * ViewGroup and uses the inflating secondary constructor.
     */
    private val adapter: BaseSingleAdapter<SingleListInterface> by lazy {
        BaseSingleAdapter(observableList) {
            SingleListBottomViewHolder(it)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.module_core_wrap_default_bottom_list_component
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            dismiss()
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // The label is needed because inside apply a bare adapter would resolve to the
            // RecyclerView's own adapter property, not this popup's field.
            bind(this@DefaultBottomListComponent.adapter)
        }
    }

    inner class SingleListBottomViewHolder(itemView: View) : AlphaBaseViewHolder<SingleListInterface>(itemView) {
        init {
            // Hands the tapped entry and its position to the selection callback
            itemView.setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                // adapterPosition is read at tap time, so it reflects the row's place after list
                // changes; a holder with no bound item ignores taps.
                item?.let { data -> onSelect(data, adapterPosition) }
            }
        }

        /**
         * Inflates against the parent with attachToRoot false, so the RecyclerView gets proper
         * layout params and attaches the row itself.
         */
        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(
                R.layout.module_core_wrap_default_bottom_list_component_item,
                parent, false
            )
        )

        override fun setViewData(context: Context, item: SingleListInterface?, position: Int, viewType: Int) {
            item?.let {
                itemView.apply {
                    (position != 0).visibleOrGone(findViewById<View>(R.id.line_normal))
                    val textView = findViewById<TextView>(R.id.text)
                    textView.text = item.getSingleListTitle()
                    findViewById<CheckableLinearLayout2>(R.id.check_label).apply {
                        // Set on every bind because holders are recycled; skipping it would leave
                        // a previous row's check state on a reused view.
                        isChecked = item.isSingleListSelect()
                    }
                    item.isShowArrow().visibleOrGone(findViewById<ImageView>(R.id.arrow))
                }
            }
        }
    }

    /**
     * Replaces the whole list contents rather than appending.
     */
    fun setData(data: List<SingleListInterface>) {
        this@DefaultBottomListComponent.observableList.apply {
            setNewData(data)
        }
    }
}
