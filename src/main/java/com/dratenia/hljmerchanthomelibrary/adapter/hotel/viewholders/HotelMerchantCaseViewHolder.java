/*
 * Shows one hotel case card with a cover image sized from the screen width, a title and up to
 * three mark tags, and opens the case's route when tapped. The constructor fixes the cover size
 * once. setViewData reuses that width and height both for the view and for the cropped image
 * request, so the requested image matches the view. addTag reuses the tag views already in
 * tagLayout instead of inflating new ones on each bind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.models.merchant.HotelCase;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class HotelMerchantCaseViewHolder extends BaseViewHolder<HotelCase> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tag_layout)
    LinearLayout tagLayout;

    /**
     * Cover size in pixels, computed once per holder from the device width and shared by the
     * layout params and the image path.
     */
    private int width;
    private int height;

    public HotelMerchantCaseViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_merchant_case_item___mh, parent, false));
    }

    private HotelMerchantCaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The cover spans the screen minus 64dp, and its height keeps a 311:207 ratio using
        // integer division. For example, a 1080px screen at density 3 gives width 888 and height
        // 591.
        width = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 64);
        height = width * 207 / 311;
        ivCover.getLayoutParams().width = width;
        ivCover.getLayoutParams().height = height;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked on every tap, even when navigation below is skipped for
                // non-customers or for a missing route.
                HljViewTracker.fireViewClickEvent(v);
                if (!CommonUtil.isCustomer()) {
                    return;
                }
                if (getItem() == null || CommonUtil.isEmpty(getItem().getRoute())) {
                    return;
                }
                // The route string is parsed as a URI for ARouter; any exception from parsing or
                // navigation is printed and the tap then does nothing more.
                try {
                    ARouter.getInstance()
                            .build(Uri.parse(getItem().getRoute()))
                            .navigation(v.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void setViewData(Context context, HotelCase model, int position, int viewType) {
        tvTitle.setText(model.getTitle());
        addTag(model.getMarks());
        Glide.with(context)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(width)
                        .height(height)
                        .cropPath())
                .into(ivCover);
    }

    /**
     * Reuses existing children. With 2 marks and 4 tag views, views 2 and 3 are removed and views
     * 0 and 1 are rebound. A null or empty list hides the layout and removes all its children.
     */
    private void addTag(List<BaseMark> marks) {
        if (!CommonUtil.isCollectionEmpty(marks)) {
            tagLayout.setVisibility(View.VISIBLE);
        } else {
            tagLayout.setVisibility(View.GONE);
            tagLayout.removeAllViews();
            return;
        }
        int vCount = tagLayout.getChildCount();
        int count = marks.size();
        if (vCount > count) {
            tagLayout.removeViews(count, vCount - count);
        }
        for (int i = 0; i < count; i++) {
            // At most three tags are shown; marks past the third are ignored.
            if (i >= 3) {
                break;
            }
            BaseMark baseMark = marks.get(i);
            View v = i < vCount ? tagLayout.getChildAt(i) : null;
            if (v == null) {
                v = View.inflate(getContext(), R.layout.find_case_mark_item___cv, null);
                tagLayout.addView(v);
            }
            TextView tvMark = (TextView) v.findViewById(R.id.mark);
            v.findViewById(R.id.space)
                    .getLayoutParams().width = CommonUtil.dp2px(getContext(),  4);
            tvMark.setText(baseMark.getName());
            // Background and text color come from theme attributes. The text color is applied only
            // when the theme defines one; otherwise the inflated layout's color stays.
            tvMark.setBackgroundResource(ThemeUtil.getAttrResourceId(getContext(),
                    R.attr.hljCaseTagR2Background,
                    R.drawable.sp_r1_fff0f0));
            ColorStateList textColorList = ThemeUtil.getAttrColorList(getContext(),
                    R.attr.hljMerchantCaseTextColor);
            if (textColorList != null) {
                tvMark.setTextColor(textColorList);
            }
        }
    }


}
