/*
 * Keeps one shared list of registered panorama views and relays lifecycle calls to them: onPause
 * switches each to loading, and onResume asks each to show its panorama again.
 */
package com.dratenia.hljmerchanthomelibrary.util

import com.dratenia.hljmerchanthomelibrary.views.widget.HljPanoramaView

object PanoramaManager {

    /**
     * Duplicate registrations stay in the list, and each unregister removes one entry.
     */
    private val attachedViews = ArrayList<HljPanoramaView>()

    @JvmStatic
    fun registerPanoramaView(view: HljPanoramaView) {
        attachedViews.add(view)
    }

    @JvmStatic
    fun unregisterPanoramaView(view: HljPanoramaView) {
        attachedViews.remove(view)
    }

    @JvmStatic
    fun onPause() {
        for (view: HljPanoramaView in attachedViews) {
            view.showLoading()
        }
    }

    @JvmStatic
    fun onResume() {
        for (view: HljPanoramaView in attachedViews) {
            view.tryShowPanorama()
        }
    }
}
