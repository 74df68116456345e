/*
 * Adapts a LiveChannel to IWorkLive and StatisticModelInterface by reading the wrapped channel on
 * every call, so nothing is cached and changes to the channel show at once. The name and logo
 * prefer the anchor and fall back to the merchant. The watch count is shortened for display, and
 * the collection state and property id come from the merchant.
 */
package com.dratenia.hljcommonlibrary.models.live;

import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.Map;

public class LiveChannelProvider implements StatisticModelInterface, IWorkLive {

    private LiveChannel liveChannel;

    /**
     * The channel is not checked, and every method dereferences it, so a null channel fails on the
     * first call.
     */
    public LiveChannelProvider(LiveChannel liveChannel) {
        this.liveChannel = liveChannel;
    }

    @Override
    public long getId() {
        return liveChannel.getId();
    }

    @Override
    public String getName() {
        // An anchor name that is null or empty falls through to the merchant name. With no
        // merchant the result is null.
        Anchor anchor = liveChannel.getAnchor();
        if (anchor != null && !TextUtils.isEmpty(anchor.getName())) {
            return anchor.getName();
        }
        Merchant merchant = liveChannel.getMerchant();
        return merchant != null ? merchant.getName() : null;
    }

    @Override
    public String getLogo() {
        // The same fallback as getName, using the anchor's avatar first and then the merchant's
        // logo path.
        Anchor anchor = liveChannel.getAnchor();
        if (anchor != null && !TextUtils.isEmpty(anchor.getAvatar())) {
            return anchor.getAvatar();
        }
        Merchant merchant = liveChannel.getMerchant();
        return merchant != null ? merchant.getLogoPath() : null;
    }

    @Override
    public String getCoverPath() {
        return liveChannel.getVerticalImagePath();
    }

    @Override
    public String getTitle() {
        return liveChannel.getTitle();
    }

    @Override
    public String getVideoPath() {
        return liveChannel.getCurrentVideoPath();
    }

    @Override
    public int getStatus() {
        return liveChannel.getStatus();
    }

    @Override
    public String getWatchCount() {
        return getCount(liveChannel.getWatchCount());
    }

    @Override
    public String getLiveMark() {
        // Types 1, 2 and 3 each map to a fixed label, and any other value leaves the mark null.
        String liveMark = null;
        int newType = liveChannel.getNewType();
        if (newType == 1) {
            liveMark = "限时特卖";
        } else if (newType == 2) {
            liveMark = "探店体验";
        } else if (newType == 3) {
            liveMark = "知识科普";
        }
        return liveMark;
    }

    @Override
    public boolean isCollect() {
        // False when the channel has no merchant.
        Merchant merchant = liveChannel.getMerchant();
        return merchant != null && merchant.isCollected();
    }

    @Override
    public long getPropertyId() {
        Merchant merchant = liveChannel.getMerchant();
        // Returns 0 when either the merchant or its property is missing, which matches the
        // interface default.
        return merchant != null && merchant.getProperty() != null ? merchant.getProperty()
                .getId() : 0;
    }

    /**
     * Counts below 10000, negatives included, are printed as they are. Larger counts are divided
     * by 10000 and passed to CommonUtil's two-decimal formatter with "w" appended. For example,
     * 12345 becomes 1.2345 before formatting.
     */
    private String getCount(long count) {
        if (count < 10000) {
            return count + "";
        }
        return CommonUtil.formatDouble2StringWithTwoFloat(count / 10000d) + "w";
    }

    @Override
    public Map<String, Object> statisticData() {
        return liveChannel.statisticData();
    }
}
