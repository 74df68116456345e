/*
 * Shows one shop product as a fixed-width card with a square cover, title, slogan line, price and
 * an action button. The look and behaviour of the button depend on whether the product is
 * published. The constructor works out the card and cover sizes from the screen, and setViewData
 * fills the views from the ShopProduct. getSlogan and the click handler read the current item
 * through getItem(). A tap on the button hands a published product to the registered
 * OnButtonClickListener; for any other product it opens the similar-products route with the
 * product id.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerProductViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class DiaryAndThreadProductViewHolder extends TrackerProductViewHolder {
    @BindView(R2.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R2.id.tv_product)
    TextView tvProduct;
    @BindView(R2.id.tv_describe)
    TextView tvDescribe;
    @BindView(R2.id.tv_push)
    TextView tvPush;
    @BindView(R2.id.tv_label)
    TextView tvLabel;
    /**
     * Both sizes are in pixels and are computed once per holder. coverSize sets the icon's layout
     * width and also the requested image size.
     */
    private Context mContext;
    private int coverSize;
    private int width;
    private OnButtonClickListener onButtonClickListener;

    public DiaryAndThreadProductViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_thread_product_list_item___cv,
                        parent,
                        false));
    }

    public DiaryAndThreadProductViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        Point point = CommonUtil.getDeviceSize(itemView.getContext());
        // Card width is the screen width minus 36dp, divided by 1.1 and rounded. For example, on a
        // 1080px-wide screen where 36dp is 108px, (1080 - 108) / 1.1 = 883.6, which rounds to
        // 884px.
        width = Math.round((point.x - CommonUtil.dp2px(itemView.getContext(), 36)) / 1.1f);
        coverSize = CommonUtil.dp2px(itemView.getContext(), 76);
        // Requires itemView to already have layout params, which the inflating constructor
        // provides by passing the parent.
        itemView.getLayoutParams().width = width;
        ivIcon.getLayoutParams().width = coverSize;
    }

    @Override
    public View trackerView() {
        return itemView;
    }


    @Override
    protected void setViewData(Context context, ShopProduct item, int position, int viewType) {
        if (item == null) {
            return;
        }
        // The cover URL is cropped to a coverSize square, and Glide is told the same size so it
        // decodes no larger. A placeholder shows while loading and on failure.
        Glide.with(context)
                .load(ImagePath.buildPath(item.getCoverPath())
                        .width(coverSize)
                        .height(coverSize)
                        .cropPath())
                .apply(new RequestOptions().override(coverSize, coverSize)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivIcon);
        tvTitle.setText(item.getTitle());
        // The slogan is taken from getItem(), not from the item parameter, so it follows whatever
        // item the holder currently holds.
        tvDescribe.setText(getSlogan());
        tvRealPrice.setText(CommonUtil.formatDouble2String(item.getShowPrice()));
        // Published items get a filled button with primary-coloured prices. Other items get an
        // outlined button, grey prices and a visible tvPush.
        if (item.isPublished()) {
            tvProduct.setText("加入购物车");
            tvPush.setVisibility(View.GONE);
            tvProduct.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhite));
            tvProduct.setBackground(ContextCompat.getDrawable(mContext,R.drawable.sp_r15_gradient_primary));
            tvRealPrice.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            tvLabel.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        } else {
            tvProduct.setText("找相似");
            tvPush.setVisibility(View.VISIBLE);
            tvProduct.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            tvProduct.setBackground(ContextCompat.getDrawable(mContext,R.drawable.sp_r15_stroke_1_primary));
            tvRealPrice.setTextColor(ContextCompat.getColor(mContext,R.color.colorGray));
            tvLabel.setTextColor(ContextCompat.getColor(mContext,R.color.colorGray));
        }
    }

    /**
     * Joins the slogans with a full-width comma and appends 新品 for newly published items. Slogans
     * ["A","B"] plus new give "A，B，新品". No slogans plus new give "新品". Neither gives "". With no
     * current item it returns null.
     */
    public String getSlogan() {
        if (getItem() == null) {
            return null;
        }
        List<String> sloganStr = getItem().getSlogans();
        StringBuilder slogan = new StringBuilder();
        for (int i = 0; i < CommonUtil.getCollectionSize(sloganStr); i++) {
            String str = sloganStr.get(i);
            if (i > 0) {
                slogan.append("，");
            }
            slogan.append(str);
        }
        if (getItem().isNewPublished()) {
            // The comma goes in only when text already precedes it, so the result never starts
            // with a separator.
            if (!TextUtils.isEmpty(slogan)) {
                slogan.append("，");
            }
            slogan.append("新品");
        }
        return slogan.toString();
    }


    @OnClick(R2.id.tv_product)
    public void onViewClicked() {
        if (getItem() == null) {
            return;
        }
        // For a published item the listener must already be set through setOnButtonClickListener,
        // because it is called directly here.
        if (getItem().isPublished()) {
            onButtonClickListener.onButtonClick(getItem());
        } else {
            ARouter.getInstance()
                    .build("/collect/product_similar_activity")
                    .withLong("id", getItem().getId())
                    .navigation(mContext);
        }
    }

    /**
     * Receives the product whose button was tapped, but only for published products.
     */
    public interface OnButtonClickListener {
        void onButtonClick(ShopProduct item);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
