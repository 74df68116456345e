/*
 * Shows one planner case card: a cropped cover, optional tag marks, the title, and the merchant's
 * logo and name, with the planner's name added when present. Tapping the card sends a click
 * tracking event and opens the case detail screen with the case id. Tracking gets a fixed source
 * parameter and tag name.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingStarCase;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 策划案例
 */
public class TopWeddingPlannerCaseViewHolder extends BaseTrackerViewHolder<TopWeddingStarCase> {
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R2.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R2.id.tv_nick)
    TextView tvNick;

    /**
     * Pixel sizes worked out once in the constructor and reused for every image request.
     */
    private final int coverWidth;
    private final int coverHeight;
    private final int logoSize;

    public TopWeddingPlannerCaseViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_wedding_planner_case___mh, parent, false));
    }

    /**
     * Private, so holders are made only through the ViewGroup constructor, which inflates the card
     * layout.
     */
    private TopWeddingPlannerCaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        final Context context = itemView.getContext();
        coverWidth = CommonUtil.getDeviceSize(itemView.getContext())
                .x - CommonUtil.dp2px(context, 2 * 16);
        // Screen width minus 2 * 16 = 32dp, at a 343:214 ratio. On a 1080px screen at density 3
        // this gives 984 by 614px.
        coverHeight = Math.round(coverWidth * 214f / 343f);
        // The avatar is requested as a 20dp square crop.
        logoSize = CommonUtil.dp2px(context, 20);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracking fires before the null check, even when no item is bound.
                HljViewTracker.fireViewClickEvent(view);
                if (getItem() != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/case_detail_activity")
                            .withLong("id", getItem().getId())
                            .navigation(context);
                }
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public Map<String, Object> otherDataExtra(Context mContext, TopWeddingStarCase model, int position, int viewType) {
        Map<String, Object> params = new HashMap<>();
        // A new map on each call, holding this list's source tag for tracking.
        params.put("cpm_source", "merchant_person_example_list");
        return params;
    }

    @Override
    protected void setViewData(
            Context mContext, TopWeddingStarCase model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // Loads the cover with no placeholder or error image, unlike the other cards.
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .into(ivIcon);

        // The marks area shows only when there are marks. Otherwise it is hidden, so a recycled
        // holder cannot keep stale tags.
        if (!CommonUtil.isCollectionEmpty(model.getMarks())) {
            CommonViewValueUtil.setMarksView(mContext,
                    flowLayout,
                    model.getMarks(),
                    R.layout.top_wedding_planner_case_tag___mh);
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            flowLayout.setVisibility(View.GONE);
        }

        tvTitle.setText(model.getTitle());

        // The avatar and nick depend on the merchant. With no merchant the nick is hidden, but the
        // avatar image is cleared.
        if (model.getMerchant() != null) {
            Glide.with(mContext)
                    .load(ImagePath.buildPath(model.getMerchant()
                            .getLogoPath())
                            .width(logoSize)
                            .height(logoSize)
                            .cropPath())
                    .into(ivAvatar);
            // Gives "Merchant·Person" when the person has a non-empty name, and otherwise just the
            // merchant name. For example, merchant "M" with person "P" shows "M·P".
            String nick;
            if (model.getPerson() != null && !TextUtils.isEmpty(model.getPerson()
                    .getName())) {
                nick = model.getMerchant()
                        .getName() + "·" + model.getPerson()
                        .getName();
            } else {
                nick = model.getMerchant()
                        .getName();
            }
            tvNick.setText(nick);
            tvNick.setVisibility(View.VISIBLE);
        } else {
            // Clearing cancels any earlier request and empties the view, so a recycled holder does
            // not show the previous merchant's logo.
            Glide.with(mContext)
                    .clear(ivAvatar);
            tvNick.setVisibility(View.GONE);
        }
    }

    @Override
    public String tagName() {
        // Name under which the view tracker records this card.
        return "example_item";
    }

}
