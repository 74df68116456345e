/*
 * Connects the merchant card holder to its layout. The constructor looks up each view by id,
 * stores it in the holder's field and wires the consult button to onBtnConsult; unbind reverses
 * all of it. Every lookup is required, so a layout missing any of these ids throws at bind time
 * with the field name in the message. ButterKnife.bind in the holder's constructor creates this
 * binding.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchHeaderCpmMerchantViewHolder_ViewBinding implements Unbinder {
    private SearchHeaderCpmMerchantViewHolder target;

    /**
     * Kept so that unbind can detach the click listener from the consult button.
     */
    private View viewBtnConsult;

    @UiThread
    public SearchHeaderCpmMerchantViewHolder_ViewBinding(
            final SearchHeaderCpmMerchantViewHolder target, View source) {
        this.target = target;

        View view;
        target.imgMerchantLogo = Utils.findRequiredViewAsType(source,
                R.id.img_merchant_logo,
                "field 'imgMerchantLogo'",
                RoundedImageView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(source,
                R.id.tv_merchant_name,
                "field 'tvMerchantName'",
                TextView.class);
        target.imgMerchantCover = Utils.findRequiredViewAsType(source,
                R.id.img_merchant_cover,
                "field 'imgMerchantCover'",
                RoundedImageView.class);
        target.cpmLayout = Utils.findRequiredViewAsType(source,
                R.id.cpm_layout,
                "field 'cpmLayout'",
                LinearLayout.class);
        target.rlKeyWordAd = Utils.findRequiredViewAsType(source,
                R.id.rl_key_word_ad,
                "field 'rlKeyWordAd'",
                RelativeLayout.class);
        target.tvMerchantAddress = Utils.findRequiredViewAsType(source,
                R.id.tv_merchant_address,
                "field 'tvMerchantAddress'",
                TextView.class);
        target.shopGiftLayout = Utils.findRequiredViewAsType(source,
                R.id.shop_gift_layout,
                "field 'shopGiftLayout'",
                RelativeLayout.class);
        target.shopGiftContent = Utils.findRequiredViewAsType(source,
                R.id.shop_gift_content,
                "field 'shopGiftContent'",
                TextView.class);
        // Looked up as a plain View because the holder only changes its visibility.
        target.viewShopCpm = Utils.findRequiredView(source, R.id.view_shop_cpm, "field 'viewShopCpm'");
        view = Utils.findRequiredView(source, R.id.btn_consult, "method 'onBtnConsult'");
        viewBtnConsult = view;
        // The debouncing listener drops a tap that arrives right after another, so a quick double
        // tap calls onBtnConsult once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnConsult(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHeaderCpmMerchantViewHolder target = this.target;
        // A second call to unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgMerchantLogo = null;
        target.tvMerchantName = null;
        target.imgMerchantCover = null;
        target.cpmLayout = null;
        target.rlKeyWordAd = null;
        target.tvMerchantAddress = null;
        target.shopGiftLayout = null;
        target.shopGiftContent = null;
        target.viewShopCpm = null;

        // Removing the listener means the button no longer refers to this binding or to the
        // holder.
        viewBtnConsult.setOnClickListener(null);
        viewBtnConsult = null;
    }
}
