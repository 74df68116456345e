/*
 * ARouter service registered at /app_service/apollo_config that exposes remote configuration to
 * other modules through ApolloConfigService. Getters backed by ApolloConfigUtil read the cached or
 * file-loaded config, which is never null, so they need no null check on it. The other getters
 * return fixed values: null for strings and objects, false for flags.
 */
package com.dratenia.cardmaster.utils.modules;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.cardmaster.utils.ApolloConfigUtil;
import com.dratenia.hljcommonlibrary.models.ApolloCardVipPhoto;
import com.dratenia.hljcommonlibrary.models.config.TrendyPopShade;
import com.dratenia.hljcommonlibrary.modules.services.ApolloConfigService;

import java.util.List;

@Route(path = "/app_service/apollo_config")
public class ApolloConfigRouteImpl implements ApolloConfigService {

    /**
     * Nothing to set up, because each getter takes its own context and loads config on demand.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isShowWithdrawUpdateTips(Context context) {
        // The first call in a process may read and parse the config file on the calling thread;
        // later calls reuse the cached copy.
        return ApolloConfigUtil.INSTANCE.getApolloConfig(context).isShowWithdrawUpdateTips();
    }

    @Override
    public List<String> getPayTypes(Context context) {
        return ApolloConfigUtil.INSTANCE.getApolloConfig(context).getPayTypes();
    }

    @Override
    public String getActivityFlagshipUrl(Context context) {
        // Fixed null regardless of config, so callers must handle a missing URL.
        return null;
    }

    @Override
    public String getCardResourcesUrl(Context context) {
        return null;
    }

    @Override
    public String getCommentMediaTis(Context context) {
        return null;
    }

    @Override
    public String getEvaluationRuleUrl(Context context) {
        return null;
    }

    @Override
    public String getCommonResourcesUrl(Context context) {
        return ApolloConfigUtil.INSTANCE.getApolloConfig(context).getCommonResourcesUrl();
    }

    @Override
    public String getHostDirectAddress(Context context, String host) {
        // Looks up the direct address for the given host inside the config; what an unknown host
        // yields depends on ApolloConfig.
        return ApolloConfigUtil.INSTANCE.getApolloConfig(context).getHostDirectAddress(host);
    }

    @Override
    public String getPrepayRemind(Context context, long commissionId) {
        return null;
    }

    @Override
    public List<String> getHostFilterWords(Context context) {
        return ApolloConfigUtil.INSTANCE.getApolloConfig(context).getHostFilterWords();
    }

    @Override
    public String getSidaGroupIntroUrl(Context context) {
        return null;
    }

    @Override
    public TrendyPopShade getTrendyPopShade(Context context) {
        return null;
    }

    @Override
    public boolean isHideCardShareQQ(Context context) {
        // Unlike the fixed false flags below, this one follows the remote config.
        return ApolloConfigUtil.INSTANCE.getApolloConfig(context).isHideCardShareQQ();
    }

    @Override
    public ApolloCardVipPhoto getApolloCardVipPhoto(Context context) {
        return ApolloConfigUtil.INSTANCE.getApolloConfig(context).getApolloCardVipPhoto();
    }

    @Override
    public String getUseCardProtocol(Context context) {
        return ApolloConfigUtil.INSTANCE.getApolloConfig(context).getUseCardProtocol();
    }

    @Override
    public boolean isFinancialOpen(Context context) {
        // Fixed false, so anything gated on this flag stays off.
        return false;
    }

    @Override
    public boolean isShowSearchKeyboard(Context context) {
        // Fixed false, like isFinancialOpen.
        return false;
    }
}
