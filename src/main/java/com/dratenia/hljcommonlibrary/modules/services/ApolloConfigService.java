/*
 * Provider contract for remotely configured values, each read with a Context: pay types, feature
 * toggles, URLs, texts and two model objects. Because it extends IProvider, callers obtain an
 * implementation through ARouter and this library depends only on the interface.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dratenia.hljcommonlibrary.models.ApolloCardVipPhoto;
import com.dratenia.hljcommonlibrary.models.config.TrendyPopShade;

import java.util.List;

public interface ApolloConfigService extends IProvider{

    List<String> getPayTypes(Context context);

    boolean isHideCardShareQQ(Context context);

    String getSidaGroupIntroUrl(Context context);

    ApolloCardVipPhoto getApolloCardVipPhoto(Context context);

    boolean isShowSearchKeyboard(Context context);

    String getUseCardProtocol(Context context);

    String getCommentMediaTis(Context context);

    boolean isFinancialOpen(Context context);

    List<String> getHostFilterWords(Context context);

    /**
     * Takes the original host and returns the address configured for it.
     */
    String getHostDirectAddress(Context context, String originHost);

    String getEvaluationRuleUrl(Context context);

    String getCardResourcesUrl(Context context);

    String getActivityFlagshipUrl(Context context);

    boolean isShowWithdrawUpdateTips(Context context);

    /**
     * Reminder text looked up separately for each merchant id.
     */
    String getPrepayRemind(Context context, long merchantId);

    String getCommonResourcesUrl(Context context);

    TrendyPopShade getTrendyPopShade(Context context);
}
