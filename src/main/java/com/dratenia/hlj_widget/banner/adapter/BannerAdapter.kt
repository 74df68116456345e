/*
 * Drives a banner RecyclerView from a raw list, delegating holder creation and binding to the
 * supplied lambdas; in loop mode every adapter position folds back onto the list.
 */
package com.dratenia.hlj_widget.banner.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BannerAdapter(
        private val onCreateVH: (parent: ViewGroup) -> RecyclerView.ViewHolder,
        private val onBindVH: (position: Int, data: Any?, holder: RecyclerView.ViewHolder) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data: List<*>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var isInfiniteLoop = true

    override fun getItemCount(): Int {
        // Loop mode with data reports Int.MAX_VALUE; an empty or null list reports 0.
        return if (isInfiniteLoop && realItemCount > 0) Int.MAX_VALUE else realItemCount
    }

    private val realItemCount: Int
        get() = data?.size ?: 0

    fun getRealPosition(position: Int): Int {
        // Example: with 3 items, position 7 gives 1; with no items the result is -1.
        return if (realItemCount > 0) position % realItemCount else -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateVH(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val p = getRealPosition(position)
        onBindVH(p, data?.getOrNull(p), holder)
    }
}
