/*
 * Shows one star case card: a cropped cover, a video badge, an optional mark, the title, the
 * address and the reference price. Tapping the card sends a click tracking event and then opens
 * the case detail screen with the case id. The card reports itself to the view tracker under a
 * fixed tag name.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingStarCase;
import com.makeramen.rounded.RoundedImageView;

public class TopWeddingMerchantDetailStarCaseViewHolder
        extends BaseTrackerViewHolder<TopWeddingStarCase> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.iv_video_tag)
    ImageView ivVideoTag;
    @BindView(R2.id.tv_mark)
    TextView tvMark;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_reference_price)
    TextView tvReferencePrice;

    /**
     * Pixel size asked of the image service, fixed once per holder so every bind requests the same
     * crop.
     */
    private int coverWidth;
    private int coverHeight;

    public TopWeddingMerchantDetailStarCaseViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_wedding_merchant_detail_star_case___mh,
                        parent,
                        false));
    }

    public TopWeddingMerchantDetailStarCaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverWidth = CommonUtil.dp2px(itemView.getContext(), 300);
        // Keeps a 300:188 aspect ratio. At a density of 2, the 300dp width becomes 600px and the
        // height becomes round(600 * 188 / 300) = 376px.
        coverHeight = Math.round(coverWidth * 188f / 300f);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click event is sent before the null check, so it is recorded even when no
                // item is bound.
                HljViewTracker.fireViewClickEvent(v);
                // Reads the item at click time, so the id belongs to whichever case this recycled
                // holder shows now.
                TopWeddingStarCase starCase = TopWeddingMerchantDetailStarCaseViewHolder.this.getItem();
                if (starCase != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/case_detail_activity")
                            .withLong("id", starCase.getId())
                            .navigation(v.getContext());

                }
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, TopWeddingStarCase model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // Requests the cover cropped to coverWidth by coverHeight. The empty-image icon shows
        // while loading and on failure, which also hides a recycled holder's old cover.
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);

        // The video badge shows only when the case has at least one video.
        ivVideoTag.setVisibility(model.getMediaVideosCount() > 0 ? View.VISIBLE : View.GONE);
        // Both branches set visibility because holders are recycled, and a mark from an earlier
        // case must not stay visible.
        if (TextUtils.isEmpty(model.getMarkName())) {
            tvMark.setVisibility(View.GONE);
        } else {
            tvMark.setVisibility(View.VISIBLE);
            tvMark.setText(model.getMarkName());
        }
        tvTitle.setText(model.getTitle());
        tvAddress.setText(model.getAddress());
        tvReferencePrice.setText(model.getReferencePriceStr());
    }

    @Override
    public String tagName() {
        // Name under which the view tracker records this card.
        return "customized_example_item";
    }
}
