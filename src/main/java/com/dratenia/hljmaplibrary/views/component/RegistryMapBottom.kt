/*
 * Shows a bottom popup for one wedding registration office. onCreate fills in the title, the
 * business hours and an address line that starts with the distance from the device's last known
 * location, and wires a close button and a navigate button. The office comes through the
 * constructor and must be non-null by creation time, because every read uses the not-null
 * assertion. The device location is read lazily on first use in onCreate and then reused.
 */
package com.dratenia.hljmaplibrary.views.component

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.maps.model.LatLng
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.dratenia.hljcommonlibrary.models.WeddingRegistrationOffice
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.utils.LocationSession
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljmaplibrary.HljMap
import com.dratenia.hljmaplibrary.R
import com.dratenia.hljmaplibrary.utils.NavigateMapUtil
import com.dratenia.hljmaplibrary.utils.calculateDistance
import com.dratenia.hljmaplibrary.utils.toLatLng

@SuppressLint("ViewConstructor")
class RegistryMapBottom(context: Context, bean: WeddingRegistrationOffice?) :
    BottomPopupView(context) {

    /**
     * Readable from outside but assignable only inside the class; onCreate and the navigate click
     * both read it with !!, so a null office throws NullPointerException.
     */
    var bean: WeddingRegistrationOffice? = bean
        private set
    /**
     * Resolved once, on first read in onCreate, and cached by the delegate; later location changes
     * do not reach this popup.
     */
    private val location: LatLng? by threadUnsafeLazy {
        LocationSession.getInstance()
            .getLocation(context)?.toLatLng()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.register_map_bottom_view_layout
    }

    override fun onCreate() {
        super.onCreate()
        val goLayout = findViewById<LinearLayout>(R.id.go_layout)
        val closeIv = findViewById<ImageView>(R.id.close_iv)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvTime = findViewById<TextView>(R.id.tv_time)
        val tvAddress = findViewById<TextView>(R.id.tv_address)

        closeIv.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            dismiss()
        }
        tvTitle.text = bean!!.name
        tvTime.text = bean!!.businessTime
        // Office coordinates are Baidu-based; convert before measuring against the AMap location
        val latLng = HljMap.convertBDPointToAMap(context, bean!!.latitude, bean!!.longitude)

        // The distance is truncated to a whole number with toLong before formatting, so any
        // fractional part is dropped.
        var addressStr = CommonUtil.formatDistance(
            location.calculateDistance(
                latitude = latLng.latitude,
                longitude = latLng.longitude
            ).toLong()
        )

        // A null or empty formatted distance leaves just the address; otherwise, for a distance
        // text "D" and address "A", the line reads "D · A".
        addressStr =
            if (addressStr.isNullOrEmpty()) bean!!.address else "${addressStr} · ${bean!!.address}"
        tvAddress.text = addressStr

        goLayout.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // Navigation gets the office's stored coordinates, not the converted latLng used for
            // the distance above.
            NavigateMapUtil(
                context,
                bean!!.name,
                bean!!.address,
                bean!!.latitude,
                bean!!.longitude,
                1
            ).onNavigate()
        }

    }

}
