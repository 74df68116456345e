/*
 * Draws the header card for a make-up artist on a work detail page: a round logo, the name,
 * employed time and title, a star rating and the good-review count. It can only be created from a
 * parent ViewGroup, and that constructor inflates the layout itself because the View constructor
 * is private. A tap opens the merchant detail page through ARouter with the merchant id, but only
 * in customer mode. The row holding employed time and title is hidden when both values are empty.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.mc.viewholder.work;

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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.CommentStatistics;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.DetailWorkMerchant;

public class WorkDetailHeaderMakeUpViewHolder extends BaseViewHolder<DetailWorkMerchant> {

    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_employed_time)
    TextView tvEmployedTime;
    @BindView(R2.id.star_rating_bar)
    RatingBar starRatingBar;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.ll_position)
    LinearLayout llPosition;
    private int logoSize;

    public WorkDetailHeaderMakeUpViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.work_detail_header_makeup_info_item___mh, parent, false));
    }

    private WorkDetailHeaderMakeUpViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // 70 dp in pixels. Only the width goes to ImagePath; the Glide transforms below then shape
        // the image whatever its height.
        logoSize = CommonUtil.dp2px(itemView.getContext(), 70);
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            DetailWorkMerchant merchant = getItem();

            // With no item bound there is no id to navigate with, so the tap stops here.
            if (merchant == null) {
                return;
            }
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", merchant.getId())
                    .navigation(v.getContext());
        });
    }

    @Override
    protected void setViewData(
            Context context, DetailWorkMerchant model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // The transforms run in order: CenterCrop first, then CircleCrop on its result. The
        // placeholder shows while the image loads.
        Glide.with(context)
                .load(ImagePath.buildPath(model.getLogoPath()).width(logoSize).cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())))
                .into(ivIcon);
        tvName.setText(model.getName());
        tvEmployedTime.setText(model.getEmployedTime());
        CommentStatistics statistics = model.getCommentStatistics();
        // The score comes from the nested comment statistics and is passed to the bar as is. The
        // bar's star count and step size in the layout decide how it is drawn.
        starRatingBar.setRating(statistics.getScore());
        tvTitle.setText(model.getTitle());
        // The comment-count view shows the good-review total.
        tvCommentCount.setText(model.getTotalGoodCount());
        // The row is GONE only when both values are empty by CommonUtil.isEmpty. If either has
        // text, the row shows and the empty one is just blank. Both branches set visibility so a
        // recycled header comes back correctly.
        if (CommonUtil.isEmpty(model.getEmployedTime()) && CommonUtil.isEmpty(model.getTitle())) {
            llPosition.setVisibility(View.GONE);
        } else {
            llPosition.setVisibility(View.VISIBLE);
        }
    }
}
