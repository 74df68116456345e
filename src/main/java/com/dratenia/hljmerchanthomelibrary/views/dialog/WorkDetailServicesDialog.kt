/*
 * Shows a bottom popup that lists work parameters in groups. Each WorkParameter becomes a header
 * row, followed by one item row for each entry in its children. The dialog's setData hands the
 * list to a private grouped adapter, which records group sizes and later binds headers and
 * children by index from the same stored list. The adapter is created lazily and touches no views,
 * so setData may run before or after onCreate attaches it to the RecyclerView.
 */
package com.dratenia.hljmerchanthomelibrary.views.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.WorkParameter
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailParameterHeaderViewHolder
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailParameterItemViewHolder

class WorkDetailServicesDialog(context: Context) : BottomPopupView(context) {

    private val adapter by lazy {
        ServiceAdapter()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_work_detail_services___mh
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            dismiss()
        }
        findViewById<RecyclerView>(R.id.rv_service).run {
            layoutManager = LinearLayoutManager(context)
        }
        findViewById<RecyclerView>(R.id.rv_service).adapter = adapter
    }

    fun setData(parameters: List<WorkParameter>?) {
        adapter.setData(parameters)
    }

    private class ServiceAdapter : GroupRecyclerAdapter<BaseViewHolder<WorkParameter>>() {

        /**
         * This is the stored list that every bind call reads. While it is null, no group has a
         * header or children.
         */
        private var parameters: List<WorkParameter>? = null

        fun setData(parameters: List<WorkParameter>?) {
            // Size of the previous list, kept so that leftover groups can be emptied below.
            // Example: replacing 3 parameters with 2 sets groups 0 and 1 to their child counts and
            // group 2 to zero children, and hasGroupHeader then hides group 2's header because 2 <
            // 2 fails.
            val oldSize = this.parameters?.size ?: 0
            this.parameters = parameters
            // For a null list no groups are set, and groups from an earlier call beyond the new
            // list are emptied here.
            parameters?.forEachIndexed { index, workParameter ->
                setGroup(index, 0, workParameter.children.size)
            }
            for (index in (parameters?.size ?: 0) until oldSize) {
                setGroup(index, 0, 0)
            }
        }

        override fun hasGroupFooter(groupType: Int, groupIndex: Int): Boolean {
            return false
        }

        /**
         * Headers exist only for indices inside the current list, so emptied trailing groups show
         * nothing at all.
         */
        override fun hasGroupHeader(groupType: Int, groupIndex: Int): Boolean {
            return groupIndex < (parameters?.size ?: 0)
        }

        /**
         * View type codes: headers use 0 and every child row uses 1, and onCreateViewHolder builds
         * the header holder only for 0.
         */
        private var HEADER: Int = 0
        private val ITEM = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<WorkParameter> {
            return if (viewType == HEADER) {
                WorkDetailParameterHeaderViewHolder(parent)
            } else {
                WorkDetailParameterItemViewHolder(parent)
            }
        }

        override fun getItemViewType(groupType: Int, childPosition: Int, groupIndex: Int): Int {
            return ITEM
        }

        override fun getGroupHeaderType(groupType: Int): Int {
            return HEADER
        }

        override fun getGroupFooterType(groupType: Int): Int {
            return 0
        }

        override fun onBindGroupFooterViewHolder(holder: BaseViewHolder<WorkParameter>, groupType: Int, groupIndex: Int) {

        }

        override fun onBindGroupHeaderViewHolder(holder: BaseViewHolder<WorkParameter>, groupType: Int, groupIndex: Int) {
            // Header holders receive the whole parameter, or null when no list has been set.
            holder.setView(parameters?.get(groupIndex))
        }

        override fun onBindChildViewHolder(holder: BaseViewHolder<WorkParameter>, groupType: Int, childPosition: Int, groupIndex: Int) {
            // Child holders receive the matching entry of that parameter's children, so both
            // holder kinds bind the same WorkParameter type.
            holder.setView(parameters?.get(groupIndex)?.children?.get(childPosition))
        }

    }
}
