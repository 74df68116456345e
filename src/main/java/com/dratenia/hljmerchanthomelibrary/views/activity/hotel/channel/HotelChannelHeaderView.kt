/*
 * Header for a hotel channel list. It inflates a layout holding a quote view, a tip view, a header
 * poster, a row of theme posters and a recommend label. setHotelChannelView fills these from a
 * HotelChannelZip: the quote toggle, up to three theme images and the header poster. A null zip
 * hides the whole header. Image sizes are computed once in init from the device width. Every
 * method finds its child views again by id, so the inflated layout is the only state the methods
 * share.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dratenia.ext_master.deviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.toolbarHeight
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.ext_master.widthAndHeight
import com.dratenia.hljcommonlibrary.models.Poster
import com.dratenia.hljcommonlibrary.models.modelwrappers.ChildrenArea
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.navigation2Poster
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelChannelZip
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelChannelQuoteView
import com.dratenia.hljmerchanthomelibrary.views.widget.setting.ChannelSet

class HotelChannelHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Header poster size; the height keeps a 375:250 ratio to the screen width.
     */
    private val imageWidth: Int
    private val imageHeight:Int
    /**
     * Size of each theme image in the three-column theme row.
     */
    private val widthL:Int
    private val heightL:Int

    init {
        View.inflate(context, R.layout.hotel_channel_header_view_layout___mh, this)

        // When the quote view asks to hide its tip, the sibling tip view is set to gone.
        findViewById<HotelChannelQuoteView>(R.id.hotel_quote_view).setOnHideTip(
                object : HotelChannelQuoteView.OnHideTip {
                    override fun onHideTip() {
                        findViewById<HotelChannelTipView>(R.id.tip_view).apply {
                            gone(this)
                        }
                    }
                })
        imageWidth = deviceWidth
        // Integer maths, for example deviceWidth 1080 gives imageHeight 1080*250/375 = 720.
        imageHeight =imageWidth *250/375
        // Subtracts 48dp of margins before splitting into three. If getDp(48) is 144, then 1080
        // gives (1080-144)/3 = 312, and heightL = 312*68/109 = 194 after truncation.
        widthL = (deviceWidth - getDp(48)) / 3
        heightL = widthL * 68 / 109
    }

    fun setHotelChannelView(resultZip: HotelChannelZip?) {
        // The block uses resultZip!!, so it relies on running only when resultZip is non-null.
        visibleOrGone(resultZip != null, this){
            findViewById<HotelChannelQuoteView>(R.id.hotel_quote_view).setHxQuoteEnable(resultZip!!.isHxQuoteEnable)
            setHotelThemes(resultZip.themePosters)
            setQuoteView(resultZip.offerPoster)
            // The recommend label is hidden while ChannelSet.isHotelGoing() is true.
            val isVisible = !ChannelSet.isHotelGoing()
            visibleOrGone(isVisible, findViewById<TextView>(R.id.tv_recommend))
        }

    }

    /**
     * Delegates to the quote view's selected city.
     */
    fun getSelectCity(): ChildrenArea? {
        return findViewById<HotelChannelQuoteView>(R.id.hotel_quote_view).selectedCity
    }

    fun setGradientVisible(isVisible: Boolean) {
        visibleOrGone(isVisible, findViewById<View>(R.id.header_gradient_view))
    }

    private fun setQuoteView(poster: Poster?) {
        val isVisible = poster != null
        visibleOrGone(isVisible, findViewById<ImageView>(R.id.iv_header_poster)){
            findViewById<ImageView>(R.id.iv_header_poster).apply {
                loadImage(poster!!.path,width = imageWidth,height = imageHeight)
            }
        }
        // Runs on every call, whether or not a poster is shown: the spacer is the toolbar height
        // plus 20dp.
        findViewById<View>(R.id.space_view).layoutParams.height=toolbarHeight+ getDp(20)
    }

    private fun setHotelThemes(hotelThemes: List<Poster>?) {
        // True only for a non-null, non-empty list; the ?: true makes null count as empty.
        val isVisible = !(hotelThemes?.isNullOrEmpty() ?: true)
        visibleOrGone(isVisible, findViewById<LinearLayout>(R.id.hall_theme)) {
            findViewById<LinearLayout>(R.id.hall_theme).apply {
                val childCount = childCount
                val themeCount = hotelThemes!!.size
                // Drops surplus children so stale themes don't linger. For example, 5 children and
                // 2 themes removes 3 views starting at index 2.
                if (childCount > themeCount) {
                    removeViews(themeCount, childCount - themeCount)
                }
                // Existing child views are reused and missing ones inflated; at most three themes are shown.
                for (index in 0 until themeCount) {
                    if (index < 3) {
                        var mChildView = findViewById<LinearLayout>(R.id.hall_theme).getChildAt(index)
                        // With no child at this index, a new item is inflated into the row and the
                        // last child is taken as it.
                        if (mChildView == null) {
                            inflate(context, R.layout.hall_theme_image___mh, findViewById<LinearLayout>(R.id.hall_theme))
                            mChildView = findViewById<LinearLayout>(R.id.hall_theme).getChildAt(findViewById<LinearLayout>(R.id.hall_theme).childCount - 1)
                        }
                        val imageView = mChildView?.findViewById<ImageView>(R.id.iv_cover)
                        imageView?.apply {
                            // Sizes the image view before loading so the request matches the cell
                            // size.
                            widthAndHeight(widthL, heightL)
                        }
                        hotelThemes[index].apply {
                            imageView?.loadImage(this.path, radius = 8,
                                    width = widthL, height = heightL)
                        }
                        mChildView?.apply {
                            // Tags the cell for tracking with its position index.
                            track("poster_btn", index, hit = true)
                            // A fresh listener replaces any old one on reused views. It fires the
                            // click tracking event before opening the poster for this index.
                            mChildView.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    HljViewTracker.fireViewClickEvent(view)
                                    context.navigation2Poster(hotelThemes[index])
                                }
                            })
                        }
                    }

                }

            }
        }

    }

}
