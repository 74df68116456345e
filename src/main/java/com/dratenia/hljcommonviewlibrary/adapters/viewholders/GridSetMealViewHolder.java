/*
 * Fills a grid cell for a package work: cover image, title, price, good-comment count, and the
 * merchant's name and avatar. The cover is requested at coverWidth by coverHeight with
 * formatType(1), and the avatar at logoSize square. Those three sizes are public fields read on
 * every bind, so they are meant to be set by whoever creates the holder. The itemView field here
 * is the RelativeLayout bound from item_view, and trackerView reports that layout to the tracker.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.work.SubPageWork;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class GridSetMealViewHolder extends BaseTrackerViewHolder<SubPageWork> {

    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.tv_tag_name)
    TextView tvTagName;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_good_count)
    TextView tvGoodCount;
    @BindView(R2.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R2.id.img_merchant_avatar)
    RoundedImageView imgMerchantAvatar;
    @BindView(R2.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R2.id.item_view)
    RelativeLayout itemView;

    /**
     * Used both as the crop size in the URL and as Glide's override size, so the loaded bitmap
     * matches what was requested.
     */
    public int coverWidth;
    public int coverHeight;
    /**
     * Side length for the square avatar crop.
     */
    public int logoSize;
    private String tagName;

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        return tagName;
    }

    @Override
    protected void setViewData(Context context, SubPageWork item, int position, int viewType) {
        String coverPathWebP = ImagePath.buildPath(item.getCoverPath())
                .width(coverWidth)
                .height(coverHeight)
                .formatType(1)
                .cropPath();
        // The placeholder and the error image are the same empty icon, so a slow load and a failed
        // one look alike.
        Glide.with(context)
                .load(coverPathWebP)
                .apply(new RequestOptions().override(coverWidth, coverHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);

        tvTitle.setText(item.getTitle());
        tvPrice.setText(CommonUtil.formatDouble2String(item.getShowPrice()));
        // Plain concatenation, so 12 comments shows as "12好评" with no cap or formatting.
        tvGoodCount.setText(item.getGoodCommentsCount() + "好评");

        String merchantName = null;
        String merchantLogoPath = null;
        // With no merchant, the name and logo path stay null, and setting null text clears a name
        // left over from a recycled cell.
        BaseServerMerchant merchant = item.getMerchant();
        if (merchant != null) {
            merchantName = item.getMerchant()
                    .getName();
            merchantLogoPath = item.getMerchant()
                    .getLogoPath();
        }
        tvMerchantName.setText(merchantName);
        Glide.with(context)
                .load(ImagePath.buildPath(merchantLogoPath)
                        .width(logoSize)
                        .height(logoSize)
                        .cropPath())
                .into(imgMerchantAvatar);
    }

    protected GridSetMealViewHolder() {
        super(null);
    }

}
