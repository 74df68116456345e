/*
 * Binds MerchantStoryDescAchieveViewHolder to its layout. The constructor looks up the required
 * achievement container and stores it in the holder's field. unbind clears that field and the
 * target reference, so it may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantStoryDescAchieveViewHolder_ViewBinding implements Unbinder {
    private MerchantStoryDescAchieveViewHolder target;

    @UiThread
    public MerchantStoryDescAchieveViewHolder_ViewBinding(MerchantStoryDescAchieveViewHolder target,
                                                          View source) {
        this.target = target;

        target.merchantAchievementListLayout = Utils.findRequiredViewAsType(source,
                R.id.merchant_achievement_list_layout,
                "field 'merchantAchievementListLayout'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantStoryDescAchieveViewHolder target = this.target;
        if (target == null) {
            // A second unbind finds target already null and fails here rather than passing
            // silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.merchantAchievementListLayout = null;
    }
}
