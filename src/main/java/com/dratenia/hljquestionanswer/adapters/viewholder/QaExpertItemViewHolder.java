/*
 * Shows one ThinkTankMerchant as a row with a square logo, its name and a line of answer and like
 * counts, and opens the merchant detail screen when the row is tapped. The constructor binds the
 * views, sizes the logo once and sets the tap handler. setViewData only fills in the text and
 * image, and the tap handler reads the bound item at the moment of the tap.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.models.ThinkTankMerchant;
import com.makeramen.rounded.RoundedImageView;

public class QaExpertItemViewHolder extends BaseTrackerViewHolder<ThinkTankMerchant> {
    @BindView(R2.id.iv_merchant)
    RoundedImageView ivMerchant;
    @BindView(R2.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R2.id.tv_question)
    TextView tvQuestion;
    private Context context;
    private int imageWidth;
    private int imageHeight;

    public QaExpertItemViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expert_list___qa, parent, false));
    }

    public QaExpertItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(QaExpertItemViewHolder.this, itemView);
        context = itemView.getContext();
        // Logo size in pixels for 36 dp on each side, used to build a crop URL of just that size.
        imageWidth = CommonUtil.dp2px(context, 36);
        imageHeight = CommonUtil.dp2px(context, 36);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Navigates through ARouter by route path, passing the bound merchant's id as the
                // long extra "id" and using the tapped view's context.
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", getItem().getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    public String tagName() {
        return "merchant_card";
    }

    @Override
    public View trackerView() {
        return this.itemView;
    }

    @Override
    protected void setViewData(Context mContext, ThinkTankMerchant model, int position,
            int viewType) {
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getLogoPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(ivMerchant);
        // The string resource takes two values: the formatted answer count first, then the
        // formatted like count.
        tvQuestion.setText(mContext.getString(R.string.think_tank_questions__qa2,
                CommonUtil.getCount(model.getAnswersNum()),
                CommonUtil.getCount(model.getLikesNum())));
        tvMerchantName.setText(model.getName());
    }
}
