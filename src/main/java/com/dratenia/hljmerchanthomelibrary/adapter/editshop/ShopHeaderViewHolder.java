/*
 * Builds the top of the shop editing page. A full-width sample image opens the excellent-sample
 * screen, and a merchant header and a video section sit nested inside two frame containers. Each
 * nested section is inflated into its container once, and its holder is stored as the view's tag,
 * so later binds reuse it and only push fresh state. The example, detail, check status and both
 * listeners are held in fields by setters and forwarded during setViewData, so they must be set
 * before binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.editshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeVideoViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.GoodExample;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;

public class ShopHeaderViewHolder extends BaseViewHolder<MerchantInfo> {

    @BindView(R2.id.image)
    ImageView image;
    @BindView(R2.id.info_layout)
    FrameLayout infoLayout;
    @BindView(R2.id.merchant_info)
    FrameLayout merchantInfo;

    /**
     * When this is null or has no image, setViewData leaves the banner image unloaded.
     */
    private GoodExample goodExample;
    private MerchantHomeCheckStatus merchantHomeCheckStatus;
    private MerchantHomeDetailHeaderViewHolder.OnEditMerchantStoryListener onEditMerchantStoryListener;
    private MerchantHomeVideoViewHolder.OnMerchantInfoEditListener onMerchantInfoEditListener;
    /**
     * Dereferenced on every bind for its video, so it must be set before setViewData.
     */
    private MerchantDetail merchantDetail;

    /**
     * Banner size in pixels: the device width, with a height of 7/16 of it; for example, a
     * 1080-pixel width gives 1080 * 7 / 16 = 472 with integer division.
     */
    private int width;
    private int height;

    public ShopHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_header_layout___mh, parent, false));
    }

    public void setGoodExample(GoodExample goodExample) {
        this.goodExample = goodExample;
    }

    public void setMerchantDetail(MerchantDetail merchantDetail) {
        this.merchantDetail = merchantDetail;
    }

    public ShopHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        width = CommonUtil.getDeviceSize(itemView.getContext()).x;
        height = Math.round(width * 7 / 16);
        image.getLayoutParams().width = width;
        image.getLayoutParams().height = height;
        // Clicking the banner opens the sample screen by router path, whatever data is bound.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                ARouter.getInstance()
                        .build("/app/edit_shop_excellent_sample_activity")
                        .navigation(itemView.getContext());
            }
        });
    }

    @Override
    protected void setViewData(
            Context mContext, MerchantInfo data, int position, int viewType) {
        if (goodExample != null && goodExample.getImage() != null) {
            Glide.with(mContext)
                    .load(ImagePath.buildPath(goodExample.getImage()
                            .getImagePath())
                            .width(width)
                            .height(height)
                            .cropPath())
                    .into(image);
        }

        // The container's first child is the nested header; it is created only on the first bind
        // and reused afterwards.
        View view = merchantInfo.getChildAt(0);
        if (view == null) {
            // Inflated without a parent, so the layout root's own layout attributes are not
            // applied; addView supplies default params.
            view = View.inflate(
                    mContext,
                    R.layout.merchant_detail_header_layout___mh,
                    null);
            merchantInfo.addView(view);
        }
        // The tag caches the nested holder, so its view binding happens once per container view.
        MerchantHomeDetailHeaderViewHolder holder = (MerchantHomeDetailHeaderViewHolder) view.getTag();
        if (holder == null) {
            // Passing true puts the nested header in edit mode, which shows its edit panel and
            // makes the whole header clickable.
            holder = new MerchantHomeDetailHeaderViewHolder(view, true);
            view.setTag(holder);
        }
        // Status and listener are pushed on every bind, before setView, so a reused holder never
        // keeps stale values.
        holder.setMerchantHomeCheckStatus(merchantHomeCheckStatus);
        holder.setOnEditMerchantStoryListener(onEditMerchantStoryListener);
        holder.setView(data);

        view = infoLayout.getChildAt(0);
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_merchant_home_video___mh, null);
            infoLayout.addView(view);
        }
        MerchantHomeVideoViewHolder viewHolder = (MerchantHomeVideoViewHolder) view.getTag();
        if (viewHolder == null) {
            // The item passed to this constructor comes from the first bind only; later binds
            // reuse this holder without passing a new item.
            viewHolder = new MerchantHomeVideoViewHolder(view, data, true);
            view.setTag(viewHolder);
        }
        viewHolder.setOnMerchantInfoEditListener(onMerchantInfoEditListener);
        viewHolder.setCheckStatus(merchantHomeCheckStatus);
        // The video section is bound from merchantDetail, not from the MerchantInfo item.
        viewHolder.setView(merchantDetail.getMerchantVideo());
    }

    public void setMerchantHomeCheckStatus(MerchantHomeCheckStatus merchantHomeCheckStatus) {
        this.merchantHomeCheckStatus = merchantHomeCheckStatus;
    }

    public void setOnEditMerchantStoryListener(MerchantHomeDetailHeaderViewHolder.OnEditMerchantStoryListener onEditMerchantStoryListener) {
        this.onEditMerchantStoryListener = onEditMerchantStoryListener;
    }

    public void setOnMerchantInfoEditListener(MerchantHomeVideoViewHolder.OnMerchantInfoEditListener onMerchantInfoEditListener) {
        this.onMerchantInfoEditListener = onMerchantInfoEditListener;
    }
}
