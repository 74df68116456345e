/*
 * Shows a merchant coupon on the shared coupon content layout, reusing the parent holder's binding
 * and base data display, then restyling the result. After super fills the views, this override
 * sets a tag icon, background and text colours. It picks gray assets for a used coupon, or
 * theme-attribute assets (with built-in fallbacks) otherwise. trackerView hands the whole item
 * view to tracking.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.coupon.CouponContentViewHolder;

public class MerchantCouponViewHolder extends CouponContentViewHolder {
    public MerchantCouponViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coupon_content_item___cv, parent, false));
    }

    public MerchantCouponViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, CouponInfo item, int position, int viewType) {
        // super runs first so the visibility and colour changes below replace whatever the parent
        // set.
        super.setViewData(mContext, item, position, viewType);
        // The tag shows only when getConditionOfGet() equals 1. The condition text is always
        // hidden here, whatever the parent did.
        imgTag.setVisibility(item.getConditionOfGet() == 1 ? View.VISIBLE : View.GONE);
        tvConditionOfGet.setVisibility(View.GONE);
        if (item.isUsed()) {
            imgTag.setImageResource(R.mipmap.icon_coupon_pk_tag_gray_99_99);
            couponLayout.setBackgroundResource(R.drawable.image_bg_coupon_receive_gray);
            tvRmb.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray));
            // With useRecivedCoupon set, a used coupon keeps the gray tag and gray text colour but
            // gets the primary background, a tracking tag and new status text.
            if (useRecivedCoupon) {
                HljVTTagger.buildTagger(itemView)
                        .tagName("use_redpacket_btn")
                        .hitTag();
                couponLayout.setBackgroundResource(R.drawable.image_bg_coupon_use_primary);
                tvStatus.setText("去使用");
            }
        } else {
            // getAttrResourceId falls back to the given drawable or mipmap when the theme does not
            // define the attribute.
            imgTag.setImageResource(ThemeUtil.getAttrResourceId(mContext,
                    R.attr.hljIconMerchantCouponPkTag,
                    R.mipmap.icon_coupon_pk_tag_primary_99_99));
            couponLayout.setBackgroundResource(ThemeUtil.getAttrResourceId(mContext,
                    R.attr.hljIconMerchantCoupon,
                    R.drawable.image_bg_coupon_receive_primary));
            tvRmb.setTextColor(ThemeUtil.getAttrColor(mContext,
                    R.attr.hljCouponColor,
                    ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary)));

        }
        // tvValue and tvMoneySill copy tvRmb's colour state list, so all three stay the same
        // colour in either branch.
        tvValue.setTextColor(tvRmb.getTextColors());
        tvMoneySill.setTextColor(tvRmb.getTextColors());
    }
}
