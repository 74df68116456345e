/*
 * Shows a ShopProduct as a list card and opens the product detail screen when the card is tapped.
 * The constructor binds the views, stores the item view's context and converts the emoji and cover
 * sizes to pixels. It also registers a click listener that sends a tracker event and then
 * navigates with the product id. setViewData builds the title with an image tag in front of it,
 * loads the cover, and fills in the collect count and price.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerProductViewHolder;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;

public class ProductContentCardViewHolder extends TrackerProductViewHolder {

    private Context mContext;
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R2.id.tv_money)
    TextView tvMoney;
    @BindView(R2.id.ll_go)
    RelativeLayout llGo;
    private int faceSize;
    private int coverSize;

    public ProductContentCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        faceSize = CommonUtil.dp2px(mContext, 16);
        // The cover is requested as a 100 dp square, converted to pixels.
        coverSize = CommonUtil.dp2px(mContext, 100);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                // If no product is bound, the tap is tracked but does nothing more.
                ShopProduct product = getItem();
                if (product == null) {
                    return;
                }
                // Navigation passes the id under "id" and uses a slide-in-up enter animation. It
                // uses the context stored at construction, not the clicked view's context.
                ARouter.getInstance()
                        .build("/app/product_detail_activity")
                        .withLong("id", product.getId())
                        .withTransition(R.anim.slide_in_up,
                                R.anim.activity_anim_default)
                        .navigation(mContext);
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * The parent is used only for layout parameters, and the card is not attached to it.
     */
    public ProductContentCardViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_content_card___cv, parent, false));
    }

    @Override
    protected void setViewData(Context mContext, ShopProduct product, int position, int viewType) {
        // A null product returns early, so a reused row keeps the data from its last bind.
        if (product == null) {
            return;
        }
        // One leading space is added as the spot for the tag image. Unlike the merchant card,
        // there is no extra space, so the title text starts right after the tag.
        SpannableStringBuilder name = EmojiUtil.parseEmojiByText2(mContext,
                " " + product.getTitle(),
                faceSize);
        View contentTagView = View.inflate(mContext, R.layout.title_content_tag___cv, null);
        TextView textView = (TextView) contentTagView.findViewById(R.id.tv_title);
        textView.setText("婚品");
        // If the parsed title is null, no span is added and the title view gets null.
        if (name != null) {
            name.setSpan(new HljImageSpan(ImageUtil.getDrawingCache(mContext, contentTagView)),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(name);
        // path() is used rather than cropPath(), and there is no dontAnimate, so the cover loads
        // with Glide's default transition over the placeholder.
        Glide.with(mContext)
                .load(ImagePath.buildPath(product.getCoverPath())
                        .width(coverSize)
                        .height(coverSize)
                        .path())
                .apply(new RequestOptions().placeholder(
                        R.mipmap.icon_empty_image))
                .into(imgCover);

        // The collect count is turned into a string and placed into the label resource.
        tvCollectCount.setText(mContext.getString(R.string.label_collect_count2___cv,
                String.valueOf(product.getCollectCount())));
        // The show price is formatted by NumberFormatUtil before it is displayed.
        tvMoney.setText(NumberFormatUtil.formatDouble2StringWithTwoFloat(product.getShowPrice()));
    }

}
