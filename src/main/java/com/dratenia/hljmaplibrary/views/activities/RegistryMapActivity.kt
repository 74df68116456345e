/*
 * Shows a list of wedding registration offices, read from the launching intent, as markers on an
 * AMap map, along with a marker for the user's last known location and a bottom info panel
 * fragment. initMap sets up and styles the map, then addMarker plots the markers, centres the
 * camera, attaches the info fragment and wires the map and marker listeners. The fields
 * currentPosition, lastMark and isSelected are shared by the setup code and the marker click
 * listener. Together they track which office is highlighted and whether its info panel should be
 * open. initMap indexes mapList at currentPosition, so getData must have filled both first.
 */
package com.dratenia.hljmaplibrary.views.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.dratenia.hljcommonlibrary.models.WeddingRegistrationOffice
import com.dratenia.hljcommonlibrary.utils.FileUtil
import com.dratenia.hljcommonlibrary.utils.LocationSession
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljmaplibrary.R
import com.dratenia.hljmaplibrary.utils.toLatLng
import com.dratenia.hljmaplibrary.views.fragments.NavigateMapInfoFragment

@Route(path = "/map_lib/registry_map_activity")
class RegistryMapActivity : BaseActivity<BaseVm>() {

    private lateinit var aMap: AMap
    /**
     * Read from LocationSession on first use only. When this is null, no user marker is added and
     * the recentre actions do nothing.
     */
    private val location by threadUnsafeLazy {
        LocationSession.getInstance()
                .getLocation(this)
                ?.toLatLng()
    }
    private lateinit var mapList: List<WeddingRegistrationOffice>
    private lateinit var fragment: NavigateMapInfoFragment
    var currentPosition: Int = 0
    var lastMark: Marker? = null
    var isSelected = false


    override fun getLayoutId() = R.layout.activity_registry_map_layout

    override fun getData(intent: Intent?) {
        // A missing extra gives an empty list, and a missing position gives 0.
        mapList = intent?.getParcelableArrayListExtra("mapList") ?: arrayListOf()
        currentPosition = intent?.getIntExtra("position", 0) ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initMap(savedInstanceState)
    }

    override fun initView() {
        hideDividerView()
        setTitle("登记处定位")
    }


    private fun initMap(savedInstanceState: Bundle?) {

        // The MapView must get onCreate with the saved state before its map is used. The lifecycle
        // overrides at the end pass on the remaining calls.
        findViewById<MapView>(R.id.map_view)
                .onCreate(savedInstanceState)
        aMap = findViewById<MapView>(R.id.map_view)
                .map
        aMap.uiSettings.isZoomControlsEnabled = false
        //自定义样式
        val customMapFilePath = FileUtil.copyAssetsFile2Phone(this,
                "style.data",
                "style_file.data")
        aMap.setMapCustomEnable(true)
        aMap.showMapText(true)
        aMap.setCustomMapStylePath(customMapFilePath)
        addMarker()

    }

