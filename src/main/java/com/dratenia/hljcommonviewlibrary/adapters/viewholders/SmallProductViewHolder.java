/*
 * Shows one shop product as a small list card and opens the product detail screen when the card is
 * tapped. The card has a square cover image, an optional rule badge, a title prefixed with
 * coloured tags, the price and the collect count. Construction inflates or receives the item view,
 * binds the annotated views and fixes the cover to a 110dp square. setViewData overrides a hook
 * from TrackerProductViewHolder and refills every view for the given product. trackerView reports
 * the whole item view.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.WorkRule;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerProductViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class SmallProductViewHolder extends TrackerProductViewHolder {
    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.img_rule)
    ImageView imgRule;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.tv_collect_count)
    TextView tvCollectCount;

    /**
     * Width in pixels (40dp) requested for the rule badge image; no height is given, so the height
     * follows the image.
     */
    private int ruleSize;
    private Context mContext;
    /**
     * Edge length in pixels (110dp) of the square cover. It is used both for the layout size and
     * for the requested image size.
     */
    private int coverSize;

    /**
     * Inflates with the parent so layout params exist, but does not attach the view; the
     * RecyclerView adds it later.
     */
    public SmallProductViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.small_product_list_item___cv, parent, false));
    }

    public SmallProductViewHolder(View itemView) {
        super(itemView);

        // Binding must come before the cover is resized below, because imgCover is null until
        // then.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        coverSize = CommonUtil.dp2px(itemView.getContext(), 110);
        ruleSize = CommonUtil.dp2px(itemView.getContext(), 40);
        // Changes the existing layout params in place. Width and height reach the same object, so
        // the cover becomes coverSize by coverSize.
        ViewGroup.LayoutParams layoutParams = imgCover.getLayoutParams();
        layoutParams.width = coverSize;
        imgCover.getLayoutParams().height = coverSize;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(
            Context context, final ShopProduct product, int position, int subPosition) {
        // With a null product, the views keep whatever a previous bind put in them.
        if (product == null) {
            return;
        }
        // Asks for a cropped image at the cover size and overrides the decode size to match. The
        // same empty-image icon is shown while loading and on failure.
        Glide.with(context)
                .load(ImagePath.buildPath(product.getCoverPath())
                        .width(coverSize)
                        .height(coverSize)
                        .cropPath())
                .apply(new RequestOptions().override(coverSize, coverSize)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);
        WorkRule workRule = product.getRule();
        // The badge is shown only when the rule has a non-empty image. Otherwise it is hidden with
        // GONE, so a recycled row does not keep an old badge.
        if (workRule != null && !CommonUtil.isEmpty(workRule.getShowImg())) {
            imgRule.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(ImagePath.buildPath(workRule.getShowImg())
                            .width(ruleSize)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(imgRule);
        } else {
            imgRule.setVisibility(View.GONE);
        }
        StringBuffer buffer = new StringBuffer();
        boolean isNew = false;
        // Integer division truncates to whole days. For example, 15.9 days gives 15, which counts
        // as new, while 16 days does not. A creation time in the future gives a negative value,
        // which also counts as new.
        if (product.getCreatedAt() != null) {
            // a product created within the last 15 days counts as new
            long diff = (HljTimeUtils.getServerCurrentTimeMillis() - product.getCreatedAt()
                    .getMillis()) / 86400000L;
            isNew = diff <= 15;
            if (isNew) {
                buffer.append(context.getString(R.string.label_new_product___cv));
            }
        }
        // Free shipping applies when the fee is zero or below. The separating space is added only
        // when both tags are present.
        if (product.getShipingFee() <= 0) {
            if (isNew) {
                buffer.append(" ");
            }
            buffer.append(context.getString(R.string.label_free_shipping___cv));
        }
        if (TextUtils.isEmpty(buffer)) {
            tvTitle.setText(product.getTitle());
        } else {
            // The trailing space separates the tags from the title. It falls inside the coloured
            // range below.
            buffer.append(" ");
            SpannableStringBuilder builder =
                    new SpannableStringBuilder(buffer + product.getTitle());
            // With both tags, the character at index 2 is replaced by a divider image. That
            // character is the separating space when the new-product label is two characters long.
            if (isNew && product.getShipingFee() <= 0) {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.mipmap.icon_split_line_10_24);
                // Without bounds the drawable has zero size and the span would draw nothing.
                drawable.setBounds(0,
                        0,
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                builder.setSpan(new HljImageSpan(drawable), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Colours only the tags and their trailing space; the title after them keeps the
            // default colour.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4a65")),
                    0,
                    buffer.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(builder);
        }
        tvShowPrice.setText(CommonUtil.formatDouble2StringWithTwoFloat(product.getShowPrice()));
        tvCollectCount.setText(String.valueOf(product.getCollectCount()));
        // The listener is replaced on each bind and captures this call's final product, so a tap
        // opens the product currently shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the view tracker before navigating.
                HljViewTracker.fireViewClickEvent(v);
                // Opens the detail route with the product id as the "id" extra, using the context
                // saved at construction.
                ARouter.getInstance()
                        .build("/app/product_detail_activity")
                        .withLong("id", product.getId())
                        .navigation(mContext);
            }
        });
    }
}
