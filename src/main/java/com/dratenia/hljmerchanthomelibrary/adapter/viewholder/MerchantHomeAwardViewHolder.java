/*
 * Shows a Poster as a row with an optional label image and a title. A customer's tap is handed to
 * the BannerJumpService that ARouter resolves, and that service decides where the poster leads.
 * The ViewGroup constructor only inflates the layout, while the protected View constructor does
 * the binding and click setup, so a subclass can supply its own item view.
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
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeAwardViewHolder extends BaseViewHolder<Poster> {
    @BindView(R2.id.iv_label_img)
    RoundedImageView ivLabelImg;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.bottom_line)
    View bottomLine;

    public MerchantHomeAwardViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_merchant_home_award___mh, viewGroup, false));
    }

    protected MerchantHomeAwardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if(!HljMerchantHome.isCustomer()){
                return;
            }
            // The service is looked up on every tap. If there is no item, or ARouter returns no
            // service, the tap does nothing beyond tracking.
            Poster poster = getItem();
            if (poster != null) {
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
        // Visibility is set in both branches, so a recycled row that showed a label does not keep
        // it for a poster without one.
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
     * The owner calls this per row; GONE also removes the divider's space.
     */
    public void setShowBottomLine(boolean showBottomLine) {
        bottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
    }
}
