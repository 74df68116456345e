/*
 * An abstract holder that shows a product together with its live stream: product thumbnail, price,
 * live-status badge, watch count, anchor avatar and name, cover image and a looping preview video.
 * The constructor binds the views, calls the subclass's initValue to get the sizes, and then
 * applies the cover size to the card, the player and the cover image. Tapping the item opens the
 * live detail page for the stream's id, and tapping the product area opens the product detail
 * page. setViewData hides the whole item when there is no product.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchProduct;
import com.dratenia.hljsearchlibrary.model.SearchProductLive;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.makeramen.rounded.RoundedImageView;

public abstract class BaseSearchProductLiveViewHolder extends SearchTrackerViewHolder<SearchProduct> {

    @BindView(R2.id.top_space)
    View topSpace;
    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.iv_product_img)
    RoundedImageView ivProductImg;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.rl_product)
    RelativeLayout rlProduct;
    @BindView(R2.id.ll_live_status)
    LinearLayout llLiveStatus;
    @BindView(R2.id.tv_watch_count)
    TextView tvWatchCount;
    @BindView(R2.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R2.id.tv_nick)
    TextView tvNick;
    @BindView(R2.id.card_view)
    CardView cardView;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    /**
     * These sizes are filled in by initValue; the constructor reads coverWidth and coverHeight
     * right after calling it.
     */
    protected int coverWidth;
    protected int coverHeight;
    protected int productWidth;
    protected int productHeight;

    protected int logoSize;
    /**
     * Chooses between the vertical and horizontal cover image, and decides whether the title is
     * set.
     */
    protected boolean isStagger;



    public BaseSearchProductLiveViewHolder(View itemView) {
        super(itemView);
        // Binding has to come first, because the sizing below dereferences the bound views.
        ButterKnife.bind(this, itemView);
        // Must run before the sizing lines; otherwise the size fields are still 0 and the card,
        // player and cover get zero width and height.
        initValue();
        cardView.getLayoutParams().width = coverWidth;
        videoPlayer.getLayoutParams().width = coverWidth;
        ivBg.getLayoutParams().width = coverWidth;
        cardView.getLayoutParams().height = coverHeight;
        videoPlayer.getLayoutParams().height = coverHeight;
        // Loops the preview so it keeps playing while it is on screen.
        videoPlayer.setRepeat(true);
        ivBg.getLayoutParams().height = coverHeight;
        // The click tracker fires on every tap, but navigation happens only when an item with a
        // live stream is bound.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if(getItem()!=null){
                SearchProductLive searchProductLive=getItem().getSearchProductLive();
                if(searchProductLive!=null){
                    ARouter.getInstance()
                            .build("/live_lib/live_detail_activity")
                            .withLong("id", searchProductLive.getId())
                            .navigation(v.getContext());
                }
            }
        });
        // Opens the product page using the bound product's own id, not the live stream's id.
        rlProduct.setOnClickListener(v->{
            HljViewTracker.fireViewClickEvent(v);
            SearchProduct product=getItem();
            if(product!=null){
                ARouter.getInstance()
                        .build("/product_lib/product_detail_activity")
                        .withLong("id", product.getId())
                        .navigation(v.getContext());
            }
        });
    }

    protected abstract void initValue();

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(
            Context context,
            SearchProduct data,
            int position,
            int subPosition
    ) {
        // Because holders are reused, a null item hides the view, and the line after this branch
        // makes it visible again for the next real item.
        if(data==null){
            itemView.setVisibility(View.GONE);
            return;
        }

        itemView.setVisibility(View.VISIBLE);
        // The request path and the Glide override both use productWidth by productHeight, so the
        // decoded bitmap matches the requested crop.
        Glide.with(context)
                .load(ImagePath.buildPath(data.getCoverPath())
                        .formatType(1)
                        .width(productWidth)
                        .height(productHeight)
                        .cropPath())
                .apply(new RequestOptions().override(productWidth,productHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivProductImg);
        // The yuan sign is prefixed to the price string from formatDouble2String.
        tvPrice.setText(String.format("¥%s", CommonUtil.formatDouble2String(data.getShowPrice())));
        // Outside staggered mode tvTitle is left untouched.
        if (isStagger) {
            tvTitle.setText(data.getTitle());
        }
        SearchProductLive searchProductLive=data.getSearchProductLive();
        if(searchProductLive!=null){
            // Status 1 shows "live now" and 2 shows "warming up"; any other value shows "ended".
            // Each gets its own badge background.
            switch (searchProductLive.getStatus()){
                case 1:
                    tvStatus.setText("直播中");
                    llLiveStatus.setBackgroundResource(R.drawable.sp_r2_gradient_primary_2_f83165);
                    break;
                case 2:
                    tvStatus.setText("预热中");
                    llLiveStatus.setBackgroundResource(R.drawable.sp_r3_gradient_22c344_2_10b733);
                    break;
                default:
                    tvStatus.setText("已结束");
                    llLiveStatus.setBackgroundResource(R.drawable.sp_r3_left_black2);
                    break;
            }

            // The watch count is concatenated directly with a "watching" suffix.
            tvWatchCount.setText(searchProductLive.getWatchCount()+"人观看");
            BaseMerchant merchant=searchProductLive.getAnchor();
            // The anchor logo is cropped to a logoSize square.
            Glide.with(context)
                    .load(ImagePath.buildPath(merchant.getLogoPath())
                            .formatType(1)
                            .width(logoSize)
                            .height(logoSize)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(ivAvatar);
            tvNick.setText(merchant.getName());

            // The cover uses the vertical image in staggered mode and the horizontal one
            // otherwise, cropped to the cover size and shown without a fade animation.
            Glide.with(context)
                    .load(ImagePath.buildPath(isStagger?searchProductLive.getVerticalImagePath(): searchProductLive.getHorizontalImagePath())
                            .width(coverWidth)
                            .height(coverHeight)
                            .cropPath())
                    .apply(new RequestOptions().dontAnimate().override(coverWidth, coverHeight)
                            .placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(ivBg);
           String videoPath = searchProductLive.getVideoPath();
            // With a video path, the player is shown, and the state listener decides whether the
            // cover image stays on top.
            if ( !TextUtils.isEmpty(videoPath)){
                videoPlayer.setVisibility(View.VISIBLE);
                videoPlayer.setSource(Uri.parse(videoPath));
                // states 1-3 hide the cover image, -1, 0 and 4 show it again
                videoPlayer.setOnStateChangeListener(state -> {
                    switch (state) {
                        case -1:

                        case 0:

                        case 4:

                            ivBg.setVisibility(View.VISIBLE);
                            break;
                        case 1:

                        case 2:

                        case 3:

                            ivBg.setVisibility(View.GONE);
                            break;
                    }
                });
            }else{
                // Without a video, the cover is shown and the player hidden, which resets a reused
                // holder that last showed a video.
                ivBg.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
            }

        }
    }
}
