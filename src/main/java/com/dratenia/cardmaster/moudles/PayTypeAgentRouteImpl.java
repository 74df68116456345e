/*
 * Gives other modules, through an ARouter service path, the pay types held by the app's loaded
 * config.
 */
package com.dratenia.cardmaster.moudles;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.cardmaster.models.config.ApolloConfig;
import com.dratenia.cardmaster.utils.ApolloConfigUtil;
import com.dratenia.hljcommonlibrary.modules.services.PayTypesService;

import java.util.List;

@Route(path = "/app_service/pay_type_pay_agent")
public class PayTypeAgentRouteImpl implements PayTypesService {

    @Override
    public void init(Context context) {

    }

    @Override
    public List<String> payTypes(Context context) {
        ApolloConfig apolloConfig = ApolloConfigUtil.INSTANCE.getApolloConfig(context);
        // Returns null rather than an empty list when no config is loaded, so callers must handle
        // null.
        return apolloConfig != null ? apolloConfig.getPayTypes() : null;
    }
}
