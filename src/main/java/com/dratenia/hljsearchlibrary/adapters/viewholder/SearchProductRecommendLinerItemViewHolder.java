/*
 * Renders one recommendation card in a horizontal strip: a cover, a small logo, a nickname and
 * comment text. The constructor binds the views, converts fixed dp sizes to pixels for the image
 * requests and sets the card width to four fifths of the screen. setViewData loads both images
 * through Glide at those sizes and fills the two text views. A null item leaves the card
 * unchanged.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchRecommendInfo;
import com.makeramen.rounded.RoundedImageView;

public class SearchProductRecommendLinerItemViewHolder
        extends BaseViewHolder<SearchRecommendInfo> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_nick)
    TextView tvNick;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.content_view)
    ConstraintLayout contentView;

    /**
     * These are pixel sizes from 100dp for the cover and 20dp for the logo. They are used only to
     * build the cropped image paths, not as Glide overrides.
     */
    private int imageWidth;
    private int imageHeight;
    private int logoWidth;
    private int logoHeight;

    public SearchProductRecommendLinerItemViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_product_recommend_liner_item_layout___search,
                        parent,
                        false));
    }

    private SearchProductRecommendLinerItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context mContext = itemView.getContext();
        imageWidth = CommonUtil.dp2px(mContext, 100);
        imageHeight = CommonUtil.dp2px(mContext, 100);
        logoWidth = CommonUtil.dp2px(mContext, 20);
        logoHeight = CommonUtil.dp2px(mContext, 20);
        // The width is written into the layout params once, in the constructor. At 1080px,
        // 1080*4=4320 and 4320/5=864 by integer division.
        contentView.getLayoutParams().width = Math.round(CommonUtil.getDeviceSize(mContext).x * 4
                / 5);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(
            Context mContext,
            SearchRecommendInfo item,
            int position,
            int viewType
    ) {
        if (item != null) {
            // The cover request sets no placeholder or error drawable. The logo request below
            // falls back to the empty-image drawable.
            Glide.with(mContext)
                    .load(ImagePath.buildPath(item.getCoverPath())
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(ivCover);
            Glide.with(mContext)
                    .load(ImagePath.buildPath(item.getLogoPath())
                            .width(logoWidth)
                            .height(logoHeight)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(ivLogo);
            tvNick.setText(item.getNick());
            // The comment text gets four leading spaces to indent its first line. A null comment
            // would show as the text null after those spaces, because of string concatenation.
            tvTitle.setText("    "+item.getCommentContent());
        }
    }
}
