package com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.WorkMediaItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.utils.OriginalImageScaleListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class SampleDetailPhotoViewHolder extends BaseViewHolder<WorkMediaItem> {

    @BindView(R2.id.img_detail)
    ImageView imgDetail;
    @BindView(R2.id.img_play)
    ImageView imgPlay;
    @BindView(R2.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R2.id.tv_type)
    TextView tvType;

    private OnDailiesDetailPhotoListener onDailiesDetailPhotoListener;
    private int imgWidth;
    private int imgHeight;
    private long type;

    public interface OnDailiesDetailPhotoListener {
        void onDetailPhotoClick(WorkMediaItem workMediaItem, int itemPosition);
    }

    public SampleDetailPhotoViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.sample_detail_photo_item___mh, viewGroup, false));
    }

    public SampleDetailPhotoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The picture spans the screen minus 32dp. On a 1080px-wide screen at density 3 that is
        // 1080 - 96 = 984px.
        imgWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                itemView.getContext(),
                32);
        // Multiplying before dividing keeps precision: 9 * 984 / 16 = 553 after integer
        // truncation, giving the 16:9 height.
        imgHeight = 9 * imgWidth / 16;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is always reported to the tracker, and the listener call is skipped
                // when none is set.
                HljViewTracker.fireViewClickEvent(v);
                if (onDailiesDetailPhotoListener != null) {
                    onDailiesDetailPhotoListener.onDetailPhotoClick(
                            getItem(),
                            getItemPosition());
                }
            }
        });
    }

    public void setOnDailiesDetailPhotoListener(OnDailiesDetailPhotoListener onDailiesDetailPhotoListener) {
        this.onDailiesDetailPhotoListener = onDailiesDetailPhotoListener;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setHeaderTopMargin(int topMargin) {
        // The cast assumes rlHeader sits in a LinearLayout, so layout params from any other parent
        // type make it throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlHeader.getLayoutParams();
        if (lp != null) {
            lp.topMargin = topMargin;
            rlHeader.requestLayout();
        }
    }

    @Override
    protected void setViewData(Context mContext, WorkMediaItem workMediaItem, int position, int currentIndex) {
        // A null item returns before any view is touched, so a recycled row keeps what its
        // previous bind showed.
        if (workMediaItem == null) {
            return;
        }
        String timeStr = null;
        // Type 2 and type 1 each pick a fixed label. Any other value, including the default 0,
        // sets the label to null.
        if (type == 2L) {
            timeStr = "客照详情";
        } else if (type == 1L) {
            timeStr = "样照详情";
        }

        tvType.setText(timeStr);
        rlHeader.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        imgDetail.getLayoutParams().width = imgWidth;
        imgDetail.getLayoutParams().height = imgHeight;
        imgDetail.requestLayout();

        if (workMediaItem.getKind() == 2) {
            imgPlay.setVisibility(View.VISIBLE);
        } else {
            imgPlay.setVisibility(View.GONE);
        }
        // Requests the cover at the picture width, then bounds the decoded bitmap to that width
        // and the device's maximum texture size with centerInside, which keeps its aspect ratio.
        // The placeholder shows until the image loads.
        Glide.with(mContext)
                .load(ImagePath.buildPath(workMediaItem.getItemCover())
                        .width(imgWidth)
                        .path())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .override(
                                imgWidth,
                                ImageUtil.getMaximumTextureSize())
                        .centerInside())
                .listener(new OriginalImageScaleListener(imgDetail,
                        imgWidth,
                        0))
                .into(imgDetail);
    }
}
