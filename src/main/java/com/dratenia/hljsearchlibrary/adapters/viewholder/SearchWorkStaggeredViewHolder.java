/*
 * Shows one work from search results as a square-covered card in a two-column staggered list. The
 * constructor sizes the card to half the screen width minus margins and makes the whole item open
 * the work's detail page through ARouter. setViewData fills title, price, merchant name, promotion
 * label, coupon text and praise text, hiding each view whose data is missing, and tags the item
 * for view tracking.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.annotation.SuppressLint;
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
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.models.PreloadData;
import com.dratenia.hljcommonviewlibrary.utils.PopWorkHelper;
import com.dratenia.hljcommonviewlibrary.widgets.trendy.WorkTrendyView;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchWork;

/**
 * The bound SearchWork is read back with getItem() when the item is clicked.
 */
public class SearchWorkStaggeredViewHolder extends SearchTrackerViewHolder<SearchWork> {

    @BindView(R2.id.content)
    ConstraintLayout contentView;
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.img_hot_tag)
    ImageView imgHotTag;
    @BindView(R2.id.img_hot_tv)
    TextView imgHotTv;
    @BindView(R2.id.coupon_tv)
    TextView couponTv;
    @BindView(R2.id.tv_label_extension)
    TextView tvLabelExtension;
    @BindView(R2.id.top_tv)
    TextView topTv;
    @BindView(R2.id.tide_view)
    WorkTrendyView tideView;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.tv_merchant_name)
    TextView tvMerchantName;

    /**
     * Cover width and height are equal, so the card's cover is square.
     */
    private final int imageWidth;
    private final int imageHeight;

    /**
     * Inflates the item layout without attaching it, as RecyclerView requires, and hands it to the
     * private constructor.
     */
    public SearchWorkStaggeredViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_work_staggered_item_search, parent, false));
    }

    private SearchWorkStaggeredViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Two columns share the screen after 30 dp of spacing; on a 1080 px screen at 3x density
        // that is (1080 - 90) / 2 = 495 px.
        imageWidth = (CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView
                .getContext(), 30)) / 2;
        imageHeight = imageWidth;
        contentView.getLayoutParams().width = imageWidth;
        imgCover.getLayoutParams()
                .width = imageWidth;
        imgCover.getLayoutParams()
                .height = imageHeight;
        // The tracker click event fires before navigation so the click is recorded even when no
        // item is bound.
        itemView.setOnClickListener(v1 -> {
            HljViewTracker.fireViewClickEvent(v1);
            openWorkDetail(itemView, v1);
        });
    }

    /**
     * Does nothing for a null item, leaving the previous content in place.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context context, SearchWork item, int position, int viewType) {
        if (item == null) {
            return;
        }
        // Tags the item view with the work id, the type "Package" and its update time for view
        // tracking.
        HljVTTagger.buildTagger(itemView)
                .preload(new PreloadData(item.getId(), "Package", item.getUpdatedAt()));
        // Works with a cpm value request image format 2, others format 1, each cropped to the
        // square cover size.
        Glide.with(context).asBitmap().load(ImagePath.buildPath(item.getVerticalImage())
                .formatType(TextUtils.isEmpty(item.getCpm()) ? 1 : 2)
                .width(imageWidth)
                .height(imageHeight)
                .cropPath())
                .into(imgCover);
        tvTitle.setText(item.getTitle());
        PopWorkHelper.setSearchDrawable(imgHotTv, imgHotTag, item.getPopWorkShade(), item.getPropertyId());
        // The price and its symbol are shown only for a positive price; zero or negative hides
        // both.
        if (item.getShowPrice() > 0d) {
            tvShowPrice.setVisibility(View.VISIBLE);
            tvSymbol.setVisibility(View.VISIBLE);
            tvShowPrice.setText(CommonUtil.formatDouble2String(item.getShowPrice()));
        } else {
            tvShowPrice.setVisibility(View.GONE);
            tvSymbol.setVisibility(View.GONE);
        }
        // The name is shown when the work has a merchant name and hidden otherwise.
        if (item.getMerchant() != null && !TextUtils.isEmpty(item.getMerchant()
                .getName())) {
            tvMerchantName.setVisibility(View.VISIBLE);
            tvMerchantName.setText(item.getMerchant()
                    .getName());
        } else {
            tvMerchantName.setVisibility(View.GONE);
        }
        // The promotion label appears only when the work has a cpm value.
        if (!CommonUtil.isEmpty(item.getCpm())) {
            tvLabelExtension.setVisibility(View.VISIBLE);
        } else {
            tvLabelExtension.setVisibility(View.GONE);
        }
        MerchantCoupon coupon = item.getCoupon();
        // Coupon type 2 shows a no-threshold text with only the discount value; other types show
        // the spending threshold, formatted with ten-thousand units, and then the value.
        if (coupon != null) {
            couponTv.setVisibility(View.VISIBLE);
            couponTv.setText(coupon.getType() == 2 ?
                    String.format("无门槛 减%s",
                            NumberFormatUtil.formatDouble2String(coupon.getValue())) :
                    String.format("满%s减%s",
                            NumberFormatUtil.formatDouble2StringWithTenThousand(coupon
                                    .getMoneySill()),
                            NumberFormatUtil.formatDouble2String(coupon.getValue())));
        } else {
            couponTv.setVisibility(View.GONE);
        }
        // The praise text replaces the top label and hides it when empty.
        if (CommonUtil.isEmpty(item.getPublicPraise())) {
            topTv.setVisibility(View.GONE);
        } else {
            topTv.setVisibility(View.VISIBLE);
            topTv.setText(item.getPublicPraise());
        }
        // Receives the same shade data that PopWorkHelper used for the hot tag.
        tideView.setPopWorkShade(item.getPopWorkShade());
    }


    /**
     * Opens the detail page with the bound work's id; does nothing when no item is bound.
     */
    void openWorkDetail(View itemView, View v) {
        SearchWork work = getItem();
        if (work != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/work_detail_activity")
                    .withLong("id", work.getId())
                    .navigation(itemView.getContext());
        }
    }
}
