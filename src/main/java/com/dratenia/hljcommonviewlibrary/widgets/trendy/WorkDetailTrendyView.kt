/*
 * Fills a price-breakdown layout from a PopWorkShade, with each amount formatted by
 * CommonUtil.formatDouble2String. The whole fill is gated on a non-null shade with a nonzero
 * trendyDayStep, and that condition is passed to visibleOrGone with this view. The
 * isSubsidySetMeal flag picks both the hint text and which of two PopWorkHelper image sets Glide
 * loads. The layout is inflated in init, before any findViewById call here.
 */
package com.dratenia.hljcommonviewlibrary.widgets.trendy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.models.work.PopWorkShade
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonviewlibrary.R
import com.dratenia.hljcommonviewlibrary.utils.PopWorkHelper

class WorkDetailTrendyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating into this FrameLayout makes the layout's children its own, so the findViewById
        // calls below search this view's subtree.
        inflate(context, R.layout.work_detail_trendy_view___cv, this)
    }

    fun setPopWorkShade(popWorkShade: PopWorkShade?) {
        // A null shade gives false, so its hint and images fall back to the non-subsidy set.
        val isSubsidySetMeal = popWorkShade?.isSubsidySetMeal ?: false
        // A shade whose trendyDayStep is 0 fails the condition just like a null one. The !! inside
        // the block dereferences popWorkShade, so the block must not run for a null shade.
        visibleOrGone(popWorkShade != null && popWorkShade.trendyDayStep != 0, arrayOf<View>(this)) {
            findViewById<TextView>(R.id.tvShowPrice).text =
                    CommonUtil.formatDouble2String(popWorkShade!!.activityPrice)
            // The intent group needs both a warm-up shade and a positive intentExpandMoney. For
            // example, isWarmUp true with an amount of 0 still gives false.
            val showIntent = popWorkShade.isWarmUp && popWorkShade.intentExpandMoney > 0
            visibleOrGone(
                    showIntent, arrayOf<View>(
                    findViewById(R.id.minus2),
                    findViewById(R.id.tvIntentGoldRmb),
                    findViewById(R.id.tvIntentGold),
                    findViewById(R.id.tvIntentGoldHint)
            )
            ) {
                findViewById<TextView>(R.id.tvIntentGold).text =
                        CommonUtil.formatDouble2String(popWorkShade.intentExpandMoney)
            }
            findViewById<TextView>(R.id.tvCoupon).text =
                    CommonUtil.formatDouble2String(popWorkShade.propertyActivityMoney)
            findViewById<TextView>(R.id.tvFinalPrice).text =
                    CommonUtil.formatDouble2String(popWorkShade.orderRealIncome)
            // The same flag chooses the image set below, so the hint text and the artwork stay
            // matched.
            findViewById<TextView>(R.id.tvShowPriceHint).text =
                    if (isSubsidySetMeal) "百亿补贴" else "全网低价"
            Glide.with(context)
                    .load(PopWorkHelper.priceBar(context))
                    .into(findViewById<ImageView>(R.id.bottomView))
            Glide.with(context)
                    .load(PopWorkHelper.fixedCopy(context))
                    .into(findViewById<ImageView>(R.id.ivBottomTop))

            // Both branches fill the same three ImageViews, so a later call with the other flag
            // value replaces every image.
            if (isSubsidySetMeal) {
                Glide.with(context)
                        .load(PopWorkHelper.subsidiesFrame(context))
                        .into(findViewById<ImageView>(R.id.bgView))
                Glide.with(context)
                        .load(PopWorkHelper.subsidies(context))
                        .into(findViewById<ImageView>(R.id.ivTopIcon))
                Glide.with(context)
                        .load(PopWorkHelper.subsidiesPrice(context))
                        .into(findViewById<ImageView>(R.id.ivBottomRight))
            } else {
                Glide.with(context)
                        .load(PopWorkHelper.lowPriceHandFrame(context))
                        .into(findViewById<ImageView>(R.id.bgView))
                Glide.with(context)
                        .load(PopWorkHelper.lowPrice(context))
                        .into(findViewById<ImageView>(R.id.ivTopIcon))
                Glide.with(context)
                    .load(PopWorkHelper.lowPriceHand(context))
                    .into(findViewById<ImageView>(R.id.ivBottomRight))
            }
        }
    }
}
