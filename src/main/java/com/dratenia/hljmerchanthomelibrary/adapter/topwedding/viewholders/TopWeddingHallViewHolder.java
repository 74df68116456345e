/*
 * Renders one hotel hall card and opens the hall detail screen on tap. The card shows a cover,
 * mark tags, the title, and the owning merchant's logo and name. The constructor computes the
 * cover and logo pixel sizes once per holder. setViewData feeds those sizes into ImagePath so the
 * requested crop matches the view. A tap fires a tracker click event, then routes with the hall
 * id. tagName, supplied through setTagName, is what the tracker base class reads back from
 * tagName().
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopHotelHall;
import com.makeramen.rounded.RoundedImageView;

public class TopWeddingHallViewHolder extends BaseTrackerViewHolder<TopHotelHall> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.flow_marks)
    FlowLayout flowMarks;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;

    /**
     * Pixel sizes fixed at construction and reused on every bind; they do not follow later
     * screen-size changes.
     */
    private int coverWidth;
    private int coverHeight;
    private int logoSize;
    /**
     * Null until setTagName is called, in which case tagName() returns null.
     */
    private String tagName;

    public TopWeddingHallViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_wedding_case___mh, parent, false));
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public TopWeddingHallViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();

        // The cover spans the screen width minus 32dp. For example, a 1080px-wide screen where
        // 32dp is 96px gives 984px.
        coverWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(context,
                32);
        // Height keeps a 343:214 width-to-height ratio, using float math to avoid integer
        // truncation. For example, 984 * 214 / 343 = 613.9, which rounds to 614.
        coverHeight = Math.round(coverWidth * 214f / 343f);
        logoSize = CommonUtil.dp2px(context, 20);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // A tap with no bound item only fires the tracker event and navigates nowhere.
                if (getItem() != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/hotel_hall_detail_activity")
                            .withLong("id", getItem().getId())
                            .navigation(context);
                }
            }
        });
    }

    @Override
    public View trackerView() {
        // The whole card is the tracked view, matching the view that receives the click.
        return itemView;
    }

    @Override
    public String tagName() {
        return tagName;
    }

    @Override
    protected void setViewData(Context mContext, TopHotelHall items, int position, int viewType) {
        if (items == null) {
            return;
        }
        // The cover is requested cropped to the computed cover size. dontAnimate skips any
        // transition when a recycled view gets a new image. The empty-image icon shows while
        // loading and on failure.
        Glide.with(mContext)
                .load(ImagePath.buildPath(items.getCoverUrl())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        // The marks list goes to the shared helper with the per-mark layout it should use inside
        // flowMarks.
        CommonViewValueUtil.setMarksView(mContext,
                flowMarks,
                items.getMarks(),
                R.layout.top_wedding_case_mark_item___mh);
        tvTitle.setText(items.getName());
        // Without a merchant, both avatar and name are set GONE, so a recycled card does not keep
        // showing another hall's merchant.
        if (items.getMerchant() != null) {
            Glide.with(mContext)
                    .load(ImagePath.buildPath(items.getMerchant()
                            .getLogoPath())
                            .width(logoSize)
                            .height(logoSize)
                            .cropPath())
                    .into(ivAvatar);
            tvName.setText(items.getMerchant()
                    .getName());
            tvName.setVisibility(View.VISIBLE);
            ivAvatar.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.GONE);
            ivAvatar.setVisibility(View.GONE);
        }
    }
}
