/*
 * Draws one hotel case card in the horizontal strip: a cover cropped to a 170dp-wide size, the
 * title and at most three mark tags. The cover size is computed once in the constructor and used
 * for both the layout params and the image request, so the loaded image matches the view. Tapping
 * the card reports a click to the view tracker and, for customers, opens the case's own route.
 * addTag reuses the tag views already in tagLayout across binds, removing and inflating children
 * so the row matches the current case.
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

public class HotelMerchantMultipleChildCaseViewHolder extends BaseViewHolder<HotelCase> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tag_layout)
    LinearLayout tagLayout;

    /**
     * Cover size in pixels, used by both the layout params and the image URL.
     */
    private int width;
    private int height;

    public HotelMerchantMultipleChildCaseViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_merchant_multiple_child_layout___mh, parent, false));
    }

    private HotelMerchantMultipleChildCaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        width = CommonUtil.dp2px(getContext(), 170);
        // Keeps a 170:111 ratio with truncating integer division; for example, at 2x density the
        // width is 340px and the height is 340 * 111 / 170 = 222px.
        height = width * 111 / 170;
        ivCover.getLayoutParams().width = width;
        ivCover.getLayoutParams().height = height;
        itemView.setOnClickListener(v -> {
            // The click is tracked before the customer check, so taps are recorded for all users.
            HljViewTracker.fireViewClickEvent(v);
            if (!CommonUtil.isCustomer()) {
                return;
            }
            // getItem() is null before the first bind; a case with an empty route is tapped
            // without navigating.
            if (getItem() != null && !CommonUtil.isEmpty(getItem().getRoute())) {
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
    protected void setViewData(Context mContext, HotelCase model, int position, int viewType) {
        // model is used without a null check, so the adapter must not pass null cases.
        tvTitle.setText(model.getTitle());
        addTag(model.getMarks());
        // The image path is requested at the card's exact pixel size and cropped, matching the
        // cover view set up in the constructor.
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(width)
                        .height(height)
                        .cropPath())
                .into(ivCover);
    }

    /**
     * Makes tagLayout's children match the marks, showing at most the first three. Null or empty
     * marks remove every tag view.
     */
    private void addTag(List<BaseMark> marks) {
        if (CommonUtil.isCollectionEmpty(marks)) {
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.removeAllViews();
            return;
        }
        tagLayout.setVisibility(View.VISIBLE);
        // 避免复用出错，移除超出的tag
        int childCount = tagLayout.getChildCount();
        int size = marks.size();
        // For example, a recycled holder with 3 tag views bound to a case with 2 marks removes 1
        // view, starting at index 2.
        if (childCount > size) {
            tagLayout.removeViews(size, childCount - size);
        }
        for (int i = 0; i < size; i++) {
            // Marks past the third are never shown; with 5 marks and no children, 3 views are
            // inflated.
            if (i >= 3) {
                break;
            }
            BaseMark mark = marks.get(i);
            // An existing child at the same index is reused, otherwise a new view is inflated and
            // appended, so child i always shows mark i.
            View convertView = i < childCount ? tagLayout.getChildAt(i) : null;
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.find_case_mark_item___cv, null);
                tagLayout.addView(convertView);
            }
            TextView tvMark = convertView.findViewById(R.id.mark);
            View spaceView = convertView.findViewById(R.id.space);
            // The spacer width is set to 4dp on every bind, whether the view was reused or newly
            // inflated.
            spaceView.getLayoutParams().width = CommonUtil.dp2px(getContext(), 4);
            tvMark.setText(mark.getName());
            // The background comes from a theme attribute, and the drawable is passed as the
            // default.
            tvMark.setBackgroundResource(ThemeUtil.getAttrResourceId(getContext(),
                    R.attr.hljCaseTagR2Background,
                    R.drawable.sp_r1_fff0f0));
            ColorStateList colorStateList = ThemeUtil.getAttrColorList(getContext(),
                    R.attr.hljMerchantCaseTextColor);
            // The text color is set only when the theme yields a color list; otherwise a reused
            // view keeps the color it already has.
            if (colorStateList != null) {
                tvMark.setTextColor(colorStateList);
            }
        }
    }
}
