/*
 * Customizes the merchant home toolbar for individual merchants. At setup it either pads the
 * toolbar for the action bar (customers) or shows the system bar icon (other users). It then tints
 * the system bar, back, follow, share and message icons and the follow text white. Later status
 * bar changes either switch the system light status bar or retint that icon to contrast, using the
 * same customer check. The view fields and the moments these hooks are called come from the base
 * toolbar.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.individual;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.views.widget.base.BaseMerchantHomeToolbar;

public class IndividualMerchantToolbar extends BaseMerchantHomeToolbar {
    public IndividualMerchantToolbar(@NonNull Context context) {
        // Goes straight to the base two-argument constructor rather than through this class's own
        // chain.
        super(context, null);
    }

    public IndividualMerchantToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndividualMerchantToolbar(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Override of a base setup hook; the fields used here belong to the base class.
     */
    @Override
    protected void initViews() {
        if (HljMerchantHome.isCustomer()) {
            // Customers get action bar padding on the toolbar, while the system bar icon
            // visibility is left unchanged.
            HljBaseActivity.setActionBarPadding(getContext(), clToolbar);
        } else {
            ivSystemBar.setVisibility(VISIBLE);
        }
        tintViews();
    }

    /**
     * All of these icons are tinted white regardless of the customer check above.
     */
    private void tintViews() {
        tvFollow2.setTextColor(Color.WHITE);
        ImageUtil.tintDrawable(ivSystemBar.getDrawable(), Color.WHITE);
        ImageUtil.tintDrawable(ivBack2.getDrawable(), Color.WHITE);
        ImageUtil.tintDrawable(ivFollow2.getDrawable(), Color.WHITE);
        ImageUtil.tintDrawable(ivShare2.getDrawable(), Color.WHITE);
        ImageUtil.tintDrawable(ivMsg2.getDrawable(), Color.WHITE);
    }

    @Override
    protected void setStatusBarView(boolean isStatusBarWhite) {
        if (HljMerchantHome.isCustomer()) {
            SystemUiCompat.setLightStatusBar(getContext(), isStatusBarWhite);
        } else {
            ImageUtil.tintDrawable(
                    ivSystemBar.getDrawable(),
                    isStatusBarWhite ? Color.BLACK : Color.WHITE);
        }
    }
}
