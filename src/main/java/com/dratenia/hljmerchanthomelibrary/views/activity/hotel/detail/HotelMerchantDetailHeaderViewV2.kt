/*
 * A scrolling header that renders one hotel merchant: the name (with a badge for ultimate
 * merchants), score, kind, starting price, table capacity, features, address, first activity,
 * cover media and visit video. setHeaderView stores the merchant and fills each section, and each
 * section is shown or hidden through visibleOrGone depending on whether its data is present. The
 * click listeners set up at construction read the stored merchant when the click happens, so they
 * act on whatever was last set. setEdit has to be called before setHeaderView for it to change the
 * features section. The activity and cover sections keep their view holders in the container's
 * tag, so repeated binds reuse one child view instead of adding another.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.dratenia.ext_master.drawable
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.base_models.BaseMark
import com.dratenia.hljcommonlibrary.models.CommentStatistics
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel
import com.dratenia.hljcommonlibrary.models.merchant.VisitVideo
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.formatDouble2String
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMerchantActivityViewHolder
import com.dratenia.hljmerchanthomelibrary.model.hotel.CoverWrap
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.cell.HotelCoverVH
import kotlinx.android.synthetic.main.hotel_detail_header_v2___mh.view.*
import kotlin.math.max

class HotelMerchantDetailHeaderViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    /**
     * Assigned by setHeaderView and read lazily by both click listeners. While it is null, those
     * clicks only fire the tracking event.
     */
    var hotelMerchant: HotelMerchant? = null

    /**
     * Read only by setFeaturesView, so changing it takes effect on the next setHeaderView call.
     */
    private var isEdit = false

    init {
        inflate(context, R.layout.hotel_detail_header_v2___mh, this)
        info_layout.track("detail_hot_btn", 0, null, null, null, null, true)
        info_layout.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            hotelMerchant?.let {
                context.navigationTo("/merchant_lib/hotel_desc_detail_activity") {
                    withParcelable("merchant", hotelMerchant)
                }
            }
        }
        cl_address.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            if (isCustomer()) {
                hotelMerchant?.run {
                    // Both coordinates must be strictly positive. Zero or negative values suppress
                    // navigation, and nothing else happens on the click.
                    if (latitude > 0.0 && longitude > 0) {
                        context.navigationTo("/map_lib/navigate_map_activity") {
                            withString("title", this@run.name)
                            withString("address", address)
                            withDouble("latitude", latitude)
                            withDouble("longitude", longitude)
                            withLong("merchant_id", id)
                            withLong("merchant_user_id", userId)
                            withLong("merchant_property_id", propertyId)
                            withString("merchant_logo_path", logoPath)
                            withInt("merchant_shop_type", shopType)
                            withInt("merchant_user_chat", userChatPlatform)
                        }
                    }
                }
            }
        }
    }

    fun setEdit(edit: Boolean) {
        isEdit = edit
    }

    fun setHeaderView(item: HotelMerchant?) {
        this.hotelMerchant = item
        // The merchant is stored before this early return, so a merchant without a hotel still
        // drives the click listeners while every section keeps its previous content.
        val hotel = item?.hotel ?: return
        if (item != null) {
            if (item.isUltimate) {
                val d = drawable(R.mipmap.icon_optimization_yellow_64_32)
                // The two leading spaces leave room for the badge. The span below covers index 0
                // only, so the image replaces the first space and the second separates it from the
                // name. If the drawable is null, the name simply shows with two leading spaces.
                val spannableString = SpannableStringBuilder("  ".plus(item.name))
                if (d != null) {
                    // The image span needs explicit bounds to draw; the drawable's minimum size is
                    // used for them.
                    d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
                    spannableString.setSpan(HljImageSpan(d), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                tv_name.text = spannableString
            } else
                tv_name.text = item.name
            setScoreView(item.commentStatistics)
            setKindView(hotel)
            setPriceView(hotel)
            setTabView(hotel)
            setFeaturesView(hotel.hotelFeatures)
            setAddressView(item)
            setMerchantActivity(item)
            setCover(item)
            setVisitVideo(hotel.visitVideo)
        }
    }

    private fun setVisitVideo(visitVideo: VisitVideo?) {
        visibleOrGone(visitVideo != null, hotel_video_shop) {
            hotel_video_shop.setVisitVideo(visitVideo)
        }
    }

    private fun setMerchantActivity(merchant: HotelMerchant) {
        // takeIf turns an empty list into null, so the receiver of run is null whenever there is
        // nothing to show. The block that dereferences it only runs in the non-empty case, and
        // only the first activity is displayed.
        merchant.hotelActivityList?.takeIf { it.isNotEmpty() }.run {
            visibleOrGone(isNullOrEmpty().not(), fl_activity) {
                var merchantActivityVH =
                    fl_activity.tag as? HotelMerchantActivityViewHolder
                // First bind only: create the holder, remember it in the tag and attach its view
                // once.
                if (merchantActivityVH == null) {
                    merchantActivityVH =
                        HotelMerchantActivityViewHolder(fl_activity)
                    fl_activity.tag = merchantActivityVH
                    fl_activity.addView(merchantActivityVH.itemView)
                }
                merchantActivityVH.setView(this!!.get(0))
            }
        }
    }

    private fun setCover(merchant: HotelMerchant) {
        merchant.topMedia.let {
            visibleOrGone(it != null, ll_cover) {
                var vh = ll_cover.tag as? HotelCoverVH
                if (vh == null) {
                    vh = HotelCoverVH(ll_cover)
                    ll_cover.tag = vh
                    ll_cover.addView(vh.itemView)
                }
                // Padding is refreshed on every bind, before the cover data is applied.
                vh.updateBottomPadding()
                vh.setView(CoverWrap(it, merchant.id))
            }
        }
    }

    private fun setKindView(hotel: MerchantHotel) {
        visibleOrGone(hotel.kind.isNullOrEmpty().not(), tv_kind) {
            tv_kind.text = hotel.kind
        }
    }

    private fun setScoreView(statistics: CommentStatistics?) {
        // without a score only the "no score" hint is shown
        visibleOrGone(
            statistics != null && statistics.score > 0,
            ll_score,
            goneBlock = { visible(tv_no_score) }
        ) {
            tv_score.text = statistics?.score?.toString()
            gone(tv_no_score)
        }
    }

    private fun setTabView(hotel: MerchantHotel) {
        // Capacity is the largest of the hotel's own tableMax and every hall's maxTableNum. For
        // example, tableMax 20 with halls of 15 and 30 gives 30. If all of them are zero or less,
        // the label is hidden.
        var maxTab = hotel.tableMax
        hotel.hotelHalls?.let {
            if (it.isNotEmpty()) {
                it.forEach { hall ->
                    maxTab = max(maxTab, hall.maxTableNum)
                }
            }
        }

        visibleOrGone(maxTab > 0, tv_max_tab) {
            tv_max_tab.text = "最多${maxTab}桌"

        }
    }


    private fun setPriceView(hotel: MerchantHotel) {
        // A price of zero or below hides the label. Otherwise the value goes through
        // formatDouble2String into the price text.
        visibleOrGone(hotel.priceStart > 0, tv_price) {
            tv_price.text = "¥${hotel.priceStart.formatDouble2String()}/桌起"
        }
    }

    private fun setFeaturesView(list: List<String>?) {
        // in edit mode empty features are replaced by sample ones
        val features = if (list.isNullOrEmpty() && isEdit) {
            ArrayList<String>().apply {
                add("酒店特色一")
                add("酒店特色二")
            }
        } else list
        // Outside edit mode a null or empty list hides the whole features layout.
        visibleOrGone(features.isNullOrEmpty().not(), fl_features) {
            val markList = mutableListOf<BaseMark>()
            // Each feature string is wrapped in a BaseMark so the shared utility can render the
            // marks into fl_features with the themed styling.
            features?.forEach {
                markList.add(BaseMark(it))
            }
            CommonViewValueUtil.setHotelMarkViewsWithTheme(
                context,
                fl_features,
                markList
            )
        }
    }

    private fun setAddressView(merchant: HotelMerchant) {
        // Unlike the other sections, the address line has no visibility toggle and is always
        // overwritten.
        tv_address.text = merchant.address
    }
}
