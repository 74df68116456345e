/*
 * Adapts Location to AMap LatLng and measures straight-line distance from an optional LatLng to a
 * coordinate pair using AMapUtils.
 */
package com.dratenia.hljmaplibrary.utils

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.dratenia.hljcommonlibrary.models.Location

fun Location.toLatLng(): LatLng {
    return LatLng(this.latitude, this.longitude)
}

fun calculateDistance(fromLatLng: LatLng?, toLatitude: Double, toLongitude: Double): Float {
    // A null origin returns 0, which cannot be told apart from a true zero distance.
    if (fromLatLng == null) {
        return 0F
    }
    val toLatLng = LatLng(
        toLatitude, toLongitude
    )
    return AMapUtils.calculateLineDistance(toLatLng, fromLatLng)
}

/**
 * Renamed for the JVM because this extension compiles to the same signature as the function above.
 */
@JvmName("calculateDistanceFrom")
fun LatLng?.calculateDistance(latitude: Double, longitude: Double): Float =
    calculateDistance(this, latitude, longitude)
