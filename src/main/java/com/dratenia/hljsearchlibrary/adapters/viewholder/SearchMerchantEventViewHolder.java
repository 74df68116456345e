/*
 * Shows a merchant event banner whose width is the screen width less 32dp, at a 343:170 aspect
 * ratio. A click opens the event's short URL in the web screen. The size is computed once in the
 * constructor and used both for the image's layout params and for the requested crop.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchADEvent;
import com.makeramen.rounded.RoundedImageView;

/**
 * 商家活动
 */
public class SearchMerchantEventViewHolder extends BaseViewHolder<SearchADEvent> {

    @BindView(R2.id.image)
    RoundedImageView image;
    private int width;
    private int height;

    public SearchMerchantEventViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_merchant_event_item_layout___search, parent, false));
    }

    public SearchMerchantEventViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Screen width minus 16dp of margin on each side.
        width = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 32);
        // Integer division, for example width 1048 gives 1048*170/343 = 519 (519.4 truncated).
        height = width * 170 / 343;
        image.getLayoutParams().width = width;
        image.getLayoutParams().height = height;
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // The item is read when clicked, so the single listener follows rebinds. Nothing
            // happens with no item.
            if (getItem() != null) {
                ARouter.getInstance()
                        .build("/web_lib/web_activity")
                        .withString("path", getItem().getShortUrl())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, SearchADEvent item, int position, int listId) {
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getCoverPath())
                        .width(width)
                        .height(height)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(image);
    }
}
