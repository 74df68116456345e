/*
 * Shows one photo or video cover in a two-column grid for managing hotel covers, with a selection
 * counter, a play badge for videos and a review-status label. The ViewGroup constructor inflates
 * the layout and then stores the OnHotelItemInterface, which both click listeners and setViewData
 * consult. Each use checks for null, so a holder built through the View constructor alone keeps
 * the layout's default selector and ignores clicks. Selector taps go to onItemSelectClick and taps
 * elsewhere on the item go to onItemPreviewClick, both with the currently bound item.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.views.widgets.CountSelectView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.image_master.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class HotelCoverManagerMediaViewHolder extends BaseViewHolder<BaseMedia> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.select_view)
    CountSelectView selectView;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    private OnHotelItemInterface onItemInterface;

    public HotelCoverManagerMediaViewHolder(
            ViewGroup viewGroup,
            OnHotelItemInterface onItemInterface) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.hotel_cover_manager_view_layout___mh, viewGroup, false));
        // Assigned after this(...) returns. The lambdas registered there read the field only when
        // clicked, so they still see this value.
        this.onItemInterface = onItemInterface;
    }


    private int imageWidth;

    public HotelCoverManagerMediaViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Two columns share the screen width less 28dp. For example, a 1080px screen at 3x density
        // gives (1080 - 84) / 2 = 498px.
        imageWidth = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 28)) / 2;
        selectView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (onItemInterface != null) {
                onItemInterface.onItemSelectClick(getItem());
            }
        });
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (onItemInterface != null) {
                onItemInterface.onItemPreviewClick(getItem());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, BaseMedia item, int position, int viewType) {
        // Selection state and selector visibility come from the interface on each bind; without it
        // they keep whatever the layout or an earlier bind set.
        if (onItemInterface != null) {
            selectView.setCountEnable(onItemInterface.selectedCountEnable());
            selectView.setSelected(onItemInterface.selectedIndex(item));
            selectView.setVisibility(onItemInterface.selectedCountEnable()
                    ? View.VISIBLE : View.GONE);
        }

        int height;
        // Type 2 shows the play badge and uses 16:9, e.g. 498 * 9 / 16 = 280px high. Other types
        // use 130:173, e.g. 498 * 130 / 173 = 374px. Integer division rounds both down.
        if (item.getType() == 2) {
            ivPlay.setVisibility(View.VISIBLE);
            height = imageWidth * 9 / 16;
            ivCover.getLayoutParams().width = imageWidth;
            ivCover.getLayoutParams().height = height;
        } else {
            ivPlay.setVisibility(View.GONE);
            height = imageWidth * 130 / 173;
            ivCover.getLayoutParams().width = imageWidth;
            ivCover.getLayoutParams().height = height;
        }
        int status = item.getStatus();
        // Status 2 shows a pending-review label and status 3 a failed-review label; any other
        // status hides the label.
        if (status == 2) {
            tvStatus.setText("待审核");
            tvStatus.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            tvStatus.setText("审核未通过");
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        // The image is requested already cropped to the computed cell size, so it matches the
        // layout params set above.
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getCoverPath())
                        .width(imageWidth)
                        .height(height)
                        .cropPath())
                .into(ivCover);

    }

}
