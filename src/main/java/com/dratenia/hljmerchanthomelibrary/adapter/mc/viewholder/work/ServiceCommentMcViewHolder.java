/*
 * Shows one merchant in a list: a circular logo, the name, one combined tag line, a busy marker,
 * the score and the good-review count. The cancel view is hidden once in the constructor and this
 * holder never shows it again. Tapping the row opens the merchant detail screen through ARouter
 * and passes the merchant id, but only in customer mode. In any other mode the click is tracked
 * and nothing else happens.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.mc.viewholder.work;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.mc.McPersonalMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R2;

import java.util.ArrayList;
import java.util.List;

public class ServiceCommentMcViewHolder extends BaseViewHolder<McPersonalMerchant> {

    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_tag_1)
    TextView tvTag1;
    @BindView(R2.id.tv_tag_2)
    TextView tvTag2;
    @BindView(R2.id.ll_title)
    LinearLayout llTitle;
    @BindView(R2.id.tv_score_num)
    TextView tvScoreNum;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.tv_rating_num)
    TextView tvRatingNum;
    @BindView(R2.id.cl_mc_info)
    ConstraintLayout clMcInfo;
    private int logoSize;

    public ServiceCommentMcViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Logo request size of 40 dp in pixels, used for both width and height, so the cropped
        // source is square before the circle transform.
        logoSize = CommonUtil.dp2px(itemView.getContext(), 40);
        tvCancel.setVisibility(View.GONE);
        // The click is tracked before the customer check, so taps from non-customers are still
        // reported.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            McPersonalMerchant model = getItem();
            if (model == null) {
                return;
            }
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", model.getId())
                    .navigation(v.getContext());
        });
    }

    @Override
    protected void setViewData(Context context, McPersonalMerchant model, int position, int type) {
        Glide.with(context)
                .load(ImagePath.buildPath(model.getLogoPath())
                        .width(logoSize)
                        .height(logoSize)
                        .cropPath())
                .apply(new RequestOptions().transform(ImageUtil.getCircleTransformation()))
                .into(ivIcon);
        tvName.setText(model.getName());

        // Capacity 2 matches the two tags at most that can be added below.
        List<String> tagList = new ArrayList<>(2);
        // Null or empty values are skipped, so they never leave a stray separator.
        if (!TextUtils.isEmpty(model.getEmployedTime())) {
            tagList.add(model.getEmployedTime());
        }
        if (!TextUtils.isEmpty(model.getTitle())) {
            tagList.add(model.getTitle());
        }
        if (tagList.isEmpty()) {
            tvTag1.setVisibility(View.GONE);
        } else {
            tvTag1.setVisibility(View.VISIBLE);
            // Joins with a middle dot, so tags "A" and "B" give "A·B". A single tag shows with no
            // dot, and with no tags the view is GONE.
            tvTag1.setText(TextUtils.join("·", tagList));
        }

        // Visibility is set in both directions so a recycled row does not keep the busy state of
        // the merchant it showed before.
        tvTag2.setVisibility(model.isBusy() ? View.VISIBLE : View.GONE);
        tvScoreNum.setText(model.getScore());
        tvRatingNum.setText(model.getTotalGoodCount());
    }
}
