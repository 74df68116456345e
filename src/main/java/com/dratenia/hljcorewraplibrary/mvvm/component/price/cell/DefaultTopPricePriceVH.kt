/*
 * Binds a price range cell with two EditTexts, one for the minimum and one for the maximum, filled
 * from a PriceOptions item's temporary min/max strings and hints. Input is limited to digits, and
 * each keystroke writes the text back into that same item. The item therefore holds the current
 * input, so a rebind restores it. DefaultTopPriceSelectVH.onSelect writes into these same fields
 * to preset a range.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component.price.cell

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.component.model.PriceOptions
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView

/**
 * Keeps no state of its own; all typed input lives in the bound PriceOptions.
 */
class DefaultTopPricePriceVH(itemView: View) : AlphaBaseViewHolder<PriceOptions>(itemView) {

    /**
     * The inflated layout must contain min_price_edt and max_price_edt, which are looked up again
     * on every bind.
     */
    constructor(parent: ViewGroup) : this(
        parent.createItemView(
            R.layout
                .module_core_wrap_default_mutable_top_price_select_component_price
        )
    )

    override fun setViewData(
        context: Context,
        item: PriceOptions?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>,
    ) {
        // A null item leaves both fields as they were.
        item?.let {
            itemView.findViewById<EditText>(R.id.min_price_edt)
                .apply {
                    // An empty value clears the field, so a recycled view does not keep another
                    // row's text.
                    if (TextUtils.isEmpty(it.tempMinPrice)) {
                        text.clear()
                    } else {
                        setText(it.tempMinPrice)
                        // Puts the cursor after the last character, for example at 3 for "500".
                        setSelection(it.tempMinPrice.length)
                    }
                    hint = it.minHint
                    // Only the ten digits are accepted, so no sign or decimal point can be typed
                    // and the value is a whole non-negative number.
                    keyListener = DigitsKeyListener.getInstance("0123456789")
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence, start: Int, count: Int, after: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence, start: Int, before: Int, count: Int,
                        ) {
                            // The watcher is added after setText, so this bind's own setText does
                            // not reach it; s holds the whole new text, e.g. typing 2 after "10"
                            // stores "102".
                            it.tempMinPrice = s.toString()
                        }

                        override fun afterTextChanged(s: Editable) {

                        }
                    })
                }

            // Mirrors the minimum field using tempMaxPrice and maxHint.
            itemView.findViewById<EditText>(R.id.max_price_edt)
                .apply {
                    if (TextUtils.isEmpty(it.tempMaxPrice)) {
                        text.clear()
                    } else {
                        setText(it.tempMaxPrice)
                        setSelection(it.tempMaxPrice.length)
                    }
                    hint = it.maxHint
                    keyListener = DigitsKeyListener.getInstance("0123456789")
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence, start: Int, count: Int, after: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence, start: Int, before: Int, count: Int,
                        ) {
                            it.tempMaxPrice = s.toString()
                        }

                        override fun afterTextChanged(s: Editable) {

                        }
                    })
                }
        }
    }

}
