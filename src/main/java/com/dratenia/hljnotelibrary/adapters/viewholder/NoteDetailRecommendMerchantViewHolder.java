/*
 * Fills a compact recommended-merchant item: the logo, the name, a badge shown only when
 * isBondSign() is true, a star rating from the comment score, and a good-review count.
 * getTotalGoodCount formats that count. Views are bound in the constructor, and setViewData does
 * nothing for a null merchant.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.CommentStatistics;
import com.dratenia.hljcommonlibrary.models.note.NoteDetailMerchant;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljnotelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class NoteDetailRecommendMerchantViewHolder extends BaseViewHolder<NoteDetailMerchant> {

    @BindView(R2.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.iv_buy_at_ease)
    ImageView ivBuyAtEase;
    @BindView(R2.id.star_rating_bar)
    RatingBar starRatingBar;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    /**
     * Width and height passed to ImagePath when the logo is requested.
     */
    private int logoSize;

    @Override
    protected void setViewData(
            Context context, NoteDetailMerchant merchant, int position, int viewType) {
        if (merchant == null) {
            return;
        }
        Glide.with(context)
                .load(ImagePath.buildPath(merchant.getLogoPath()).width(logoSize).height(logoSize).cropPath())
                .into(ivIcon);
        tvName.setText(merchant.getName());
        // Visibility is set in both cases, so a recycled row never keeps the previous merchant's
        // badge.
        ivBuyAtEase.setVisibility(merchant.isBondSign() ? View.VISIBLE : View.GONE);
        CommentStatistics commentStatistics = merchant.getCommentStatistics();
        // Missing statistics give a rating of 0 instead of leaving the previous item's stars.
        starRatingBar.setRating(commentStatistics != null ? commentStatistics.getScore() : 0);
        tvCommentCount.setText(getTotalGoodCount(commentStatistics));
    }

    /**
     * Caps the displayed count. Null statistics or a count of 0 give "-", anything above 999 (for
     * example 1500) gives "999+", and any other value is shown as is.
     */
    public String getTotalGoodCount(CommentStatistics commentStatistics) {
        if (commentStatistics != null) {
            if (commentStatistics.getTotalGoodCount() == 0) {
                return "-";
            } else if (commentStatistics.getTotalGoodCount() > 999) {
                return "999+";
            } else {
                return String.valueOf(commentStatistics.getTotalGoodCount());
            }
        }
        return "-";
    }

    public NoteDetailRecommendMerchantViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
