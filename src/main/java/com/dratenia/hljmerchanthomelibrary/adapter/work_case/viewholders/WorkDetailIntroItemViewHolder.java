/*
 * Binds one intro entry of a work: an optional cover image at full device width and an optional
 * HTML description, each hidden when its source string is empty. Only the cover is clickable. A
 * click is tracked first and then reported, for customers only, to an externally set
 * OnItemClickListener with the current position and item.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.suncloud.hljweblibrary.utils.texthtml.HtmlTextView;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.utils.OriginalImageScaleListener;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.WorkIntroItem;

public class WorkDetailIntroItemViewHolder extends BaseViewHolder<WorkIntroItem> {

    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_describe)
    HtmlTextView tvDescribe;
    /**
     * Cover width equals the device width in pixels, read once at construction and reused for
     * every bind.
     */
    private int coverWidth;

    private OnItemClickListener onItemClickListener;

    public WorkDetailIntroItemViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.work_detail_intro_item___mh, parent, false));
    }

    public WorkDetailIntroItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The listener reads the position and item at click time, so after recycling it reports
        // the entry currently bound.
        coverWidth = CommonUtil.getDeviceSize(itemView.getContext()).x;
        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItemPosition(), getItem());
                }
            }
        });
    }

    /**
     * Each branch sets visibility explicitly, so a recycled holder never keeps the previous
     * entry's shown or hidden state.
     */
    @Override
    protected void setViewData(Context context, WorkIntroItem item, int position, int viewType) {
        if (item == null) {
            return;
        }
        // 封面设置
        if (CommonUtil.isEmpty(item.getImagePath())) {
            ivCover.setVisibility(View.GONE);
        } else {
            ivCover.setVisibility(View.VISIBLE);
            // The URL asks for an image coverWidth wide. override limits decoding to coverWidth by
            // the maximum texture size, and centerInside scales the image down to fit within that,
            // so a tall image stays within the texture size limit. OriginalImageScaleListener is
            // attached as the request listener with the view and coverWidth.
            Glide.with(context)
                    .load(ImagePath.buildPath(item.getImagePath())
                            .width(coverWidth)
                            .path())
                    .apply(new RequestOptions().override(coverWidth,
                            ImageUtil.getMaximumTextureSize())
                            .centerInside())
                    .listener(new OriginalImageScaleListener(ivCover, coverWidth, 0))
                    .into(ivCover);
        }

        // 描述设置
        if (CommonUtil.isEmpty(item.getDescribe())) {
            tvDescribe.setVisibility(View.GONE);
        } else {
            tvDescribe.setVisibility(View.VISIBLE);

            tvDescribe.setHtmlText(item.getDescribe());
        }
    }

    /**
     * Replaces any earlier listener. With none set, cover clicks are only tracked.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
