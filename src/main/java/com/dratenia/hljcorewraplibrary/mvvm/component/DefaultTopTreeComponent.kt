/*
 * Shows a two-level picker popup: the left list holds parent nodes and the right list holds the
 * children of one parent. Every node keeps a committed isSelect and a pending isTempSelect.
 * setData links each child to its parent, copies committed into pending and fills the right list
 * from the marked parent. onDismiss resets pending to committed and refills the right list.
 * getSelect and getSelectTitle read only committed flags, so they ignore changes that are still
 * pending.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_dialog.xpopup.core.PartShadowPopupView
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout2
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.component.model.PopTreeNode
import com.dratenia.hljcorewraplibrary.mvvm.component.model.SingleListInterface
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseSingleAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind

@SuppressLint("ViewConstructor")
class DefaultTopTreeComponent(context: Context) : PartShadowPopupView(context) {

    private val parents = ObservableAdapterList<PopTreeNode>()
    /**
     * Holds only the child nodes of one parent at a time. It is cleared when that parent is
     * missing or has none.
     */
    private val children = ObservableAdapterList<PopTreeNode>()
    private val parentAdapter: BaseSingleAdapter<PopTreeNode> by lazy(LazyThreadSafetyMode.NONE) {
        object : BaseSingleAdapter<PopTreeNode>(parents) {
            override fun createVH(itemView: View, viewType: Int): AlphaBaseViewHolder<PopTreeNode> {
                return PopTreeParentVH(itemView)
            }

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.pop_tree_parent_item_layout
            }
        }
    }
    private val childAdapter: BaseSingleAdapter<PopTreeNode> by lazy(LazyThreadSafetyMode.NONE) {
        object : BaseSingleAdapter<PopTreeNode>(children) {
            override fun createVH(itemView: View, viewType: Int): AlphaBaseViewHolder<PopTreeNode> {
                return PopTreeChildVH(itemView)
            }

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.pop_tree_child_item_layout
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.module_core_wrap_default_top_tree_component
    }

    override fun onCreate() {
        // Each list gets its own adapter; the two adapters share no data.
        findViewById<RecyclerView>(R.id.recyclerViewParent).bind(parentAdapter)
        findViewById<RecyclerView>(R.id.recyclerViewChild).bind(childAdapter)
    }

    override fun onDismiss() {
        // With no parents nothing is reset, and the child list is left as it is.
        if (!parents.isNullOrEmpty()) {
            parents.forEach {
                it.isTempSelect = it.isSelect
            }
            parentAdapter.notifyDataSetChanged()
            // Because pending was just reset, this finds the first committed parent. apply returns
            // its child list, or null, which then picks between clearing and refilling.
            parents.firstOrNull {
                it.isTempSelect
            }?.children?.apply {
                forEach {
                    it.isTempSelect = it.isSelect
                }
            }.let {
                if (it.isNullOrEmpty()) {
                    children.clear()
                } else {
                    children.setNewData(it)
                }
            }
        }
    }

    val onSelect: Function2<SingleListInterface, Int, Unit>? = null

    inner class PopTreeParentVH(itemView: View) : AlphaBaseViewHolder<PopTreeNode>(itemView) {
        override fun setViewData(context: Context, item: PopTreeNode?, position: Int, viewType: Int) {
            item?.let { data ->
                val hasChildren = data.hasChildren()
                itemView.apply {
                    findViewById<TextView>(R.id.parentTv).setText(data.title)
                    visibleOrGone(hasChildren, findViewById(R.id.parentArrow))
                    findViewById<CheckableLinearLayout2>(R.id.parentCheck).apply {
                        isChecked = data.isTempSelect
                    }
                    // The divider is hidden only on the first row.
                    visibleOrGone(position != 0, findViewById(R.id.parentLine))
                }
            }
        }
    }

    inner class PopTreeChildVH(itemView: View) : AlphaBaseViewHolder<PopTreeNode>(itemView) {
        override fun setViewData(context: Context, item: PopTreeNode?, position: Int, viewType: Int) {
            item?.let { data ->
                itemView.apply {
                    findViewById<TextView>(R.id.childTv).setText(data.title)
                    findViewById<CheckableLinearLayout2>(R.id.childCheck).apply {
                        isChecked = data.isTempSelect
                    }
                    visibleOrGone(
                        data.isTempSelect, findViewById(R.id.childImage)
                    )
                }
            }
        }
    }

    fun setData(data: List<PopTreeNode>) {
        if (data.isNullOrEmpty()) {
            parents.clear()
            children.clear()
        } else {
            var selectParent: PopTreeNode? = null

            // If several parents are marked, selectParent ends as the last one. onDismiss, in
            // contrast, uses the first.
            data.forEach { parent ->
                val isSelect = parent.isSelect
                if (isSelect) {
                    selectParent = parent
                }
                parent.isTempSelect = isSelect
                parent.children?.apply {
                    forEach {
                        // Each child gets a back link to its parent before the lists are filled.
                        it.parentNode = parent
                        it.isTempSelect = it.isSelect
                    }
                }
            }
            // Parents are installed before the child list is updated.
            parents.setNewData(data)
            // With no marked parent the child list is emptied.
            if (selectParent == null) {
                children.clear()
            }
            // A marked parent with a null or empty child list also empties the right list.
            selectParent?.let { selected ->
                val selectChildren = selected.children
                if (selectChildren.isNullOrEmpty()) {
                    children.clear()
                } else {
                    children.setNewData(selectChildren)
                }
            }
        }
    }

    /**
     * Returns (null, null) when no parent is committed, and (parent, null) when that parent has no
     * children. Otherwise it returns the parent together with its select value.
     */
    fun getSelect(): Pair<PopTreeNode?, PopTreeNode?> {
        val firstOrNull = parents.firstOrNull {
            it.isSelect
        }
        if (null == firstOrNull) {
            return Pair(null, null)
        } else {
            return if (firstOrNull.hasChildren()) {
                Pair(firstOrNull, firstOrNull.select)
            } else {
                Pair(firstOrNull, null)
            }
        }
    }

    /**
     * Uses the child's title only when select is non-null and ableSelectTitle() is true. Otherwise
     * it falls back to the parent's title, and it returns null when no parent is committed.
     */
    fun getSelectTitle(): String? {
        val firstOrNull = parents.firstOrNull {
            it.isSelect
        }
        if (null == firstOrNull) {
            return null
        } else {
            return if (firstOrNull.hasChildren()) {
                val select = firstOrNull.select
                if (select != null && select.ableSelectTitle()) {
                    select.title
                } else {
                    firstOrNull.title
                }
            } else {
                firstOrNull.title
            }
        }
    }
}
