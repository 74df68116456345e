/*
 * Removes a ToolbarScrollListener from its RecyclerView when the observed lifecycle reaches
 * ON_DESTROY. The listener holds its fragment, so it is not kept on the list after that point.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

class ScrollListenerRemover(
    private val scrolled: RecyclerView,
    private val listener: ToolbarScrollListener
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> scrolled.removeOnScrollListener(listener)
            else -> {}
        }
    }
}
