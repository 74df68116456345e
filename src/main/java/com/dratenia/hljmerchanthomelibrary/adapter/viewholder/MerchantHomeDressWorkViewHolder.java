/*
 * Renders one MerchantWork as a grid cell. The constructor sizes a 3:4 portrait cover from the
 * screen width and wires a click that routes to the work detail page with the work's id. Each bind
 * loads the cover with Glide and sets the title, price, free-trial label, area tag and style tag.
 * For the tracker, itemView is the tracked view and tagName returns null.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeDressWorkViewHolder extends BaseTrackerViewHolder<MerchantWork> {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.img_badge)
    ImageView imgBadge;
    @BindView(R2.id.img_collect)
    ImageView imgCollect;
    @BindView(R2.id.cover_layout)
    RelativeLayout coverLayout;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R2.id.tv_free_trial)
    TextView tvFreeTrial;
    @BindView(R2.id.tv_style_tag)
    TextView tvStyleTag;
    @BindView(R2.id.tv_area_tag)
    TextView tvAreaTag;

    /**
     * Cover size in pixels, computed once per holder in the constructor and reused for the image
     * request and the layout params.
     */
    public int coverWidth;
    public int coverHeight;

    public MerchantHomeDressWorkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Half of the screen width less 48dp. For example, at 1080px wide and density 3, the width
        // is (1080 - 144) / 2 = 468 and the height is round(468 * 4 / 3F) = 624.
        coverWidth = (CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                itemView.getContext(),
                48)) / 2;
        // coverWidth * 4 is multiplied as an int first, then divided as a float, so the result is
        // rounded rather than truncated.
        coverHeight = Math.round(coverWidth * 4 / 3F);
        imgCover.getLayoutParams().width = coverWidth;
        imgCover.getLayoutParams().height = coverHeight;
        // The container gets the cover height too, so the cell's top part matches the image.
        coverLayout.getLayoutParams().height = coverHeight;
        // Set once per holder. It reads getItem() at click time, so a recycled holder opens its
        // current work, and with no item the click is only tracked.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                MerchantWork work = getItem();
                if (work != null) {
                    ARouter.getInstance()
                            .build("/app/work_detail_activity")
                            .withLong("id",
                                    work.getId())
                            .navigation(v.getContext());
                }
            }
        });
    }

    @SuppressLint("InflateParams")
    public MerchantHomeDressWorkViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wedding_dress_work_item___mh, parent, false));
    }


    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * Returns null as its tag name.
     */
    @Override
    public String tagName() {
        return null;
    }

    @Override
    protected void setViewData(Context mContext, MerchantWork item, int position, int viewType) {
        // A null item returns early and leaves whatever the previous bind displayed.
        if (item == null) {
            return;
        }
        setWorkView(mContext, position, item);
        setMerchantView(mContext, item);
    }

    private void setWorkView(Context mContext, int position, MerchantWork item) {

        String path;

        // The vertical image is preferred when non-empty; otherwise the cover path is used. Both
        // are cropped to the computed cover size.
        if (!TextUtils.isEmpty(item.getVerticalImage())) {
            path = ImagePath.buildPath(item.getVerticalImage())
                    .width(coverWidth)
                    .height(coverHeight)
                    .cropPath();
        } else {
            path = ImagePath.buildPath(item.getCoverPath())
                    .width(coverWidth)
                    .height(coverHeight)
                    .cropPath();
        }
        // The request is overridden to the same size as the path, and the same icon serves as
        // placeholder and error image.
        Glide.with(mContext)
                .load(path)
                .apply(new RequestOptions().dontAnimate()
                        .override(coverWidth, coverHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);
        tvTitle.setText(item.getTitle());
        tvShowPrice.setText(CommonUtil.formatDouble2String(item.getShowPrice()));
        // Visibility is set both ways on each bind, so a recycled cell does not keep the label
        // from another work.
        tvFreeTrial.setVisibility(item.isFreeTrialYarn() ? View.VISIBLE : View.GONE);
    }

    private void setMerchantView(
            Context mContext, MerchantWork item) {
        // The area is used only when the work has a merchant; otherwise it is treated as empty and
        // the tag is hidden.
        String area = item.getMerchant() == null ? null : item.getArea();
        if (CommonUtil.isEmpty(area)) {
            tvAreaTag.setVisibility(View.GONE);
        } else {
            tvAreaTag.setVisibility(View.VISIBLE);
            tvAreaTag.setText(area);
        }

        // Like the area tag, the style tag gets both its visibility and its text on each bind, so
        // no stale text survives recycling.
        String styleTag = item.getStyleTag();
        if (CommonUtil.isEmpty(styleTag)) {
            tvStyleTag.setVisibility(View.GONE);
        } else {
            tvStyleTag.setVisibility(View.VISIBLE);
            tvStyleTag.setText(styleTag);
        }
    }

}
