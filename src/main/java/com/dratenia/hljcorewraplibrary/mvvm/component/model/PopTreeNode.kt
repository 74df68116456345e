/*
 * Contract for a tree node that tracks a committed selection, a temporary selection and a parent
 * link. By default a node has null children, so it counts as a leaf.
 */
package com.dratenia.hljcorewraplibrary.mvvm.component.model

/**
 *树状结构
 */
interface PopTreeNode {
    fun getTitle(): String
    fun getChildren(): MutableList<PopTreeNode>? {
        return null
    }
    fun hasChildren(): Boolean {
        return !getChildren().isNullOrEmpty()
    }
    fun getSelect(): PopTreeNode? {
        // Returns only the first selected child, or null if none is selected.
        return getChildren()?.firstOrNull { it.isSelect() }
    }
    fun ableSelectTitle(): Boolean
    fun setTempSelect(selected: Boolean)
    fun isTempSelect(): Boolean
    fun setSelect(selected: Boolean)
    fun isSelect(): Boolean
    fun getParentNode(): PopTreeNode?
    fun setParentNode(node: PopTreeNode?)

}
