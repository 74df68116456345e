/*
 * Binds one SearchWork as a card in a two-column staggered list: a square cover, a title, a
 * property tag, a merchant name, and either a praise line or a price range. The card size is fixed
 * once in the constructor from the screen width, and the same size is used to request the cropped
 * cover. Clicks open the case detail route with the item id. setViewData also tags the row for the
 * view tracker with preload data.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.models.PreloadData;
import com.dratenia.hljcommonviewlibrary.models.PropertyTagStr;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchWork;

public class SearchCaseStaggeredViewHolder extends SearchTrackerViewHolder<SearchWork> {

    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.img_hot_tag_tv)
    TextView imgHotTv;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R2.id.content_view)
    ConstraintLayout contentView;
    @BindView(R2.id.top_tv)
    TextView topTv;
    @BindView(R2.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R2.id.min_price_tv)
    TextView minPriceTv;
    @BindView(R2.id.max_price_tv)
    TextView maxPriceTv;
    @BindView(R2.id.price_space_view)
    View priceSpaceView;

    /**
     * Example: a 1080px-wide screen at density 3 turns the 30dp into 90px, giving (1080 - 90) / 2
     * = 495px. The height equals the width, so the cover is square.
     */
    private final int imageWidth;
    private final int imageHeight;

    public SearchCaseStaggeredViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_case_staggered_item_search, parent, false));
    }

    private SearchCaseStaggeredViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageWidth = (CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                itemView.getContext(),
                30)) / 2;
        imageHeight = imageWidth;
        // The layout params are set before the first layout, so the card and cover take this size
        // however the layout declares them.
        contentView.getLayoutParams().width = imageWidth;
        imgCover.getLayoutParams().width = imageWidth;
        imgCover.getLayoutParams().height = imageHeight;
        this.itemView.setOnClickListener(v -> {
            // The click is reported to the tracker before the null check, so it is recorded even
            // when no item is bound.
            HljViewTracker.fireViewClickEvent(v);
            if (getItem() == null) {
                return;
            }
            ARouter.getInstance()
                    .build("/merchant_lib/case_detail_activity")
                    .withLong("id", getItem().getId())
                    .navigation(itemView.getContext());
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context mContext, SearchWork data, int position, int viewType) {
        // A null item returns early, which leaves the views showing whatever an earlier bind put
        // there.
        if (data == null) {
            return;
        }
        HljVTTagger.buildTagger(itemView)
                .preload(new PreloadData(data.getId(), "Package", data.getUpdatedAt()));
        // The cover is requested with format type 1 when the CPM field is empty and 2 otherwise,
        // cropped to the card's pixel size.
        Glide.with(mContext)
                .asBitmap()
                .load(ImagePath.buildPath(data.getVerticalImage())
                        .formatType(TextUtils.isEmpty(data.getCpm()) ? 1 : 2)
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(imgCover);
        tvTitle.setText(data.getTitle());

        // The tag is shown only when PropertyTagStr has an entry for the property id.
        PropertyTagStr propertyServer = PropertyTagStr.getPropertyTag(data.getPropertyId());
        if (propertyServer == null) {
            imgHotTv.setVisibility(View.GONE);
        } else {
            imgHotTv.setVisibility(View.VISIBLE);
            imgHotTv.setText(propertyServer.getPropertyName());
        }

        if (data.getMerchant() == null || TextUtils.isEmpty(data.getMerchant()
                .getName())) {
            tvMerchantName.setVisibility(View.GONE);
        } else {
            tvMerchantName.setVisibility(View.VISIBLE);
            tvMerchantName.setText(data.getMerchant()
                    .getName());
        }

        // Public praise comes first and hides the prices. Without praise, the price row is shown
        // only if at least one price string is present.
        if (!CommonUtil.isEmpty(data.getPublicPraise())) {
            topTv.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);
            topTv.setText(data.getPublicPraise());
        } else if (CommonUtil.isEmpty(data.getReferencePriceMinStr()) && CommonUtil.isEmpty(
                data.getReferencePriceMaxStr())) {
            topTv.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
        } else {
            topTv.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            // Each branch sets all three price views, so a recycled card does not keep visibility
            // from an earlier item. Example: min "100" with an empty max shows only the min text,
            // without the spacer.
            if (CommonUtil.isEmpty(data.getReferencePriceMaxStr())) {
                priceSpaceView.setVisibility(View.GONE);
                maxPriceTv.setVisibility(View.GONE);
                minPriceTv.setVisibility(View.VISIBLE);
                minPriceTv.setText(data.getReferencePriceMinStr());
            } else if (CommonUtil.isEmpty(data.getReferencePriceMinStr())) {
                priceSpaceView.setVisibility(View.GONE);
                minPriceTv.setVisibility(View.GONE);
                maxPriceTv.setVisibility(View.VISIBLE);
                maxPriceTv.setText(data.getReferencePriceMaxStr());
            } else {
                // With both prices present, the order shown is min, spacer, max.
                priceSpaceView.setVisibility(View.VISIBLE);
                maxPriceTv.setVisibility(View.VISIBLE);
                minPriceTv.setVisibility(View.VISIBLE);
                minPriceTv.setText(data.getReferencePriceMinStr());
                maxPriceTv.setText(data.getReferencePriceMaxStr());
            }
        }
    }
}
