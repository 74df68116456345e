/*
 * Shows a MerchantInfo as the header row: logo, name, an optional grade badge, score, comment
 * count and fan count. The constructor binds the views and sizes the logo once at 52 dp. It pads
 * flExtraTop for the action bar and adds a click listener that fires a tracker event and opens the
 * merchant story route with the merchant id. setViewData fills the views on each bind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantGradeEnum;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeV2InfoViewHolder extends BaseViewHolder<MerchantInfo> {

    @BindView(R2.id.fl_extra_top)
    FrameLayout flExtraTop;
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.iv_grade_tag)
    ImageView ivGradeTag;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.tv_comments_count)
    TextView tvCommentsCount;
    @BindView(R2.id.tv_fans_count)
    TextView tvFansCount;

    private int logoSize;

    public MerchantHomeV2InfoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_v2_info___mh, parent, false));
    }

    private MerchantHomeV2InfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        logoSize = CommonUtil.dp2px(getContext(), 52);

        // The action-bar padding is set once when the holder is built, not on each bind.
        HljBaseActivity.setActionBarPadding(getContext(), flExtraTop);
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            MerchantInfo item = getItem();
            if (item != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_story_activity")
                        .withLong("id", item.getId())
                        .navigation(getContext());
            }

        });
    }

    @Override
    protected void setViewData(
            Context context, MerchantInfo item, int position, int viewType) {
        if (item == null) {
            return;
        }
        // Only a width goes into the crop path, so the height is not part of the requested size.
        Glide.with(context)
                .load(ImagePath.buildPath(item.getLogoPath()).width(logoSize).cropPath())
                .into(ivLogo);
        tvName.setText(item.getName());
        // A grade with no matching enum value gives null, and the badge is then hidden. Both
        // branches set visibility, so a reused row is reset.
        MerchantGradeEnum gradeEnum = MerchantGradeEnum.getGradeEnum(item.getGrade());
        if (gradeEnum != null) {
            ivGradeTag.setVisibility(View.VISIBLE);
            ivGradeTag.setImageResource(gradeEnum.getDrawableRes2());
        } else {
            ivGradeTag.setVisibility(View.GONE);
        }
        tvScore.setText(String.valueOf(item.getCommentStatistics()
                .getScore()));
        // The number is put before the unit text, so 25 comments shows as "25条" and 300 fans as
        // "300关注".
        tvCommentsCount.setText(String.format("%s条", item.getCommentsCount()));
        tvFansCount.setText(String.format("%s关注", item.getFansCount()));
    }

}
