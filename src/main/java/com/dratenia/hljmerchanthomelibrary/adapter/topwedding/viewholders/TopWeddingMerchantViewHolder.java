/*
 * Shows one high-end merchant card: a full-width cropped cover, tag marks, the merchant name and
 * up to two case labels split by a divider. The cover comes from the merchant or from its work,
 * depending on a property id that the caller sets. Tapping the card sends a click tracking event
 * and opens the merchant detail screen, sliding in from the right. Tracking gets a fixed source
 * parameter and tag name.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.content.Context;
import android.text.TextUtils;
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
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingMerchant;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 高端案例
 */

public class TopWeddingMerchantViewHolder extends BaseTrackerViewHolder<TopWeddingMerchant> {
    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.flow_marks)
    FlowLayout flowMarks;
    @BindView(R2.id.tv_star_case)
    TextView tvStarCase;
    @BindView(R2.id.line)
    TextView line;
    @BindView(R2.id.tv_island_case)
    TextView tvIslandCase;

    private int coverWidth;
    private int coverHeight;
    /**
     * Decides where the cover comes from in setViewData. It is 0 until setPropertyId is called.
     */
    private int propertyId;

    /**
     * Must be called before binding for the cover choice to take effect, because it is read only
     * in setViewData.
     */
    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public TopWeddingMerchantViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_wedding_merchant___mh, parent, false));
    }

    public TopWeddingMerchantViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        final Context context = itemView.getContext();
        coverWidth = CommonUtil.getDeviceSize(itemView.getContext())
                .x - CommonUtil.dp2px(context, 32);
        // Width is the screen width minus 32dp, and the height keeps a 343:214 ratio. For a 1080px
        // screen at density 3: 1080 - 96 = 984px wide, and round(984 * 214 / 343) = 614px high.
        coverHeight = Math.round(coverWidth * 214f / 343f);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracking fires first, even if no item is bound and the click goes nowhere.
                HljViewTracker.fireViewClickEvent(view);
                if (getItem() == null) {
                    return;
                }
                // Passes the merchant id and a slide-in-from-right transition to the detail route.
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", getItem().getId())
                        .withTransition(R.anim.slide_in_right,
                                R.anim.activity_anim_default)
                        .navigation(context);
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public Map<String, Object> otherDataExtra(Context mContext, TopWeddingMerchant model, int position, int viewType) {
        // A new map on each call, holding the source tag for this list's tracking.
        Map<String, Object> params = new HashMap<>();
        params.put("cpm_source", "highend_wedding_star_work_list");
        return params;
    }

    @Override
    protected void setViewData(
            Context mContext, TopWeddingMerchant model, int position, int viewType) {
        if (model == null) {
            return;
        }
        String cover = null;
        // Property 13 uses the merchant's own cover. Any other value uses the cover of the
        // merchant's work, and leaves cover null when there is no work.
        if (propertyId == 13) {
            cover = model.getCoverPath();
        } else if (model.getWork() != null) {
            cover = model.getWork().coverPath;
        }
        Glide.with(mContext)
                .load(ImagePath.buildPath(cover)
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);

        // Fills the flow layout with the merchant's tags, using the given mark item layout.
        CommonViewValueUtil.setMarksView2(mContext,
                flowMarks,
                model.getMerchantTags(),
                R.layout.top_wedding_case_mark_item___mh);
        tvTitle.setText(model.getName());

        String starCase = null;
        String islandCase = null;
        // Takes at most the first two labels and stops after the second. For example, ["A", "B",
        // "C"] gives starCase A and islandCase B, while ["A"] gives only starCase A.
        for (int i = 0; i < CommonUtil.getCollectionSize(model.getLabels()); i++) {
            if (i == 0) {
                starCase = model.getLabels()
                        .get(0);
            } else if (i == 1) {
                islandCase = model.getLabels()
                        .get(1);
                break;
            }
        }
        // Both labels show with the divider only when both are non-empty. A lone first label shows
        // without the divider.
        if (!TextUtils.isEmpty(starCase) && !TextUtils.isEmpty(islandCase)) {
            tvStarCase.setText(starCase);
            tvIslandCase.setText(islandCase);
            tvStarCase.setVisibility(View.VISIBLE);
            tvIslandCase.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(starCase)) {
            tvStarCase.setText(starCase);
            tvStarCase.setVisibility(View.VISIBLE);
            tvIslandCase.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            // Reached when the first label is empty. The second label stays hidden here even if it
            // has text.
            tvIslandCase.setVisibility(View.GONE);
            tvStarCase.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

    }

    @Override
    public String tagName() {
        // Name under which the view tracker records this card.
        return "star_work_list";
    }
}