    private fun addMarker() {
        // Markers are added first, then the camera centres on the office at currentPosition.
        setMapMarkerView()
        mapList[currentPosition].run {
            moveMapCenter(LatLng(latitude, longitude))
        }
        //设置MarkerIcon点击事件监听
        aMap.setOnMarkerClickListener {
            try {
                // Only office markers carry an object, so a null object means the user location
                // marker was tapped. That hides the panel and recentres the map on the user.
                if (it.`object` == null) {
                    fragment.showOrHideInfoLayout(false)
                    location?.run {
                        moveMapCenter(LatLng(latitude, longitude))
                    }
                    return@setOnMarkerClickListener true
                }
                val officeInfo = it.`object` as WeddingRegistrationOffice
                // A different office was tapped. It is highlighted and the panel shows its data,
                // and the previously highlighted marker reverts to its unselected icon.
                if (lastMark != it) {
                    isSelected = true
                    fragment.setData(officeInfo)
                    fragment.showOrHideInfoLayout(true)
                    lastMark?.run {
                        // This reverted icon takes its title from the old currentPosition, so it
                        // must run before currentPosition is updated below.
                        icon = BitmapDescriptorFactory.fromView(getMarkerView(mapList[currentPosition].name,
                                false))
                    }
                    currentPosition = mapList.indexOf(officeInfo)
                    it.icon = BitmapDescriptorFactory.fromView(getMarkerView(officeInfo.name, true))
                    lastMark = it
                } else {
                    // The same marker was tapped again. If a map tap hid the panel but the office
                    // is still selected, only the panel is reopened. Otherwise the selection, the
                    // panel and the icon all toggle together.
                    when {
                        !fragment.isShow() && isSelected -> {
                            fragment.showOrHideInfoLayout(true)
                        }
                        else -> {
                            isSelected = !isSelected
                            fragment.showOrHideInfoLayout(isSelected)
                            officeInfo.run {
                                it.icon = BitmapDescriptorFactory.fromView(getMarkerView(name,
                                        isSelected))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Returning true marks the marker click as handled.
            return@setOnMarkerClickListener true
        }

        // The panel starts out showing the office at currentPosition. Marker clicks use this
        // fragment, and it is assigned before the user can interact with the map.
        fragment = NavigateMapInfoFragment.newInstance(mapList[currentPosition])
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom,
                        R.anim.slide_out_to_bottom)
                .replace(R.id.fl_extra, fragment)
                .commit()

        fragment.setCurrentLocationClick {
            fragment.showOrHideInfoLayout(false)
            location?.run {
                moveMapCenter(LatLng(latitude, longitude))
            }
        }

        //设置地图点击事件监听
        aMap.setOnMapClickListener {
            // A map tap hides the panel but leaves isSelected unchanged, so tapping the same
            // marker again reopens it.
            fragment.showOrHideInfoLayout(false)
        }

        //设置地图触摸事件监听
        aMap.setOnMapTouchListener {
            fragment.setLocationIcon(false)
        }
    }

    private fun setMapMarkerView() {
        if (mapList.isNotEmpty()) {
            // Only offices with positive latitude and longitude get a marker; the selected icon is
            // chosen by the office's index in the full list.
            mapList.filter { it.latitude > 0 && it.longitude > 0 }
                    .forEachIndexed { index, office ->
                        val iconHead = office.name
                        val isSelect = mapList.indexOf(office) == currentPosition
                        val options = MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromView(getMarkerView(iconHead,
                                        isSelect)))
                                .anchor(0.5f, 0.48f)
                                .position(LatLng(office.latitude, office.longitude))
                                .draggable(false)
                        val marker = aMap.addMarker(options)
                        // lastMark goes to the first plotted office and is then overridden by the
                        // office at currentPosition if that office is plotted. For example, with
                        // currentPosition 2 and offices 0 to 3 all plotted, office 0 sets it first
                        // and office 2 replaces it. If office 2 were filtered out, lastMark would
                        // stay on office 0.
                        if (isSelect || (lastMark == null)) {
                            lastMark = marker
                            isSelected = true

                        }
                        // The office is attached to the marker so the click listener can get it
                        // back.
                        marker.`object` = office
                    }
        }
        location?.apply {
            // This marker has no object attached, which is how the click listener recognises it.
            val options = MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(View.inflate(this@RegistryMapActivity,
                            R.layout.register_map_marker_current_location_layout,
                            null)))
                    .position(LatLng(latitude, longitude))
                    .draggable(false)
            aMap.addMarker(options)
        }
    }

    /**
     * Marker icons are built from inflated views. Selected and unselected markers use different
     * layouts, each with the title placed in tv_title.
     */
    private fun getMarkerView(title: String, select: Boolean): View {
        val layout = if (select) {
            R.layout.register_map_marker_select_layout
        } else {
            R.layout.register_map_marker_un_select_layout
        }
        val view = View.inflate(this, layout, null)
        view.findViewById<TextView>(R.id.tv_title)
                .text = title
        return view
    }

    private fun moveMapCenter(latLng: LatLng) {
        // Every recentre uses the same fixed zoom level of 15.
        val update = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 15f))
        aMap.moveCamera(update)
    }

    /**
     * These overrides forward the activity's lifecycle events to the MapView, as the map requires.
     */
    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map_view)
                .onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_view)
                ?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.map_view)
                .onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.map_view)
                .onSaveInstanceState(outState)
    }

}
