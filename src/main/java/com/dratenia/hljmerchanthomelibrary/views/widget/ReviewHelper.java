/*
 * Maps a numeric review status onto two kinds of text view. setViewText styles a list header
 * banner with a color pair per status, or hides it. setReviewStatus sets a status label's text,
 * color and leading icon, and can also set a backing view's background from the golden flag. Both
 * methods keep no state and change only the views passed in.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dratenia.hljmerchanthomelibrary.R;

public class ReviewHelper {

    /**
     * 不同状态列表头部审核提示文字设置
     * @param status 当前状态
     * @param errorInfo 拒绝原因
     * @param infoTv 头部审核提示文字view
     */
    public static void setViewText(int status, String errorInfo, TextView infoTv){
        // The text is set before the switch, so a view hidden by the default branch still carries
        // errorInfo.
        infoTv.setText(errorInfo);
        // Statuses 3, 0 and 1 each show the banner with their own text and background color. Any
        // other value falls to default and hides it, and that includes -1.
        switch (status) {
            case 3://未通过
                infoTv.setVisibility(View.VISIBLE);
                infoTv.setTextColor(Color.parseColor("#FF4B4B"));
                infoTv.setBackgroundColor(Color.parseColor("#FFEFEE"));
                break;
            case 0://审核中
                infoTv.setVisibility(View.VISIBLE);
                infoTv.setTextColor(Color.parseColor("#FF9037"));
                infoTv.setBackgroundColor(Color.parseColor("#FFF2DD"));
                break;
            case 1://在线
                infoTv.setVisibility(View.VISIBLE);
                infoTv.setTextColor(Color.parseColor("#2FC286"));
                infoTv.setBackgroundColor(Color.parseColor("#E2F9F0"));
                break;
            default:
                infoTv.setVisibility(View.GONE);
                break;
        }

    }

    public static void setReviewStatus(Context context, int status,
                                       boolean isGolden, TextView status_tv) {
        // Passing null for backView skips the background step, so this overload changes only the
        // label.
        setReviewStatus(context, status, isGolden, status_tv, null);

    }
    public static void setReviewStatus(Context context, int status,
                                       boolean isGolden, TextView status_tv, View backView) {

        // Only -1, 1, 0 and 3 have branches. Any other status leaves the label's text, color and
        // icon as they were, but backView is still updated below.
        switch (status) {
            case -1://按在线处理
            case 1:
                // Only the online branch reads isGolden. Status 1 with isGolden true gets the
                // golden color and the ultimate edit icon, while status 0 ignores the flag.
                if (isGolden) {
                    status_tv.setTextColor(ContextCompat.getColor(context,R.color.color_golden));
                    // The icon goes to the left of the text at its intrinsic size, and the other
                    // three sides are cleared.
                    status_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                            .getDrawable(context, R.mipmap.icon_edit_ultimate), null, null, null);
                } else {
                    status_tv.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                    status_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                            .getDrawable(context, R.mipmap.icon_create_seller), null, null, null);
                }
                status_tv.setText("编辑");
                break;
            case 0:
                status_tv.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                status_tv.setText("审核中");
                status_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                        .getDrawable(context, R.mipmap.icon_review_ing), null, null, null);
                break;
            case 3:
                status_tv.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
                status_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                        .getDrawable(context, R.mipmap.icon_review_failed), null, null, null);
                status_tv.setText("审核未通过");
                break;
        }
        // The background depends on isGolden alone, not on status.
        if (backView != null) {
            backView.setBackgroundResource(isGolden ? R.drawable
                    .sp_attr_3p_golden_primary : R.drawable.sp_attr_3p_primary);
        }

    }
}
