/*
 * Binds a CaseMerchant to a merchant card in the wedding plan detail list. The card shows the
 * name, grade icon, area, reference price, distance from the user and an optional achievement
 * label. Top-wedding merchants get a divider line, a tag and accent colors that are shared by the
 * card stroke, the logo border and the distance icon tint. The user's location is read once per
 * holder and reused on later binds. The click listener is set up in init and reads the bound item
 * only at the moment of the click.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.color
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.inflate
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil
import com.dratenia.hljcommonlibrary.utils.LocationSession
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.BaseMutableViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.NumberFormatExt
import com.dratenia.hljmaplibrary.utils.calculateDistance
import com.dratenia.hljmaplibrary.utils.toLatLng
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.CaseMerchant
import kotlinx.android.synthetic.main.item_wedding_plan_detail_shop.view.*
import java.util.HashMap

class WeddingPlanShopVH(parent: ViewGroup) :
    BaseMutableViewHolder<CaseMerchant>(parent.inflate(R.layout.item_wedding_plan_detail_shop)) {

    /**
     * Computed on first access without synchronization, so it must be read on one thread. It is
     * null when LocationSession has no location, and a location change after the first bind is not
     * picked up by this holder.
     */
    private val location by threadUnsafeLazy {
        LocationSession.getInstance().getLocation(itemView.context)?.toLatLng()
    }

    init {
        // Only customer builds make the card clickable. Here item is the holder's property, so the
        // id comes from whichever merchant is bound when the tap happens.
        if (CommonUtil.isCustomer()) {
            itemView.setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                context.navigationTo("/merchant_lib/merchant_detail_activity") {
                    withLong("id", item.id)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(
        context: Context,
        item: CaseMerchant?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        // A null item returns before tracking or touching any view.
        item ?: return
        itemView.track(
            "btn_sample_card_detail_shop",
            data = mutableMapOf("site" to "top"),
            isClick = true
        )
        // Each branch assigns both vals. For ordinary merchants the distance tint is the same line
        // color as the border.
        val borderColor: Int
        val contentTextColor: Int
        if (item.isTopWedding) {
            itemView.line.isVisible = true
            itemView.ivTopWeddingTag.isVisible = true
            borderColor = color(R.color.colorTopWeddingStroke)
            contentTextColor = color(R.color.colorGraceGoldenText)
        } else {
            itemView.line.isGone = true
            itemView.ivTopWeddingTag.isGone = true
            borderColor = color(R.color.colorLine)
            contentTextColor = borderColor
        }
        // The cast assumes the container's background is a GradientDrawable. Its stroke is set
        // again on every bind so that a recycled card switches cleanly between the two styles.
        val clMerchantInfoBackground = itemView.clMerchantInfo.background as GradientDrawable
        // 0.5dp is converted to pixels and truncated by toInt; at density 3, 1.5 becomes 1 pixel.
        clMerchantInfoBackground.setStroke(getDp(0.5f).toInt(), borderColor)
        TextViewCompat.setCompoundDrawableTintList(
            itemView.tvDistance,
            ColorStateList.valueOf(contentTextColor)
        )
        itemView.ivLogo.loadImage(
            path = item.logoPath,
            width = 60.getDp(),
            borderWidth = 0.5f,
            borderColor = borderColor
        )
        itemView.tvName.text = item.name
        CommonViewValueUtil.showSmallMerchantLevel2(itemView.ivLevel, item.grade)
        // The area is hidden when it is null or empty, and its text is set only when it is shown.
        itemView.tvArea.isVisible = item.area.isNullOrEmpty().not()
        if (itemView.tvArea.isVisible) {
            itemView.tvArea.text = item.area
        }
        // The label and the value are shown together only for a positive price, so a price of 0.0
        // hides both.
        itemView.tvPriceLabel.isVisible = item.caseReferencePrice > 0.0
        itemView.tvPrice.isVisible = item.caseReferencePrice > 0.0
        if (itemView.tvPrice.isVisible) {
            itemView.tvPrice.text =
                "￥${NumberFormatExt.formatDouble2String(item.caseReferencePrice)}"
        }

        // The distance is cut to a Long before formatting, which drops any fraction. The row is
        // hidden when formatDistance returns null or empty.
        val distance = calculateDistance(location, item.latitude, item.longitude)
        val distanceInfo = CommonUtil.formatDistance(distance.toLong())
        itemView.tvDistance.isVisible = distanceInfo.isNullOrEmpty().not()
        if (itemView.tvDistance.isVisible) {
            itemView.tvDistance.text = distanceInfo
        }
        // All three achievement views are reset to hidden on each bind so that a recycled card
        // does not keep the previous merchant's label. The title shows the text and its container,
        // while the label image is shown on its own.
        itemView.llAchievement.isVisible = false
        itemView.tvAchievement.isVisible = false
        itemView.ivAchievement.isVisible = false
        item.merchantAchievement?.let {
            if (TextUtils.isEmpty(it.title).not()) {
                itemView.tvAchievement.text = it.title
                itemView.tvAchievement.isVisible = true
                itemView.llAchievement.isVisible = true
            }

            // The label image is loaded at 34 by 14 dp.
            if (TextUtils.isEmpty(it.labelImg).not()) {
                itemView.ivAchievement.isVisible = true
                itemView.ivAchievement.loadImage(
                    path = it.labelImg, width = 34.getDp(), height = 14.getDp()
                )
            }
        }
    }
}
