/*
 * Binds one hotel merchant card from a FinderMerchant: logo, name, area and business area,
 * distance from the user, the first hotel activity badge, table count, hotel kind, starting price
 * and a row of feature marks. Clicking the card reports to merchantClickListener and opens the
 * merchant detail page. setTagName and setCpmSource only affect the tracking data that setViewData
 * registers if they are called before it; otherwise defaults are used. setRecommendMerchant adds
 * an optional nested recommended-merchant block, which is inflated from a ViewStub the first time
 * it is needed and hidden again on null.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.parseColor
import com.dratenia.ext_master.visible
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant
import com.dratenia.hljcommonlibrary.modules.services.MapLibraryService
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel.HotelChannelRecommendedViewHolder
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel.OnMerchantClickListener
import com.dratenia.hljcommonviewlibrary.utils.PopWorkHelper
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.NumberFormatExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.city
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.location
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.navigationMerchantDetail
import com.dratenia.hljmerchanthomelibrary.R
import kotlin.math.roundToInt

class HotelChannelItemVH(
    view: View
) : BaseViewHolder<FinderMerchant>(view) {

    /**
     * Inflates hotel_channel_item___mh into the parent and hands the view to the primary
     * constructor.
     */
    constructor(viewGroup: ViewGroup) : this(ViewExt.createItemView(viewGroup, R.layout.hotel_channel_item___mh))

    /**
     * Resolved through ARouter when the holder is built. If it is null, setDistance computes a
     * distance of 0 and leaves the distance text hidden.
     */
    private val mapLibraryService =
        ARouter.getInstance()
            .navigation(MapLibraryService::class.java)
    /**
     * Assigned by the owner of the holder. It receives both card clicks and close clicks on the
     * recommended block.
     */
    var merchantClickListener: OnMerchantClickListener? = null
    /**
     * Stays null until setCpmSource is called; setViewData then falls back to a default source
     * string.
     */
    private var cpmSource: String? = null
    private var isTrendyDay: Boolean = false
    /**
     * Created lazily by setRecommendMerchant and reused afterwards, because the ViewStub can only
     * be inflated once.
     */
    private var recommendViewHolder: HotelChannelRecommendedViewHolder? = null
    /**
     * Stored in a field so the close listener, which is registered only once, reads the current
     * recommended merchant at click time.
     */
    private var recommendMerchant: FinderMerchant? = null
    private var tagName: String? = null

    init {
        // The listener reads item when the click happens, so it stays correct after the holder is
        // rebound. If item is null, only the click event is tracked.
        itemView.findViewById<View>(R.id.normal_view)
            .setOnClickListener { v ->
                HljViewTracker.fireViewClickEvent(v)
                item?.apply {
                    merchantClickListener?.onClickMerchant(this, adapterPosition)
                    itemView.context.navigationMerchantDetail(id)
                }
            }
    }

    fun setTagName(tagName: String?) {
        this.tagName = tagName
    }

    fun setCpmSource(cpmSource: String?) {
        this.cpmSource = cpmSource
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(
        context: Context,
        data: FinderMerchant?,
        position: Int,
        viewType: Int
    ) {
        // When data is null nothing is rebound, so a reused holder keeps the previous merchant's
        // contents.
        data?.apply merchant@{
            itemView.apply {
                // This local value shadows the field, so the default applies only to this tracking
                // call.
                val cpmSource = cpmSource ?: "HotelChannelSubPageActivity_merchant_item"
                findViewById<ConstraintLayout>(R.id.normal_view).track(
                    tagName ?: "hotel_channel_feeds",
                    position, data = this@merchant,
                    dataExtra = mutableMapOf(
                        "cpm_source" to cpmSource,
                        "tab" to if (isTrendyDay) "潮婚节" else ""
                    )
                )
                // The logo is requested at 88x120 dp with a 4-radius corner and a thin grey
                // border.
                findViewById<ImageView>(R.id.img_logo)
                    .loadImage(
                        logoPath,
                        radius = 4,
                        width = getDp(88),
                        height = getDp(120),
                        borderWidth = 0.5f,
                        borderColor = parseColor("#E6E6E6")
                    )
                hasVR().visibleOrGone(findViewById<ImageView>(R.id.iv_vr_tag))
                findViewById<TextView>(R.id.tv_name).text = name
                isUltimate().visibleOrGone(findViewById<ImageView>(R.id.img_level_icon))

                // Copied into locals for the null-or-empty checks below. The separator line
                // further down reads the visibility of both text views, so it must stay after both
                // of them are set.
                val areaStr = area
                val businessAreaStr = businessArea

                (!areaStr.isNullOrEmpty()).visibleOrGone(findViewById<TextView>(R.id.tv_area)) {
                    findViewById<TextView>(R.id.tv_area).text = areaStr
                }
                // Called between the two area views, and independent of them.
                setDistance(this@merchant)
                (!businessAreaStr.isNullOrEmpty()).visibleOrGone(findViewById<TextView>(R.id.tv_business_area)) {
                    findViewById<TextView>(R.id.tv_business_area).text = businessAreaStr
                }

                // Only the first hotel activity is shown. A null or empty list, or an activity
                // without a name, hides the whole badge layout. A missing icon path hides only the
                // icon.
                val activity = hotelActivityList?.firstOrNull()
                (!activity?.name.isNullOrEmpty()).visibleOrGone(findViewById<RelativeLayout>(R.id.achievement_layout)) {
                    findViewById<TextView>(R.id.tv_achievement).text =
                        activity?.name
                    (!activity?.path.isNullOrEmpty()).visibleOrGone(findViewById<ImageView>(R.id.iv_achievement)) {

                        findViewById<ImageView>(R.id.iv_achievement).loadImage(
                            activity?.path,
                            radius = 2,
                            width = getDp(34),
                            height = getDp(14)
                        )
                    }
                }
                (findViewById<TextView>(R.id.tv_area)
                    .visibility == View.VISIBLE
                        && findViewById<TextView>(R.id.tv_business_area)
                    .visibility == View.VISIBLE)
                    .visibleOrGone(findViewById<View>(R.id.tv_business_area_line))

                // 酒店信息
                hotel?.apply {
                    //餐桌数量
                    (tableMax > 0).visibleOrGone(findViewById<TextView>(R.id.tv_table_num)) {
                        // For example, tableMax 30 gives "最多30桌", while 0 or a negative value
                        // hides the text. When hotel is null, none of these hotel views or the
                        // marks are updated.
                        findViewById<TextView>(R.id.tv_table_num).text = "最多${tableMax}桌"
                    }
                    //酒店类型
                    (!kind.isNullOrEmpty()).visibleOrGone(findViewById<TextView>(R.id.tv_kind)) {

                        findViewById<TextView>(R.id.tv_kind).text = kind
                    }
                    //酒店价格
                    (priceStart > 0).visibleOrGone(findViewById<ConstraintLayout>(R.id.price_layout)) {
                        // Shown only when priceStart is positive; the number is formatted by
                        // NumberFormatExt.formatDouble2String.
                        findViewById<TextView>(R.id.tv_hotel_price).text =
                            NumberFormatExt.formatDouble2String(
                                priceStart
                            )
                    }
                    //精选特色
                    setMarksFeatureView(context, hotelFeatures, this@merchant)
                }

            }
        }
    }

    private fun setMarksFeatureView(
        context: Context,
        marks: List<String>?,
        merchant: FinderMerchant
    ) {
        itemView.apply {
            val marksLayout = findViewById<FlowLayout>(R.id.marks_layout)
            // The marks row is shown when there is at least one feature or the trendy-day mark is
            // set.
            val isVisible = marks?.isNotEmpty() == true || merchant.displayTrendyDayMark
            isVisible.visibleOrGone(marksLayout) {
                // Clears earlier children so a reused holder does not stack marks from a previous
                // merchant.
                findViewById<FlowLayout>(R.id.marks_layout)
                    .removeAllViews()
                // The trendy image takes slot 0 and shifts the features by one. For example, with
                // the mark set and marks ["a","b"], the loop runs i=0..2: i=0 adds the image, i=1
                // shows marks[0] and i=2 shows marks[1].
                val offset = if (merchant.displayTrendyDayMark) 1 else 0
                for (i in 0 until (marks?.size ?: 0) + offset) {
                    if (i == 0 && merchant.displayTrendyDayMark) {

                        ImageView(context)
                            .also {
                                // The image gets a 47x18 dp slot, but the image itself is loaded
                                // at 42x16 dp.
                                it.layoutParams =
                                    ViewGroup.LayoutParams(
                                        getDp(47),
                                        getDp(18)
                                    )
                            }
                            .also {
                                it.loadImage(
                                    PopWorkHelper.feedsTitleTag(
                                        context
                                    ),
                                    width = getDp(42),
                                    height = getDp(16)
                                )
                            }
                            .also {
                                findViewById<FlowLayout>(R.id.marks_layout)
                                    .addView(it)
                            }
                    } else {

                        // With a root given, View.inflate attaches the new item to the flow
                        // layout. The newly added item is then picked up as the last child and
                        // filled only if it is a TextView.
                        View.inflate(
                            context,
                            R.layout.find_hotel_mark_item___mh,
                            findViewById<FlowLayout>(R.id.marks_layout)
                        )
                        (findViewById<FlowLayout>(R.id.marks_layout)
                            .getChildAt(findViewById<FlowLayout>(R.id.marks_layout).childCount - 1) as? TextView)?.apply {
                            this.text = marks?.getOrNull(i - offset)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setDistance(data: FinderMerchant) {
        itemView.apply {
            // Hidden first so that when no branch below matches, a stale distance from a reused
            // holder is not left showing.
            gone(findViewById<TextView>(R.id.tv_distance))
            val city = city

            // A distance is only computed when the city has a positive cid and a current location
            // exists.
            if (city.cid > 0 && location != null) {
                val distance = mapLibraryService?.calculateLineDistance(
                    data.latitude,
                    data.longitude,
                    location!!.latitude,
                    location!!.longitude
                ) ?: 0f
                // The value is formatted as metres. For example, 850.4 gives "850 m", 12600 gives
                // "13km", and 0 or anything above 100000 stays hidden.
                if (distance > 0 && distance < 1000) {
                    visible(findViewById<TextView>(R.id.tv_distance))
                    findViewById<TextView>(R.id.tv_distance).text = "${distance.roundToInt()} m"
                } else if (distance >= 1000 && distance <= 100000) {
                    visible(findViewById<TextView>(R.id.tv_distance))
                    findViewById<TextView>(R.id.tv_distance).text = "${(distance / 1000f).roundToInt()}km"
                }
            }
        }
    }

    /**
     * Null hides an existing recommended block and returns. A non-null merchant shows the block
     * and binds it, inflating it on first use.
     */
    fun setRecommendMerchant(item: FinderMerchant?) {
        itemView.apply {
            recommendMerchant = item
            if (recommendMerchant == null) {
                recommendViewHolder?.itemView?.visibility = View.GONE
                return
            } else if (recommendViewHolder == null) {
                recommendViewHolder =
                    HotelChannelRecommendedViewHolder(
                        findViewById<ViewStub>(R.id.stubRecommend).inflate(),
                        10
                    )
                // Registered only once, when the holder is created. It passes the current card
                // item, the current recommended merchant and the adapter position to
                // onClickRemoveRecommend.
                recommendViewHolder?.ivClose?.setOnClickListener { v ->
                    HljViewTracker.fireViewClickEvent(v)
                    merchantClickListener?.onClickRemoveRecommend(
                        this@HotelChannelItemVH.item,
                        recommendMerchant,
                        adapterPosition
                    )
                }
            }
            // Made visible again here because an earlier null call may have hidden it.
            recommendViewHolder?.itemView?.visibility = View.VISIBLE
            recommendViewHolder?.setViewData(recommendMerchant)
        }
    }

}
