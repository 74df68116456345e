/*
 * Binds MerchantStoryDescIntroViewHolder to its layout. The constructor looks up the description
 * text, the licence tag and the description title, and routes a debounced click on the tag to
 * onCompanyLicenseTagClick with the clicked view. unbind reverses this once: it clears the
 * holder's three fields, removes the tag's listener and drops its own references, and a second
 * call throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantStoryDescIntroViewHolder_ViewBinding implements Unbinder {
    private MerchantStoryDescIntroViewHolder target;

    private View tvCompanyLicenseTagView;

    @UiThread
    public MerchantStoryDescIntroViewHolder_ViewBinding(MerchantStoryDescIntroViewHolder target,
                                                        View source) {
        this.target = target;

        target.tvMerchantDescribe = Utils.findRequiredViewAsType(source,
                R.id.tv_merchant_describe,
                "field 'tvMerchantDescribe'",
                TextView.class);
        View view;
        // The tag view is fetched once and then cast, because the same view serves both the field
        // and the click binding; a missing view fails with a message naming both.
        view = Utils.findRequiredView(source,
                R.id.tv_company_license_tag,
                "field 'tvCompanyLicenseTag' and method 'onCompanyLicenseTagClick'");
        target.tvCompanyLicenseTag = Utils.castView(view,
                R.id.tv_company_license_tag,
                "field 'tvCompanyLicenseTag'",
                TextView.class);
        // Kept separately so unbind can still reach the view after target.tvCompanyLicenseTag is
        // cleared.
        tvCompanyLicenseTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompanyLicenseTagClick(p0);
            }
        });
        target.tvDescTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_desc_title,
                "field 'tvDescTitle'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantStoryDescIntroViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvMerchantDescribe = null;
        target.tvCompanyLicenseTag = null;
        target.tvDescTitle = null;

        tvCompanyLicenseTagView.setOnClickListener(null);
        tvCompanyLicenseTagView = null;
    }
}
