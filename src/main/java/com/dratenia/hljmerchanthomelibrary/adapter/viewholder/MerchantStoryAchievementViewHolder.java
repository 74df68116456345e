package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;

/**
 * One achievement row of the merchant story: the award row of the merchant home, built on a row
 * that the story inflates itself.
 */
public class MerchantStoryAchievementViewHolder extends MerchantHomeAwardViewHolder {

    public MerchantStoryAchievementViewHolder(View itemView) {
        super(itemView);
    }

    public void setShowBottomLineView(boolean showBottomLineView) {
        setShowBottomLine(showBottomLineView);
    }
}
