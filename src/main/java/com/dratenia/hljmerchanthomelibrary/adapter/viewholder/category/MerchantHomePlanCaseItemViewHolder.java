/*
 * Renders one plain work card in the double-column plan-case row. It shows a 3:2 cover, a title,
 * the shoot place, the wedding day and an optional mark tag, or an empty placeholder when there is
 * no work. Sizing, click handling and the placeholder switch follow the same rules as the
 * certified card. The cover size is fixed from the screen width in the constructor, and taps are
 * always reported to the tracker but open the case detail page only for customers and positive
 * ids. A single theme colour recolours all three text lines.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerCaseViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

/**
 * item布局类似案例列表
 */
public class MerchantHomePlanCaseItemViewHolder extends TrackerCaseViewHolder {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_place)
    TextView tvPlace;
    @BindView(R2.id.item_layout)
    RelativeLayout itemLayout;
    @BindView(R2.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R2.id.empty_view)
    LinearLayout emptyView;
    @BindView(R2.id.tv_tag)
    TextView tvTag;

    /**
     * Cover size in pixels, set once here and used both for the layout params and for the crop
     * requested from the image path.
     */
    private int imageWidth;
    private int imageHeight;

    public MerchantHomePlanCaseItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        // Two covers side by side share the screen width less 44dp. For example, 720px wide with
        // 44dp = 88px gives (720-88)/2 = 316 wide and 316*2/3 = 210 high, since integer division
        // drops the remainder.
        imageWidth = Math.round((CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context,
                44)) / 2);
        imageHeight = Math.round(imageWidth * 2 / 3);
        imgCover.getLayoutParams().width = imageWidth;
        imgCover.getLayoutParams().height = imageHeight;
        itemLayout.getLayoutParams().width = imageWidth;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                // The work is looked up at tap time through getItem() rather than captured here; a
                // null work or non-positive id ends the tap after tracking.
                Work work = getItem();
                if (work == null || work.getId() <= 0) {
                    return;
                }
                ARouter.getInstance()
                        .build("/merchant_lib/case_detail_activity")
                        .withLong("id", work.getId())
                        .navigation(v.getContext());

            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, Work item, int position, int viewType) {
        if (item == null || item.getId() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(imgCover);
        tvTitle.setText(item.getTitle());
        // Place and date are set without empty checks, so missing values leave those lines blank.
        tvPlace.setText(item.getShootPlace());
        tvDate.setText(item.getWeddingDay());

        if (TextUtils.isEmpty(item.getMarkTag())) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(item.getMarkTag());
        }
    }

    /**
     * One colour for title, place and date; the row holder calls this only when its stored title
     * colour is non-zero.
     */
    public void setThemeTextColor(@ColorInt int themeTitleColor) {
        tvTitle.setTextColor(themeTitleColor);
        tvPlace.setTextColor(themeTitleColor);
        tvDate.setTextColor(themeTitleColor);
    }
}
