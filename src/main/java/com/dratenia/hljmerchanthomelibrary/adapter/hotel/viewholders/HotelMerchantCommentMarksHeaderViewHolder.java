/*
 * Header for a hotel merchant's reviews. It shows a summary line with review count and good rate,
 * the mark chips inherited from ServiceCommentMarksViewHolder, and an empty-state panel whose tap
 * goes to a listener. setViewData only toggles the marks row before handing the list to the
 * parent. setCommentCount is called separately with the merchant and a count, and chooses between
 * the empty state and the rate text. setCheckBoxState styles the chip with id -3 differently from
 * all others.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentMarksViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCommentMarksHeaderViewHolder;

import java.util.List;

public class HotelMerchantCommentMarksHeaderViewHolder extends ServiceCommentMarksViewHolder {
    @BindView(R2.id.tv_comment_percent)
    TextView tvCommentPercent;
    @BindView(R2.id.marks_layout)
    LinearLayout marksLayout;
    @BindView(R2.id.comment_empty_layout)
    View commentEmptyLayout;

    /**
     * Optional; while unset, taps on the empty panel do nothing.
     */
    private MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener onCommentClickListener;

    public void setOnCommentClickListener(MerchantHomeCommentMarksHeaderViewHolder.OnCommentEmptyClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    public HotelMerchantCommentMarksHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_hotel_merchant_comment_marks_header___mh, parent, false));
    }

    public HotelMerchantCommentMarksHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    @Override
    protected void setViewData(Context context, List<ServiceCommentMark> model, int position, int viewType) {
        // Hides the marks row for a null or empty list, then lets the parent bind the chips.
        marksLayout.setVisibility(CommonUtil.isCollectionEmpty(model) ? View.GONE : View.VISIBLE);
        super.setViewData(context, model, position, viewType);
    }

    @SuppressLint("SetTextI18n")
    public void setCommentCount(BaseServerMerchant serverMerchant, int serverCommentCount) {
        tvCommentPercent.setVisibility(View.VISIBLE);
        // The empty state appears only when both the merchant's own count and the passed count are
        // zero or less; if either is positive the panel is hidden.
        if (serverMerchant.getCommentsCount() <= 0 && serverCommentCount <= 0) {
            tvCommentPercent.setText("暂无评价");
            commentEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            commentEmptyLayout.setVisibility(View.GONE);
            // A zero or negative good rate still shows the placeholder text, even though reviews
            // exist.
            if (serverMerchant.getCommentStatistics().getGoodRate() <= 0) {
                tvCommentPercent.setText("暂无评价");
            } else {
                // The count shown is serverCommentCount, not the merchant's own count. The rate
                // fraction becomes a percentage truncated to one decimal, e.g. 0.9876 gives
                // floor(987.6)/10 = 98.7, which is passed as the format argument.
                tvCommentPercent.setText(serverCommentCount + "条·" + tvCommentPercent.getContext()
                        .getString(R.string.label_good_rate___mh,
                                String.valueOf(Math.floor(serverMerchant.getCommentStatistics()
                                        .getGoodRate() * 1000) / 10)));
            }
        }
    }

    @Override
    protected void setCheckBoxState(CheckBox checkBox, ServiceCommentMark item) {
        // Mark id -3 gets the bad-mark background and text-color attributes; every other id uses
        // the regular mark attributes.
        if (item.getId() == -3) {
            checkBox.setBackgroundResource(ThemeUtil.getAttrResourceId(checkBox.getContext(),
                    R.attr.hljDrawableR15BadMarkBackground,
                    R.drawable.sl_attr_red_color_r15_mark_bad_red));
            ColorStateList textColorList = ThemeUtil.getAttrColorList(checkBox.getContext(),
                    R.attr.hljDadMarkTextColor);
            if (textColorList != null) {
                checkBox.setTextColor(textColorList);
            }
        } else {
            checkBox.setBackgroundResource(ThemeUtil.getAttrResourceId(checkBox.getContext(),
                    R.attr.hljDrawableR15MarkBackground,
                    R.drawable.sl_attr_red_color_r15_mark_bad_red));
            ColorStateList textColorList = ThemeUtil.getAttrColorList(checkBox.getContext(),
                    R.attr.hljMarkTextColor);
            if (textColorList != null) {
                checkBox.setTextColor(textColorList);
            }
        }
    }

    @OnClick(R2.id.comment_empty_layout)
    public void onCommentEmptyClicked() {
        if (onCommentClickListener != null) {
            onCommentClickListener.onComment();
        }
    }
}
