/*
 * Fills a product card with one ShopProduct. The constructors take or inflate the item view, set
 * the cover size once (half the screen width less 30dp when no width is given) and install an item
 * click handler. setViewData then runs for each product. It resizes the cover for a long photo and
 * loads the cover and rule badge with Glide. It also sets the title, prices and collect icon, and
 * rebuilds the slogan row through setSlogansView. Taps on the collect area go to the
 * OnCollectListener, with the bound position or the current adapter position, chosen by
 * isPosition.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.WorkRule;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerProductViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CommonProductViewHolder extends TrackerProductViewHolder {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.img_rule)
    ImageView imgRule;
    @BindView(R2.id.tv_label)
    TextView tvLabel;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.tv_price_symbol)
    TextView tvPriceSymbol;
    @BindView(R2.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R2.id.slogans_layout)
    MarkFlowLayout slogansLayout;
    @BindView(R2.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R2.id.fl_slogans)
    FrameLayout flSlogans;
    @BindView(R2.id.collect_layout)
    LinearLayout collectLayout;
    @BindView(R2.id.img_collect)
    ImageView mImageView;

    /**
     * Cover size in pixels, shared by the constructor, which sets the width, and setViewData,
     * which resets the height on every bind.
     */
    protected int coverWidth;
    protected int coverHeight;
    private int ruleWidth;
    private int ruleHeight;
    /**
     * Width given to the constructor; 0 means the cover width came from the screen size.
     */
    private int mWidth;
    private OnCollectListener mOnCollectListener;
    private OnItemClickListener onItemClickListener;
    private boolean isPosition;


    /**
     * Receives the bound product and a position when the collect area is tapped; the card's icon
     * is not toggled by the holder itself.
     */
    public interface OnCollectListener {
        void onCollect(ShopProduct product, int position);
    }


    /**
     * A width of 0 makes the cover width come from the device width.
     */
    public CommonProductViewHolder(ViewGroup parent) {
        this(parent, 0);
    }

    public CommonProductViewHolder(ViewGroup parent, int imgWidth) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_product_list_item___cv, parent, false), imgWidth);
    }

    /**
     * Returns a fixed tag when isNewProductItem is true, otherwise the base class tag.
     */
    @Override
    public String tagName() {
        if (isNewProductItem) {
            return "shop_product_merchant_category_product_item";
        }
        return super.tagName();
    }

    public CommonProductViewHolder(View itemView, int imgWidth) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mWidth = imgWidth;
        // For example, a 1080px screen at density 3 gives (1080 - 90) / 2 = 495px.
        if (imgWidth == 0) {
            coverWidth = (CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(itemView.getContext(), 30)) / 2;
        } else {
            coverWidth = imgWidth;
        }
        // Square until setViewData applies a long photo's aspect ratio.
        coverHeight = coverWidth;
        ruleWidth = CommonUtil.dp2px(itemView.getContext(), 60);
        ruleHeight = CommonUtil.dp2px(itemView.getContext(), 50);
        imgCover.getLayoutParams().width = coverWidth;
        imgCover.getLayoutParams().height = coverHeight;
        tvMarketPrice.getPaint()
                .setAntiAlias(true);
        // setFlags replaces the whole flag set, so anti-aliasing is passed again next to
        // strike-through.
        tvMarketPrice.getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        slogansLayout.setMaxLineCount(1);
        // Fires the tracker event first. With a listener set, it gets the adapter position and the
        // current item. Without one, the card opens the product detail route with the product id,
        // and a null item does nothing.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition(), getItem());
            } else {
                ShopProduct product = getItem();
                if (product != null) {
                    ARouter.getInstance()
                            .build("/product_lib/product_detail_activity")
                            .withLong("id", product.getId())
                            .navigation(v.getContext());
                }
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    private boolean isNewProductItem;

    @Override
    protected void setViewData(
            final Context context, final ShopProduct product, final int position, int layoutId) {

        // A null product returns early, so the recycled views keep whatever the previous bind
        // showed.
        if (product == null) {
            return;
        }
        String path = product.getCoverPath();
        // A long photo sets the cover height from its aspect ratio, e.g. width 495 with a 600x900
        // photo gives 742; a photo width of 0 keeps the cover square.
        if (product.getLongPhoto() != null) {
            path = product.getLongPhoto()
                    .getImagePath();
            coverHeight = product.getLongPhoto()
                    .getWidth() > 0 ? coverWidth * product.getLongPhoto()
                    .getHeight() / product.getLongPhoto()
                    .getWidth() : coverWidth;
        } else {
            coverHeight = coverWidth;
        }
        // The height must be reassigned on every bind because the holder is recycled across
        // products with and without long photos.
        imgCover.getLayoutParams().height = coverHeight;
        if (TextUtils.isEmpty(product.getPhotosTag())) {
            tvLabel.setVisibility(View.GONE);
        } else {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(product.getPhotosTag());
        }
        // The request URL and the override both use the cover size, so the cropped image is
        // decoded at the size it is shown.
        Glide.with(context)
                .load(ImagePath.buildPath(path)
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .override(coverWidth, coverHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);
        WorkRule rule = product.getRule();
        // The badge is shown only when the rule has a non-empty image path; otherwise it is hidden
        // so a recycled badge does not linger.
        if (rule != null && !TextUtils.isEmpty(rule.getShowImg())) {
            imgRule.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(ImagePath.buildPath(rule.getShowImg())
                            .width(ruleWidth)
                            .height(ruleHeight)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(imgRule);
        } else {
            imgRule.setVisibility(View.GONE);
        }
        // A shipping fee of 0 or less adds the free-shipping label before the title. The span 0 to
        // 2 colours only the two label characters, not the following space.
        if (product.getShipingFee() > 0) {
            tvTitle.setText(product.getTitle());
        } else {
            SpannableStringBuilder stb = new SpannableStringBuilder("包邮 " + product.getTitle());
            stb.setSpan(new ForegroundColorSpan(Color.parseColor("#D09861")),
                    0,
                    2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(stb);
        }
        tvShowPrice.setText(CommonUtil.formatDouble2Price(product.getShowPrice()));
        // A market price of 0 or less hides the struck-through price instead of showing zero.
        if (product.getMarketPrice() > 0) {
            tvMarketPrice.setText(context.getString(R.string.label_price___cm,
                    CommonUtil.formatDouble2Price(product.getMarketPrice())));
            tvMarketPrice.setVisibility(View.VISIBLE);
        } else {
            tvMarketPrice.setVisibility(View.GONE);
        }

        tvCollectCount.setText(String.valueOf(product.getCollectCount()));

        setSlogansView(product);

        // The listener is replaced on each bind so that it captures this bind's product and
        // position. When isPosition is false it reads getAdapterPosition at tap time, which
        // follows later inserts or removals.
        collectLayout.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            int collectPosition = position;
            if (!isPosition) {
                collectPosition = getAdapterPosition();
            }

            if (mOnCollectListener != null) {
                mOnCollectListener.onCollect(product, collectPosition);
            }
        });

        if (product.isCollect()) {
            mImageView.setImageResource(R.mipmap.icon_collect_primary_32_32_selected);
        } else {
            mImageView.setImageResource(R.mipmap.icon_collect_black2_32_32);
        }
    }

    public void setOnCollectListener(OnCollectListener onCollectListener) {
        this.mOnCollectListener = onCollectListener;
    }

    /**
     * Shows the slogan row when the product has slogans or is newly published. It reuses the row's
     * child views for the slogan texts.
     */
    private void setSlogansView(ShopProduct product) {
        if (product == null) {
            return;
        }
        List<String> slogans;
        if (product.getSlogans() == null) {
            slogans = new ArrayList<>();
        } else {
            slogans = product.getSlogans();
        }

        if (CommonUtil.isCollectionEmpty(slogans) && !product.isNewPublished()) {
            flSlogans.setVisibility(View.GONE);
        } else {
            flSlogans.setVisibility(View.VISIBLE);
            // Adds the new-product tag only while there are fewer than three slogans and the tag
            // is not already present. When getSlogans returned a list, the tag is added to that
            // list.
            if (product.isNewPublished() &&
                    slogans.size() < 3 &&
                    !slogans.contains("新品")) {
                slogans.add("新品");
            }

            // Reuse existing slogan views, drop surplus ones and inflate missing ones
            int viewCount = slogansLayout.getChildCount();
            int sloganCount = slogans.size();
            // For example, 4 existing views and 2 slogans removes the children at indexes 2 and 3.
            if (viewCount > sloganCount) {
                slogansLayout.removeViews(sloganCount, viewCount - sloganCount);
            }
            for (int i = 0; i < sloganCount; i++) {
                View view = null;
                if (viewCount > i) {
                    view = slogansLayout.getChildAt(i);
                }
                // With a non-null root, View.inflate attaches the new view and returns the root,
                // so the new slogan view is fetched as the last child.
                if (view == null) {
                    View.inflate(slogansLayout.getContext(),
                            R.layout.product_slogan_item___cv,
                            slogansLayout);
                    view = slogansLayout.getChildAt(slogansLayout.getChildCount() - 1);
                }
                // A reused view may have been hidden earlier, so each bound slogan view is made
                // visible again.
                view.setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_slogan)).setText(slogans.get(i));
            }
        }
    }
}
