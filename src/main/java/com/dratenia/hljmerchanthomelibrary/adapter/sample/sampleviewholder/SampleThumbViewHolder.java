/*
 * Shows one BaseImage as a small rounded thumbnail. It draws a red border when the viewType
 * argument equals the position and a transparent border otherwise. Each bind tags the row for view
 * tracking. A click fires the tracker event, then passes the image and adapter position to the
 * registered onThumbClickListener.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class SampleThumbViewHolder extends BaseViewHolder<BaseImage> {
    @BindView(R2.id.img_cover_small)
    RoundedImageView imgCoverSmall;

    /**
     * Pixel sizes worked out once per holder from dp values. The image request uses the normal
     * size of 89 by 58 dp.
     */
    private int bigWidth;
    private int bigHeight;
    private int normalWidth;
    private int normalHeight;
    private onThumbClickListener onThumbClickListener;

    public SampleThumbViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sample_thumb_detail___item, parent, false));
    }

    public SampleThumbViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        bigWidth = CommonUtil.dp2px(itemView.getContext(), 99);
        bigHeight = CommonUtil.dp2px(itemView.getContext(), 65);
        normalWidth = CommonUtil.dp2px(itemView.getContext(), 89);
        normalHeight = CommonUtil.dp2px(itemView.getContext(), 58);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                BaseImage baseImage = getItem();
                if (baseImage == null) {
                    return;
                }
                if (onThumbClickListener != null) {
                    // Uses getAdapterPosition, not getItemPosition, so the position reflects the
                    // adapter's current state at click time.
                    onThumbClickListener.onThumbClick(baseImage, getAdapterPosition());
                }
            }
        });
    }

    public interface onThumbClickListener {
        void onThumbClick(BaseImage baseImage, int position);
    }

    public void setOnThumbClickListener(onThumbClickListener onThumbClickListener) {
        this.onThumbClickListener = onThumbClickListener;
    }

    /**
     * Tags the row with its position and the item id. Any exception, such as getItem returning
     * null, is only printed, so binding goes on.
     */
    private void initChildViewTracker() {
        try {
            HljVTTagger.buildTagger(itemView)
                    .tagName("ExampleSwitchCase")
                    .atPosition(getItemPosition())
                    .dataId(getItem().getId())
                    .dataType("Example")
                    .hitTag();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    protected void setViewData(Context mContext, BaseImage baseImage, int position, int viewType) {
        if (baseImage == null) {
            return;
        }
        // Clears the old picture first so a reused holder does not show the previous image.
        imgCoverSmall.setImageDrawable(null);
        imgCoverSmall.setVisibility(View.VISIBLE);
        Glide.with(imgCoverSmall)
                .load(ImagePath.buildPath(baseImage.getImagePath())
                        .width(normalWidth)
                        .height(normalHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(imgCoverSmall);
        // The caller picks the highlighted thumb through viewType. For example, with viewType 2
        // only the item at position 2 gets the red border.
        if (viewType == position) {
            imgCoverSmall.setBorderColor(ContextCompat.getColor(mContext, R.color.redPrimary));
        } else {
            imgCoverSmall.setBorderColor(ContextCompat.getColor(mContext, R.color.transparent));
        }
        initChildViewTracker();
    }
}
