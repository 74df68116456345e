/*
 * Shows the same office info card as a fragment inside a map screen, with an extra button for
 * going back to the current location. newInstance passes the office in as a Parcelable argument,
 * onCreate reads it, and onCreateView binds it after every view has been looked up; setData can be
 * called again later to show another office. The host controls the card through
 * showOrHideInfoLayout, isShow and setLocationIcon, and learns of location-button taps through the
 * callback set with setCurrentLocationClick. Methods that touch views need onCreateView to have
 * run first.
 */
package com.dratenia.hljmaplibrary.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.amap.api.maps.model.LatLng
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.models.WeddingRegistrationOffice
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.utils.LocationSession
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljmaplibrary.R
import com.dratenia.hljmaplibrary.utils.NavigateMapUtil
import com.dratenia.hljmaplibrary.utils.calculateDistance
import com.dratenia.hljmaplibrary.utils.toLatLng

class NavigateMapInfoFragment : RefreshFragment() {
    private lateinit var goLayout: LinearLayout
    private lateinit var closeIv: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvAddress: TextView
    /**
     * Assigned in onCreate from the arguments; later setData calls use their own parameter and
     * leave this field unchanged.
     */
    private lateinit var bean: WeddingRegistrationOffice
    private lateinit var shadowView: View
    /**
     * Optional host hook; when it is unset, tapping the location button only changes the button's
     * icon.
     */
    private var locationClick: (() -> Unit)? = null
    private lateinit var locationIv: ImageView
    fun setCurrentLocationClick(click: () -> Unit) {
        this.locationClick = click
    }

    /**
     * Tracks the drawable last chosen by setLocationIcon; it starts false, so a first call with
     * false leaves the image as the layout set it.
     */
    private var isLocation = false

    /**
     * Read on the first setData and reused, so distances for later offices are measured from that
     * same position.
     */
    private val location: LatLng? by threadUnsafeLazy {
        LocationSession.getInstance()
            .getLocation(context)
            ?.toLatLng()
    }

    companion object {
        fun newInstance(bean: WeddingRegistrationOffice?) = NavigateMapInfoFragment().apply {
            arguments = Bundle().apply {
                putParcelable("bean", bean)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! requires the fragment to be created through newInstance; a missing or null
        // bean falls back to an empty WeddingRegistrationOffice instead of failing.
        bean = arguments!!.getParcelable("bean") ?: WeddingRegistrationOffice()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.register_map_bottom_view_layout, container, false)
        goLayout = view.findViewById(R.id.go_layout)
        closeIv = view.findViewById(R.id.close_iv)
        tvTitle = view.findViewById(R.id.tv_title)
        tvTime = view.findViewById(R.id.tv_time)
        tvAddress = view.findViewById(R.id.tv_address)
        shadowView = view.findViewById(R.id.shadow_view)
        locationIv = view.findViewById(R.id.location_iv)
        // The icon switches to active before the host callback runs.
        locationIv.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            setLocationIcon(isLocation = true)
            locationClick?.invoke()
        }
        // Must run after every lateinit view above is assigned, since setData reads them and would
        // throw UninitializedPropertyAccessException earlier.
        setData(bean)
        return view
    }

    fun setData(bean: WeddingRegistrationOffice) {

        // Close hides only info_layout and leaves shadowView as it is, whereas
        // showOrHideInfoLayout passes both views.
        closeIv.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            val infoLayout: ConstraintLayout = requireView().findViewById(R.id.info_layout)
            infoLayout.visibility = View.GONE
        }
        tvTitle.text = bean.name
        tvTime.text = bean.businessTime

        // The distance is truncated with toLong, then formatted by formatDistanceOneFloat; a null
        // or empty result leaves only the address, and otherwise the two parts are joined with " ·
        // ".
        var addressStr = CommonUtil.formatDistanceOneFloat(
            location.calculateDistance(
                latitude = bean.latitude,
                longitude = bean.longitude
            ).toLong()
        )

        addressStr =
            if (addressStr.isNullOrEmpty()) bean.address else "${addressStr} · ${bean.address}"
        tvAddress.text = addressStr

        // Each call replaces the previous listener, so navigation always targets the office from
        // the latest setData.
        goLayout.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            NavigateMapUtil(
                context,
                bean.name,
                bean.address,
                bean.latitude,
                bean.longitude,
                1
            ).onNavigate()
        }
    }


    fun showOrHideInfoLayout(show: Boolean) {
        // requireView throws IllegalStateException when called before onCreateView or after the
        // view is destroyed, and the same applies to isShow.
        val infoLayout: ConstraintLayout = requireView().findViewById(R.id.info_layout)
        visibleOrGone(show, infoLayout, shadowView)
    }

    fun isShow(): Boolean {
        val infoLayout: ConstraintLayout = requireView().findViewById(R.id.info_layout)
        return infoLayout.visibility == View.VISIBLE
    }

    fun setLocationIcon(isLocation: Boolean) {
        // A call with the current state does nothing, so the image is set again only on a real
        // change.
        if (this.isLocation != isLocation) {
            this.isLocation = isLocation
            locationIv.setImageResource(
                if (isLocation) {
                    R.drawable.hlj_icon_location_active_68_68
                } else {
                    R.drawable.hlj_icon_location_68_68
                }
            )
        }
    }


    /**
     * Left empty, because content changes only through arguments and setData.
     */
    override fun refresh(vararg params: Any?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
