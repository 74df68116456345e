/*
 * Styles the merchant home toolbar's icons and follow label from theme attributes, and decides how
 * the top area makes room for the status bar. When isCustomer() is false, the system-bar image is
 * tinted and shown. Otherwise that image is gone, and the toolbar layout gets top padding equal to
 * the status bar height. The icons ending in 2 all take the transparent-bar colors.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dratenia.ext_master.getAttrColor
import com.dratenia.ext_master.getAttrColorList
import com.dratenia.ext_master.getStatusBarHeight
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.views.widget.base.BaseMerchantHomeToolbar

class MerchantHomeToolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseMerchantHomeToolbar(context, attrs, defStyleAttr) {

    override fun initViews() {
        ivSystemBar.apply {
            if (!isCustomer()) {
                // 0 is passed to getAttrColor as its third argument, alongside the attribute id.
                setColorFilter(getAttrColor(context, R.attr.hljSystemBarIconColor, 0))
                visibility = View.VISIBLE
            } else {
                // Only the top padding changes, to the status bar height; left, right and bottom
                // keep their current values.
                clToolbar.setPadding(
                        clToolbar.paddingLeft,
                        getStatusBarHeight(),
                        clToolbar.paddingRight,
                        clToolbar.paddingBottom
                )
                visibility = View.GONE
            }
        }
        ivBack2.setColorFilter(getAttrColor(context, R.attr.hljTransparentBarIconColor, 0))
        // The follow icon tint and the follow text color come from the same color state list
        // attribute.
        ivFollow2.imageTintList = getAttrColorList(context, R.attr.hljBarCollectIconColorTrans)
        tvFollow2.setTextColor(getAttrColorList(context, R.attr.hljBarCollectIconColorTrans))
        ivShare2.setColorFilter(getAttrColor(context, R.attr.hljTransparentBarIconColor, 0))
        ivMsg2.setColorFilter(getAttrColor(context, R.attr.hljTransparentBarIconColor, 0))
    }
}
