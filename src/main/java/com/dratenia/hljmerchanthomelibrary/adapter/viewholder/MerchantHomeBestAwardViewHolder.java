/*
 * Builds the same poster row as the award holder, with the same layout, label and title binding
 * and customer-only banner jump through the ARouter-resolved BannerJumpService. In addition, each
 * bind tags the item view with its poster for view tracking. The constructor taking a View is
 * private, so the only way to create this holder is through the ViewGroup constructor, which
 * inflates the layout.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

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
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeBestAwardViewHolder extends BaseViewHolder<Poster> {
    @BindView(R2.id.iv_label_img)
    RoundedImageView ivLabelImg;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.bottom_line)
    View bottomLine;

    public MerchantHomeBestAwardViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_merchant_home_award___mh, viewGroup, false));
    }

    private MerchantHomeBestAwardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // Taps by non-customers are tracked but lead nowhere.
            if(!HljMerchantHome.isCustomer()){
                return;
            }
            Poster poster = getItem();
            if (poster != null) {
                // The service is resolved on each tap. A null item or a null service leaves the
                // tap with no effect.
                BannerJumpService service = (BannerJumpService) ARouter.getInstance()
                        .build("/app_service/banner_jump")
                        .navigation(getContext());
                if (service != null) {
                    service.bannerJump(getContext(), poster, null);
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, Poster model, int position, int type) {
        if (model == null) {
            return;
        }
        // Tagging runs on every bind before the image work, so the tracker links the poster
        // currently shown with the tag name median_banner_for_merchant_main. A null model returns
        // before this, so the old tag stays in place.
        HljVTTagger.buildTagger(itemView).poster(model).tagName("median_banner_for_merchant_main").tag();
        // Both branches set visibility, so a recycled row never carries a stale label image.
        if (!TextUtils.isEmpty(model.getLabelImg())) {
            ivLabelImg.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(model.getLabelImg())
                    .into(ivLabelImg);
        } else {
            ivLabelImg.setVisibility(View.GONE);
        }
        tvTitle.setText(model.getTitle());
    }


    /**
     * The owner calls this per row; GONE also frees the divider's height.
     */
    public void setShowBottomLine(boolean showBottomLine) {
        bottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
    }
}
