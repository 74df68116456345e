/*
 * Callback that receives the track of a tapped hotel chat card.
 */
package com.dratenia.hljkefulibrary.adapters.viewholders

import com.dratenia.hljkefulibrary.models.EMTrack

interface OnHotelEMListener {

    fun onEMClick(track: EMTrack?)
}
