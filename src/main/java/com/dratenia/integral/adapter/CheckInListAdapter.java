/*
 * Renders one cell of a daily check-in strip for each IntegralBean. Every cell gets a fixed width
 * and a square status icon, and shows the day label and "+score". Colours, icon and which text is
 * visible are chosen from the check-in status and from whether the day is today.
 */
package com.dratenia.integral.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.IntegralInfo;
import com.dratenia.integral.R;

public class CheckInListAdapter extends BaseQuickAdapter<IntegralInfo.IntegralBean,BaseViewHolder> {

    /**
     * Width written onto every cell's root view in convert; as an int field it is 0 until
     * assigned.
     */
    private int parentWidth;
    /**
     * Side length of the status icon, applied to both width and height so the icon stays square.
     */
    private int size;

    protected CheckInListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralInfo.IntegralBean item) {
        helper.itemView.getLayoutParams().width = parentWidth;
        ImageView iv = helper.getView(R.id.iv_status);
        iv.getLayoutParams().width = size;
        iv.getLayoutParams().height = size;
        helper.setText(R.id.tv_day, item.getDateStr());
        // The score is prefixed with a plus sign, e.g. score 5 shows "+5"; the branches below hide
        // it for signed and today cells.
        helper.setText(R.id.tv_integral, "+" + item.getScore());
        //签到状态 0未签到 1已签到
        if (item.getStatus() == 1) {
            // Signed days hide both the sign prompt and the points, use the grey day colour and
            // show the signed gift icon.
            helper.setVisible(R.id.tv_sign, false);
            helper.setVisible(R.id.tv_integral, false);
            helper.setTextColor(R.id.tv_day, ContextCompat.getColor(mContext, R.color.colorGray2));
            helper.setBackgroundRes(R.id.iv_status, R.drawable.sp_r50_f6f6f7);
            helper.setImageResource(R.id.iv_status,R.drawable.icon_official_shop_gift_signed);
        } else {
            // An unsigned day whose label equals the literal for today gets the highlighted
            // prompt: sign text shown, points hidden.
            if (TextUtils.equals("今天", item.getDateStr())) {
                helper.setVisible(R.id.tv_sign, true);
                helper.setVisible(R.id.tv_integral, false);
                helper.setTextColor(R.id.tv_day, ContextCompat.getColor(mContext, R.color.color_gallery_third_merchant_more));
                helper.setBackgroundRes(R.id.iv_status, R.drawable.sp_r50_ffeab5);
                helper.setImageResource(R.id.iv_status,R.drawable.icon_official_shop_gift_sign);
            } else {
                // Any other unsigned day shows its pending points instead of the sign prompt.
                helper.setVisible(R.id.tv_sign, false);
                helper.setVisible(R.id.tv_integral, true);
                helper.setTextColor(R.id.tv_day, ContextCompat.getColor(mContext, R.color.colorBlack2));
                helper.setBackgroundRes(R.id.iv_status, R.drawable.sp_r50_ffeab5);
                helper.setImageResource(R.id.iv_status,R.drawable.icon_official_shop_gift_sign);
            }
        }
    }
}
