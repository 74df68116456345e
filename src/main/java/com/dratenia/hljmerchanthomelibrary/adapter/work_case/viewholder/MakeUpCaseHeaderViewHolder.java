/*
 * Shows the header of a work case: its title, the merchant's logo, name, level, position line,
 * star score and good-comment count, and up to three labels. ButterKnife binds the view fields in
 * the constructor, and setViewData fills them on each bind. The three label rows are hidden before
 * any are shown again, so a recycled holder never keeps rows left over from an earlier case.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo;
import com.dratenia.hljmerchanthomelibrary.model.CaseMerchant;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class MakeUpCaseHeaderViewHolder extends BaseViewHolder<CaseInfo> {

    @BindView(R2.id.tv_case_title)
    TextView tvCaseTitle;
    @BindView(R2.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.iv_level)
    ImageView ivLevel;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_employed_time)
    TextView tvEmployedTime;
    @BindView(R2.id.ll_position)
    LinearLayout llPosition;
    @BindView(R2.id.star_rating_bar)
    RatingBar starRatingBar;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.iv_1)
    ImageView iv1;
    @BindView(R2.id.tv_label_1)
    TextView tvLabel1;
    @BindView(R2.id.ll_label1)
    LinearLayout llLabel1;
    @BindView(R2.id.iv_2)
    ImageView iv2;
    @BindView(R2.id.tv_label_2)
    TextView tvLabel2;
    @BindView(R2.id.ll_label2)
    LinearLayout llLabel2;
    @BindView(R2.id.iv_3)
    ImageView iv3;
    @BindView(R2.id.tv_label_3)
    TextView tvLabel3;
    @BindView(R2.id.ll_label3)
    LinearLayout llLabel3;

    /**
     * Pixel size of 70dp for this device, computed once. It is used as both width and height of
     * the cropped logo request.
     */
    private int logoSize;

    protected MakeUpCaseHeaderViewHolder(View itemView) {
        super(itemView);
        // Must run before setViewData, because every bound field is null until ButterKnife assigns
        // it.
        ButterKnife.bind(this, itemView);
        logoSize = CommonUtil.dp2px(itemView.getContext(), 70);
    }

    @Override
    protected void setViewData(Context context, CaseInfo data, int position, int viewType) {
        // Without a merchant nothing is written at all, so a recycled holder keeps the texts and
        // images of its previous case.
        if (data == null || data.getMerchant() == null) {
            return;
        }
        CaseMerchant m = data.getMerchant();

        tvCaseTitle.setText(data.getTitle());
        //商家
        Glide.with(context)
                .load(ImagePath.buildPath(m.getLogoPath())
                        .width(logoSize)
                        .height(logoSize)
                        .cropPath())
                .into(ivIcon);
        tvName.setText(m.getName());
        CommonViewValueUtil.showMerchantLevel(ivLevel, m.getGrade());
        tvEmployedTime.setText(m.getEmployedTime());
        tvTitle.setText(m.getTitle());
        starRatingBar.setVisibility(View.VISIBLE);
        // The comment statistics object is dereferenced with no check, so the merchant must always
        // carry one.
        starRatingBar.setRating(m.getCommentStatistics()
                .getScore());
        tvCommentCount.setText(m.getTotalGoodCount());

        // The position row is hidden only when both parts are empty. A non-empty employed time
        // with an empty title keeps the row visible with a blank title.
        if (CommonUtil.isEmpty(m.getEmployedTime()) && CommonUtil.isEmpty(m.getTitle())) {
            llPosition.setVisibility(View.GONE);
        } else {
            llPosition.setVisibility(View.VISIBLE);
        }

        // Resetting all three first means a holder that showed three labels before shows just one
        // row when the new case has a single label.
        llLabel1.setVisibility(View.GONE);
        llLabel2.setVisibility(View.GONE);
        llLabel3.setVisibility(View.GONE);

        List<Label> labels = data.getLabelDes();
        if (!CommonUtil.isCollectionEmpty(labels)) {
            int labelCount = labels.size();
            llLabel1.setVisibility(View.VISIBLE);
            tvLabel1.setText(labels.get(0)
                    .getName());
            // The label's long id is cast to int and used directly as a drawable resource id for
            // the icon.
            iv1.setImageResource((int) labels.get(0)
                    .getId());
            // With two labels, rows 1 and 2 become visible and row 3 stays gone. Labels past the
            // third are never shown.
            if (labelCount > 1) {
                llLabel2.setVisibility(View.VISIBLE);
                tvLabel2.setText(labels.get(1)
                        .getName());
                iv2.setImageResource((int) labels.get(1)
                        .getId());
            }
            if (labelCount > 2) {
                llLabel3.setVisibility(View.VISIBLE);
                tvLabel3.setText(labels.get(2)
                        .getName());
                iv3.setImageResource((int) labels.get(2)
                        .getId());
            }
        }
    }
}
