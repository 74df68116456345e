/*
 * Binds one team merchant to a small card and opens that merchant's detail route with its id when
 * tapped. The card shows a cropped logo, the name, a bond-sign tag, a star rating and a capped
 * good-comment count. The constructors inflate the layout, bind the views, size the logo once and
 * set the click listener. Each later bind goes through setViewData, which passes the comment
 * statistics to two helpers; when the statistics object is missing they zero the stars or hide the
 * count.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.CommentStatistics;
import com.dratenia.hljcommonlibrary.models.mc.McTeamMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class IndividualMerchantInfoPersonalTeamViewHolder extends BaseViewHolder<McTeamMerchant> {
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.iv_bond_sign_tag)
    ImageView ivBondSignTag;
    @BindView(R2.id.star_rating_bar)
    RatingBar starRatingBar;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.ll_comment_count)
    LinearLayout llCommentCount;

    /**
     * Logo width in pixels for 40dp on this device, computed once in the constructor and used as
     * the crop width on every bind.
     */
    private int logoSize;

    public IndividualMerchantInfoPersonalTeamViewHolder(ViewGroup parent) {
        // Because attachToRoot is true, inflate returns parent itself rather than the new layout,
        // so the parent becomes itemView, and the views are found and the click listener set on
        // it.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_individual_merchant_info_personal_team___mh, parent, true));
    }

    public IndividualMerchantInfoPersonalTeamViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        logoSize = CommonUtil.dp2px(getContext(), 40);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The item is read at click time, so a tap follows whatever the holder last bound;
                // with nothing bound the click is only tracked.
                McTeamMerchant team = getItem();
                if (team != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/merchant_detail_activity")
                            .withLong("id", team.getId())
                            .navigation(getContext());
                }
            }
        });
    }


    @Override
    protected void setViewData(
            Context context, McTeamMerchant data, int position, int viewType) {
        // A null item returns before any view is touched, so the card keeps what the previous bind
        // showed.
        if (data == null) {
            return;
        }

        // logo
        Glide.with(context)
                .load(ImagePath.buildPath(data.getLogoPath())
                        .width(logoSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivLogo);
        // name
        tvName.setText(data.getName());
        // bond sign
        ivBondSignTag.setVisibility(data.isBondSign() ? View.VISIBLE : View.GONE);
        // star rating bar
        setStarRatingBarView(data);
        // comment count
        setCommentCountView(data);
    }

    private void setStarRatingBarView(McTeamMerchant data) {
        CommentStatistics stats = data.getCommentStatistics();
        // A missing statistics object and a score of zero or below both give an empty bar; a
        // positive score is passed through unchanged.
        if (stats != null && stats.getScore() > 0) {
            starRatingBar.setRating(stats.getScore());
        } else {
            starRatingBar.setRating(0);
        }
    }

    private void setCommentCountView(McTeamMerchant data) {
        CommentStatistics stats = data.getCommentStatistics();
        if (stats != null && stats.getTotalGoodCount() > 0) {
            llCommentCount.setVisibility(View.VISIBLE);
            // Counts above 999 are capped: 1200 shows "999+", 42 shows "42"; a count of zero or
            // below hides the whole row instead.
            tvCommentCount.setText(stats.getTotalGoodCount() > 999 ? "999+" : String.valueOf(stats
                    .getTotalGoodCount()));
        } else {
            llCommentCount.setVisibility(View.GONE);
        }
    }
}
