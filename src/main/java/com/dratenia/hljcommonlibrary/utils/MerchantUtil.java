/*
 * Shows a merchant level icon for grades 2, 3 and 4, which share the same icon set. One overload
 * shows or hides an ImageView, and the other places the icon to the right of a TextView's text or
 * removes it. Both return without effect when the view is null.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.R;

public class MerchantUtil {

    /**
     * 显示商家等级图标，等级 2、3、4 以外不显示
     */
    public static void showMerchantLevel(ImageView imgLevelIcon, int grade) {
        if (imgLevelIcon == null) {
            return;
        }
        // resId stays 0 for any other grade, such as 1 or 5, and the branch below treats 0 as no
        // icon.
        int resId = 0;
        if (grade == 2) {
            resId = R.mipmap.icon_merchant_level2_80_28___cm;
        } else if (grade == 3) {
            resId = R.mipmap.icon_merchant_level3_80_28___cm;
        } else if (grade == 4) {
            resId = R.mipmap.icon_merchant_level4_80_28___cm;
        }
        if (resId == 0) {
            imgLevelIcon.setVisibility(View.GONE);
        } else {
            imgLevelIcon.setVisibility(View.VISIBLE);
            imgLevelIcon.setImageResource(resId);
        }
    }

    /**
     * 在商家名称旁显示会员标
     */
    public static void showMerchantLevel(TextView tvMerchantName, int grade) {
        if (tvMerchantName == null) {
            return;
        }
        int resId = 0;
        if (grade == 2) {
            resId = R.mipmap.icon_merchant_level2_80_28___cm;
        } else if (grade == 3) {
            resId = R.mipmap.icon_merchant_level3_80_28___cm;
        } else if (grade == 4) {
            resId = R.mipmap.icon_merchant_level4_80_28___cm;
        }
        Drawable drawable = null;
        if (resId != 0) {
            drawable = tvMerchantName.getResources()
                    .getDrawable(resId);
            // setCompoundDrawables draws nothing sensible without explicit bounds; adding 1 to
            // both top and bottom shifts the icon down one pixel while keeping its minimum size.
            drawable.setBounds(0,
                    1,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight() + 1);
        }
        tvMerchantName.setCompoundDrawablePadding(CommonUtil.dp2px(tvMerchantName.getContext(), 4));
        // For grades without an icon the drawable is null, which removes an icon set by an earlier
        // call; the 4 dp padding is applied either way.
        tvMerchantName.setCompoundDrawables(null, null, drawable, null);
        tvMerchantName.requestLayout();
    }
}
