/*
 * Shows a property activity's money items in a height-capped list, with an action button and a
 * close icon. The adapter is built lazily from the activity's item list when onCreate first binds
 * the list. Taps on an item or on the action button dismiss the dialog and then navigate, but only
 * when the route is non-empty. onCreate keeps the dialog so that clicks can look up views and
 * dismiss it, and onDismiss clears that reference.
 */
package com.dratenia.hljtrendylibrary.views.widgets

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dratenia.ext_master.getDp
import com.dratenia.hlj_dialog.DialogCustomerInterface
import com.dratenia.hlj_widget.recycler.decoration.VItemDecoration
import com.dratenia.hljcommonlibrary.models.trendy.TrendyPropertyActivity
import com.dratenia.hljcommonlibrary.models.trendy.TrendyPropertyActivityItem
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcomponentlibrary.widgets.recyclerview.MaxHeightRecyclerView
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseSingleAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljtrendylibrary.R

class TrendyPropertyActivityDialogInterface(
        private val context: Context, private val propertyActivity: TrendyPropertyActivity?
) : DialogCustomerInterface<String>(), View.OnClickListener {
    private var dialog: Dialog? = null

    override fun getLayoutId(): Int {
        return R.layout.module_trendy_property_activity_dialog
    }

    /**
     * The list is filled once, on first access; a null activity or a null item list gives an empty
     * list.
     */
    private val adapter: BaseSingleAdapter<TrendyPropertyActivityItem> by threadUnsafeLazy {
        BaseSingleAdapter(ObservableAdapterList<TrendyPropertyActivityItem>().apply {
            this.addAll(propertyActivity?.propertyActivityMoneyList.orEmpty())
        }) { parent ->
            TrendyPropertyActivityItemVH(parent) { item ->
                if (!item.route.isNullOrEmpty()) {
                    // Dismissing before navigating closes the dialog before the new screen opens;
                    // an item with a null or empty route does nothing when tapped.
                    dialog?.dismiss()
                    context.navigationTo(item.route)
                }
            }
        }
    }


    override fun onCreate(dialog: Dialog) {
        this.dialog = dialog
        // Each row gets a 6dp bottom gap from the decoration.
        dialog.findViewById<MaxHeightRecyclerView>(R.id.recyclerView)
                .bind(
                        adapter,
                        itemDecoration = VItemDecoration(
                                bottom = 6.getDp()
                        )
                )
        dialog.findViewById<TextView>(R.id.tvAction).setOnClickListener(this)
        dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        HljViewTracker.fireViewClickEvent(v)
        // The tapped view is found by looking up each view again through the stored dialog and
        // comparing; after onDismiss the lookups give null, so a non-null view matches neither
        // branch.
        if (v == dialog?.findViewById<TextView>(R.id.tvAction)) {
            // With no button route the dialog stays open and only the click is tracked.
            if (!propertyActivity?.buttonRoute.isNullOrEmpty()) {
                dialog?.dismiss()
                context.navigationTo(propertyActivity?.buttonRoute)
            }
        } else if (v == dialog?.findViewById<ImageView>(R.id.ivClose)) {
            dialog?.dismiss()
        }
    }

    override fun onDismiss() {
        // Dropping the reference here makes later dismiss calls in onClick do nothing.
        dialog = null
    }
}
