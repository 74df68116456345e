/*
 * Shows a dialog with a scrolling list of permission items and two buttons. The RecyclerView is
 * bound in onCreate to a lazily built adapter whose rows are HomePermissionViewHolder instances,
 * each filling an image, title and content from one HomePermissionModel. The confirm and cancel
 * buttons only report their click to HljViewTracker.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component.permission

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.getDp
import com.dratenia.hlj_dialog.DialogCustomerInterface
import com.dratenia.hlj_widget.recycler.decoration.VItemDecoration
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.component.model.HomePermissionModel
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseSingleAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind

class HomePermissionDialog : DialogCustomerInterface<String>() {
    companion object

    override fun getLayoutId() = R.layout.module_core_wrap_dialog_home_permission

    override fun onDismiss() {
    }

    /**
     * Built on first access, which is the bind call in onCreate; every view type gets the same
     * HomePermissionViewHolder, so viewType is ignored.
     */
    private val adapter: BaseSingleAdapter<HomePermissionModel> by lazy {
        object : BaseSingleAdapter<HomePermissionModel>() {
            override fun onCreateVH(viewGroup: ViewGroup, viewType: Int): AlphaBaseViewHolder<*> {
                return HomePermissionViewHolder()
            }
        }
    }

    /**
     * The layout from getLayoutId must hold views with ids recyclerView, confirm and cancel, since
     * each lookup result is used directly.
     */
    override fun onCreate(dialog: Dialog) {
        dialog.apply {
            findViewById<RecyclerView>(R.id.recyclerView).bind(
                adapter,
                vItemDecoration = VItemDecoration(
                    top = 0,
                    space = 16.getDp(),
                    left = 0,
                    right = 0,
                    bottom = 0
                )
            )
            // Reports the tapped view to HljViewTracker; nothing else happens on this tap in the
            // shown code.
            findViewById<TextView>(R.id.confirm).setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
            }
            findViewById<TextView>(R.id.cancel).setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
            }
        }
    }

    inner class HomePermissionViewHolder internal constructor() : AlphaBaseViewHolder<HomePermissionModel>(null) {
        override fun setViewData(context: Context, item: HomePermissionModel?, position: Int, viewType: Int) {
            // A null item returns early, so a recycled row keeps whatever image and text it showed
            // before.
            item ?: return
            itemView.apply {
                // item.image is passed as a drawable resource id.
                findViewById<ImageView>(R.id.img).setImageResource(item.image)
                findViewById<TextView>(R.id.tv_item_title).text = item.title
                findViewById<TextView>(R.id.tv_item_content).text = item.content
            }
        }
    }
}
