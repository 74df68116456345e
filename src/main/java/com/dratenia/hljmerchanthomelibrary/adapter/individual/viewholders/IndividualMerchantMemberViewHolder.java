/*
 * Shows one personal merchant as a list card with a logo, name, grade badge, a line joining title
 * and employed time, and a good-review count, and opens that merchant's detail page when tapped.
 * Binding starts in setViewData. A null merchant shows the clEmpty placeholder and returns early.
 * Otherwise each setXxxView helper sets its view to VISIBLE or GONE on every bind. This matters
 * because the holder is reused for other merchants, and a view left alone would keep the last
 * merchant's state. The click listener is added once in the constructor and reads the current item
 * when the tap happens.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.CommentStatistics;
import com.dratenia.hljcommonlibrary.models.mc.McPersonalMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantGradeEnum;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class IndividualMerchantMemberViewHolder extends BaseViewHolder<McPersonalMerchant> {
    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_name)
    TextView         tvName;
    @BindView(R2.id.iv_grade_tag)
    ImageView        ivGradeTag;
    @BindView(R2.id.tv_position)
    TextView         tvPosition;
    @BindView(R2.id.tv_comment_count)
    TextView         tvCommentCount;
    @BindView(R2.id.cl_empty)
    ConstraintLayout clEmpty;
    /**
     * Pixel width used when building the logo image path. It is computed once as
     * CommonUtil.dp2px(context, 120) so that binds do not repeat the conversion.
     */
    private int coverSize;

    public IndividualMerchantMemberViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_individual_merchant_member___mh, parent, false));
    }

    public IndividualMerchantMemberViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.coverSize = CommonUtil.dp2px(this.getContext(), 120);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Taps are still reported to HljViewTracker, but navigation happens only when
                // HljMerchantHome.isCustomer() returns true.
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                McPersonalMerchant merchant =
                        IndividualMerchantMemberViewHolder.this.getItem();
                if (merchant != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/merchant_detail_activity")
                            .withLong("id", merchant.getId())
                            .navigation(getContext());
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext,
                               McPersonalMerchant merchant,
                               int position,
                               int viewType) {
        // checkIsNull also hides clEmpty for a non-null merchant, which is what undoes a
        // placeholder left over from an earlier null bind.
        if (this.checkIsNull(merchant)) {
            return;
        }
        // The same placeholder drawable is used while loading and on error, so a failed logo load
        // looks like an empty slot instead of a stale image.
        Glide.with(mContext)
                .load(ImagePath.buildPath(merchant.getLogoPath())
                        .width(this.coverSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(this.ivCover);
        tvName.setText(merchant.getName());
        this.setGradeTagView(merchant);
        this.setPositionView(merchant);
        this.setCommentCountView(merchant);
    }


    private boolean checkIsNull(McPersonalMerchant merchant) {
        if (merchant == null) {
            this.clEmpty.setVisibility(View.VISIBLE);
            return true;
        }
        this.clEmpty.setVisibility(View.GONE);
        return false;
    }

    private void setGradeTagView(McPersonalMerchant merchant) {
        // A grade that getGradeEnum maps to null hides the badge. Otherwise the badge shows the
        // drawable tied to that grade.
        MerchantGradeEnum gradeEnum = MerchantGradeEnum.getGradeEnum(merchant.getGrade());
        if (gradeEnum != null) {
            this.ivGradeTag.setVisibility(View.VISIBLE);
            this.ivGradeTag.setImageResource(gradeEnum.getDrawableRes());
        } else {
            this.ivGradeTag.setVisibility(View.GONE);
        }
    }

    private void setPositionView(McPersonalMerchant merchant) {
        // Only non-empty parts are collected. This means the "·" separator appears only when both
        // parts exist, for example "A·B", and a single part shows alone with no separator.
        List<String> positionLabels = new ArrayList<>();
        if (!TextUtils.isEmpty(merchant.getTitle())) {
            positionLabels.add(merchant.getTitle());
        }
        if (!TextUtils.isEmpty(merchant.getEmployedTime())) {
            positionLabels.add(merchant.getEmployedTime());
        }
        // When neither title nor employed time is set, the whole line is hidden rather than left
        // blank.
        if (!CommonUtil.isCollectionEmpty(positionLabels)) {
            this.tvPosition.setVisibility(View.VISIBLE);
            this.tvPosition.setText(TextUtils.join("·", positionLabels));
        } else {
            this.tvPosition.setVisibility(View.GONE);
        }
    }

    private void setCommentCountView(McPersonalMerchant merchant) {
        CommentStatistics commentStatistics = merchant.getCommentStatistics();
        // The count is shown only when it is positive. A null CommentStatistics or a count of 0
        // hides the view.
        if (commentStatistics != null && commentStatistics.getTotalGoodCount() > 0) {
            this.tvCommentCount.setVisibility(View.VISIBLE);
            // Counts above 999 are capped as text. For example, 1500 renders as "999+", while 999
            // renders as "999".
            this.tvCommentCount.setText(String.format("好评数 %s",
                    commentStatistics.getTotalGoodCount() > 999 ? "999+" : commentStatistics
                            .getTotalGoodCount()));

        } else {
            this.tvCommentCount.setVisibility(View.GONE);
        }
    }
}
