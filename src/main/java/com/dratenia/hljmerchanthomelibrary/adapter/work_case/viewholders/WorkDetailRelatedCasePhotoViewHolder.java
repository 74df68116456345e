/*
 * Binds a CasePhoto into a related-case card in one of two sizes, chosen by a type value. Type 0
 * uses the big layout at nearly full width. Any other type uses the small layout at half width.
 * Both keep a 4:3 cover. Clicks are tracked, and for customers they are passed on to an optional
 * OnItemClickListener with the position and item. setViewData loads the cover, picks one of two
 * titles from the meal type, and shows a shooting time or an update month when one is present.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.CasePhoto;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class WorkDetailRelatedCasePhotoViewHolder extends BaseViewHolder<CasePhoto> {

    @BindView(R2.id.card_view)
    CardView cardView;
    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_shooting_time)
    TextView tvShootingTime;

    private int coverWidth;
    private int coverHeight;

    private OnItemClickListener onItemClickListener;

    /**
     * Type 0 inflates the big layout and every other value inflates the small one, matching the
     * width rule below.
     */
    public WorkDetailRelatedCasePhotoViewHolder(ViewGroup parent, final int type) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(type == 0 ? R.layout.work_detail_related_big_case_photo_item___mh :
                                R.layout.work_detail_related_small_case_photo_item___mh,
                        parent,
                        false), type);
    }

    public WorkDetailRelatedCasePhotoViewHolder(View itemView, final int type) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Point point = CommonUtil.getDeviceSize(itemView.getContext());
        // Type 0 uses the screen width minus 32dp, otherwise half the width after 42dp. On a
        // 1080px screen at density 3 that is 1080 - 96 = 984px (height 738px) or (1080 - 126) / 2
        // = 477px (height round(357.75) = 358px).
        if (type == 0) {

            coverWidth = point.x - CommonUtil.dp2px(itemView.getContext(), 32);
        } else {

            coverWidth = (point.x - CommonUtil.dp2px(itemView.getContext(), 42)) / 2;
        }
        coverHeight = Math.round(coverWidth * 3f / 4f);
        // Setting both sides of the card fixes the 4:3 box, whatever the size of the loaded image.
        cardView.getLayoutParams().width = coverWidth;
        cardView.getLayoutParams().height = coverHeight;

        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                // Non-customers get the tracker event only; the listener is not called.
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                // The listener is optional and stays null until setOnItemClickListener is called.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItemPosition(), getItem());
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, CasePhoto data, int position, int viewType) {
        if (data == null) {
            return;
        }
        Glide.with(mContext)
                .load(ImagePath.buildPath(data.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        // A meal type of 1 gets the first label, and every other value, including zero, gets the
        // second.
        if (data.getMealType() == 1) {
            tvTitle.setText("作品");
        } else {
            tvTitle.setText("客照");
        }
        // The row hides only when both the shooting time and the update time are missing.
        // Otherwise a non-empty shooting time wins, and if it is empty the update time is shown as
        // year and month.
        if ((CommonUtil.isEmpty(data.getShootingTime())) && (data.getUpdatedAt() == null)) {
            tvShootingTime.setVisibility(View.GONE);
        } else {
            tvShootingTime.setVisibility(View.VISIBLE);
            if (!(CommonUtil.isEmpty(data.getShootingTime()))) {
                tvShootingTime.setText(data.getShootingTime());
            } else if (data.getUpdatedAt() != null) {
                tvShootingTime.setText(data.getUpdatedAt()
                        .toString("yyyy年MM月"));
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
