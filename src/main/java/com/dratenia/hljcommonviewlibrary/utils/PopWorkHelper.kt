/*
 * Fills product-card image slots with a badge. When a PopWorkShade is present, a trendy badge view
 * is built from it and passed to ImageUtil.getDrawingCache to produce the ImageView's drawable.
 * Otherwise a static HotTag drawable or a PropertyTagStr name is shown, and the slot is hidden
 * when neither yields anything. The other companion functions each read one field of the
 * TrendyPopShade config. They look the config service up again through ARouter on every call and
 * return null when the service or config is missing.
 */
package com.dratenia.hljcommonviewlibrary.utils

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.models.config.TrendyPopShade
import com.dratenia.hljcommonlibrary.models.work.PopWorkShade
import com.dratenia.hljcommonlibrary.modules.services.ApolloConfigService
import com.dratenia.hljcommonviewlibrary.models.HotTag
import com.dratenia.hljcommonviewlibrary.models.PropertyTagStr
import com.dratenia.hljcommonviewlibrary.widgets.trendy.MerchantTrendyBottomView
import com.dratenia.hljcommonviewlibrary.widgets.trendy.MerchantTrendyRightBottomView
import com.dratenia.hljimagelibrary.utils.ImageUtil

class PopWorkHelper {
    companion object {
        /**
         * 首页 等布局中Drawable设置
         */
        @JvmStatic
        fun setDrawable(imageView: ImageView, popWorkShade: PopWorkShade?, tag: Long) {
            // The tag is looked up up front but used only when popWorkShade is null; a shade
            // always takes priority over the tag.
            val hotTag = HotTag.getHotTag(tag)
            if (popWorkShade != null) {
                imageView.visible()
                val view =
                    MerchantTrendyBottomView(imageView.context)
                view.setPopWorkShade(popWorkShade)
                imageView.setImageDrawable(ImageUtil.getDrawingCache(imageView.context, view))
            } else if (hotTag != null) {
                val res = hotTag.drawableR8
                // A drawableR8 of 0 means the tag has no image, so the slot is hidden instead of
                // being given resource 0.
                if (res != 0) {
                    imageView.visible()
                    imageView.setImageResource(res)
                } else {
                    imageView.gone()
                }
            } else {
                imageView.gone()
            }
        }

        /**
         * 搜索首页等布局中Drawable设置
         */
        @JvmStatic
        fun setSearchDrawable(propertyTv: TextView,
                              imageView: ImageView,
                              popWorkShade: PopWorkShade?,
                              getPropertyId: Long) {
            if (popWorkShade != null) {
                // Shade and property text are exclusive: a shade hides the text and shows the
                // image, and the else branch does the reverse.
                propertyTv.gone()
                imageView.visible()
                val view = MerchantTrendyBottomView(imageView.context)
                view.setPopWorkShade(popWorkShade)
                imageView.setImageDrawable(ImageUtil.getDrawingCache(imageView.context, view))
            } else {
                // The text is made visible first. visibleOrGone then gets the non-empty check on
                // propertyName plus the block that sets the text, and the !! in that block relies
                // on the check.
                visible(propertyTv)
                imageView.gone()
                val propertyTag = PropertyTagStr.getPropertyTag(getPropertyId)
                visibleOrGone(!propertyTag?.propertyName.isNullOrEmpty(), propertyTv) {
                    propertyTv.text = propertyTag!!.propertyName
                }
            }
        }

        /**
         * 加盟商首页套餐右下角标签
         */
        @JvmStatic
        fun setFranchiseeMerchantHomeDressDrawable(imageView: ImageView, popWorkShade: PopWorkShade?, tag: Long) {
            // Same priority order as setDrawable, but it uses the right-bottom badge view and the
            // tag's newDrawable.
            val hotTag = HotTag.getHotTag(tag)
            if (popWorkShade != null) {
                imageView.visible()
                val view =
                    MerchantTrendyRightBottomView(imageView.context)
                view.setPopWorkShade(popWorkShade)
                imageView.setImageDrawable(ImageUtil.getDrawingCache(imageView.context, view))
            } else if (hotTag!=null){
                val res = hotTag.newDrawable
                // A newDrawable of 0 reaches visibleOrGone as false, so no zero resource is set.
                visibleOrGone(res != 0, imageView) {
                    imageView.setImageResource(res)
                }
            }else {
                imageView.gone()
            }
        }

        private fun getTrendyPopShade(context: Context): TrendyPopShade? {
            // as? yields null when the route gives nothing or a different type, and every accessor
            // below then returns null.
            val service: ApolloConfigService? = ARouter.getInstance()
                .build("/app_service/apollo_config")
                .navigation(context) as? ApolloConfigService
            return service?.getTrendyPopShade(context)
        }

        /**
         * 底部 价格、原价遮罩图
         */
        fun subsidiesPrice(context: Context): String? {
            // Each accessor repeats the ARouter lookup and service call, so reading several fields
            // performs several lookups.
            return getTrendyPopShade(context)?.subsidiesPrice
        }

        /**
         * 底部 差价补贴
         */
        fun subsidiesFrame(context: Context): String? {
            return getTrendyPopShade(context)?.subsidiesFrame
        }

        /**
         * 补贴金额前缀
         */
        fun subsidies(context: Context): String? {
            return getTrendyPopShade(context)?.subsidies
        }

        /**
         * 固定文案
         */
        fun fixedCopy(context: Context): String? {
            return getTrendyPopShade(context)?.fixedCopy
        }

        /**
         * 价格条 遮罩图
         */
        fun priceBar(context: Context): String? {
            return getTrendyPopShade(context)?.priceBar
        }

        /**
         * 底部 特价手
         */
        fun lowPriceHand(context: Context): String? {
            return getTrendyPopShade(context)?.lowPriceHand
        }

        /**
         * 底部 特价手
         */
        fun lowPriceHandFrame(context: Context): String? {
            return getTrendyPopShade(context)?.lowPriceHandFrame
        }

        /**
         * 补贴金额前缀
         */
        fun lowPrice(context: Context): String? {
            return getTrendyPopShade(context)?.lowPrice
        }

        /**
         * 底部 实例标签
         */
        fun feedsFrame(context: Context): String? {
            // Like its neighbours, returns the raw config string, or null when the config or this
            // field is absent.
            return getTrendyPopShade(context)?.feedsFrame
        }

        /**
         * 详情页面 实例标签左边
         */
        fun feedsTag(context: Context): String? {
            return getTrendyPopShade(context)?.feedsTag
        }

        /**
         * 详情页面 见实例手
         */
        fun feedsHand(context: Context): String? {
            return getTrendyPopShade(context)?.feedsHand
        }

        /**
         * 详情页面 实例标签Title
         */
        fun feedsTitleTag(context: Context): String? {
            return getTrendyPopShade(context)?.feedsTitleTag
        }
    }
}
