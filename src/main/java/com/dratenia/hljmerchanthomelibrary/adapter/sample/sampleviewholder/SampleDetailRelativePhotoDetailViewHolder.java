/*
 * Draws one CaseMedia thumbnail or, when isNoMore is set, a themed end card with a hint. A click
 * is always tracked, then does nothing unless HljMerchantHome.isCustomer() is true. Otherwise the
 * listener gets onMerchantChat for the end card or onRelativePhotoClick with the row's position.
 * isNoMore is read at bind time and again at click time, so it must be set before the holder is
 * bound.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia;
import com.makeramen.rounded.RoundedImageView;

public class SampleDetailRelativePhotoDetailViewHolder extends BaseViewHolder<CaseMedia> {


    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.ll_hint)
    RelativeLayout llHint;
    @BindView(R2.id.img_play)
    ImageView imgPlay;


    private boolean isNoMore;
    private onRelativePhotoDetailListener onRelativePhotoDetailListener;

    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
    }

    public void setOnRelativePhotoDetailListener(onRelativePhotoDetailListener onRelativePhotoDetailListener) {
        this.onRelativePhotoDetailListener = onRelativePhotoDetailListener;
    }

    public SampleDetailRelativePhotoDetailViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.image_sample_detail_relative_photo_detial___mh,
                        parent,
                        false));
    }

    public SampleDetailRelativePhotoDetailViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        view.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // Non-customer sessions still get tracking but no listener callback.
            if (!HljMerchantHome.isCustomer()) {
                return;
            }

            if (onRelativePhotoDetailListener != null) {
                if (isNoMore) {
                    onRelativePhotoDetailListener.onMerchantChat();
                } else {
                    onRelativePhotoDetailListener.onRelativePhotoClick(getItemPosition());
                }
            }
        });
    }

    @Override
    protected void setViewData(Context context, CaseMedia item, int position, int currentIndex) {
        // The end card ignores item, so it renders even when item is null. Its image is resolved
        // from the hljCaseNoMoreBackground theme attribute, with the bundled mipmap passed as the
        // default.
        if (isNoMore) {
            llHint.setVisibility(View.VISIBLE);
            imgCover.setImageResource(ThemeUtil.getAttrResourceId(context,
                    R.attr.hljCaseNoMoreBackground,
                    R.mipmap.icon_more_relative_photo___mh));
            return;
        } else {
            llHint.setVisibility(View.GONE);
        }

        if (item == null) {
            return;
        }

        String picPath;
        // Type 2 is treated as video: the play icon is shown and the video's cover is used. Every
        // other type uses the still image's path.
        if (item.getType() == 2) {
            imgPlay.setVisibility(View.VISIBLE);
            picPath = item.getVideo()
                    .getCoverPath();
        } else {
            imgPlay.setVisibility(View.GONE);
            picPath = item.getImage()
                    .getImagePath();
        }
        // The crop size is the view's current width and height, which are both 0 until the view
        // has been laid out once.
        Glide.with(imgCover)
                .load(ImagePath.buildPath(picPath)
                        .width(imgCover.getWidth())
                        .height(imgCover.getHeight())
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(imgCover);
    }

    /**
     * Callbacks for the two click outcomes: a normal thumbnail reports its position, and the end
     * card asks for merchant chat.
     */
    public interface onRelativePhotoDetailListener {
        void onRelativePhotoClick(int position);

        void onMerchantChat();
    }
}
