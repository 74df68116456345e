/*
 * Shows the merchant card on a service comment detail page: logo, name, level icon, a bond badge,
 * the average score, the comment count and the address. Tapping the row opens the merchant detail
 * page. The public constructor inflates the layout and passes it to the private one, which binds
 * fields, sizes the logo and installs the click handler once per holder. setViewData then
 * refreshes each view from the bound Merchant on every bind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class ServiceCommentDetailMerchantViewHolder extends BaseTrackerViewHolder<Merchant> {
    @BindView(R2.id.img_logo)
    RoundedImageView imgLogo;
    @BindView(R2.id.tv_name)
    TextView         tvName;
    @BindView(R2.id.img_level_icon)
    ImageView        imgLevelIcon;
    @BindView(R2.id.iv_buy_at_ease)
    ImageView        ivBuyAtEase;
    @BindView(R2.id.ll_title)
    LinearLayout     llTitle;
    @BindView(R2.id.tv_merchant_score)
    TextView         tvMerchantScore;
    @BindView(R2.id.tv_merchant_comment)
    TextView         tvMerchantComment;
    @BindView(R2.id.ll_merchant_info)
    LinearLayout     llMerchantInfo;
    @BindView(R2.id.tv_merchant_address)
    TextView         tvMerchantAddress;

    /**
     * Logo edge in pixels, converted from 74dp once; the request uses it for both width and
     * height, giving a square crop.
     */
    private int logoSize; // 商家logo 的尺寸

    public ServiceCommentDetailMerchantViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_comment_merchant_item___mh, parent, false));
    }

    private ServiceCommentDetailMerchantViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        logoSize = CommonUtil.dp2px(itemView.getContext(), 74);

        // Set once but reads getItem() when tapped, so it always uses the merchant currently
        // bound. The click is reported to the view tracker before navigating, and the merchant id
        // is passed as a long under "id".
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", getItem().getId())
                    .navigation(getContext());
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, Merchant model, int position, int viewType) {
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getLogoPath())
                        .width(logoSize)
                        .height(logoSize)
                        .cropPath())
                .into(imgLogo);
        tvName.setText(model.getName());
        // The merchant grade chooses which level icon is shown.
        CommonViewValueUtil.showWorkMerchantLevel(imgLevelIcon, model.getGrade());
        // The badge follows isBondSign and is set in both cases, so recycled rows stay correct.
        ivBuyAtEase.setVisibility(model.isBondSign() ? View.VISIBLE : View.GONE);
        tvMerchantComment.setText(String.valueOf(model.getCommentCount()));

        // Without comment statistics the score reads "0" rather than keeping a previous row's
        // value.
        if (model.getCommentStatistics() != null) {
            tvMerchantScore.setText(String.valueOf(model.getCommentStatistics()
                    .getScore()));
        } else {
            tvMerchantScore.setText("0");
        }

        tvMerchantAddress.setText(model.getAddress());
    }

    @Override
    public String tagName() {
        return null;
    }
}
