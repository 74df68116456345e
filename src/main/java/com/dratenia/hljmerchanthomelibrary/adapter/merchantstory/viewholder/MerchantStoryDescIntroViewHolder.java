/*
 * Shows a merchant's introduction in a story page row: the description and its title appear only
 * when the description is non-empty, and a business licence tag appears when the model's flag says
 * so. Tapping the tag builds a web address on the HljHttp host with the merchant id as businessId.
 * It then opens that address through ARouter's web activity route, passing it as the "path" extra.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantStoryMerchant;

public class MerchantStoryDescIntroViewHolder extends BaseViewHolder<MerchantStoryMerchant> {
    @BindView(R2.id.tv_company_license_tag)
    TextView tvCompanyLicenseTag;
    @BindView(R2.id.tv_merchant_describe)
    TextView tvMerchantDescribe;
    @BindView(R2.id.tv_desc_title)
    TextView tvDescTitle;

    public MerchantStoryDescIntroViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public MerchantStoryDescIntroViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.story_desc_intro_item___mh, parent, false));
    }

    @Override
    protected void setViewData(Context mContext, MerchantStoryMerchant model, int position,
                               int viewType) {
        // With a null model the views keep whatever state the previous bind left.
        if (model == null) {
            return;
        }
        //商家介绍
        if (!CommonUtil.isEmpty(model.getDes())) {
            tvMerchantDescribe.setText(model.getDes());
            tvDescTitle.setVisibility(View.VISIBLE);
            tvMerchantDescribe.setVisibility(View.VISIBLE);
        } else {
            // The title is hidden together with the text, so no heading shows over an empty
            // description.
            tvDescTitle.setVisibility(View.GONE);
            tvMerchantDescribe.setVisibility(View.GONE);
        }
        //营业执照信息标签
        setCompanyLicenseTagView(model);
    }

    private void setCompanyLicenseTagView(MerchantStoryMerchant model) {
        if (model.isShowCompanyLicense()) {
            tvCompanyLicenseTag.setVisibility(View.VISIBLE);
        } else {
            tvCompanyLicenseTag.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.tv_company_license_tag)
    void onCompanyLicenseTagClick(View view) {
        // No page opens when getItem() returns null.
        MerchantStoryMerchant merchant = getItem();
        if(merchant!=null){
            // String.format fills %s with merchant.getId(), and the result is appended to
            // HljHttp.getHOST().
            String url= HljHttp.getHOST()+String.format("p/wedding/Public/wap/activity/businessLicense/index.html#/index?businessId=%s",merchant.getId());
            ARouter.getInstance()
                    .build("/web_lib/web_activity")
                    .withString("path", url)
                    .navigation(view.getContext());
        }
    }
}
